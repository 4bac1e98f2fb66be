/*
 * Binds the answer_result layout: two image buttons, check and retry, and two images, all resolved
 * by ID under a ConstraintLayout root. inflate feeds the new root to bind. bind checks the IDs in
 * declaration order and either returns the holder or throws naming the first absent one. The
 * holder only references views; it sets no listener or image.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AnswerResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton answerResultCheckBtn;

  @NonNull
  public final ImageView answerResultImg;

  @NonNull
  public final ImageButton answerResultRetryBtn;

  @NonNull
  public final ImageView answerResultTextImg;

  private AnswerResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton answerResultCheckBtn, @NonNull ImageView answerResultImg,
      @NonNull ImageButton answerResultRetryBtn, @NonNull ImageView answerResultTextImg) {
    this.rootView = rootView;
    this.answerResultCheckBtn = answerResultCheckBtn;
    this.answerResultImg = answerResultImg;
    this.answerResultRetryBtn = answerResultRetryBtn;
    this.answerResultTextImg = answerResultTextImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind receives the layout's root
    // and not parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.answer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_result_check_btn;
      // The lookup does not check the class. A view with this ID that is an ImageView but not an
      // ImageButton throws ClassCastException here, not the missing-ID error.
      ImageButton answerResultCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (answerResultCheckBtn == null) {
        break missingId;
      }

      id = R.id.answer_result_img;
      ImageView answerResultImg = ViewBindings.findChildViewById(rootView, id);
      if (answerResultImg == null) {
        break missingId;
      }

      id = R.id.answer_result_retry_btn;
      ImageButton answerResultRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (answerResultRetryBtn == null) {
        break missingId;
      }

      id = R.id.answer_result_text_img;
      ImageView answerResultTextImg = ViewBindings.findChildViewById(rootView, id);
      if (answerResultTextImg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout. getRoot returns this same object.
      return new AnswerResultBinding((ConstraintLayout) rootView, answerResultCheckBtn,
          answerResultImg, answerResultRetryBtn, answerResultTextImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
