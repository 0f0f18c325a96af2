/*
 * Holds typed references to the views of the settings layout, so the fragment reads them as fields
 * instead of looking each one up. inflate builds the view tree from R.layout.fragment_settings and
 * passes it to bind. bind finds the ten child views by id under the root and hands them, with the
 * root, to the private constructor. Code can also call bind directly on a tree inflated elsewhere,
 * and getRoot returns the ScrollView that the layout starts with.
 */
package com.cyvelio.versebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.cyvelio.versebox.R;

/**
 * View binding for the fragment_settings layout.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * The layout's top view: bind fills it by casting the view it is given, and getRoot returns
     * it.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The only child held as a LinearLayout; every other child field is a TextView.
     */
    @NonNull
    public final LinearLayout bibleBtn;

    @NonNull
    public final TextView bibleDesc;

    @NonNull
    public final TextView bibleTitle;

    @NonNull
    public final TextView contactUsBtn;

    @NonNull
    public final TextView darkModeContainer;

    @NonNull
    public final TextView langBtn;

    @NonNull
    public final TextView notificationBtn;

    @NonNull
    public final TextView rateUsBtn;

    @NonNull
    public final TextView shareBtn;

    @NonNull
    public final TextView visitUsBtn;

    private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bibleBtn, @NonNull TextView bibleDesc, @NonNull TextView bibleTitle, @NonNull TextView contactUsBtn, @NonNull TextView darkModeContainer, @NonNull TextView langBtn, @NonNull TextView notificationBtn, @NonNull TextView rateUsBtn, @NonNull TextView shareBtn, @NonNull TextView visitUsBtn) {
        this.rootView = rootView;
        this.bibleBtn = bibleBtn;
        this.bibleDesc = bibleDesc;
        this.bibleTitle = bibleTitle;
        this.contactUsBtn = contactUsBtn;
        this.darkModeContainer = darkModeContainer;
        this.langBtn = langBtn;
        this.notificationBtn = notificationBtn;
        this.rateUsBtn = rateUsBtn;
        this.shareBtn = shareBtn;
        this.visitUsBtn = visitUsBtn;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false even when attachToParent is true, so the root is added
        // only once, by the addView call below; parent is still passed so that the root's layout
        // parameters can be made from it.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a ScrollView; each field is the
        // view with that id found under the root.
        return new FragmentSettingsBinding((ScrollView) rootView,
                rootView.findViewById(R.id.bible_btn),
                rootView.findViewById(R.id.bible_desc),
                rootView.findViewById(R.id.bible_title),
                rootView.findViewById(R.id.contact_us_btn),
                rootView.findViewById(R.id.dark_mode_container),
                rootView.findViewById(R.id.lang_btn),
                rootView.findViewById(R.id.notification_btn),
                rootView.findViewById(R.id.rate_us_btn),
                rootView.findViewById(R.id.share_btn),
                rootView.findViewById(R.id.visit_us_btn));
    }
}
