/*
 * Binds the dialog_notice_layout tree to an object holding a submit button, a description
 * container, a bottom button row, one text view and the included header. inflate builds the tree
 * and then calls bind, and bind finds the five required children in a fixed order and throws
 * before construction if any one is absent.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class DialogNoticeLayoutBinding implements ViewBinding {
  /**
   * Top view, a ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout descriptionWrap;

  /**
   * Binding of the included header, so its children are reached through this field.
   */
  @NonNull
  public final DialogHeaderLayoutBinding includeDialogHeader;

  @NonNull
  public final LinearLayoutCompat llBottomBtn;

  @NonNull
  public final AppCompatTextView tvDescription1;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private DialogNoticeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ConstraintLayout descriptionWrap,
      @NonNull DialogHeaderLayoutBinding includeDialogHeader,
      @NonNull LinearLayoutCompat llBottomBtn, @NonNull AppCompatTextView tvDescription1) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.descriptionWrap = descriptionWrap;
    this.includeDialogHeader = includeDialogHeader;
    this.llBottomBtn = llBottomBtn;
    this.tvDescription1 = tvDescription1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view detached and without parent layout params.
   */
  @NonNull
  public static DialogNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view; the manual
    // addView then attaches it when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first missing id, or with ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static DialogNoticeLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // Setting id before each search is what lets the error below name the exact view that
      // failed.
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
      // Wraps the found include root in the header's binding before the remaining lookups run.
      DialogHeaderLayoutBinding binding_includeDialogHeader = DialogHeaderLayoutBinding.bind(includeDialogHeader);

      id = R.id.ll_bottom_btn;
      LinearLayoutCompat llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.tv_description1;
      AppCompatTextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      return new DialogNoticeLayoutBinding((ConstraintLayout) rootView, btnSubmit, descriptionWrap,
          binding_includeDialogHeader, llBottomBtn, tvDescription1);
    }
    // Example: without tv_description1, id still equals R.id.tv_description1, and getResourceName
    // turns it into the package:id/tv_description1 name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
