/*
 * Binds the dialog_test40_answer_sheet_item layout, a ConstraintLayout root holding two text
 * views, and exposes them as final fields. Both inflate overloads end in bind, which looks up
 * tv_index and then tv_value and throws a NullPointerException naming the first one it cannot
 * find.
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

public final class DialogTest40AnswerSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, so clView and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvValue;

  private DialogTest40AnswerSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull AppCompatTextView tvIndex,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.clView = clView;
    this.tvIndex = tvIndex;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTest40AnswerSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTest40AnswerSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below; parent is passed only so the root's layout
    // params can be built.
    View root = inflater.inflate(R.layout.dialog_test40_answer_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTest40AnswerSheetItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast and used directly instead of looked up, because findChildViewById
      // searches only below the root and would never match the root itself.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      id = R.id.tv_index;
      AppCompatTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      // Example: if tv_index is absent, id is R.id.tv_index at the break, tv_value is never looked
      // up, and the message names tv_index.
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new DialogTest40AnswerSheetItemBinding((ConstraintLayout) rootView, clView, tvIndex,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
