/*
 * Gives typed access to the fragment_home layout through ViewBinding. inflate inflates without
 * attaching, adds the root to the parent only when asked, and passes it to bind. bind casts the
 * root to NestedScrollView and looks up twenty-four child views by id. The private constructor
 * stores them in parameter order in final fields, so bind's argument list and the constructor's
 * parameter list must stay in the same order.
 */
package com.cyvelio.versebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.cyvelio.versebox.R;

/**
 * View binding for the fragment_home layout.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The scrolling root; getRoot returns it, and it is the view callers add to a hierarchy.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Nineteen of the twenty-four child fields are Buttons, so they share a type, and a mismatch
     * between bind's order and the constructor's order would compile yet wire the wrong button.
     */
    @NonNull
    public final Button achievementBtn;

    @NonNull
    public final Button angryBtn;

    @NonNull
    public final Button anniversaryBtn;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final Button bdayBtn;

    @NonNull
    public final Button blessedBtn;

    @NonNull
    public final Button brokenBtn;

    @NonNull
    public final Button confusedBtn;

    @NonNull
    public final Button dailyVerseShareBtn;

    @NonNull
    public final Button educationBtn;

    @NonNull
    public final Button familyBtn;

    @NonNull
    public final Button farewellBtn;

    @NonNull
    public final Button friendshipBtn;

    @NonNull
    public final Button happyBtn;

    @NonNull
    public final Button jealousBtn;

    @NonNull
    public final Button lonelyBtn;

    @NonNull
    public final Button loveBtn;

    /**
     * The only list in the layout; bind finds it under R.id.recycler_view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button sadBtn;

    /**
     * A TextView found under R.id.salutaion_txt; the field and id keep that spelling, so any
     * rename must change both.
     */
    @NonNull
    public final TextView salutaionTxt;

    @NonNull
    public final Button scaredBtn;

    @NonNull
    public final Button sickBtn;

    @NonNull
    public final TextView userNameTxt;

    /**
     * Typed TextView, not Button, so code using it gets only TextView methods.
     */
    @NonNull
    public final TextView viewAllBtn;

    private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull Button achievementBtn, @NonNull Button angryBtn, @NonNull Button anniversaryBtn, @NonNull ImageView bannerImage, @NonNull Button bdayBtn, @NonNull Button blessedBtn, @NonNull Button brokenBtn, @NonNull Button confusedBtn, @NonNull Button dailyVerseShareBtn, @NonNull Button educationBtn, @NonNull Button familyBtn, @NonNull Button farewellBtn, @NonNull Button friendshipBtn, @NonNull Button happyBtn, @NonNull Button jealousBtn, @NonNull Button lonelyBtn, @NonNull Button loveBtn, @NonNull RecyclerView recyclerView, @NonNull Button sadBtn, @NonNull TextView salutaionTxt, @NonNull Button scaredBtn, @NonNull Button sickBtn, @NonNull TextView userNameTxt, @NonNull TextView viewAllBtn) {
        this.rootView = rootView;
        this.achievementBtn = achievementBtn;
        this.angryBtn = angryBtn;
        this.anniversaryBtn = anniversaryBtn;
        this.bannerImage = bannerImage;
        this.bdayBtn = bdayBtn;
        this.blessedBtn = blessedBtn;
        this.brokenBtn = brokenBtn;
        this.confusedBtn = confusedBtn;
        this.dailyVerseShareBtn = dailyVerseShareBtn;
        this.educationBtn = educationBtn;
        this.familyBtn = familyBtn;
        this.farewellBtn = farewellBtn;
        this.friendshipBtn = friendshipBtn;
        this.happyBtn = happyBtn;
        this.jealousBtn = jealousBtn;
        this.lonelyBtn = lonelyBtn;
        this.loveBtn = loveBtn;
        this.recyclerView = recyclerView;
        this.sadBtn = sadBtn;
        this.salutaionTxt = salutaionTxt;
        this.scaredBtn = scaredBtn;
        this.sickBtn = sickBtn;
        this.userNameTxt = userNameTxt;
        this.viewAllBtn = viewAllBtn;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView itself rather than a wrapper, so its type is visible to
        // callers without a cast.
        return rootView;
    }

    /**
     * Only overload that inflates; the parent may be null when attachToParent is false.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching lets LayoutInflater derive layout params
        // from the parent. Attachment is decided separately below.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Requires a non-null parent when true; addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root already inflated from fragment_home.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // findViewById's generic result is cast to each parameter's type. A view whose class does
        // not match, e.g. a Button where the ImageView for banner_image is expected, throws
        // ClassCastException here, while a missing id passes null through.
        return new FragmentHomeBinding((NestedScrollView) rootView,
                rootView.findViewById(R.id.achievement_btn),
                rootView.findViewById(R.id.angry_btn),
                rootView.findViewById(R.id.anniversary_btn),
                rootView.findViewById(R.id.banner_image),
                rootView.findViewById(R.id.bday_btn),
                rootView.findViewById(R.id.blessed_btn),
                rootView.findViewById(R.id.broken_btn),
                rootView.findViewById(R.id.confused_btn),
                rootView.findViewById(R.id.daily_verse_share_btn),
                rootView.findViewById(R.id.education_btn),
                rootView.findViewById(R.id.family_btn),
                rootView.findViewById(R.id.farewell_btn),
                rootView.findViewById(R.id.friendship_btn),
                rootView.findViewById(R.id.happy_btn),
                rootView.findViewById(R.id.jealous_btn),
                rootView.findViewById(R.id.lonely_btn),
                rootView.findViewById(R.id.love_btn),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.sad_btn),
                rootView.findViewById(R.id.salutaion_txt),
                rootView.findViewById(R.id.scared_btn),
                rootView.findViewById(R.id.sick_btn),
                rootView.findViewById(R.id.user_name_txt),
                rootView.findViewById(R.id.view_all_btn));
    }
}
