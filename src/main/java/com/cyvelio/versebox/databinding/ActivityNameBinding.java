/*
 * Holds final references to the text field and button of the activity_name layout, set once by a
 * subclass.
 */
package com.cyvelio.versebox.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_name layout: the name field and its button.
 */
public abstract class ActivityNameBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameEdtTxt;

    @NonNull
    public final Button nxtBtn;

    /**
     * Expects nameEdtTxt before nxtBtn. The first three arguments pass straight to
     * ViewDataBinding.
     */
    protected ActivityNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText nameEdtTxt, Button nxtBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdtTxt = nameEdtTxt;
        this.nxtBtn = nxtBtn;
    }
}
