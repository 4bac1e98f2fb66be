/*
 * Binds the ad_banner_text layout, which has the same four IDs as the image banner and adds a
 * title and a subtitle text view. inflate creates the tree and hands the root to bind. bind
 * resolves six children in a fixed sequence and builds the binding only when all of them exist.
 * AdItemViewBinding reuses bind on one of its included layouts, so this class serves both
 * standalone inflation and nesting.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Resource IDs are shared across layouts, so btn_call and the other IDs it has in common with the
 * image banner are the same integers here.
 */
public final class AdBannerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCall;

  @NonNull
  public final AppCompatButton btnDetail;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayoutCompat llButtonWrap;

  @NonNull
  public final AppCompatTextView tvAcademySubtitle;

  @NonNull
  public final AppCompatTextView tvAcademyTitle;

  private AdBannerTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCall,
      @NonNull AppCompatButton btnDetail, @NonNull AppCompatImageView ivBg,
      @NonNull LinearLayoutCompat llButtonWrap, @NonNull AppCompatTextView tvAcademySubtitle,
      @NonNull AppCompatTextView tvAcademyTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnDetail = btnDetail;
    this.ivBg = ivBg;
    this.llButtonWrap = llButtonWrap;
    this.tvAcademySubtitle = tvAcademySubtitle;
    this.tvAcademyTitle = tvAcademyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so attaching is left entirely to
    // the check below.
    View root = inflater.inflate(R.layout.ad_banner_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before any child lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_call;
      AppCompatButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      AppCompatButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_button_wrap;
      LinearLayoutCompat llButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (llButtonWrap == null) {
        break missingId;
      }

      // The two text views are checked last, so a layout that lacks both the subtitle and the
      // title reports only tv_academy_subtitle.
      id = R.id.tv_academy_subtitle;
      AppCompatTextView tvAcademySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_academy_title;
      AppCompatTextView tvAcademyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyTitle == null) {
        break missingId;
      }

      // The casts of the children happen at the assignments above, while the root cast here still
      // requires a ConstraintLayout.
      return new AdBannerTextBinding((ConstraintLayout) rootView, btnCall, btnDetail, ivBg,
          llButtonWrap, tvAcademySubtitle, tvAcademyTitle);
    }
    // The thrown NullPointerException carries the full resource name, which identifies exactly
    // which of the six IDs failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
