/*
 * Holds typed references to the views of the image_edit_bottom_sheet layout: two font-size seek
 * bars, verse and chapter radio buttons, ten font-style text views, six color swatches, a color
 * wheel with its gradient seek bar, a brightness seek bar and four frame images. Callers never
 * construct it directly; they use the static inflate and bind methods, which pass
 * R.layout.image_edit_bottom_sheet to ViewDataBinding so the library creates the concrete
 * subclass, and that subclass fills every final field through the protected constructor. The
 * overloads without a component argument use DataBindingUtil's default component. The deprecated
 * overloads take a component directly. Each field is set once and never reassigned.
 */
package com.cyvelio.versebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.R;
import com.github.antonpopoff.colorwheel.ColorWheel;
import com.github.antonpopoff.colorwheel.gradientseekbar.GradientSeekBar;

/**
 * Abstract because only the concrete subclass knows which slot of the inflated hierarchy holds
 * each view.
 */
public abstract class ImageEditBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout brightnessContainer;

    @NonNull
    public final SeekBar brightnessSeekbar;

    @NonNull
    public final RadioButton chapterRdo;

    @NonNull
    public final CoordinatorLayout color1;

    @NonNull
    public final CoordinatorLayout color2;

    @NonNull
    public final CoordinatorLayout color3;

    @NonNull
    public final CoordinatorLayout color4;

    @NonNull
    public final CoordinatorLayout color5;

    @NonNull
    public final CoordinatorLayout color6;

    /**
     * Color wheel from the colorwheel library; wheelSeekbar below is a separate GradientSeekBar
     * from the same library.
     */
    @NonNull
    public final ColorWheel colorWheel;

    @NonNull
    public final LinearLayout fontColorContainer;

    @NonNull
    public final LinearLayout fontSizeContainer;

    @NonNull
    public final TextView fontStyle1;

    /**
     * Fields and constructor parameters are sorted by name as text, which puts fontStyle10 right
     * after fontStyle1 and before fontStyle2.
     */
    @NonNull
    public final TextView fontStyle10;

    @NonNull
    public final TextView fontStyle2;

    @NonNull
    public final TextView fontStyle3;

    @NonNull
    public final TextView fontStyle4;

    @NonNull
    public final TextView fontStyle5;

    @NonNull
    public final TextView fontStyle6;

    @NonNull
    public final TextView fontStyle7;

    @NonNull
    public final TextView fontStyle8;

    @NonNull
    public final TextView fontStyle9;

    @NonNull
    public final LinearLayout fontStyleContainer;

    @NonNull
    public final RadioGroup fontTxtGrp;

    @NonNull
    public final ImageView frame1;

    @NonNull
    public final ImageView frame2;

    @NonNull
    public final ImageView frame3;

    @NonNull
    public final ImageView frame4;

    @NonNull
    public final LinearLayout frameContainer;

    /**
     * The layout's root view, which the concrete subclass takes from slot 0 of its bindings array.
     */
    @NonNull
    public final CoordinatorLayout imageEditBottomSheet;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final SeekBar seekbar2;

    @NonNull
    public final RadioButton verseRdo;

    @NonNull
    public final GradientSeekBar wheelSeekbar;

    /**
     * Receives every view already resolved. The concrete subclass passes 0 for _localFieldCount
     * because it observes no fields. Its argument order must match this parameter list exactly, or
     * views land in the wrong fields or a cast fails there with ClassCastException.
     */
    protected ImageEditBottomSheetBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout brightnessContainer,
            SeekBar brightnessSeekbar, RadioButton chapterRdo, CoordinatorLayout color1,
            CoordinatorLayout color2, CoordinatorLayout color3, CoordinatorLayout color4,
            CoordinatorLayout color5, CoordinatorLayout color6, ColorWheel colorWheel,
            LinearLayout fontColorContainer, LinearLayout fontSizeContainer, TextView fontStyle1,
            TextView fontStyle10, TextView fontStyle2, TextView fontStyle3, TextView fontStyle4,
            TextView fontStyle5, TextView fontStyle6, TextView fontStyle7, TextView fontStyle8,
            TextView fontStyle9, LinearLayout fontStyleContainer, RadioGroup fontTxtGrp,
            ImageView frame1, ImageView frame2, ImageView frame3, ImageView frame4,
            LinearLayout frameContainer, CoordinatorLayout imageEditBottomSheet, SeekBar seekbar,
            SeekBar seekbar2, RadioButton verseRdo, GradientSeekBar wheelSeekbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brightnessContainer = brightnessContainer;
        this.brightnessSeekbar = brightnessSeekbar;
        this.chapterRdo = chapterRdo;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.color6 = color6;
        this.colorWheel = colorWheel;
        this.fontColorContainer = fontColorContainer;
        this.fontSizeContainer = fontSizeContainer;
        this.fontStyle1 = fontStyle1;
        this.fontStyle10 = fontStyle10;
        this.fontStyle2 = fontStyle2;
        this.fontStyle3 = fontStyle3;
        this.fontStyle4 = fontStyle4;
        this.fontStyle5 = fontStyle5;
        this.fontStyle6 = fontStyle6;
        this.fontStyle7 = fontStyle7;
        this.fontStyle8 = fontStyle8;
        this.fontStyle9 = fontStyle9;
        this.fontStyleContainer = fontStyleContainer;
        this.fontTxtGrp = fontTxtGrp;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.frameContainer = frameContainer;
        this.imageEditBottomSheet = imageEditBottomSheet;
        this.seekbar = seekbar;
        this.seekbar2 = seekbar2;
        this.verseRdo = verseRdo;
        this.wheelSeekbar = wheelSeekbar;
    }

    @NonNull
    public static ImageEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one was
        // installed with setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Follows LayoutInflater rules: with attachToRoot true the root view is added to root;
        // with false, root only supplies layout params and may be null.
        return ViewDataBinding.<ImageEditBottomSheetBinding>inflateInternal(inflater, R.layout.image_edit_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static ImageEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root has no layout params
        // until the caller adds it to a container.
        return ViewDataBinding.<ImageEditBottomSheetBinding>inflateInternal(inflater, R.layout.image_edit_bottom_sheet, null, false, component);
    }

    /**
     * For a view that was already inflated from image_edit_bottom_sheet, for example by a dialog;
     * any other layout's view does not yield this type.
     */
    public static ImageEditBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageEditBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The library finds the binding for this layout id and the view, and the cast fixes the
        // static type.
        return (ImageEditBottomSheetBinding)bind(component, view, R.layout.image_edit_bottom_sheet);
    }
}
