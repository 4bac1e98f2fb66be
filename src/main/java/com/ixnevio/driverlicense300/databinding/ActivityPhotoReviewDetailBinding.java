/*
 * Binds activity_photo_review_detail, an image-paging layout that uses the same child IDs as the
 * image detail binding and also exposes its root as clRootView. inflate builds the view tree and
 * hands its root to bind. bind casts the root first, then resolves eight children in a fixed
 * order, stopping with a NullPointerException that names the first absent ID. The holder keeps the
 * root twice, privately as rootView and publicly as clRootView, and both refer to the same
 * ConstraintLayout instance.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevio.driverlicense300.R;

public final class ActivityPhotoReviewDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the root by a cast rather than by an ID lookup, because
   * ViewBindings.findChildViewById searches only the root's descendants and never matches the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final LinearLayoutCompat ibCloseWrap;

  @NonNull
  public final AppCompatImageButton ibNext;

  @NonNull
  public final AppCompatImageButton ibPrev;

  @NonNull
  public final LinearLayoutCompat llImageDetailTitle;

  @NonNull
  public final AppCompatTextView tvCurrentIdx;

  @NonNull
  public final AppCompatTextView tvTotalNumber;

  @NonNull
  public final ViewPager2 vpMain;

  private ActivityPhotoReviewDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull AppCompatImageButton ibClose,
      @NonNull LinearLayoutCompat ibCloseWrap, @NonNull AppCompatImageButton ibNext,
      @NonNull AppCompatImageButton ibPrev, @NonNull LinearLayoutCompat llImageDetailTitle,
      @NonNull AppCompatTextView tvCurrentIdx, @NonNull AppCompatTextView tvTotalNumber,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.ibClose = ibClose;
    this.ibCloseWrap = ibCloseWrap;
    this.ibNext = ibNext;
    this.ibPrev = ibPrev;
    this.llImageDetailTitle = llImageDetailTitle;
    this.tvCurrentIdx = tvCurrentIdx;
    this.tvTotalNumber = tvTotalNumber;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout parameters; with attachToParent true the parent must
    // be non-null, since the root is added with addView afterwards.
    View root = inflater.inflate(R.layout.activity_photo_review_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoReviewDetailBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as clRootView
    ConstraintLayout clRootView = (ConstraintLayout) rootView;

    // The root cast above runs before any ID check, so a root that is not a ConstraintLayout fails
    // with ClassCastException even if children are also missing.
    int id;
    missingId: {
      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_close_wrap;
      LinearLayoutCompat ibCloseWrap = ViewBindings.findChildViewById(rootView, id);
      if (ibCloseWrap == null) {
        break missingId;
      }

      id = R.id.ib_next;
      AppCompatImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.ib_prev;
      AppCompatImageButton ibPrev = ViewBindings.findChildViewById(rootView, id);
      if (ibPrev == null) {
        break missingId;
      }

      id = R.id.ll_image_detail_title;
      LinearLayoutCompat llImageDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (llImageDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_idx;
      AppCompatTextView tvCurrentIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIdx == null) {
        break missingId;
      }

      id = R.id.tv_total_number;
      AppCompatTextView tvTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumber == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // rootView is cast again here, which gives the same instance already held in clRootView, so
      // both constructor arguments refer to one view.
      return new ActivityPhotoReviewDetailBinding((ConstraintLayout) rootView, clRootView, ibClose,
          ibCloseWrap, ibNext, ibPrev, llImageDetailTitle, tvCurrentIdx, tvTotalNumber, vpMain);
    }
    // Reached only by a break; id still holds the ID whose lookup returned null. For example, it
    // holds R.id.vp_main when the seven earlier views were found but vp_main was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
