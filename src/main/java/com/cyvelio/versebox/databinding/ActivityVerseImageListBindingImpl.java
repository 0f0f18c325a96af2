/*
 * Binds the activity_verse_image_list layout. mapBindings fills six slots, with the root in slot 0
 * and the five listed views in slots 1 to 5, and the private constructor casts them in slot order
 * into the base fields. No variables or observed fields exist, so binding cycles only flip the
 * dirty flag.
 */
package com.cyvelio.versebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.R;

public class ActivityVerseImageListBindingImpl extends ActivityVerseImageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot must match the cast at that index in the private constructor, e.g.
        // recycler_view in slot 4 is cast to RecyclerView.
        sViewsWithIds.put(R.id.ad_view, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.no_item_image, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.swiperefresh, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVerseImageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVerseImageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared here; setRootTag afterwards stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called once all fields are assigned, so the scheduled rebind runs on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is accepted; the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll reduces it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
