/*
 * Fills the verse-image row binding. A static table lists each view that has an id, and
 * mapBindings walks the inflated tree into an array by that table. The constructor passes the
 * array's entries to the superclass as the row's container, the more-container, the image and the
 * share button. Rebinding is tracked in mDirtyFlags under the object's lock: invalidateAll sets a
 * bit and asks for a rebind, executeBindings clears the flags, and hasPendingBindings reports
 * whether any bit is set.
 */
package com.cyvelio.versebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.R;

public class VerseImageItemBindingImpl extends VerseImageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
        // slots 1 to 4 and mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.share_btn, 3);
        sViewsWithIds.put(R.id.container_more, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VerseImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VerseImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared before setRootTag stores this
        // binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value here makes hasPendingBindings return true until
                // executeBindings sets it back to 0.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the verseImage id is accepted; any other id returns false, so the caller learns
        // that the variable does not belong to this layout.
        if (com.cyvelio.versebox.BR.verseImage == variableId) {
            setVerseImage((com.cyvelio.versebox.api.VerseImage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVerseImage(@Nullable com.cyvelio.versebox.api.VerseImage VerseImage) {
        this.mVerseImage = VerseImage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs when the superclass constructor returns and before the rest of this
     * class's constructor, so every bit is set until the constructor's invalidateAll replaces the
     * value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
