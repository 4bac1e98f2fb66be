/*
 * Binds the answer_item_wrap_wrong_check layout into a holder with the same six fields, IDs and
 * lookup order as AnswerItemWrapWrongBinding; only the inflated layout resource differs. inflate
 * builds the view tree and passes its root to bind. bind resolves each child by ID and builds the
 * holder, or throws a NullPointerException naming the first ID that is absent. Callers can treat
 * both holders' fields alike, but the two classes share no type beyond ViewBinding.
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

public final class AnswerItemWrapWrongCheckBinding implements ViewBinding {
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

  private AnswerItemWrapWrongCheckBinding(@NonNull ConstraintLayout rootView,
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
  public static AnswerItemWrapWrongCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerItemWrapWrongCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation so bind gets the layout root, not parent.
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.answer_item_wrap_wrong_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerItemWrapWrongCheckBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out to the shared error path below, while success
    // returns from inside. Code after the block therefore runs only when a view is missing.
    missingId: {
      id = R.id.anwser_wrong_index;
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
      // The wrapper is a descendant found by ID, not the root, even though both are
      // ConstraintLayouts.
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

      return new AnswerItemWrapWrongCheckBinding((ConstraintLayout) rootView, anwserWrongIndex,
          anwserWrongTag, anwserWrongValue, anwserWrongWrap, checkIconWrong, questionRowWrongFrame
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
