/*
 * Wraps one inflated academy-card layout whose root is a ConstraintLayout and exposes nine of its
 * child views as typed final fields. inflate builds the view tree from the layout resource and
 * passes its root to bind; bind looks up each child in a fixed order and throws at the first one
 * it cannot find, naming its resource id. Only bind calls the private constructor, so a binding
 * exists only when all nine views were found.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Every public field is non-null after construction, since bind builds the object only after all
 * nine lookups return a view.
 */
public final class RecommendAcademyBgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView recommendAcademyAddress;

    @NonNull
    public final ImageView recommendAcademyBg;

    @NonNull
    public final RelativeLayout recommendAcademyContentContainer;

    @NonNull
    public final ImageButton recommendAcademyDetailBtn;

    @NonNull
    public final TextView recommendAcademyDistance;

    @NonNull
    public final ImageButton recommendAcademyPhoneBtn;

    @NonNull
    public final TextView recommendAcademyTitle;

    @NonNull
    public final ImageView recommendAcademyTypeIcon;

    @NonNull
    public final TextView recommendAcademyTypeText;

    /**
     * Stores references only; the argument order in bind must match this parameter list, where
     * several TextView and ImageButton parameters sit side by side.
     */
    private RecommendAcademyBgBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView recommendAcademyAddress, @NonNull ImageView recommendAcademyBg,
            @NonNull RelativeLayout recommendAcademyContentContainer,
            @NonNull ImageButton recommendAcademyDetailBtn,
            @NonNull TextView recommendAcademyDistance,
            @NonNull ImageButton recommendAcademyPhoneBtn, @NonNull TextView recommendAcademyTitle,
            @NonNull ImageView recommendAcademyTypeIcon,
            @NonNull TextView recommendAcademyTypeText) {
        this.rootView = rootView;
        this.recommendAcademyAddress = recommendAcademyAddress;
        this.recommendAcademyBg = recommendAcademyBg;
        this.recommendAcademyContentContainer = recommendAcademyContentContainer;
        this.recommendAcademyDetailBtn = recommendAcademyDetailBtn;
        this.recommendAcademyDistance = recommendAcademyDistance;
        this.recommendAcademyPhoneBtn = recommendAcademyPhoneBtn;
        this.recommendAcademyTitle = recommendAcademyTitle;
        this.recommendAcademyTypeIcon = recommendAcademyTypeIcon;
        this.recommendAcademyTypeText = recommendAcademyTypeText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendAcademyBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is needed when attachToParent is true; otherwise parent may be null and
     * only supplies layout params if given.
     */
    @NonNull
    public static RecommendAcademyBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout root rather than the parent, which bind
        // depends on.
        View root = inflater.inflate(R.layout.recommend_academy_bg, parent, false);
        // Attaching manually adds the root as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView for each of the nine required ids; a missing id throws a
     * NullPointerException naming it, and a root that is not a ConstraintLayout throws a
     * ClassCastException at the cast.
     */
    @NonNull
    public static RecommendAcademyBgBinding bind(@NonNull View rootView) {
        // Kept outside the block so the failing id survives the break.
        int id;
        // Any null check jumps out of this block past the return, so the throw below is the single
        // failure path; if only recommend_academy_type_text were absent, eight lookups would
        // succeed before it.
        missingId: {
            id = R.id.recommend_academy_address;
            TextView recommendAcademyAddress = ViewBindings.findChildViewById(rootView, id);
            if (recommendAcademyAddress == null) {
                break missingId;
            }

            id = R.id.recommend_academy_bg;
            ImageView recommendAcademyBg = ViewBindings.findChildViewById(rootView, id);
            if (recommendAcademyBg == null) {
                break missingId;
            }

            id = R.id.recommend_academy_content_container;
            RelativeLayout recommendAcademyContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (recommendAcademyContentContainer == null) {
                break missingId;
            }

            id = R.id.recommend_academy_detail_btn;
            ImageButton recommendAcademyDetailBtn = ViewBindings.findChildViewById(rootView, id);
            if (recommendAcademyDetailBtn == null) {
                break missingId;
            }

            id = R.id.recommend_academy_distance;
            TextView recommendAcademyDistance = ViewBindings.findChildViewById(rootView, id);
            if (recommendAcademyDistance == null) {
                break missingId;
            }

            id = R.id.recommend_academy_phone_btn;
            ImageButton recommendAcademyPhoneBtn = ViewBindings.findChildViewById(rootView, id);
            if (recommendAcademyPhoneBtn == null) {
                break missingId;
            }

            id = R.id.recommend_academy_title;
            TextView recommendAcademyTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendAcademyTitle == null) {
                break missingId;
            }

            id = R.id.recommend_academy_type_icon;
            ImageView recommendAcademyTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (recommendAcademyTypeIcon == null) {
                break missingId;
            }

            id = R.id.recommend_academy_type_text;
            TextView recommendAcademyTypeText = ViewBindings.findChildViewById(rootView, id);
            if (recommendAcademyTypeText == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the cast requires the layout root to be a
            // ConstraintLayout.
            return new RecommendAcademyBgBinding((ConstraintLayout) rootView, recommendAcademyAddress,
                    recommendAcademyBg, recommendAcademyContentContainer, recommendAcademyDetailBtn,
                    recommendAcademyDistance, recommendAcademyPhoneBtn, recommendAcademyTitle,
                    recommendAcademyTypeIcon, recommendAcademyTypeText);
        }
        // id still holds the lookup that returned null, and getResourceName makes it readable in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
