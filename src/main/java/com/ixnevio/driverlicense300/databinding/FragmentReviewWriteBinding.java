/*
 * Holds typed references to the views of the review-writing layout, so callers can use fields
 * instead of repeated id lookups. Both `inflate` overloads build the view tree from
 * `R.layout.fragment_review_write` and hand its root to `bind`. `bind` looks up every child id in
 * a fixed sequence and passes the results to the private constructor, which stores them in final
 * fields. The call order is therefore inflate, then bind, then constructor, and `bind` can also be
 * called on its own with a view tree that was built elsewhere. After construction nothing is
 * reassigned, so one instance stays tied to one view tree for its whole life.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentReviewWriteBinding implements ViewBinding {
  /**
   * Private, and reachable only through `getRoot`, which returns it already typed as
   * `NestedScrollView`.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbAgreePolicy;

  @NonNull
  public final ConstraintLayout clAddImageBtn;

  /**
   * `clPhoto1`…`clPhoto5`, `cvPhoto1`…`cvPhoto5`, `ivPhoto1`…`ivPhoto5` and
   * `ibPhoto1Cancel`…`ibPhoto5Cancel` form five numbered sets. Code that works on slot n should
   * use the four fields carrying the same digit.
   */
  @NonNull
  public final ConstraintLayout clPhoto1;

  @NonNull
  public final ConstraintLayout clPhoto2;

  @NonNull
  public final ConstraintLayout clPhoto3;

  @NonNull
  public final ConstraintLayout clPhoto4;

  @NonNull
  public final ConstraintLayout clPhoto5;

  @NonNull
  public final ConstraintLayout clPhotoListWrap;

  @NonNull
  public final ConstraintLayout clRatingContainer;

  @NonNull
  public final ConstraintLayout clReviewContentEditWrap;

  @NonNull
  public final CardView cvPhoto1;

  @NonNull
  public final CardView cvPhoto2;

  @NonNull
  public final CardView cvPhoto3;

  @NonNull
  public final CardView cvPhoto4;

  @NonNull
  public final CardView cvPhoto5;

  /**
   * Both edit fields have the same type, so the compiler cannot catch a swap between
   * `etReviewAuthor` and `etReviewContent`; only the id used in `bind` tells them apart.
   */
  @NonNull
  public final AppCompatEditText etReviewAuthor;

  @NonNull
  public final AppCompatEditText etReviewContent;

  @NonNull
  public final AppCompatImageButton ibPhoto1Cancel;

  @NonNull
  public final AppCompatImageButton ibPhoto2Cancel;

  @NonNull
  public final AppCompatImageButton ibPhoto3Cancel;

  @NonNull
  public final AppCompatImageButton ibPhoto4Cancel;

  @NonNull
  public final AppCompatImageButton ibPhoto5Cancel;

  /**
   * `ibPoint1` to `ibPoint5` are five separate buttons, not a collection. Any loop over them has
   * to list the fields by hand.
   */
  @NonNull
  public final AppCompatImageButton ibPoint1;

  @NonNull
  public final AppCompatImageButton ibPoint2;

  @NonNull
  public final AppCompatImageButton ibPoint3;

  @NonNull
  public final AppCompatImageButton ibPoint4;

  @NonNull
  public final AppCompatImageButton ibPoint5;

  @NonNull
  public final AppCompatImageView ivPhoto1;

  @NonNull
  public final AppCompatImageView ivPhoto2;

  @NonNull
  public final AppCompatImageView ivPhoto3;

  @NonNull
  public final AppCompatImageView ivPhoto4;

  @NonNull
  public final AppCompatImageView ivPhoto5;

  @NonNull
  public final LinearLayoutCompat llAddPhotoBtn;

  @NonNull
  public final LinearLayoutCompat llReviewAuthorWrap;

  @NonNull
  public final AppCompatTextView maxStarCount;

  /**
   * Declared as a `ConstraintLayout` even though its name has no `cl` prefix. The type comes from
   * the declaration, not from the name.
   */
  @NonNull
  public final ConstraintLayout policyWrap;

  @NonNull
  public final AppCompatTextView slash;

  @NonNull
  public final LinearLayoutCompat starRatingWrap;

  @NonNull
  public final AppCompatTextView textSlash;

  @NonNull
  public final AppCompatTextView tvAddPhotoBtn;

  @NonNull
  public final AppCompatTextView tvAddPhotoTitle;

  @NonNull
  public final AppCompatTextView tvContentCount;

  @NonNull
  public final AppCompatTextView tvCurrentPoint;

  @NonNull
  public final AppCompatTextView tvMaxContentCount;

  @NonNull
  public final AppCompatTextView tvPolicyDetail;

  @NonNull
  public final AppCompatTextView tvRatingTitle;

  @NonNull
  public final AppCompatTextView tvReviewWriterTitle;

  /**
   * Private, so `bind` is the only way to obtain an instance. Parameters are positional, and many
   * share a type, such as the nine `ConstraintLayout` arguments. Swapping two of them in the call
   * from `bind` would still compile but would wire a field to the wrong view. Any new field must
   * be added here, in the assignments below, and in the call from `bind`, in matching positions.
   */
  private FragmentReviewWriteBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatCheckBox cbAgreePolicy,
      @NonNull ConstraintLayout clAddImageBtn, @NonNull ConstraintLayout clPhoto1,
      @NonNull ConstraintLayout clPhoto2, @NonNull ConstraintLayout clPhoto3,
      @NonNull ConstraintLayout clPhoto4, @NonNull ConstraintLayout clPhoto5,
      @NonNull ConstraintLayout clPhotoListWrap, @NonNull ConstraintLayout clRatingContainer,
      @NonNull ConstraintLayout clReviewContentEditWrap, @NonNull CardView cvPhoto1,
      @NonNull CardView cvPhoto2, @NonNull CardView cvPhoto3, @NonNull CardView cvPhoto4,
      @NonNull CardView cvPhoto5, @NonNull AppCompatEditText etReviewAuthor,
      @NonNull AppCompatEditText etReviewContent, @NonNull AppCompatImageButton ibPhoto1Cancel,
      @NonNull AppCompatImageButton ibPhoto2Cancel, @NonNull AppCompatImageButton ibPhoto3Cancel,
      @NonNull AppCompatImageButton ibPhoto4Cancel, @NonNull AppCompatImageButton ibPhoto5Cancel,
      @NonNull AppCompatImageButton ibPoint1, @NonNull AppCompatImageButton ibPoint2,
      @NonNull AppCompatImageButton ibPoint3, @NonNull AppCompatImageButton ibPoint4,
      @NonNull AppCompatImageButton ibPoint5, @NonNull AppCompatImageView ivPhoto1,
      @NonNull AppCompatImageView ivPhoto2, @NonNull AppCompatImageView ivPhoto3,
      @NonNull AppCompatImageView ivPhoto4, @NonNull AppCompatImageView ivPhoto5,
      @NonNull LinearLayoutCompat llAddPhotoBtn, @NonNull LinearLayoutCompat llReviewAuthorWrap,
      @NonNull AppCompatTextView maxStarCount, @NonNull ConstraintLayout policyWrap,
      @NonNull AppCompatTextView slash, @NonNull LinearLayoutCompat starRatingWrap,
      @NonNull AppCompatTextView textSlash, @NonNull AppCompatTextView tvAddPhotoBtn,
      @NonNull AppCompatTextView tvAddPhotoTitle, @NonNull AppCompatTextView tvContentCount,
      @NonNull AppCompatTextView tvCurrentPoint, @NonNull AppCompatTextView tvMaxContentCount,
      @NonNull AppCompatTextView tvPolicyDetail, @NonNull AppCompatTextView tvRatingTitle,
      @NonNull AppCompatTextView tvReviewWriterTitle) {
    // No null checks are made here because `bind` has already rejected every null lookup before
    // calling the constructor.
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAgreePolicy = cbAgreePolicy;
    this.clAddImageBtn = clAddImageBtn;
    this.clPhoto1 = clPhoto1;
    this.clPhoto2 = clPhoto2;
    this.clPhoto3 = clPhoto3;
    this.clPhoto4 = clPhoto4;
    this.clPhoto5 = clPhoto5;
    this.clPhotoListWrap = clPhotoListWrap;
    this.clRatingContainer = clRatingContainer;
    this.clReviewContentEditWrap = clReviewContentEditWrap;
    this.cvPhoto1 = cvPhoto1;
    this.cvPhoto2 = cvPhoto2;
    this.cvPhoto3 = cvPhoto3;
    this.cvPhoto4 = cvPhoto4;
    this.cvPhoto5 = cvPhoto5;
    this.etReviewAuthor = etReviewAuthor;
    this.etReviewContent = etReviewContent;
    this.ibPhoto1Cancel = ibPhoto1Cancel;
    this.ibPhoto2Cancel = ibPhoto2Cancel;
    this.ibPhoto3Cancel = ibPhoto3Cancel;
    this.ibPhoto4Cancel = ibPhoto4Cancel;
    this.ibPhoto5Cancel = ibPhoto5Cancel;
    this.ibPoint1 = ibPoint1;
    this.ibPoint2 = ibPoint2;
    this.ibPoint3 = ibPoint3;
    this.ibPoint4 = ibPoint4;
    this.ibPoint5 = ibPoint5;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivPhoto5 = ivPhoto5;
    this.llAddPhotoBtn = llAddPhotoBtn;
    this.llReviewAuthorWrap = llReviewAuthorWrap;
    this.maxStarCount = maxStarCount;
    this.policyWrap = policyWrap;
    this.slash = slash;
    this.starRatingWrap = starRatingWrap;
    this.textSlash = textSlash;
    this.tvAddPhotoBtn = tvAddPhotoBtn;
    this.tvAddPhotoTitle = tvAddPhotoTitle;
    this.tvContentCount = tvContentCount;
    this.tvCurrentPoint = tvCurrentPoint;
    this.tvMaxContentCount = tvMaxContentCount;
    this.tvPolicyDetail = tvPolicyDetail;
    this.tvRatingTitle = tvRatingTitle;
    this.tvReviewWriterTitle = tvReviewWriterTitle;
  }

  /**
   * Returns the same object that was passed to `bind`, cast once there. A root of any other class
   * therefore fails during binding rather than here.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach. Without a parent, the `layout_*` attributes on the layout's
   * root element cannot be resolved against a container, and the returned tree is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentReviewWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null `parent` lets the inflater create layout params for the root. `attachToParent`
   * decides only whether the root is added afterwards. If `attachToParent` is true, `parent` must
   * not be null, because `addView` is then called on it.
   */
  @NonNull
  public static FragmentReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. With attach true, `LayoutInflater.inflate` returns the
    // parent instead of the layout's own root, and `bind` needs that root both for its lookups and
    // for its cast to `NestedScrollView`.
    View root = inflater.inflate(R.layout.fragment_review_write, parent, false);
    if (attachToParent) {
      // The root is added only after inflation. By this point the inflater has already applied the
      // parent's layout params to it.
      parent.addView(root);
    }
    // If any required view is absent, the exception from `bind` propagates from here. In the
    // attach case the root is already inside `parent` at that point.
    return bind(root);
  }

  /**
   * `findChildViewById` is generic in its return type, so each assignment below casts to the
   * declared field type. A view with the right id but the wrong class throws `ClassCastException`
   * at that line instead of returning null. The root itself is cast only at the very end, after
   * every child has been found.
   */
  @NonNull
  public static FragmentReviewWriteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block ends in a `return`, so control reaches the lines after it only through a `break`.
    // At that moment `id` still holds the id whose lookup failed.
    missingId: {
      // Ids are checked in the order they are written, which follows the field order. If several
      // ids are missing, only the first is reported. For example, if both `cb_agree_policy` and
      // `tv_rating_title` are absent, the loop stops at `cb_agree_policy` and never checks the
      // other.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_agree_policy;
      AppCompatCheckBox cbAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreePolicy == null) {
        break missingId;
      }

      id = R.id.cl_add_image_btn;
      ConstraintLayout clAddImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (clAddImageBtn == null) {
        break missingId;
      }

      // Each of the five photo containers is required separately. A layout that defined only
      // `cl_photo1` through `cl_photo4` would fail here at `cl_photo5`, before any card or image
      // lookup runs.
      id = R.id.cl_photo1;
      ConstraintLayout clPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto1 == null) {
        break missingId;
      }

      id = R.id.cl_photo2;
      ConstraintLayout clPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto2 == null) {
        break missingId;
      }

      id = R.id.cl_photo3;
      ConstraintLayout clPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto3 == null) {
        break missingId;
      }

      id = R.id.cl_photo4;
      ConstraintLayout clPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto4 == null) {
        break missingId;
      }

      id = R.id.cl_photo5;
      ConstraintLayout clPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto5 == null) {
        break missingId;
      }

      id = R.id.cl_photo_list_wrap;
      ConstraintLayout clPhotoListWrap = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoListWrap == null) {
        break missingId;
      }

      id = R.id.cl_rating_container;
      ConstraintLayout clRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRatingContainer == null) {
        break missingId;
      }

      id = R.id.cl_review_content_edit_wrap;
      ConstraintLayout clReviewContentEditWrap = ViewBindings.findChildViewById(rootView, id);
      if (clReviewContentEditWrap == null) {
        break missingId;
      }

      // The card lookups repeat the same five-slot pattern as the containers above. Renaming one
      // slot's id means changing it here and in the layout resource together.
      id = R.id.cv_photo1;
      CardView cvPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto1 == null) {
        break missingId;
      }

      id = R.id.cv_photo2;
      CardView cvPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto2 == null) {
        break missingId;
      }

      id = R.id.cv_photo3;
      CardView cvPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto3 == null) {
        break missingId;
      }

      id = R.id.cv_photo4;
      CardView cvPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto4 == null) {
        break missingId;
      }

      id = R.id.cv_photo5;
      CardView cvPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto5 == null) {
        break missingId;
      }

      // The two edit fields are found by different ids but assigned to the same type. If the ids
      // were exchanged in the layout, the author and content fields would silently trade views.
      id = R.id.et_review_author;
      AppCompatEditText etReviewAuthor = ViewBindings.findChildViewById(rootView, id);
      if (etReviewAuthor == null) {
        break missingId;
      }

      id = R.id.et_review_content;
      AppCompatEditText etReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (etReviewContent == null) {
        break missingId;
      }

      // Cancel buttons follow the same five-slot numbering. Each lookup is independent of whether
      // the matching `cl_photo` or `cv_photo` view is actually nested in that slot.
      id = R.id.ib_photo1_cancel;
      AppCompatImageButton ibPhoto1Cancel = ViewBindings.findChildViewById(rootView, id);
      if (ibPhoto1Cancel == null) {
        break missingId;
      }

      id = R.id.ib_photo2_cancel;
      AppCompatImageButton ibPhoto2Cancel = ViewBindings.findChildViewById(rootView, id);
      if (ibPhoto2Cancel == null) {
        break missingId;
      }

      id = R.id.ib_photo3_cancel;
      AppCompatImageButton ibPhoto3Cancel = ViewBindings.findChildViewById(rootView, id);
      if (ibPhoto3Cancel == null) {
        break missingId;
      }

      id = R.id.ib_photo4_cancel;
      AppCompatImageButton ibPhoto4Cancel = ViewBindings.findChildViewById(rootView, id);
      if (ibPhoto4Cancel == null) {
        break missingId;
      }

      id = R.id.ib_photo5_cancel;
      AppCompatImageButton ibPhoto5Cancel = ViewBindings.findChildViewById(rootView, id);
      if (ibPhoto5Cancel == null) {
        break missingId;
      }

      // All five point buttons must exist. The search does not depend on their position in the
      // tree, because `findChildViewById` looks among the root's descendants by id alone.
      id = R.id.ib_point1;
      AppCompatImageButton ibPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (ibPoint1 == null) {
        break missingId;
      }

      id = R.id.ib_point2;
      AppCompatImageButton ibPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (ibPoint2 == null) {
        break missingId;
      }

      id = R.id.ib_point3;
      AppCompatImageButton ibPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (ibPoint3 == null) {
        break missingId;
      }

      id = R.id.ib_point4;
      AppCompatImageButton ibPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (ibPoint4 == null) {
        break missingId;
      }

      id = R.id.ib_point5;
      AppCompatImageButton ibPoint5 = ViewBindings.findChildViewById(rootView, id);
      if (ibPoint5 == null) {
        break missingId;
      }

      // The image lookups complete the four views of each photo slot. After this point every
      // slot-numbered field has a non-null value.
      id = R.id.iv_photo1;
      AppCompatImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      AppCompatImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      AppCompatImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo4;
      AppCompatImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.iv_photo5;
      AppCompatImageView ivPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto5 == null) {
        break missingId;
      }

      id = R.id.ll_add_photo_btn;
      LinearLayoutCompat llAddPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (llAddPhotoBtn == null) {
        break missingId;
      }

      id = R.id.ll_review_author_wrap;
      LinearLayoutCompat llReviewAuthorWrap = ViewBindings.findChildViewById(rootView, id);
      if (llReviewAuthorWrap == null) {
        break missingId;
      }

      id = R.id.max_star_count;
      AppCompatTextView maxStarCount = ViewBindings.findChildViewById(rootView, id);
      if (maxStarCount == null) {
        break missingId;
      }

      // The local's type here is `ConstraintLayout`, so the view with id `policy_wrap` must be
      // that class or a subclass, or the assignment throws.
      id = R.id.policy_wrap;
      ConstraintLayout policyWrap = ViewBindings.findChildViewById(rootView, id);
      if (policyWrap == null) {
        break missingId;
      }

      // `slash` and `text_slash` are separate ids, and both must be present. Removing either one
      // from the layout makes binding fail.
      id = R.id.slash;
      AppCompatTextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.star_rating_wrap;
      LinearLayoutCompat starRatingWrap = ViewBindings.findChildViewById(rootView, id);
      if (starRatingWrap == null) {
        break missingId;
      }

      id = R.id.text_slash;
      AppCompatTextView textSlash = ViewBindings.findChildViewById(rootView, id);
      if (textSlash == null) {
        break missingId;
      }

      id = R.id.tv_add_photo_btn;
      AppCompatTextView tvAddPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhotoBtn == null) {
        break missingId;
      }

      id = R.id.tv_add_photo_title;
      AppCompatTextView tvAddPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      AppCompatTextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_current_point;
      AppCompatTextView tvCurrentPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPoint == null) {
        break missingId;
      }

      id = R.id.tv_max_content_count;
      AppCompatTextView tvMaxContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxContentCount == null) {
        break missingId;
      }

      id = R.id.tv_policy_detail;
      AppCompatTextView tvPolicyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyDetail == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      AppCompatTextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      // This is the last check. Passing it means every local declared in the block is non-null,
      // which is what lets the constructor call below satisfy the `@NonNull` parameters.
      id = R.id.tv_review_writer_title;
      AppCompatTextView tvReviewWriterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewWriterTitle == null) {
        break missingId;
      }

      // The cast to `NestedScrollView` happens only here. A root of another class throws
      // `ClassCastException` after all the child lookups have succeeded. The arguments must stay
      // in the constructor's parameter order.
      return new FragmentReviewWriteBinding((NestedScrollView) rootView, btnSubmit, cbAgreePolicy,
          clAddImageBtn, clPhoto1, clPhoto2, clPhoto3, clPhoto4, clPhoto5, clPhotoListWrap,
          clRatingContainer, clReviewContentEditWrap, cvPhoto1, cvPhoto2, cvPhoto3, cvPhoto4,
          cvPhoto5, etReviewAuthor, etReviewContent, ibPhoto1Cancel, ibPhoto2Cancel, ibPhoto3Cancel,
          ibPhoto4Cancel, ibPhoto5Cancel, ibPoint1, ibPoint2, ibPoint3, ibPoint4, ibPoint5, ivPhoto1,
          ivPhoto2, ivPhoto3, ivPhoto4, ivPhoto5, llAddPhotoBtn, llReviewAuthorWrap, maxStarCount,
          policyWrap, slash, starRatingWrap, textSlash, tvAddPhotoBtn, tvAddPhotoTitle,
          tvContentCount, tvCurrentPoint, tvMaxContentCount, tvPolicyDetail, tvRatingTitle,
          tvReviewWriterTitle);
    }
    // `getResourceName` turns the numeric id left over from the failed lookup into its full
    // package, type and entry name. This makes the message identify which layout entry was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives an instance whose `@NonNull`
    // fields are empty. The exception type is `NullPointerException` even though no dereference
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
