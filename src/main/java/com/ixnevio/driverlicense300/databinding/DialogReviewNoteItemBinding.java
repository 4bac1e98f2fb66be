/*
 * Binds the dialog_review_note_item tree to an object holding one image view and one text view.
 * inflate builds the tree and passes its root to bind, which finds both children by id and throws
 * if either is absent.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class DialogReviewNoteItemBinding implements ViewBinding {
  /**
   * Top view, typed ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final AppCompatTextView tvIndex;

  /**
   * Private so that instances come only from bind after both lookups succeed.
   */
  private DialogReviewNoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivResult, @NonNull AppCompatTextView tvIndex) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static DialogReviewNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the layout's own top view, not the parent LayoutInflater would
    // return; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_review_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing id and ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static DialogReviewNoteItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // id is set before each search so the error names the failed view.
      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_index;
      AppCompatTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      return new DialogReviewNoteItemBinding((ConstraintLayout) rootView, ivResult, tvIndex);
    }
    // Example: if iv_result is found but tv_index is not, id holds R.id.tv_index and the message
    // ends with its package:id/tv_index name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
