/*
 * Holds final references to the activity_verse_image_list layout's ad view, button, image, list
 * and refresh container. A subclass sets them once through the protected constructor.
 */
package com.cyvelio.versebox.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.ads.AdView;

/**
 * Binding for the activity_verse_image_list layout.
 */
public abstract class ActivityVerseImageListBinding extends ViewDataBinding {
    @NonNull
    public final AdView adView;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final ImageView noItemImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    /**
     * Arguments arrive as adView, backBtn, noItemImage, recyclerView, swiperefresh; the first
     * three go to ViewDataBinding unchanged.
     */
    protected ActivityVerseImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdView adView, Button backBtn, ImageView noItemImage, RecyclerView recyclerView, SwipeRefreshLayout swiperefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.backBtn = backBtn;
        this.noItemImage = noItemImage;
        this.recyclerView = recyclerView;
        this.swiperefresh = swiperefresh;
    }
}
