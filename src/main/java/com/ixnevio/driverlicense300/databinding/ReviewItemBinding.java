/*
 * Wraps the review_item layout, whose root is a CardView, and gives callers typed references to
 * its detail container and eight text views. Callers get an instance from inflate, which builds
 * the view tree and then calls bind, or from bind directly on a tree that is already inflated.
 * bind looks up each child by id in a fixed order and stops at the first one missing, so any
 * instance it returns holds every view non-null. The object only keeps these references and holds
 * no other state.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class ReviewItemBinding implements ViewBinding {
  /**
   * The root is stored with its concrete CardView type, so getRoot can return it without a cast at
   * the call site.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The public view fields are filled once in the constructor from bind's lookups and are never
   * reassigned.
   */
  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final AppCompatTextView tvMarkupDatetime;

  @NonNull
  public final AppCompatTextView tvResultLicenseType;

  @NonNull
  public final AppCompatTextView tvResultText;

  @NonNull
  public final AppCompatTextView tvResultTitle;

  @NonNull
  public final AppCompatTextView tvRoundText;

  @NonNull
  public final AppCompatTextView tvRoundTitle;

  @NonNull
  public final AppCompatTextView tvScoreText;

  @NonNull
  public final AppCompatTextView tvScoreTitle;

  /**
   * Private so that bind, which checks every lookup for null first, is the only way to build one.
   */
  private ReviewItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clDetail,
      @NonNull AppCompatTextView tvMarkupDatetime,
      @NonNull AppCompatTextView tvResultLicenseType, @NonNull AppCompatTextView tvResultText,
      @NonNull AppCompatTextView tvResultTitle, @NonNull AppCompatTextView tvRoundText,
      @NonNull AppCompatTextView tvRoundTitle, @NonNull AppCompatTextView tvScoreText,
      @NonNull AppCompatTextView tvScoreTitle) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.tvMarkupDatetime = tvMarkupDatetime;
    this.tvResultLicenseType = tvResultLicenseType;
    this.tvResultText = tvResultText;
    this.tvResultTitle = tvResultTitle;
    this.tvRoundText = tvRoundText;
    this.tvRoundTitle = tvRoundTitle;
    this.tvScoreText = tvScoreText;
    this.tvScoreTitle = tvScoreTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the view gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; passing the
    // parent still lets the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.review_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout that lacks a required
    // id fails here.
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block is the single failure exit: any failed lookup breaks out with id still
    // naming the view that was not found, and only a full pass reaches the return.
    missingId: {
      id = R.id.cl_detail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.tv_markup_datetime;
      AppCompatTextView tvMarkupDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkupDatetime == null) {
        break missingId;
      }

      id = R.id.tv_result_license_type;
      AppCompatTextView tvResultLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (tvResultLicenseType == null) {
        break missingId;
      }

      id = R.id.tv_result_text;
      AppCompatTextView tvResultText = ViewBindings.findChildViewById(rootView, id);
      if (tvResultText == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      AppCompatTextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_round_text;
      AppCompatTextView tvRoundText = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundText == null) {
        break missingId;
      }

      id = R.id.tv_round_title;
      AppCompatTextView tvRoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundTitle == null) {
        break missingId;
      }

      id = R.id.tv_score_text;
      AppCompatTextView tvScoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreText == null) {
        break missingId;
      }

      id = R.id.tv_score_title;
      AppCompatTextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException here, after all the child lookups have succeeded.
      return new ReviewItemBinding((CardView) rootView, clDetail, tvMarkupDatetime,
          tvResultLicenseType, tvResultText, tvResultTitle, tvRoundText, tvRoundTitle, tvScoreText,
          tvScoreTitle);
    }
    // For example, if tv_result_text is absent, id still holds R.id.tv_result_text,
    // getResourceName yields a name of the form package:id/tv_result_text, and the message is
    // "Missing required view with ID: " followed by that name. Only the first missing view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
