/*
 * Wraps an inflated answer_item_wrap_default layout in a typed holder that points at its root row
 * and two text views. Both inflate overloads funnel into bind. bind looks up each required child
 * by ID in a fixed order, then either builds the holder or throws naming the first absent ID. The
 * root view doubles as clAnswerRow, so those two fields refer to the same ConstraintLayout.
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

public final class AnswerItemWrapDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAnswerRow;

  @NonNull
  public final AppCompatTextView tvAnswerNumber;

  @NonNull
  public final AppCompatTextView tvAnswerText;

  private AnswerItemWrapDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnswerRow, @NonNull AppCompatTextView tvAnswerNumber,
      @NonNull AppCompatTextView tvAnswerText) {
    this.rootView = rootView;
    this.clAnswerRow = clAnswerRow;
    this.tvAnswerNumber = tvAnswerNumber;
    this.tvAnswerText = tvAnswerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerItemWrapDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerItemWrapDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, because inflating with
    // attachment would return parent instead of the layout's own root. Passing attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.answer_item_wrap_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerItemWrapDefaultBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the first child that was not
    // found.
    int id;
    missingId: {
      ConstraintLayout clAnswerRow = (ConstraintLayout) rootView;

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

      return new AnswerItemWrapDefaultBinding((ConstraintLayout) rootView, clAnswerRow,
          tvAnswerNumber, tvAnswerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
