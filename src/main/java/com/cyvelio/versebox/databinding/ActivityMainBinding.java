/*
 * Gives typed access to the activity_main layout through the ViewBinding interface, without
 * data-binding machinery. Both inflate overloads end in bind, which casts the root and looks up
 * the two child views by id before handing all three to the private constructor.
 */
package com.cyvelio.versebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.cyvelio.versebox.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding for the activity_main layout.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdView adView;

    @NonNull
    public final BottomNavigationView navView;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull AdView adView, @NonNull BottomNavigationView navView) {
        this.rootView = rootView;
        this.adView = adView;
        this.navView = navView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root receives no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent but always with false, so LayoutInflater can build layout params from
        // the parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException. Each
        // findViewById result is cast to the parameter's type, and stays null if the id is absent.
        return new ActivityMainBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.ad_view),
                rootView.findViewById(R.id.nav_view));
    }
}
