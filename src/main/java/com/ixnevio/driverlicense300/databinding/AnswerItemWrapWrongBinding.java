/*
 * Binds the answer_item_wrap_wrong layout into a holder with three text views, a nested
 * ConstraintLayout wrapper, an image view and a frame. bind looks up all six by ID in a fixed
 * order: index, tag, value, wrapper, icon, frame. It throws a NullPointerException naming the
 * first one not found, so a layout missing several IDs reports only the earliest. The root must be
 * a ConstraintLayout. Unlike the default row, the wrapper is a separate child found by ID, not the
 * root.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AnswerItemWrapWrongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView anwserWrongIndex;

  @NonNull
  public final AppCompatTextView anwserWrongTag;

  @NonNull
  public final AppCompatTextView anwserWrongValue;

  @NonNull
  public final ConstraintLayout anwserWrongWrap;

  @NonNull
  public final AppCompatImageView checkIconWrong;

  @NonNull
  public final FrameLayout questionRowWrongFrame;

  private AnswerItemWrapWrongBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView anwserWrongIndex, @NonNull AppCompatTextView anwserWrongTag,
      @NonNull AppCompatTextView anwserWrongValue,
      @NonNull ConstraintLayout anwserWrongWrap,
      @NonNull AppCompatImageView checkIconWrong,
      @NonNull FrameLayout questionRowWrongFrame) {
    this.rootView = rootView;
    this.anwserWrongIndex = anwserWrongIndex;
    this.anwserWrongTag = anwserWrongTag;
    this.anwserWrongValue = anwserWrongValue;
    this.anwserWrongWrap = anwserWrongWrap;
    this.checkIconWrong = checkIconWrong;
    this.questionRowWrongFrame = questionRowWrongFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerItemWrapWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerItemWrapWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is kept unattached during inflation so the returned view is this layout's root.
    // Otherwise the inflater would hand back parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.answer_item_wrap_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerItemWrapWrongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anwser_wrong_index;
      // The target type comes from the assignment and is not checked by the lookup. A view with
      // this ID but of another class throws ClassCastException here instead of the missing-ID
      // error.
      AppCompatTextView anwserWrongIndex = ViewBindings.findChildViewById(rootView, id);
      if (anwserWrongIndex == null) {
        break missingId;
      }

      id = R.id.anwser_wrong_tag;
      AppCompatTextView anwserWrongTag = ViewBindings.findChildViewById(rootView, id);
      if (anwserWrongTag == null) {
        break missingId;
      }

      id = R.id.anwser_wrong_value;
      AppCompatTextView anwserWrongValue = ViewBindings.findChildViewById(rootView, id);
      if (anwserWrongValue == null) {
        break missingId;
      }

      id = R.id.anwser_wrong_wrap;
      ConstraintLayout anwserWrongWrap = ViewBindings.findChildViewById(rootView, id);
      if (anwserWrongWrap == null) {
        break missingId;
      }

      id = R.id.check_icon_wrong;
      AppCompatImageView checkIconWrong = ViewBindings.findChildViewById(rootView, id);
      if (checkIconWrong == null) {
        break missingId;
      }

      id = R.id.question_row_wrong_frame;
      FrameLayout questionRowWrongFrame = ViewBindings.findChildViewById(rootView, id);
      if (questionRowWrongFrame == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast happens last, so a wrong root
      // type surfaces only after every child has been found.
      return new AnswerItemWrapWrongBinding((ConstraintLayout) rootView, anwserWrongIndex,
          anwserWrongTag, anwserWrongValue, anwserWrongWrap, checkIconWrong, questionRowWrongFrame
          );
    }
    // Example: if anwser_wrong_value is absent, id still holds R.id.anwser_wrong_value, and the
    // message carries its full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
