/*
 * Gives typed access to the fragment_dashboard layout through ViewBinding. inflate always inflates
 * with attachToRoot false, optionally adds the root to the parent itself, and then defers to bind.
 * bind casts the root to LinearLayout and finds the single TextView by id.
 */
package com.cyvelio.versebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.cyvelio.versebox.R;

/**
 * View binding for the fragment_dashboard layout.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textDashboard;

    private FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull TextView textDashboard) {
        this.rootView = rootView;
        this.textDashboard = textDashboard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its layout params apply, but attaching waits for the step below.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException; a missing text_dashboard id
        // leaves the field null.
        return new FragmentDashboardBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.text_dashboard));
    }
}
