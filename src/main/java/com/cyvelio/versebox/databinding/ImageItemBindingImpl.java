/*
 * Concrete binding for image_item. mapBindings fills a three-slot array: slot 0 holds the CardView
 * root and slots 1 and 2 come from the id table. The constructor casts those into the superclass
 * fields and keeps the root in a private field. With no variables and no observed fields,
 * rebinding only sets and clears one dirty bit under the object's lock.
 */
package com.cyvelio.versebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.R;

public class ImageItemBindingImpl extends ImageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must line up with the indexes cast in the constructor; the root takes slot
        // 0 without an entry here.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.imgView, 2);
    }
    /**
     * Root CardView, held here because it has no id and therefore no public field.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus two id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Removes the tag mapBindings used to recognise the root, before setRootTag records this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit for a full rebind replaces the all-ones initial value.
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
        // The layout has no variables: nothing is stored and any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll call sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
