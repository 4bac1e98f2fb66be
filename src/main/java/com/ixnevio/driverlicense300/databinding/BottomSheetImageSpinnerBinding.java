/*
 * Gives typed access to the twelve children of the bottom_sheet_image_spinner layout, among them a
 * ViewPager2 and the previous, next and back image buttons. Both inflate overloads inflate the
 * layout and pass the root to bind. bind finds each child by id and, only if all twelve are
 * present, builds the object through the private constructor; otherwise it throws a
 * NullPointerException naming the first id it failed to find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevio.driverlicense300.R;

public final class BottomSheetImageSpinnerBinding implements ViewBinding {
  /**
   * Exposed through getRoot as LinearLayoutCompat, which is the type that bind casts the supplied
   * root to.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clLayoutWrap;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibNext;

  @NonNull
  public final AppCompatImageButton ibPrev;

  @NonNull
  public final AppCompatImageView ivTopBar;

  @NonNull
  public final LinearLayoutCompat llPagerViewInfo;

  @NonNull
  public final AppCompatTextView tvCurrentIdx;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalNumber;

  /**
   * Typed as a plain View, so any kind of view with id view_top_bar_blank satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View viewTopBarBlank;

  /**
   * Found by id like the other children; bind checks it last, so it is named in the error only
   * when every earlier lookup succeeded.
   */
  @NonNull
  public final ViewPager2 vpMain;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private BottomSheetImageSpinnerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clLayoutWrap, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageButton ibBack, @NonNull AppCompatImageButton ibNext,
      @NonNull AppCompatImageButton ibPrev, @NonNull AppCompatImageView ivTopBar,
      @NonNull LinearLayoutCompat llPagerViewInfo, @NonNull AppCompatTextView tvCurrentIdx,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTotalNumber,
      @NonNull View viewTopBarBlank, @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.clLayoutWrap = clLayoutWrap;
    this.clTitle = clTitle;
    this.ibBack = ibBack;
    this.ibNext = ibNext;
    this.ibPrev = ibPrev;
    this.ivTopBar = ivTopBar;
    this.llPagerViewInfo = llPagerViewInfo;
    this.tvCurrentIdx = tvCurrentIdx;
    this.tvTitle = tvTitle;
    this.tvTotalNumber = tvTotalNumber;
    this.viewTopBarBlank = viewTopBarBlank;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetImageSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetImageSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_image_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs even after the root has been added to parent, so a layout that lacks a child throws
    // with the root already attached.
    return bind(root);
  }

  @NonNull
  public static BottomSheetImageSpinnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break jumps past the return to the error path below, with id still set to the lookup
    // that failed.
    missingId: {
      // id is assigned before each lookup so that the error path can name whichever child was
      // missing.
      id = R.id.cl_layout_wrap;
      ConstraintLayout clLayoutWrap = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutWrap == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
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

      id = R.id.iv_top_bar;
      AppCompatImageView ivTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBar == null) {
        break missingId;
      }

      id = R.id.ll_pager_view_info;
      LinearLayoutCompat llPagerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPagerViewInfo == null) {
        break missingId;
      }

      id = R.id.tv_current_idx;
      AppCompatTextView tvCurrentIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIdx == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_number;
      AppCompatTextView tvTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumber == null) {
        break missingId;
      }

      id = R.id.view_top_bar_blank;
      View viewTopBarBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarBlank == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned a view.
      return new BottomSheetImageSpinnerBinding((LinearLayoutCompat) rootView, clLayoutWrap, clTitle,
          ibBack, ibNext, ibPrev, ivTopBar, llPagerViewInfo, tvCurrentIdx, tvTitle, tvTotalNumber,
          viewTopBarBlank, vpMain);
    }
    // Produces, for example, "Missing required view with ID:
    // com.ixnevio.driverlicense300:id/vp_main" when vp_main is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps its @NonNull return type true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
