/*
 * Exposes the container and imgView views of the image_item layout as final fields. Instances come
 * only from the static inflate and bind methods, and each of them ends in ViewDataBinding with
 * R.layout.image_item so the library can build the concrete subclass that fills the fields. The
 * overloads that take no component use DataBindingUtil's default one.
 */
package com.cyvelio.versebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.R;

public abstract class ImageItemBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final ImageView imgView;

    /**
     * The concrete subclass passes container before imgView, matching this parameter order, and 0
     * as the observed-field count.
     */
    protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout container, ImageView imgView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imgView = imgView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params; the inflated view is added to it only when attachToRoot is
        // true.
        return ViewDataBinding.<ImageItemBinding>inflateInternal(inflater, R.layout.image_item, root, attachToRoot, component);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view has no layout params until it is added to a
        // container.
        return ViewDataBinding.<ImageItemBinding>inflateInternal(inflater, R.layout.image_item, null, false, component);
    }

    public static ImageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from image_item; the result is cast to this type.
        return (ImageItemBinding)bind(component, view, R.layout.image_item);
    }
}
