/*
 * Binds the dialog_image_movie_update_layout tree. It gives typed fields for a cancel button, a
 * submit button, a nested ConstraintLayout, a text view, and the included header as a
 * DialogHeaderLayoutBinding. inflate builds the tree and defers to bind. bind checks five ids in
 * declaration order, binds the header through DialogHeaderLayoutBinding.bind once its view is
 * found, and constructs the instance only after every lookup has succeeded.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class DialogImageMovieUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout descriptionWrap;

  /**
   * Holds the header's own binding, so its close button and title are reached through this field.
   */
  @NonNull
  public final DialogHeaderLayoutBinding includeDialogHeader;

  @NonNull
  public final AppCompatTextView tvDescription;

  private DialogImageMovieUpdateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSubmit,
      @NonNull ConstraintLayout descriptionWrap,
      @NonNull DialogHeaderLayoutBinding includeDialogHeader,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.descriptionWrap = descriptionWrap;
    this.includeDialogHeader = includeDialogHeader;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageMovieUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageMovieUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attachment is handled on the
    // next line so the inflated root is always what bind receives.
    View root = inflater.inflate(R.layout.dialog_image_movie_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageMovieUpdateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Five lookups run in order: btn_cancel, btn_submit, description_wrap,
      // include_dialog_header, tv_description. For example, a layout without btn_submit stops at
      // the second step and the message names btn_submit.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.description_wrap;
      ConstraintLayout descriptionWrap = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWrap == null) {
        break missingId;
      }

      id = R.id.include_dialog_header;
      View includeDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogHeader == null) {
        break missingId;
      }
      // Bound immediately after the view is found, so a header missing its own children fails here
      // before tv_description is checked.
      DialogHeaderLayoutBinding binding_includeDialogHeader = DialogHeaderLayoutBinding.bind(includeDialogHeader);

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, just as the header binding does for the
      // included view.
      return new DialogImageMovieUpdateLayoutBinding((ConstraintLayout) rootView, btnCancel,
          btnSubmit, descriptionWrap, binding_includeDialogHeader, tvDescription);
    }
    // id still holds the last id assigned before the break, which is the id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
