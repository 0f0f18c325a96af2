/*
 * Concrete binding for preview_item. mapBindings fills a five-slot array, with the root at 0 and
 * the four views with ids at 1 to 4, and the constructor casts those into the superclass fields.
 * setVariable sends BR.verseImage to setVerseImage, which stores the value that getVerseImage
 * later returns. executeBindings only clears the dirty flags. invalidateAll sets one bit, 0x2,
 * under the object's lock, and hasPendingBindings checks the flags for any set bit.
 */
package com.cyvelio.versebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.R;

public class PreviewItemBindingImpl extends PreviewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the superclass parameter order, so the constructor has to
        // pick each index by id.
        sViewsWithIds.put(R.id.myZoomageView, 1);
        sViewsWithIds.put(R.id.wp_share_btn, 2);
        sViewsWithIds.put(R.id.save_btn, 3);
        sViewsWithIds.put(R.id.share_btn, 4);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public PreviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PreviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: wp_share_btn is slot 2 but the last superclass parameter, so bindings[2]
        // becomes wpShareBtn while bindings[3] and bindings[4] become saveBtn and shareBtn.
        super(bindingComponent, root, 0
            , (com.jsibbold.zoomage.ZoomageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the tag mapBindings used to find the root, before setRootTag records this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind flag here is 0x2, not 0x1 as in the bindings without variables.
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
        // Matches the id assigned to the @Bindable verseImage property; a value of any other type
        // fails the cast with ClassCastException.
        if (com.cyvelio.versebox.BR.verseImage == variableId) {
            setVerseImage((com.cyvelio.versebox.api.VerseImage) variable);
        }
        else {
            // Any other id reports false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVerseImage(@Nullable com.cyvelio.versebox.api.VerseImage VerseImage) {
        // Stores the reference that getVerseImage returns afterwards.
        this.mVerseImage = VerseImage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all flags; no expressions are evaluated here.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll call sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
