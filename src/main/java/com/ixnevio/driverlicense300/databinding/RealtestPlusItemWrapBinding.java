/*
 * Holds direct references to every view in a review item layout: an author card and image, edit,
 * like and more buttons, five star images, an image list, and author, content, date and like-count
 * texts. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated view to bind. Both paths end in bind, which looks up each child by id and
 * passes them all to the private constructor. Once built, the object only hands back these final
 * references, and the root through getRoot.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * A view binding class for the realtest_plus_item_wrap layout file.
 * This class allows access to the UI elements defined in the layout file.
 */
public final class RealtestPlusItemWrapBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayoutCompat, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cvPlusReviewAuthor;

  @NonNull
  public final AppCompatImageButton ibPlusReviewEdit;

  @NonNull
  public final AppCompatImageButton ibPlusReviewLike;

  @NonNull
  public final AppCompatImageButton ibPlusReviewMore;

  @NonNull
  public final AppCompatImageView ivPlusReviewAuthorImage;

  /**
   * The five star images are separate fields, star1 to star5, so a caller showing a rating has to
   * address each one; nothing in this class groups them.
   */
  @NonNull
  public final AppCompatImageView ivPlusReviewStar1;

  @NonNull
  public final AppCompatImageView ivPlusReviewStar2;

  @NonNull
  public final AppCompatImageView ivPlusReviewStar3;

  @NonNull
  public final AppCompatImageView ivPlusReviewStar4;

  @NonNull
  public final AppCompatImageView ivPlusReviewStar5;

  @NonNull
  public final ConstraintLayout plusReviewUserWrap;

  @NonNull
  public final RecyclerView rvPlusReviewImage;

  @NonNull
  public final AppCompatTextView tvPlusReviewAuthor;

  @NonNull
  public final AppCompatTextView tvPlusReviewContent;

  @NonNull
  public final AppCompatTextView tvPlusReviewDate;

  @NonNull
  public final AppCompatTextView tvPlusReviewLike;

  @NonNull
  public final View viewReviewEditLeft;

  @NonNull
  public final View viewReviewLikeRight;

  private RealtestPlusItemWrapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cvPlusReviewAuthor, @NonNull AppCompatImageButton ibPlusReviewEdit,
      @NonNull AppCompatImageButton ibPlusReviewLike,
      @NonNull AppCompatImageButton ibPlusReviewMore,
      @NonNull AppCompatImageView ivPlusReviewAuthorImage,
      @NonNull AppCompatImageView ivPlusReviewStar1, @NonNull AppCompatImageView ivPlusReviewStar2,
      @NonNull AppCompatImageView ivPlusReviewStar3, @NonNull AppCompatImageView ivPlusReviewStar4,
      @NonNull AppCompatImageView ivPlusReviewStar5, @NonNull ConstraintLayout plusReviewUserWrap,
      @NonNull RecyclerView rvPlusReviewImage, @NonNull AppCompatTextView tvPlusReviewAuthor,
      @NonNull AppCompatTextView tvPlusReviewContent, @NonNull AppCompatTextView tvPlusReviewDate,
      @NonNull AppCompatTextView tvPlusReviewLike, @NonNull View viewReviewEditLeft,
      @NonNull View viewReviewLikeRight) {
    this.rootView = rootView;
    this.cvPlusReviewAuthor = cvPlusReviewAuthor;
    this.ibPlusReviewEdit = ibPlusReviewEdit;
    this.ibPlusReviewLike = ibPlusReviewLike;
    this.ibPlusReviewMore = ibPlusReviewMore;
    this.ivPlusReviewAuthorImage = ivPlusReviewAuthorImage;
    this.ivPlusReviewStar1 = ivPlusReviewStar1;
    this.ivPlusReviewStar2 = ivPlusReviewStar2;
    this.ivPlusReviewStar3 = ivPlusReviewStar3;
    this.ivPlusReviewStar4 = ivPlusReviewStar4;
    this.ivPlusReviewStar5 = ivPlusReviewStar5;
    this.plusReviewUserWrap = plusReviewUserWrap;
    this.rvPlusReviewImage = rvPlusReviewImage;
    this.tvPlusReviewAuthor = tvPlusReviewAuthor;
    this.tvPlusReviewContent = tvPlusReviewContent;
    this.tvPlusReviewDate = tvPlusReviewDate;
    this.tvPlusReviewLike = tvPlusReviewLike;
    this.viewReviewEditLeft = viewReviewEditLeft;
    this.viewReviewLikeRight = viewReviewLikeRight;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static RealtestPlusItemWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtestPlusItemWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // from the parent, yet it still returns the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.realtest_plus_item_wrap, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtestPlusItemWrapBinding bind(@NonNull View rootView) {
    // Each lookup stores its resource id here before searching. When a check breaks out of the
    // block, id still holds the id of the view that was not found.
    int id;
    // The labeled block acts as a single failure exit: any missing view jumps past the return to
    // the throw below. Lookups run in a fixed order, so if several views are missing, only the
    // first one in this order is reported.
    missingId: {
      id = R.id.cv_plus_review_author;
      CardView cvPlusReviewAuthor = ViewBindings.findChildViewById(rootView, id);
      if (cvPlusReviewAuthor == null) {
        break missingId;
      }

      id = R.id.ib_plus_review_edit;
      AppCompatImageButton ibPlusReviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibPlusReviewEdit == null) {
        break missingId;
      }

      id = R.id.ib_plus_review_like;
      AppCompatImageButton ibPlusReviewLike = ViewBindings.findChildViewById(rootView, id);
      if (ibPlusReviewLike == null) {
        break missingId;
      }

      id = R.id.ib_plus_review_more;
      AppCompatImageButton ibPlusReviewMore = ViewBindings.findChildViewById(rootView, id);
      if (ibPlusReviewMore == null) {
        break missingId;
      }

      id = R.id.iv_plus_review_author_image;
      AppCompatImageView ivPlusReviewAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusReviewAuthorImage == null) {
        break missingId;
      }

      id = R.id.iv_plus_review_star1;
      AppCompatImageView ivPlusReviewStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusReviewStar1 == null) {
        break missingId;
      }

      id = R.id.iv_plus_review_star2;
      AppCompatImageView ivPlusReviewStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusReviewStar2 == null) {
        break missingId;
      }

      id = R.id.iv_plus_review_star3;
      AppCompatImageView ivPlusReviewStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusReviewStar3 == null) {
        break missingId;
      }

      id = R.id.iv_plus_review_star4;
      AppCompatImageView ivPlusReviewStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusReviewStar4 == null) {
        break missingId;
      }

      id = R.id.iv_plus_review_star5;
      AppCompatImageView ivPlusReviewStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusReviewStar5 == null) {
        break missingId;
      }

      id = R.id.plus_review_user_wrap;
      ConstraintLayout plusReviewUserWrap = ViewBindings.findChildViewById(rootView, id);
      if (plusReviewUserWrap == null) {
        break missingId;
      }

      id = R.id.rv_plus_review_image;
      RecyclerView rvPlusReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (rvPlusReviewImage == null) {
        break missingId;
      }

      id = R.id.tv_plus_review_author;
      AppCompatTextView tvPlusReviewAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusReviewAuthor == null) {
        break missingId;
      }

      id = R.id.tv_plus_review_content;
      AppCompatTextView tvPlusReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusReviewContent == null) {
        break missingId;
      }

      id = R.id.tv_plus_review_date;
      AppCompatTextView tvPlusReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusReviewDate == null) {
        break missingId;
      }

      id = R.id.tv_plus_review_like;
      AppCompatTextView tvPlusReviewLike = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusReviewLike == null) {
        break missingId;
      }

      id = R.id.view_review_edit_left;
      View viewReviewEditLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewEditLeft == null) {
        break missingId;
      }

      id = R.id.view_review_like_right;
      View viewReviewLikeRight = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewLikeRight == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root cast happens only here, so a
      // wrongly typed root is noticed only after every child was found.
      return new RealtestPlusItemWrapBinding((LinearLayoutCompat) rootView, cvPlusReviewAuthor,
          ibPlusReviewEdit, ibPlusReviewLike, ibPlusReviewMore, ivPlusReviewAuthorImage,
          ivPlusReviewStar1, ivPlusReviewStar2, ivPlusReviewStar3, ivPlusReviewStar4,
          ivPlusReviewStar5, plusReviewUserWrap, rvPlusReviewImage, tvPlusReviewAuthor,
          tvPlusReviewContent, tvPlusReviewDate, tvPlusReviewLike, viewReviewEditLeft,
          viewReviewLikeRight);
    }
    // Converts the numeric id into its resource name, such as
    // "com.ixnevio.driverlicense300:id/tv_plus_review_date", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the resource name instead of
    // returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
