/*
 * Connects the image detail layout to code. inflate builds activity_image_detail, and bind
 * resolves eight views into one holder: three image buttons, two LinearLayoutCompat groups, two
 * text views and a ViewPager2. Lookups run in a fixed order and stop at the first absent ID, whose
 * resource name goes into a NullPointerException. After a successful bind, callers use the public
 * fields directly. The holder keeps no state beyond these references and the root returned by
 * getRoot.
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

public final class ActivityImageDetailBinding implements ViewBinding {
  /**
   * Private root, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Like every field here, this is never null once bind returns, because any null lookup ends in
   * an exception before the constructor runs.
   */
  @NonNull
  public final ViewPager2 vpMain;

  private ActivityImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibClose, @NonNull LinearLayoutCompat ibCloseWrap,
      @NonNull AppCompatImageButton ibNext, @NonNull AppCompatImageButton ibPrev,
      @NonNull LinearLayoutCompat llImageDetailTitle, @NonNull AppCompatTextView tvCurrentIdx,
      @NonNull AppCompatTextView tvTotalNumber, @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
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
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a non-null parent is required, because the root is added with addView
   * rather than by the inflater.
   */
  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so on a break it names the view that failed. For
    // instance, a layout lacking ib_prev passes ib_close, ib_close_wrap and ib_next, then reports
    // ib_prev, and vp_main is never searched.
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

      // Constructor arguments follow the lookup order; the root is cast to ConstraintLayout only
      // after every child was found.
      return new ActivityImageDetailBinding((ConstraintLayout) rootView, ibClose, ibCloseWrap,
          ibNext, ibPrev, llImageDetailTitle, tvCurrentIdx, tvTotalNumber, vpMain);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
