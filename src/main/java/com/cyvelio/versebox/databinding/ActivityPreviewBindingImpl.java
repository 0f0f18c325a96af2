/*
 * Binds the activity_preview layout. mapBindings builds an eight-slot array: the root in slot 0
 * and the seven views listed in sViewsWithIds in slots 1 to 7. The private constructor casts those
 * slots, in the same order, into the base fields. Nothing is bound from data, so the only state is
 * the dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package com.cyvelio.versebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.R;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the ids' alphabetical order here and must line up with the constructor's
        // casts; for example, viewpager sits in slot 6.
        sViewsWithIds.put(R.id.ad_view, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.edit_btn, 3);
        sViewsWithIds.put(R.id.save_btn, 4);
        sViewsWithIds.put(R.id.share_btn, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.wp_share_btn, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 equals the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // The layout has no variables, so setVariable always reports it did not handle the id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first; the constructor's invalidateAll sets it to 1, and executeBindings
     * sets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
