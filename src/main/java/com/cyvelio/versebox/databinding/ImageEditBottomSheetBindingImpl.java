/*
 * Concrete binding for image_edit_bottom_sheet. A static table maps each view id to a slot number,
 * mapBindings walks the inflated tree once and fills a 34-entry array with the root at slot 0, and
 * the private constructor casts each slot into the matching superclass field. The binding declares
 * no variables and observes no fields, so setVariable, onFieldChange and executeBindings do no
 * view work. State is one long of dirty flags, guarded by this: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.cyvelio.versebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.R;

public class ImageEditBottomSheetBindingImpl extends ImageEditBottomSheetBinding  {

    /**
     * Null because no included layouts need their own nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are indexes in the bindings array. The root is left out
        // because it is found as slot 0, not by id. Every index here must match the index cast in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.font_size_container, 1);
        sViewsWithIds.put(R.id.seekbar, 2);
        sViewsWithIds.put(R.id.seekbar2, 3);
        sViewsWithIds.put(R.id.font_style_container, 4);
        sViewsWithIds.put(R.id.font_txt_grp, 5);
        sViewsWithIds.put(R.id.verse_rdo, 6);
        sViewsWithIds.put(R.id.chapter_rdo, 7);
        sViewsWithIds.put(R.id.font_style_1, 8);
        sViewsWithIds.put(R.id.font_style_2, 9);
        sViewsWithIds.put(R.id.font_style_3, 10);
        sViewsWithIds.put(R.id.font_style_4, 11);
        sViewsWithIds.put(R.id.font_style_5, 12);
        sViewsWithIds.put(R.id.font_style_6, 13);
        sViewsWithIds.put(R.id.font_style_7, 14);
        sViewsWithIds.put(R.id.font_style_8, 15);
        sViewsWithIds.put(R.id.font_style_9, 16);
        sViewsWithIds.put(R.id.font_style_10, 17);
        sViewsWithIds.put(R.id.font_color_container, 18);
        sViewsWithIds.put(R.id.color1, 19);
        sViewsWithIds.put(R.id.color2, 20);
        sViewsWithIds.put(R.id.color3, 21);
        sViewsWithIds.put(R.id.color4, 22);
        sViewsWithIds.put(R.id.color5, 23);
        sViewsWithIds.put(R.id.color6, 24);
        sViewsWithIds.put(R.id.color_wheel, 25);
        sViewsWithIds.put(R.id.wheel_seekbar, 26);
        sViewsWithIds.put(R.id.brightness_container, 27);
        sViewsWithIds.put(R.id.brightness_seekbar, 28);
        sViewsWithIds.put(R.id.frame_container, 29);
        sViewsWithIds.put(R.id.frame1, 30);
        sViewsWithIds.put(R.id.frame2, 31);
        sViewsWithIds.put(R.id.frame3, 32);
        sViewsWithIds.put(R.id.frame4, 33);
    }

    public ImageEditBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size: slot 0 for the root plus slots 1 through 33 from the table. Adding
        // a view with an id needs a new table entry, a larger count and a new constructor
        // argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ImageEditBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: brightness_container maps to 27, so bindings[27] is cast to LinearLayout and
        // becomes brightnessContainer. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.SeekBar) bindings[28]
            , (android.widget.RadioButton) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[19]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[20]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[21]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[22]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[23]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[24]
            , (com.github.antonpopoff.colorwheel.ColorWheel) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (com.github.antonpopoff.colorwheel.gradientseekbar.GradientSeekBar) bindings[26]
            );
        // Drops the layout tag that mapBindings used to recognise the root, before setRootTag
        // records this binding on the root view.
        this.imageEditBottomSheet.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with a single pending bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has nothing finer to track; any pending
                // work means a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use for their writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags: there are no binding expressions to evaluate, so the views
            // keep whatever state the caller gave them.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones so the binding counts as pending from construction until invalidateAll
     * narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
