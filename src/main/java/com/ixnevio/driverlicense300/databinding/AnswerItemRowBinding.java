/*
 * Gives typed access to the answer_item_row layout. Inflate builds the tree, and bind checks for
 * three required children (cl_question_row, tv_answer_number and tv_answer_text), then stores them
 * with the root in final fields. When more than one ID is absent, the order of the lookups decides
 * which one is reported.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AnswerItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clQuestionRow;

  @NonNull
  public final AppCompatTextView tvAnswerNumber;

  @NonNull
  public final AppCompatTextView tvAnswerText;

  /**
   * Private, so instances come only from bind after all three lookups returned non-null views.
   */
  private AnswerItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQuestionRow, @NonNull AppCompatTextView tvAnswerNumber,
      @NonNull AppCompatTextView tvAnswerText) {
    this.rootView = rootView;
    this.clQuestionRow = clQuestionRow;
    this.tvAnswerNumber = tvAnswerNumber;
    this.tvAnswerText = tvAnswerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is a separate addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.answer_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerItemRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_question_row;
      // The search runs below the root, so cl_question_row is a view distinct from the root
      // itself.
      ConstraintLayout clQuestionRow = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionRow == null) {
        break missingId;
      }

      id = R.id.tv_answer_number;
      AppCompatTextView tvAnswerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerNumber == null) {
        break missingId;
      }

      id = R.id.tv_answer_text;
      AppCompatTextView tvAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children were found; a root of
      // another class throws ClassCastException at this point.
      return new AnswerItemRowBinding((ConstraintLayout) rootView, clQuestionRow, tvAnswerNumber,
          tvAnswerText);
    }
    // Turns the failing numeric ID into its resource name, so the message names tv_answer_text,
    // for example, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
