/*
 * Binds the dialog_test40_clearer_layout view tree, exposing a button, an image, a description
 * container, two text views and a nested header binding as final fields. Callers get an instance
 * from either inflate overload, both of which end in bind, or call bind on an already inflated
 * root. bind searches below the root for each ID in a fixed order, building the header's binding
 * as soon as its view is found. The first ID it cannot find is named in a NullPointerException,
 * and the root must be a ConstraintLayout.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * The constructor is private, so every instance comes from bind and carries no null fields.
 */
public final class DialogTest40ClearerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEnd;

  @NonNull
  public final AppCompatImageView descriptionImage;

  @NonNull
  public final ConstraintLayout descriptionWrap;

  /**
   * Holds the header's own binding object, so its children are reached through it rather than
   * through this class.
   */
  @NonNull
  public final DialogHeaderLayoutBinding includeDialogHeader;

  @NonNull
  public final AppCompatTextView tvDescription1;

  @NonNull
  public final AppCompatTextView tvDescription2;

  private DialogTest40ClearerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEnd, @NonNull AppCompatImageView descriptionImage,
      @NonNull ConstraintLayout descriptionWrap, @NonNull DialogHeaderLayoutBinding includeDialogHeader,
      @NonNull AppCompatTextView tvDescription1, @NonNull AppCompatTextView tvDescription2) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.descriptionImage = descriptionImage;
    this.descriptionWrap = descriptionWrap;
    this.includeDialogHeader = includeDialogHeader;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTest40ClearerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTest40ClearerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.dialog_test40_clearer_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTest40ClearerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Example: if btn_end and description_image are found but description_wrap is not, id is
    // R.id.description_wrap at the break, the header and both text views are never looked up, and
    // the message names description_wrap.
    missingId: {
      id = R.id.btn_end;
      // findChildViewById matches only views below the root, never the root itself.
      AppCompatButton btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.description_image;
      AppCompatImageView descriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImage == null) {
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
      // Built right after the header view's null check passes and before the two text views are
      // looked up.
      DialogHeaderLayoutBinding binding_includeDialogHeader = DialogHeaderLayoutBinding.bind(includeDialogHeader);

      id = R.id.tv_description1;
      AppCompatTextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description2;
      AppCompatTextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogTest40ClearerLayoutBinding((ConstraintLayout) rootView, btnEnd,
          descriptionImage, descriptionWrap, binding_includeDialogHeader, tvDescription1,
          tvDescription2);
    }
    // Reached only through a break, with id still holding the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
