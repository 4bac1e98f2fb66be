/*
 * Binds the test40_result_bottom_btn layout, a ConstraintLayout root holding five AppCompat views,
 * one of which is itself a nested ConstraintLayout. inflate creates the tree and passes it to
 * bind. bind checks the ids in the order ib_bottom_btn, iv_speech_bubble, iv_title, tv_title,
 * tv_title_layout, and throws naming the first one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class Test40ResultBottomBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibBottomBtn;

  @NonNull
  public final AppCompatImageView ivSpeechBubble;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A ConstraintLayout inside the root, found by id; it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout tvTitleLayout;

  private Test40ResultBottomBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibBottomBtn, @NonNull AppCompatImageView ivSpeechBubble,
      @NonNull AppCompatImageView ivTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull ConstraintLayout tvTitleLayout) {
    this.rootView = rootView;
    this.ibBottomBtn = ibBottomBtn;
    this.ivSpeechBubble = ivSpeechBubble;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
    this.tvTitleLayout = tvTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Test40ResultBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the tree
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Test40ResultBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params matching the
    // parent's type; addView below attaches it only if asked.
    View root = inflater.inflate(R.layout.test40_result_bottom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate path, so a missing id surfaces immediately.
    return bind(root);
  }

  @NonNull
  public static Test40ResultBottomBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id set to that lookup's id; the
    // return inside is reached only when all five views exist.
    missingId: {
      id = R.id.ib_bottom_btn;
      AppCompatImageButton ibBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibBottomBtn == null) {
        break missingId;
      }

      id = R.id.iv_speech_bubble;
      AppCompatImageView ivSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechBubble == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_layout;
      ConstraintLayout tvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, or
      // ClassCastException is thrown.
      return new Test40ResultBottomBtnBinding((ConstraintLayout) rootView, ibBottomBtn,
          ivSpeechBubble, ivTitle, tvTitle, tvTitleLayout);
    }
    // Only the first missing view in lookup order is named; getResourceName gives it as
    // package:id/entry, for example ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
