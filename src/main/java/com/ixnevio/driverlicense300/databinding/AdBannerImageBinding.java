/*
 * Binds the ad_banner_image layout to four required children: two buttons, a background image and
 * the layout that wraps the buttons. bind checks them in a fixed order and stops at the first one
 * that is absent. AdItemViewBinding also calls this bind on a view from an included layout, not
 * only on freshly inflated trees.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AdBannerImageBinding implements ViewBinding {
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

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private AdBannerImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCall,
      @NonNull AppCompatButton btnDetail, @NonNull AppCompatImageView ivBg,
      @NonNull LinearLayoutCompat llButtonWrap) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnDetail = btnDetail;
    this.ivBg = ivBg;
    this.llButtonWrap = llButtonWrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false, then calling addView, gives the same result as
    // attaching directly while keeping the root in hand for bind.
    View root = inflater.inflate(R.layout.ad_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The order of the lookups decides the error message. For example, if btn_call is found but
      // btn_detail and iv_bg are both absent, id equals R.id.btn_detail when the break runs, so
      // only btn_detail is named.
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

      // The cast requires a ConstraintLayout root, including when this is reached from an include
      // tag in another layout.
      return new AdBannerImageBinding((ConstraintLayout) rootView, btnCall, btnDetail, ivBg,
          llButtonWrap);
    }
    // Only the first missing ID is reported, because the labeled block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
