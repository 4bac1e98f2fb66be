/*
 * Gives typed access to the views of the academy_recommend_item_view layout under a
 * ConstraintLayout root. The views are a card button, a CardView with an image, a banner image, a
 * vertical Guideline, a ConstraintLayout background and four text views. inflate creates the tree
 * and passes its root to bind, which resolves ten IDs by search and takes clMain straight from the
 * root. The holder is built only when every lookup succeeds; otherwise bind throws, naming the
 * first missing ID.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AcademyRecommendItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCardview;

  /**
   * clMain is the same object as rootView and getRoot(); it has no lookup or missing-ID check of
   * its own.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvAcademyImg;

  @NonNull
  public final Guideline glVertical;

  @NonNull
  public final AppCompatImageView ivAcademyImg;

  @NonNull
  public final AppCompatImageView ivRecommendBanner;

  /**
   * This field is declared as a ConstraintLayout, so the view with ID iv_rounded_bg must be a
   * ConstraintLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivRoundedBg;

  @NonNull
  public final AppCompatTextView tvAcademyName;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvReview;

  private AcademyRecommendItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCardview, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvAcademyImg, @NonNull Guideline glVertical,
      @NonNull AppCompatImageView ivAcademyImg, @NonNull AppCompatImageView ivRecommendBanner,
      @NonNull ConstraintLayout ivRoundedBg, @NonNull AppCompatTextView tvAcademyName,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvReview) {
    this.rootView = rootView;
    this.btnCardview = btnCardview;
    this.clMain = clMain;
    this.cvAcademyImg = cvAcademyImg;
    this.glVertical = glVertical;
    this.ivAcademyImg = ivAcademyImg;
    this.ivRecommendBanner = ivRecommendBanner;
    this.ivRoundedBg = ivRoundedBg;
    this.tvAcademyName = tvAcademyName;
    this.tvDistance = tvDistance;
    this.tvRating = tvRating;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a parent and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by the addView below rather than by the inflater, so bind always
    // gets the item's own root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.academy_recommend_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyRecommendItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id tracks the lookup in progress. With btn_cardview present and cv_academy_img absent, the
    // break leaves id equal to R.id.cv_academy_img and the message names it.
    missingId: {
      id = R.id.btn_cardview;
      AppCompatButton btnCardview = ViewBindings.findChildViewById(rootView, id);
      if (btnCardview == null) {
        break missingId;
      }

      // The root is cast here rather than searched, because findChildViewById only looks below the
      // root. A root that is not a ConstraintLayout throws ClassCastException at this point,
      // before the remaining lookups run.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cv_academy_img;
      CardView cvAcademyImg = ViewBindings.findChildViewById(rootView, id);
      if (cvAcademyImg == null) {
        break missingId;
      }

      id = R.id.gl_vertical;
      // A Guideline is a View too, so it is found and null-checked like the others even though it
      // draws nothing.
      Guideline glVertical = ViewBindings.findChildViewById(rootView, id);
      if (glVertical == null) {
        break missingId;
      }

      id = R.id.iv_academy_img;
      AppCompatImageView ivAcademyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAcademyImg == null) {
        break missingId;
      }

      id = R.id.iv_recommend_banner;
      AppCompatImageView ivRecommendBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendBanner == null) {
        break missingId;
      }

      id = R.id.iv_rounded_bg;
      ConstraintLayout ivRoundedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundedBg == null) {
        break missingId;
      }

      id = R.id.tv_academy_name;
      AppCompatTextView tvAcademyName = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_review;
      AppCompatTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root and clMain end up as the same
      // reference.
      return new AcademyRecommendItemViewBinding((ConstraintLayout) rootView, btnCardview, clMain,
          cvAcademyImg, glVertical, ivAcademyImg, ivRecommendBanner, ivRoundedBg, tvAcademyName,
          tvDistance, tvRating, tvReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
