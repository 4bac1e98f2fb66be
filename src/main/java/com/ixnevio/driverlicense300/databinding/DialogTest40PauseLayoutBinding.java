/*
 * Binds the dialog_test40_pause_layout view tree and exposes three buttons, two linear containers,
 * a description container, four text views and a nested header binding as final fields. Both
 * inflate overloads end in bind, which looks up each child by ID below the root in a fixed order.
 * The included header view is turned into its own binding as soon as it is found. Lookups stop at
 * the first absent ID, which is then named in a NullPointerException; on success the root is cast
 * to ConstraintLayout and all references go to the private constructor.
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

public final class DialogTest40PauseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue1;

  @NonNull
  public final AppCompatButton btnContinue2;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout descriptionWrap;

  /**
   * A nested binding for the included header layout rather than its view.
   */
  @NonNull
  public final DialogHeaderLayoutBinding includeDialogHeader;

  @NonNull
  public final LinearLayoutCompat llBottomBtn;

  @NonNull
  public final LinearLayoutCompat llDescription1;

  @NonNull
  public final AppCompatTextView tvDescription1;

  @NonNull
  public final AppCompatTextView tvDescription2;

  @NonNull
  public final AppCompatTextView tvDescription3;

  @NonNull
  public final AppCompatTextView tvRemainQuestion;

  /**
   * Private, so instances are made only by bind, after each argument has passed its null check.
   */
  private DialogTest40PauseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue1, @NonNull AppCompatButton btnContinue2,
      @NonNull AppCompatButton btnSubmit, @NonNull ConstraintLayout descriptionWrap,
      @NonNull DialogHeaderLayoutBinding includeDialogHeader,
      @NonNull LinearLayoutCompat llBottomBtn, @NonNull LinearLayoutCompat llDescription1,
      @NonNull AppCompatTextView tvDescription1, @NonNull AppCompatTextView tvDescription2,
      @NonNull AppCompatTextView tvDescription3, @NonNull AppCompatTextView tvRemainQuestion) {
    this.rootView = rootView;
    this.btnContinue1 = btnContinue1;
    this.btnContinue2 = btnContinue2;
    this.btnSubmit = btnSubmit;
    this.descriptionWrap = descriptionWrap;
    this.includeDialogHeader = includeDialogHeader;
    this.llBottomBtn = llBottomBtn;
    this.llDescription1 = llDescription1;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvRemainQuestion = tvRemainQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTest40PauseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTest40PauseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is always false lets the inflater build layout params for the
    // root from its layout_ attributes without adding it yet.
    View root = inflater.inflate(R.layout.dialog_test40_pause_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTest40PauseLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Example: if btn_continue1, btn_continue2 and btn_submit are all found but description_wrap
    // is not, id is R.id.description_wrap at the break, the remaining seven lookups are skipped,
    // and the message names description_wrap.
    missingId: {
      id = R.id.btn_continue1;
      // findChildViewById searches the root's children and their descendants but not the root, and
      // returns null for any ID if the root is not a ViewGroup.
      AppCompatButton btnContinue1 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue1 == null) {
        break missingId;
      }

      id = R.id.btn_continue2;
      AppCompatButton btnContinue2 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue2 == null) {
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
      // Taken as a plain View because the class stores the header's binding object, built after
      // the null check, in place of the view.
      View includeDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogHeader == null) {
        break missingId;
      }
      // Built here, before ll_bottom_btn and the later views are looked up.
      DialogHeaderLayoutBinding binding_includeDialogHeader = DialogHeaderLayoutBinding.bind(includeDialogHeader);

      id = R.id.ll_bottom_btn;
      LinearLayoutCompat llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_description1;
      LinearLayoutCompat llDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (llDescription1 == null) {
        break missingId;
      }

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

      id = R.id.tv_description3;
      AppCompatTextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tv_remain_question;
      AppCompatTextView tvRemainQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainQuestion == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, even when
      // every child was found.
      return new DialogTest40PauseLayoutBinding((ConstraintLayout) rootView, btnContinue1,
          btnContinue2, btnSubmit, descriptionWrap, binding_includeDialogHeader, llBottomBtn,
          llDescription1, tvDescription1, tvDescription2, tvDescription3, tvRemainQuestion);
    }
    // getResourceName turns the ID left in id by the break into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
