/*
 * Wraps one inflated review-header layout and exposes its 32 child views as typed fields, so
 * callers never call findViewById themselves. The two inflate methods create the view tree from
 * the layout resource and hand its root to bind. bind looks up each required child in a fixed
 * order, stops at the first one it cannot find, and otherwise builds the binding through the
 * private constructor. The result is immutable: every field is final and set once, so a binding
 * always reflects the view tree it was built from.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot; instances come only
 * from bind, directly or through inflate, because the constructor is private.
 */
public final class RealtestReviewTopItemWrapBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayoutCompat, since bind casts the root to that class;
     * callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Every public view field is final and non-null once the binding exists, because bind only
     * calls the constructor after all 32 lookups have returned a view.
     */
    @NonNull
    public final AppCompatButton btnTabBlogReview;

    @NonNull
    public final AppCompatButton btnTabPlusReview;

    @NonNull
    public final ConstraintLayout clAcademyImgWrap;

    @NonNull
    public final ConstraintLayout clMoreBtnWrap;

    @NonNull
    public final ConstraintLayout clReviewContentWrap;

    @NonNull
    public final ConstraintLayout clReviewInfoWrap;

    /**
     * Each numbered card view has its own field and its own lookup block in bind. Adding another
     * one means a new field, a new constructor parameter, a new lookup block and a new constructor
     * argument in the matching position.
     */
    @NonNull
    public final CardView cvAcademyImg1;

    @NonNull
    public final CardView cvAcademyImg2;

    @NonNull
    public final CardView cvAcademyImg3;

    @NonNull
    public final CardView cvAcademyImg4;

    @NonNull
    public final AppCompatButton dropdownButton;

    /**
     * The numbered image buttons follow the same one-field-per-view pattern as the card views, so
     * code that changes them has to name each field separately.
     */
    @NonNull
    public final AppCompatImageButton ibAcademyImg1;

    @NonNull
    public final AppCompatImageButton ibAcademyImg2;

    @NonNull
    public final AppCompatImageButton ibAcademyImg3;

    @NonNull
    public final AppCompatImageButton ibAcademyImg4;

    @NonNull
    public final AppCompatImageButton ibReviewWrite;

    /**
     * The five star images are separate fields rather than an array, so a loop over them has to
     * build its own list from these references.
     */
    @NonNull
    public final AppCompatImageView ivReviewStar1;

    @NonNull
    public final AppCompatImageView ivReviewStar2;

    @NonNull
    public final AppCompatImageView ivReviewStar3;

    @NonNull
    public final AppCompatImageView ivReviewStar4;

    @NonNull
    public final AppCompatImageView ivReviewStar5;

    @NonNull
    public final LinearLayoutCompat photoReviewContentContainer;

    @NonNull
    public final LinearLayoutCompat reviewContentContainer;

    @NonNull
    public final AppCompatTextView reviewCountFirstText;

    @NonNull
    public final AppCompatTextView reviewCountLastText;

    @NonNull
    public final LinearLayoutCompat reviewStarWrap;

    @NonNull
    public final LinearLayoutCompat tapMenuWrap;

    @NonNull
    public final AppCompatTextView tvCurrentPoint;

    @NonNull
    public final AppCompatTextView tvMaxStarCount;

    @NonNull
    public final AppCompatTextView tvReviewCountBubble;

    @NonNull
    public final AppCompatTextView tvReviewCountValue;

    @NonNull
    public final AppCompatTextView tvSortType;

    /**
     * Takes every view already resolved and simply stores it; the argument order must match the
     * parameter order exactly, because several neighbouring parameters share a type and a swap
     * would still compile.
     */
    private RealtestReviewTopItemWrapBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton btnTabBlogReview, @NonNull AppCompatButton btnTabPlusReview,
            @NonNull ConstraintLayout clAcademyImgWrap, @NonNull ConstraintLayout clMoreBtnWrap,
            @NonNull ConstraintLayout clReviewContentWrap, @NonNull ConstraintLayout clReviewInfoWrap,
            @NonNull CardView cvAcademyImg1, @NonNull CardView cvAcademyImg2,
            @NonNull CardView cvAcademyImg3, @NonNull CardView cvAcademyImg4,
            @NonNull AppCompatButton dropdownButton, @NonNull AppCompatImageButton ibAcademyImg1,
            @NonNull AppCompatImageButton ibAcademyImg2, @NonNull AppCompatImageButton ibAcademyImg3,
            @NonNull AppCompatImageButton ibAcademyImg4, @NonNull AppCompatImageButton ibReviewWrite,
            @NonNull AppCompatImageView ivReviewStar1, @NonNull AppCompatImageView ivReviewStar2,
            @NonNull AppCompatImageView ivReviewStar3, @NonNull AppCompatImageView ivReviewStar4,
            @NonNull AppCompatImageView ivReviewStar5,
            @NonNull LinearLayoutCompat photoReviewContentContainer,
            @NonNull LinearLayoutCompat reviewContentContainer,
            @NonNull AppCompatTextView reviewCountFirstText,
            @NonNull AppCompatTextView reviewCountLastText, @NonNull LinearLayoutCompat reviewStarWrap,
            @NonNull LinearLayoutCompat tapMenuWrap, @NonNull AppCompatTextView tvCurrentPoint,
            @NonNull AppCompatTextView tvMaxStarCount, @NonNull AppCompatTextView tvReviewCountBubble,
            @NonNull AppCompatTextView tvReviewCountValue, @NonNull AppCompatTextView tvSortType) {
        this.rootView = rootView;
        this.btnTabBlogReview = btnTabBlogReview;
        this.btnTabPlusReview = btnTabPlusReview;
        this.clAcademyImgWrap = clAcademyImgWrap;
        this.clMoreBtnWrap = clMoreBtnWrap;
        this.clReviewContentWrap = clReviewContentWrap;
        this.clReviewInfoWrap = clReviewInfoWrap;
        this.cvAcademyImg1 = cvAcademyImg1;
        this.cvAcademyImg2 = cvAcademyImg2;
        this.cvAcademyImg3 = cvAcademyImg3;
        this.cvAcademyImg4 = cvAcademyImg4;
        this.dropdownButton = dropdownButton;
        this.ibAcademyImg1 = ibAcademyImg1;
        this.ibAcademyImg2 = ibAcademyImg2;
        this.ibAcademyImg3 = ibAcademyImg3;
        this.ibAcademyImg4 = ibAcademyImg4;
        this.ibReviewWrite = ibReviewWrite;
        this.ivReviewStar1 = ivReviewStar1;
        this.ivReviewStar2 = ivReviewStar2;
        this.ivReviewStar3 = ivReviewStar3;
        this.ivReviewStar4 = ivReviewStar4;
        this.ivReviewStar5 = ivReviewStar5;
        this.photoReviewContentContainer = photoReviewContentContainer;
        this.reviewContentContainer = reviewContentContainer;
        this.reviewCountFirstText = reviewCountFirstText;
        this.reviewCountLastText = reviewCountLastText;
        this.reviewStarWrap = reviewStarWrap;
        this.tapMenuWrap = tapMenuWrap;
        this.tvCurrentPoint = tvCurrentPoint;
        this.tvMaxStarCount = tvMaxStarCount;
        this.tvReviewCountBubble = tvReviewCountBubble;
        this.tvReviewCountValue = tvReviewCountValue;
        this.tvSortType = tvSortType;
    }

    /**
     * Returns the same object that was passed to bind, with the narrower LinearLayoutCompat type
     * that the ViewBinding interface allows through a covariant override.
     */
    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates with no parent and no attaching, so the root gets no layout
     * params from a container; the caller must add it to a view hierarchy itself.
     */
    @NonNull
    public static RealtestReviewTopItemWrapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it with
     * addView; with false, parent may be null and only supplies layout params if given.
     */
    @NonNull
    public static RealtestReviewTopItemWrapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so that the inflater returns the
        // layout's own root; if it attached, it would return the parent and bind would search the
        // wrong view.
        View root = inflater.inflate(R.layout.realtest_review_top_item_wrap, parent, false);
        // Attaching happens by hand after inflation, so parent gets the root as its last child and
        // the binding still wraps the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflated and manually bound views go through the same lookups, so a layout missing an
        // expected id fails here just as it would in a direct bind call.
        return bind(root);
    }

    /**
     * Resolves each required child by id inside rootView and returns a binding only if all are
     * found; a missing view ends in a NullPointerException naming its resource id, and a root that
     * is not a LinearLayoutCompat ends in a ClassCastException at the cast below.
     */
    @NonNull
    public static RealtestReviewTopItemWrapBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the error message needs.
        int id;
        // The labeled block acts as a single exit for failure: each null check jumps past the
        // return straight to the exception code, instead of repeating the throw 32 times.
        missingId: {
            // Lookups run in this fixed order and the first missing view wins. For example, if
            // only tv_sort_type were absent, 31 lookups would succeed, the 32nd would return null,
            // and the error would name tv_sort_type.
            id = R.id.btn_tab_blog_review;
            AppCompatButton btnTabBlogReview = ViewBindings.findChildViewById(rootView, id);
            if (btnTabBlogReview == null) {
                break missingId;
            }

            id = R.id.btn_tab_plus_review;
            AppCompatButton btnTabPlusReview = ViewBindings.findChildViewById(rootView, id);
            if (btnTabPlusReview == null) {
                break missingId;
            }

            id = R.id.cl_academy_img_wrap;
            ConstraintLayout clAcademyImgWrap = ViewBindings.findChildViewById(rootView, id);
            if (clAcademyImgWrap == null) {
                break missingId;
            }

            id = R.id.cl_more_btn_wrap;
            ConstraintLayout clMoreBtnWrap = ViewBindings.findChildViewById(rootView, id);
            if (clMoreBtnWrap == null) {
                break missingId;
            }

            id = R.id.cl_review_content_wrap;
            ConstraintLayout clReviewContentWrap = ViewBindings.findChildViewById(rootView, id);
            if (clReviewContentWrap == null) {
                break missingId;
            }

            id = R.id.cl_review_info_wrap;
            ConstraintLayout clReviewInfoWrap = ViewBindings.findChildViewById(rootView, id);
            if (clReviewInfoWrap == null) {
                break missingId;
            }

            id = R.id.cv_academy_img1;
            CardView cvAcademyImg1 = ViewBindings.findChildViewById(rootView, id);
            if (cvAcademyImg1 == null) {
                break missingId;
            }

            id = R.id.cv_academy_img2;
            CardView cvAcademyImg2 = ViewBindings.findChildViewById(rootView, id);
            if (cvAcademyImg2 == null) {
                break missingId;
            }

            id = R.id.cv_academy_img3;
            CardView cvAcademyImg3 = ViewBindings.findChildViewById(rootView, id);
            if (cvAcademyImg3 == null) {
                break missingId;
            }

            id = R.id.cv_academy_img4;
            CardView cvAcademyImg4 = ViewBindings.findChildViewById(rootView, id);
            if (cvAcademyImg4 == null) {
                break missingId;
            }

            id = R.id.dropdown_button;
            AppCompatButton dropdownButton = ViewBindings.findChildViewById(rootView, id);
            if (dropdownButton == null) {
                break missingId;
            }

            id = R.id.ib_academy_img1;
            AppCompatImageButton ibAcademyImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ibAcademyImg1 == null) {
                break missingId;
            }

            id = R.id.ib_academy_img2;
            AppCompatImageButton ibAcademyImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ibAcademyImg2 == null) {
                break missingId;
            }

            id = R.id.ib_academy_img3;
            AppCompatImageButton ibAcademyImg3 = ViewBindings.findChildViewById(rootView, id);
            if (ibAcademyImg3 == null) {
                break missingId;
            }

            id = R.id.ib_academy_img4;
            AppCompatImageButton ibAcademyImg4 = ViewBindings.findChildViewById(rootView, id);
            if (ibAcademyImg4 == null) {
                break missingId;
            }

            id = R.id.ib_review_write;
            AppCompatImageButton ibReviewWrite = ViewBindings.findChildViewById(rootView, id);
            if (ibReviewWrite == null) {
                break missingId;
            }

            id = R.id.iv_review_star1;
            AppCompatImageView ivReviewStar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivReviewStar1 == null) {
                break missingId;
            }

            id = R.id.iv_review_star2;
            AppCompatImageView ivReviewStar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivReviewStar2 == null) {
                break missingId;
            }

            id = R.id.iv_review_star3;
            AppCompatImageView ivReviewStar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivReviewStar3 == null) {
                break missingId;
            }

            id = R.id.iv_review_star4;
            AppCompatImageView ivReviewStar4 = ViewBindings.findChildViewById(rootView, id);
            if (ivReviewStar4 == null) {
                break missingId;
            }

            id = R.id.iv_review_star5;
            AppCompatImageView ivReviewStar5 = ViewBindings.findChildViewById(rootView, id);
            if (ivReviewStar5 == null) {
                break missingId;
            }

            id = R.id.photo_review_content_container;
            LinearLayoutCompat photoReviewContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoReviewContentContainer == null) {
                break missingId;
            }

            id = R.id.review_content_container;
            LinearLayoutCompat reviewContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (reviewContentContainer == null) {
                break missingId;
            }

            id = R.id.review_count_first_text;
            AppCompatTextView reviewCountFirstText = ViewBindings.findChildViewById(rootView, id);
            if (reviewCountFirstText == null) {
                break missingId;
            }

            id = R.id.review_count_last_text;
            AppCompatTextView reviewCountLastText = ViewBindings.findChildViewById(rootView, id);
            if (reviewCountLastText == null) {
                break missingId;
            }

            id = R.id.review_star_wrap;
            LinearLayoutCompat reviewStarWrap = ViewBindings.findChildViewById(rootView, id);
            if (reviewStarWrap == null) {
                break missingId;
            }

            id = R.id.tap_menu_wrap;
            LinearLayoutCompat tapMenuWrap = ViewBindings.findChildViewById(rootView, id);
            if (tapMenuWrap == null) {
                break missingId;
            }

            id = R.id.tv_current_point;
            AppCompatTextView tvCurrentPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPoint == null) {
                break missingId;
            }

            id = R.id.tv_max_star_count;
            AppCompatTextView tvMaxStarCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxStarCount == null) {
                break missingId;
            }

            id = R.id.tv_review_count_bubble;
            AppCompatTextView tvReviewCountBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewCountBubble == null) {
                break missingId;
            }

            id = R.id.tv_review_count_value;
            AppCompatTextView tvReviewCountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewCountValue == null) {
                break missingId;
            }

            id = R.id.tv_sort_type;
            AppCompatTextView tvSortType = ViewBindings.findChildViewById(rootView, id);
            if (tvSortType == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The cast assumes the layout's root
            // element is a LinearLayoutCompat, which is what getRoot promises.
            return new RealtestReviewTopItemWrapBinding((LinearLayoutCompat) rootView,
                    btnTabBlogReview, btnTabPlusReview, clAcademyImgWrap, clMoreBtnWrap,
                    clReviewContentWrap, clReviewInfoWrap, cvAcademyImg1, cvAcademyImg2,
                    cvAcademyImg3, cvAcademyImg4, dropdownButton, ibAcademyImg1, ibAcademyImg2,
                    ibAcademyImg3, ibAcademyImg4, ibReviewWrite, ivReviewStar1, ivReviewStar2,
                    ivReviewStar3, ivReviewStar4, ivReviewStar5, photoReviewContentContainer,
                    reviewContentContainer, reviewCountFirstText, reviewCountLastText,
                    reviewStarWrap, tapMenuWrap, tvCurrentPoint, tvMaxStarCount,
                    tvReviewCountBubble, tvReviewCountValue, tvSortType);
        }
        // Runs only after a break, so id is the lookup that returned null; getResourceName turns
        // that integer into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that does not match this binding rather than a null argument; callers
        // that bind optional layouts must catch it or avoid calling bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
