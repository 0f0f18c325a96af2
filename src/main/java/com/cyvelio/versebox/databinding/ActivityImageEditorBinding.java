/*
 * Holds typed references to the views of the activity_image_editor layout, so callers reach them
 * without lookups. Every field is final and set once by the protected constructor, which a
 * subclass calls with views already found in the inflated tree. The ViewDataBinding base keeps the
 * binding component, the root view and the count of observed fields.
 */
package com.cyvelio.versebox.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.ads.AdView;

/**
 * Binding for the activity_image_editor layout: the composed picture (container) and the editor's buttons.
 */
public abstract class ActivityImageEditorBinding extends ViewDataBinding {
    @NonNull
    public final AdView adView;

    @NonNull
    public final Button addImgBtn;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final TextView chapterTxt;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View imageBlackTransparencyView;

    @NonNull
    public final ImageView imgView;

    @NonNull
    public final Button saveBtn;

    @NonNull
    public final Button shareBtn;

    @NonNull
    public final LinearLayout verseContainer;

    @NonNull
    public final TextView verseTxt;

    protected ActivityImageEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdView adView, Button addImgBtn, Button backBtn, TextView chapterTxt, FrameLayout container, View imageBlackTransparencyView, ImageView imgView, Button saveBtn, Button shareBtn, LinearLayout verseContainer, TextView verseTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.addImgBtn = addImgBtn;
        this.backBtn = backBtn;
        this.chapterTxt = chapterTxt;
        this.container = container;
        this.imageBlackTransparencyView = imageBlackTransparencyView;
        this.imgView = imgView;
        this.saveBtn = saveBtn;
        this.shareBtn = shareBtn;
        this.verseContainer = verseContainer;
        this.verseTxt = verseTxt;
    }
}
