/*
 * Holds final references to the pager, ad view and buttons of the activity_preview layout. A
 * subclass assigns them once through the protected constructor, passing the rest to
 * ViewDataBinding.
 */
package com.cyvelio.versebox.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.gms.ads.AdView;

/**
 * Binding for the activity_preview layout: the pager and the share, save and edit buttons.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
    @NonNull
    public final AdView adView;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button editBtn;

    @NonNull
    public final Button saveBtn;

    @NonNull
    public final Button shareBtn;

    @NonNull
    public final ViewPager2 viewpager;

    @NonNull
    public final Button wpShareBtn;

    /**
     * Parameter order is adView, backBtn, editBtn, saveBtn, shareBtn, viewpager, wpShareBtn. Four
     * consecutive Buttons share a type, so the compiler cannot catch two of them swapped.
     */
    protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdView adView, Button backBtn, Button editBtn, Button saveBtn, Button shareBtn, ViewPager2 viewpager, Button wpShareBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.backBtn = backBtn;
        this.editBtn = editBtn;
        this.saveBtn = saveBtn;
        this.shareBtn = shareBtn;
        this.viewpager = viewpager;
        this.wpShareBtn = wpShareBtn;
    }
}
