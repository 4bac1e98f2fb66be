/*
 * Binds the academy_detail_bottom_btn layout to final typed fields. The layout is a
 * ConstraintLayout holding a direct-call image button, its LinearLayoutCompat container and a
 * speech-bubble image. inflate creates the views and forwards the root to bind, which checks the
 * three IDs in turn and builds the holder only when all of them are present.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AcademyDetailBottomBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibDirectCall;

  @NonNull
  public final AppCompatImageView ivSpeechBubble;

  @NonNull
  public final LinearLayoutCompat llDirectCall;

  private AcademyDetailBottomBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibDirectCall, @NonNull AppCompatImageView ivSpeechBubble,
      @NonNull LinearLayoutCompat llDirectCall) {
    this.rootView = rootView;
    this.ibDirectCall = ibDirectCall;
    this.ivSpeechBubble = ivSpeechBubble;
    this.llDirectCall = llDirectCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyDetailBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyDetailBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is attached only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.academy_detail_bottom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyDetailBottomBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ib_direct_call;
      // findChildViewById searches the root's descendants, not the root itself. The result is cast
      // to the declared type on assignment, so a view of another class under this ID throws
      // ClassCastException.
      AppCompatImageButton ibDirectCall = ViewBindings.findChildViewById(rootView, id);
      if (ibDirectCall == null) {
        break missingId;
      }

      id = R.id.iv_speech_bubble;
      AppCompatImageView ivSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechBubble == null) {
        break missingId;
      }

      id = R.id.ll_direct_call;
      LinearLayoutCompat llDirectCall = ViewBindings.findChildViewById(rootView, id);
      if (llDirectCall == null) {
        break missingId;
      }

      return new AcademyDetailBottomBtnBinding((ConstraintLayout) rootView, ibDirectCall,
          ivSpeechBubble, llDirectCall);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message shows a
    // readable ID. For example, the message ends in id/iv_speech_bubble when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
