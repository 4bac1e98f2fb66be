/*
 * Binds the answer_item_wrap_quicktest layout, which embeds an answer_item_wrap_default row, into
 * a typed holder. bind checks four IDs in order: the embedded row, answerNumber,
 * answer_number_container and quicktext_title. It throws naming the first one that is absent. The
 * embedded row is handed to AnswerItemWrapDefaultBinding.bind, so that row's own children are
 * checked too. The root is cast to ConstraintLayout and stored twice, as rootView and as
 * questionRowDefault.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AnswerItemWrapQuicktestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnswerItemWrapDefaultBinding answerItemRow;

  @NonNull
  public final AppCompatTextView answerNumber;

  @NonNull
  public final LinearLayoutCompat answerNumberContainer;

  @NonNull
  public final ConstraintLayout questionRowDefault;

  @NonNull
  public final AppCompatTextView quicktextTitle;

  private AnswerItemWrapQuicktestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnswerItemWrapDefaultBinding answerItemRow,
      @NonNull AppCompatTextView answerNumber,
      @NonNull LinearLayoutCompat answerNumberContainer,
      @NonNull ConstraintLayout questionRowDefault,
      @NonNull AppCompatTextView quicktextTitle) {
    this.rootView = rootView;
    this.answerItemRow = answerItemRow;
    this.answerNumber = answerNumber;
    this.answerNumberContainer = answerNumberContainer;
    this.questionRowDefault = questionRowDefault;
    this.quicktextTitle = quicktextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerItemWrapQuicktestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerItemWrapQuicktestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards so that bind receives the layout's
    // root rather than parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.answer_item_wrap_quicktest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerItemWrapQuicktestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_item_row;
      // Fetched as a plain View because the nested bind does its own cast. findChildViewById
      // returns null when no view under the root carries this ID.
      View answerItemRow = ViewBindings.findChildViewById(rootView, id);
      if (answerItemRow == null) {
        break missingId;
      }
      // This runs before the remaining lookups. A missing tv_answer_number or tv_answer_text
      // inside the row therefore throws from the nested bind with that child's ID, even if
      // answerNumber is also absent here.
      AnswerItemWrapDefaultBinding binding_answerItemRow = AnswerItemWrapDefaultBinding.bind(answerItemRow);

      id = R.id.answerNumber;
      AppCompatTextView answerNumber = ViewBindings.findChildViewById(rootView, id);
      if (answerNumber == null) {
        break missingId;
      }

      id = R.id.answer_number_container;
      LinearLayoutCompat answerNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerNumberContainer == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is this field, so it cannot be missing. A
      // root that is not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout questionRowDefault = (ConstraintLayout) rootView;

      id = R.id.quicktext_title;
      AppCompatTextView quicktextTitle = ViewBindings.findChildViewById(rootView, id);
      if (quicktextTitle == null) {
        break missingId;
      }

      return new AnswerItemWrapQuicktestBinding((ConstraintLayout) rootView,
          binding_answerItemRow, answerNumber, answerNumberContainer, questionRowDefault,
          quicktextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
