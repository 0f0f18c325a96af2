/*
 * Binding for verse_image_item: exposes two CardViews, an ImageView and an ImageButton as final
 * fields, plus a bindable VerseImage variable. The variable is read through getVerseImage and
 * written through the abstract setVerseImage, which a concrete subclass must implement. Callers
 * obtain instances from the static inflate and bind methods, which pass R.layout.verse_image_item
 * to ViewDataBinding so the library builds that subclass. The overloads without a component use
 * DataBindingUtil's default one.
 */
package com.cyvelio.versebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.R;
import com.cyvelio.versebox.api.VerseImage;

public abstract class VerseImageItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView container;

    @NonNull
    public final CardView containerMore;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageButton shareBtn;

    @Bindable
    protected VerseImage mVerseImage;

    /**
     * A concrete subclass must pass the views in this order: container, containerMore, imageView,
     * shareBtn.
     */
    protected VerseImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView container, CardView containerMore, ImageView imageView, ImageButton shareBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.containerMore = containerMore;
        this.imageView = imageView;
        this.shareBtn = shareBtn;
    }

    /**
     * Abstract so the concrete binding decides how the value is stored.
     */
    public abstract void setVerseImage(@Nullable VerseImage verseImage);

    @Nullable
    public VerseImage getVerseImage() {
        // Returns the last value set, or null.
        return mVerseImage;
    }

    @NonNull
    public static VerseImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerseImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and becomes the parent only when attachToRoot is true.
        return ViewDataBinding.<VerseImageItemBinding>inflateInternal(inflater, R.layout.verse_image_item, root, attachToRoot, component);
    }

    @NonNull
    public static VerseImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerseImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root view has no layout params until it is added.
        return ViewDataBinding.<VerseImageItemBinding>inflateInternal(inflater, R.layout.verse_image_item, null, false, component);
    }

    public static VerseImageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VerseImageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from verse_image_item; the result is cast to this type.
        return (VerseImageItemBinding)bind(component, view, R.layout.verse_image_item);
    }
}
