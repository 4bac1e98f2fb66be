/*
 * Binds the dialog_favorite_del_layout tree: a ConstraintLayout root, a submit button, a nested
 * ConstraintLayout, a bottom LinearLayoutCompat, a text view, and an included header. The header
 * is exposed as its own DialogHeaderLayoutBinding rather than as a plain view. bind resolves the
 * children in declaration order and passes the found include view to
 * DialogHeaderLayoutBinding.bind, so a finished instance also carries a fully resolved header
 * binding.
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

public final class DialogFavoriteDelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout descriptionWrap;

  /**
   * A nested binding, so the header's children are reached as includeDialogHeader.ibClose and
   * includeDialogHeader.tvTitle.
   */
  @NonNull
  public final DialogHeaderLayoutBinding includeDialogHeader;

  @NonNull
  public final LinearLayoutCompat llBottomBtn;

  @NonNull
  public final AppCompatTextView tvDescription1;

  private DialogFavoriteDelLayoutBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static DialogFavoriteDelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavoriteDelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached below, so the inflated root is
    // what gets bound.
    View root = inflater.inflate(R.layout.dialog_favorite_del_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavoriteDelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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
      // The include is looked up as a plain View. Its type is fixed only when the header binding
      // casts it to ConstraintLayout.
      View includeDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogHeader == null) {
        break missingId;
      }
      // If the header view lacks ib_close or tv_title, DialogHeaderLayoutBinding.bind throws its
      // own exception naming that inner id, and the lookups below never run.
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

      // The header is stored as its binding, not as the raw view found above.
      return new DialogFavoriteDelLayoutBinding((ConstraintLayout) rootView, btnSubmit,
          descriptionWrap, binding_includeDialogHeader, llBottomBtn, tvDescription1);
    }
    // id still holds the last id assigned before the break, which identifies the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
