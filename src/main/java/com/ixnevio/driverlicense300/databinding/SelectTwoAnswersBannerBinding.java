/*
 * Wraps the select_two_answers_banner layout, a ConstraintLayout root with an image view and a
 * text container, and exposes them as typed fields. Instances come from inflate, which inflates
 * and then calls bind, or from bind on an existing tree. bind looks up the image first and then
 * the text container, and the first one absent aborts with a NullPointerException that names its
 * id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class SelectTwoAnswersBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBannerCarImage;

  @NonNull
  public final LinearLayoutCompat llText;

  /**
   * Private so that only bind, after both lookups succeed, can construct it; every field is
   * therefore non-null.
   */
  private SelectTwoAnswersBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBannerCarImage, @NonNull LinearLayoutCompat llText) {
    this.rootView = rootView;
    this.ivBannerCarImage = ivBannerCarImage;
    this.llText = llText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTwoAnswersBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTwoAnswersBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params here, and the
    // optional attach happens afterwards.
    View root = inflater.inflate(R.layout.select_two_answers_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTwoAnswersBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_banner_car_image;
      AppCompatImageView ivBannerCarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerCarImage == null) {
        break missingId;
      }

      // Reached only when the image lookup succeeded, so if both views are missing the error names
      // iv_banner_car_image, not ll_text.
      id = R.id.ll_text;
      LinearLayoutCompat llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      return new SelectTwoAnswersBannerBinding((ConstraintLayout) rootView, ivBannerCarImage,
          llText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
