/*
 * Binds the ad_viewpager_layout layout: a ViewPager2, two text views for the current and total
 * page, their wrapping layout, and a placeholder image. inflate creates the tree and then calls
 * bind, which finds all five children in a fixed order. bind returns a binding only when every
 * child is present and otherwise throws with the first missing ID. The binding does not set up the
 * pager or its labels; it only provides the references.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevio.driverlicense300.R;

public final class AdViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBlank;

  @NonNull
  public final LinearLayoutCompat llPagerViewInfo;

  @NonNull
  public final AppCompatTextView tvPagerCurrent;

  @NonNull
  public final AppCompatTextView tvPagerTotal;

  /**
   * ViewPager2 comes from the AndroidX viewpager2 library, so that dependency is required in any
   * layout that uses this ID.
   */
  @NonNull
  public final ViewPager2 vpMain;

  private AdViewpagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBlank, @NonNull LinearLayoutCompat llPagerViewInfo,
      @NonNull AppCompatTextView tvPagerCurrent, @NonNull AppCompatTextView tvPagerTotal,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.ivBlank = ivBlank;
    this.llPagerViewInfo = llPagerViewInfo;
    this.tvPagerCurrent = tvPagerCurrent;
    this.tvPagerTotal = tvPagerTotal;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false still gives the root layout params matching that
    // parent's type.
    View root = inflater.inflate(R.layout.ad_viewpager_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewpagerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_blank;
      AppCompatImageView ivBlank = ViewBindings.findChildViewById(rootView, id);
      if (ivBlank == null) {
        break missingId;
      }

      id = R.id.ll_pager_view_info;
      LinearLayoutCompat llPagerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPagerViewInfo == null) {
        break missingId;
      }

      id = R.id.tv_pager_current;
      AppCompatTextView tvPagerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvPagerCurrent == null) {
        break missingId;
      }

      id = R.id.tv_pager_total;
      AppCompatTextView tvPagerTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPagerTotal == null) {
        break missingId;
      }

      id = R.id.vp_main;
      // If the view with this ID is not a ViewPager2, the implicit cast on assignment throws
      // ClassCastException instead of taking the missing-ID branch.
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // All five children have passed the null check by now, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new AdViewpagerLayoutBinding((ConstraintLayout) rootView, ivBlank, llPagerViewInfo,
          tvPagerCurrent, tvPagerTotal, vpMain);
    }
    // Because of the order above, a layout that lacks both tv_pager_total and vp_main reports only
    // tv_pager_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
