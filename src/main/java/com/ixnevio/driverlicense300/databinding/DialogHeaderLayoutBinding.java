/*
 * Binds dialog_header_layout, whose ConstraintLayout root holds a close image button and a title
 * text view. It serves standalone through inflate, and also as the nested header of dialog
 * bindings that call bind on an included view. The root itself doubles as dialogHeaderWrap, so
 * only two children are looked up by id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class DialogHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than from
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout dialogHeaderWrap;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogHeaderWrap, @NonNull AppCompatImageButton ibClose,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.dialogHeaderWrap = dialogHeaderWrap;
    this.ibClose = ibClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.dialog_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The wrap is the root view cast directly, not a searched child, so it can never be reported
      // missing. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout dialogHeaderWrap = (ConstraintLayout) rootView;

      // Only ib_close and tv_title can trigger the missing-view exception. When called from a
      // dialog binding, the message names the header's inner id, not the include id.
      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogHeaderLayoutBinding((ConstraintLayout) rootView, dialogHeaderWrap, ibClose,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
