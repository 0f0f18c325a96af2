/*
 * Declares the list item's two views as public fields and a static inflate that builds the layout.
 * The concrete subclass supplies the views when it calls the protected constructor.
 */
package com.cyvelio.versebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvelio.versebox.R;

/**
 * Binding for the verse_image_list_item layout: the image and its share button.
 */
public abstract class VerseImageListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button shareBtn;

    protected VerseImageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, Button shareBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.shareBtn = shareBtn;
    }

    @NonNull
    public static VerseImageListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation goes through ViewDataBinding with the default binding component, which creates
        // the binding class for R.layout.verse_image_list_item.
        return ViewDataBinding.<VerseImageListItemBinding>inflateInternal(inflater, R.layout.verse_image_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
