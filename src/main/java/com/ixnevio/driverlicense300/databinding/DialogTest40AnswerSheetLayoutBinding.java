/*
 * Binds the dialog_test40_answer_sheet_layout view tree and exposes its description area, list,
 * two text views and header as final fields. Both inflate overloads end in bind, which finds each
 * child by ID under the root in a fixed order and builds a nested binding for the included header.
 * The first ID that cannot be found stops the lookups and is reported in a NullPointerException.
 * The root must be a ConstraintLayout, since bind casts it.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class DialogTest40AnswerSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout descriptionWrap;

  /**
   * A nested binding for the included header layout, not the header view itself.
   */
  @NonNull
  public final DialogHeaderLayoutBinding includeDialogHeader;

  @NonNull
  public final RecyclerView rvAnswerSheet;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSeqNum;

  private DialogTest40AnswerSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout descriptionWrap, @NonNull DialogHeaderLayoutBinding includeDialogHeader,
      @NonNull RecyclerView rvAnswerSheet, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvSeqNum) {
    this.rootView = rootView;
    this.descriptionWrap = descriptionWrap;
    this.includeDialogHeader = includeDialogHeader;
    this.rvAnswerSheet = rvAnswerSheet;
    this.tvDescription = tvDescription;
    this.tvSeqNum = tvSeqNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTest40AnswerSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTest40AnswerSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the root is added to it depends on
    // attachToParent below, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_test40_answer_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTest40AnswerSheetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Example: with description_wrap and the header present but rv_answer_sheet absent, id is
    // R.id.rv_answer_sheet at the break, and tv_description and tv_seq_num are never looked up.
    missingId: {
      id = R.id.description_wrap;
      // findChildViewById checks only views below the root, and yields null for all IDs if the
      // root is not a ViewGroup.
      ConstraintLayout descriptionWrap = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWrap == null) {
        break missingId;
      }

      id = R.id.include_dialog_header;
      // Fetched as a plain View because the class keeps the header's binding object, built once
      // the null check passes, in place of the view.
      View includeDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogHeader == null) {
        break missingId;
      }
      DialogHeaderLayoutBinding binding_includeDialogHeader = DialogHeaderLayoutBinding.bind(includeDialogHeader);

      id = R.id.rv_answer_sheet;
      RecyclerView rvAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswerSheet == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_seq_num;
      AppCompatTextView tvSeqNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeqNum == null) {
        break missingId;
      }

      // Casting the root here means a non-ConstraintLayout root throws ClassCastException even
      // after every child was found.
      return new DialogTest40AnswerSheetLayoutBinding((ConstraintLayout) rootView, descriptionWrap,
          binding_includeDialogHeader, rvAnswerSheet, tvDescription, tvSeqNum);
    }
    // getResourceName turns the last ID assigned before the break into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
