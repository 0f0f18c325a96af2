/*
 * Holds final references to the chip group and button of the activity_language layout. A subclass
 * sets them once through the constructor.
 */
package com.cyvelio.versebox.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding for the activity_language layout: the language chips' group and the Continue button.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
    @NonNull
    public final ChipGroup chipGrp;

    @NonNull
    public final Button continueBtn;

    /**
     * The views must arrive in the order chipGrp, continueBtn; the rest goes unchanged to
     * ViewDataBinding.
     */
    protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ChipGroup chipGrp, Button continueBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGrp = chipGrp;
        this.continueBtn = continueBtn;
    }
}
