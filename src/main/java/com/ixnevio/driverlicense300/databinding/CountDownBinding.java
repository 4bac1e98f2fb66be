/*
 * Binds the count_down layout: a LinearLayout root with two ImageViews, a cancel ImageButton and a
 * TextView. inflate builds the tree and forwards the root to bind. bind looks up the four children
 * in order and either returns the filled instance or throws an exception naming the first missing
 * id. After that, the instance only exposes those views.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class CountDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the child with id count_down, not to the root. The root is reachable only through
   * getRoot.
   */
  @NonNull
  public final ImageView countDown;

  @NonNull
  public final ImageButton countDownCancelBtn;

  @NonNull
  public final ImageView countDownStartMsg;

  @NonNull
  public final TextView countDownText;

  private CountDownBinding(@NonNull LinearLayout rootView, @NonNull ImageView countDown,
      @NonNull ImageButton countDownCancelBtn, @NonNull ImageView countDownStartMsg,
      @NonNull TextView countDownText) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.countDownCancelBtn = countDownCancelBtn;
    this.countDownStartMsg = countDownStartMsg;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters during inflation. When attachToParent is true,
    // addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDownBinding bind(@NonNull View rootView) {
    int id;
    // If count_down and count_down_text are both absent, the message names count_down, because its
    // lookup comes first.
    missingId: {
      id = R.id.count_down;
      ImageView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.count_down_cancel_btn;
      ImageButton countDownCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (countDownCancelBtn == null) {
        break missingId;
      }

      id = R.id.count_down_start_msg;
      ImageView countDownStartMsg = ViewBindings.findChildViewById(rootView, id);
      if (countDownStartMsg == null) {
        break missingId;
      }

      id = R.id.count_down_text;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all four lookups. Any other root type throws
      // ClassCastException here.
      return new CountDownBinding((LinearLayout) rootView, countDown, countDownCancelBtn,
          countDownStartMsg, countDownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
