/*
 * Gives typed access to the views of one list row layout. The inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind looks up ten required children by
 * id and hands them, with the root, to the private constructor. A layout lacking any of those ids
 * makes bind throw rather than return a partly filled binding, and every field is final and set
 * only in the constructor.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Binding for realtest_list_item_wrap, one academy row of the list, rooted at a ConstraintLayout.
 */
public final class RealtestListItemWrapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as ConstraintLayout,
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAcademyImg;

  @NonNull
  public final AppCompatTextView tvAcademyAddress;

  @NonNull
  public final AppCompatTextView tvAcademyDistance;

  @NonNull
  public final AppCompatTextView tvAcademyEvent;

  @NonNull
  public final AppCompatTextView tvAcademyLabel1;

  @NonNull
  public final AppCompatTextView tvAcademyLabel2;

  @NonNull
  public final AppCompatTextView tvAcademyName;

  @NonNull
  public final AppCompatTextView tvAcademyRating;

  @NonNull
  public final AppCompatTextView tvAcademyReviewCount;

  @NonNull
  public final AppCompatTextView tvRecommend;

  /**
   * Only bind calls this, so each instance holds children that were found and checked as non-null.
   */
  private RealtestListItemWrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAcademyImg, @NonNull AppCompatTextView tvAcademyAddress,
      @NonNull AppCompatTextView tvAcademyDistance, @NonNull AppCompatTextView tvAcademyEvent,
      @NonNull AppCompatTextView tvAcademyLabel1, @NonNull AppCompatTextView tvAcademyLabel2,
      @NonNull AppCompatTextView tvAcademyName, @NonNull AppCompatTextView tvAcademyRating,
      @NonNull AppCompatTextView tvAcademyReviewCount, @NonNull AppCompatTextView tvRecommend) {
    this.rootView = rootView;
    this.ivAcademyImg = ivAcademyImg;
    this.tvAcademyAddress = tvAcademyAddress;
    this.tvAcademyDistance = tvAcademyDistance;
    this.tvAcademyEvent = tvAcademyEvent;
    this.tvAcademyLabel1 = tvAcademyLabel1;
    this.tvAcademyLabel2 = tvAcademyLabel2;
    this.tvAcademyName = tvAcademyName;
    this.tvAcademyRating = tvAcademyRating;
    this.tvAcademyReviewCount = tvAcademyReviewCount;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtestListItemWrapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the layout's root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtestListItemWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the returned view is the
    // row's own root rather than the parent, and bind receives the right tree.
    View root = inflater.inflate(R.layout.realtest_list_item_wrap, parent, false);
    // A caller passing true here must also pass a non-null parent, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtestListItemWrapBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id.
    int id;
    // Each lookup stores its id before searching. For example, if tv_academy_event is absent, the
    // first three lookups succeed, the fourth breaks out, and id still names tv_academy_event for
    // the message below.
    missingId: {
      id = R.id.iv_academy_img;
      // The search covers descendants of rootView, not just its direct children.
      AppCompatImageView ivAcademyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAcademyImg == null) {
        break missingId;
      }

      id = R.id.tv_academy_address;
      AppCompatTextView tvAcademyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyAddress == null) {
        break missingId;
      }

      id = R.id.tv_academy_distance;
      AppCompatTextView tvAcademyDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyDistance == null) {
        break missingId;
      }

      id = R.id.tv_academy_event;
      AppCompatTextView tvAcademyEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyEvent == null) {
        break missingId;
      }

      id = R.id.tv_academy_label1;
      AppCompatTextView tvAcademyLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_academy_label2;
      AppCompatTextView tvAcademyLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_academy_name;
      AppCompatTextView tvAcademyName = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyName == null) {
        break missingId;
      }

      id = R.id.tv_academy_rating;
      AppCompatTextView tvAcademyRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyRating == null) {
        break missingId;
      }

      id = R.id.tv_academy_review_count;
      AppCompatTextView tvAcademyReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new RealtestListItemWrapBinding((ConstraintLayout) rootView, ivAcademyImg,
          tvAcademyAddress, tvAcademyDistance, tvAcademyEvent, tvAcademyLabel1, tvAcademyLabel2,
          tvAcademyName, tvAcademyRating, tvAcademyReviewCount, tvRecommend);
    }
    // Turns the numeric id into its full resource name, so the error names the view rather than
    // printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
