/*
 * Binding for preview_item: holds a ZoomageView, three CardViews and one bindable VerseImage
 * variable. The variable is read through getVerseImage and written only through the abstract
 * setVerseImage, which the concrete subclass implements. Instances come from the static inflate
 * and bind methods, which pass R.layout.preview_item to ViewDataBinding so the library creates
 * that subclass.
 */
package com.cyvelio.versebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.R;
import com.cyvelio.versebox.api.VerseImage;
import com.jsibbold.zoomage.ZoomageView;

public abstract class PreviewItemBinding extends ViewDataBinding {
    @NonNull
    public final ZoomageView myZoomageView;

    @NonNull
    public final CardView saveBtn;

    @NonNull
    public final CardView shareBtn;

    @NonNull
    public final CardView wpShareBtn;

    @Bindable
    protected VerseImage mVerseImage;

    /**
     * Argument order the subclass follows: zoom view, then the save, share and wpShare cards; the
     * observed-field count it passes is 0.
     */
    protected PreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ZoomageView myZoomageView, CardView saveBtn, CardView shareBtn, CardView wpShareBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myZoomageView = myZoomageView;
        this.saveBtn = saveBtn;
        this.shareBtn = shareBtn;
        this.wpShareBtn = wpShareBtn;
    }

    /**
     * Abstract so the concrete binding decides how a new value is stored.
     */
    public abstract void setVerseImage(@Nullable VerseImage verseImage);

    @Nullable
    public VerseImage getVerseImage() {
        // Returns the last value set, or null if none has been set yet.
        return mVerseImage;
    }

    @NonNull
    public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and becomes the parent only when attachToRoot is true.
        return ViewDataBinding.<PreviewItemBinding>inflateInternal(inflater, R.layout.preview_item, root, attachToRoot, component);
    }

    @NonNull
    public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root view has no layout params until it is added somewhere.
        return ViewDataBinding.<PreviewItemBinding>inflateInternal(inflater, R.layout.preview_item, null, false, component);
    }

    public static PreviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreviewItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from preview_item; the result is cast to this type.
        return (PreviewItemBinding)bind(component, view, R.layout.preview_item);
    }
}
