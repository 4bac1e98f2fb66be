/*
 * Binds the dialog_policy_layout tree to an object holding a submit button, a description
 * container, a NestedScrollView with its text view, and the included header. inflate builds the
 * tree and passes its root to bind; bind finds the five required children in a fixed order and
 * only then calls the private constructor, so every field of a returned instance is a live view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class DialogPolicyLayoutBinding implements ViewBinding {
  /**
   * Top view of the layout, typed ConstraintLayout because bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout descriptionWrap;

  /**
   * Header reached through its own binding rather than as a bare view.
   */
  @NonNull
  public final DialogHeaderLayoutBinding includeDialogHeader;

  @NonNull
  public final NestedScrollView svDescription;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Private so that instances exist only once bind has found every view.
   */
  private DialogPolicyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ConstraintLayout descriptionWrap,
      @NonNull DialogHeaderLayoutBinding includeDialogHeader,
      @NonNull NestedScrollView svDescription, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.descriptionWrap = descriptionWrap;
    this.includeDialogHeader = includeDialogHeader;
    this.svDescription = svDescription;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static DialogPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because LayoutInflater would return the parent instead of the new
    // view; the manual addView below keeps root correct and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_policy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first required id not found, and ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static DialogPolicyLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // id is written before each search so the error can name the view whose lookup returned
      // null.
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
      // The include's root is wrapped by the header binding, giving the includeDialogHeader field.
      DialogHeaderLayoutBinding binding_includeDialogHeader = DialogHeaderLayoutBinding.bind(includeDialogHeader);

      id = R.id.sv_description;
      NestedScrollView svDescription = ViewBindings.findChildViewById(rootView, id);
      if (svDescription == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new DialogPolicyLayoutBinding((ConstraintLayout) rootView, btnSubmit, descriptionWrap,
          binding_includeDialogHeader, svDescription, tvDescription);
    }
    // Example: if sv_description is missing, id holds R.id.sv_description and the message ends
    // with its package:id/sv_description name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
