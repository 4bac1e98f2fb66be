/*
 * Wraps the dialog_license_popup_layout view tree in an object whose final fields point straight
 * at its two buttons, its description text, its linear containers and the included header. Callers
 * either inflate, which builds the tree from the layout resource and passes its root to bind, or
 * call bind on a tree they already hold. bind looks up each required child by id in a fixed order
 * and builds the object only when every lookup succeeds, so a finished instance never holds a null
 * view. The references never change after construction.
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

public final class DialogLicensePopupLayoutBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; its type is ConstraintLayout because
   * bind casts the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChangeLanguage;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final LinearLayoutCompat descriptionWrap;

  /**
   * Holds a binding rather than a bare view, so the header's own children are reached through this
   * object.
   */
  @NonNull
  public final DialogHeaderLayoutBinding includeDialogHeader;

  @NonNull
  public final LinearLayoutCompat llClass1General;

  @NonNull
  public final LinearLayoutCompat llClass1Large;

  @NonNull
  public final LinearLayoutCompat llClass1Special;

  @NonNull
  public final LinearLayoutCompat llClass2Cycle;

  @NonNull
  public final LinearLayoutCompat llClass2General;

  @NonNull
  public final LinearLayoutCompat llClass2Small;

  @NonNull
  public final LinearLayoutCompat llLicenseClass1;

  @NonNull
  public final LinearLayoutCompat llLicenseClass2;

  @NonNull
  public final AppCompatTextView tvSelectDescription;

  /**
   * Private so that instances come only from bind, after every argument has been found.
   */
  private DialogLicensePopupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChangeLanguage, @NonNull AppCompatButton btnConfirm,
      @NonNull LinearLayoutCompat descriptionWrap,
      @NonNull DialogHeaderLayoutBinding includeDialogHeader,
      @NonNull LinearLayoutCompat llClass1General, @NonNull LinearLayoutCompat llClass1Large,
      @NonNull LinearLayoutCompat llClass1Special, @NonNull LinearLayoutCompat llClass2Cycle,
      @NonNull LinearLayoutCompat llClass2General, @NonNull LinearLayoutCompat llClass2Small,
      @NonNull LinearLayoutCompat llLicenseClass1, @NonNull LinearLayoutCompat llLicenseClass2,
      @NonNull AppCompatTextView tvSelectDescription) {
    this.rootView = rootView;
    this.btnChangeLanguage = btnChangeLanguage;
    this.btnConfirm = btnConfirm;
    this.descriptionWrap = descriptionWrap;
    this.includeDialogHeader = includeDialogHeader;
    this.llClass1General = llClass1General;
    this.llClass1Large = llClass1Large;
    this.llClass1Special = llClass1Special;
    this.llClass2Cycle = llClass2Cycle;
    this.llClass2General = llClass2General;
    this.llClass2Small = llClass2Small;
    this.llLicenseClass1 = llLicenseClass1;
    this.llLicenseClass2 = llLicenseClass2;
    this.tvSelectDescription = tvSelectDescription;
  }

  /**
   * Returns the very view given to bind, which is what a dialog or parent should show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static DialogLicensePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLicensePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent instead
    // of the new view when it attaches; adding the view by hand keeps root as the layout's own top
    // view while parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_license_popup_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent view; rootView must also be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static DialogLicensePopupLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // Each step stores id before the search, so after a break id still holds the id that failed.
      id = R.id.btn_change_language;
      AppCompatButton btnChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLanguage == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.description_wrap;
      LinearLayoutCompat descriptionWrap = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWrap == null) {
        break missingId;
      }

      id = R.id.include_dialog_header;
      View includeDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogHeader == null) {
        break missingId;
      }
      // The include root is found as a plain View and then handed to the header's own bind, whose
      // result becomes includeDialogHeader.
      DialogHeaderLayoutBinding binding_includeDialogHeader = DialogHeaderLayoutBinding.bind(includeDialogHeader);

      id = R.id.ll_class1_general;
      LinearLayoutCompat llClass1General = ViewBindings.findChildViewById(rootView, id);
      if (llClass1General == null) {
        break missingId;
      }

      id = R.id.ll_class1_large;
      LinearLayoutCompat llClass1Large = ViewBindings.findChildViewById(rootView, id);
      if (llClass1Large == null) {
        break missingId;
      }

      id = R.id.ll_class1_special;
      LinearLayoutCompat llClass1Special = ViewBindings.findChildViewById(rootView, id);
      if (llClass1Special == null) {
        break missingId;
      }

      id = R.id.ll_class2_cycle;
      LinearLayoutCompat llClass2Cycle = ViewBindings.findChildViewById(rootView, id);
      if (llClass2Cycle == null) {
        break missingId;
      }

      id = R.id.ll_class2_general;
      LinearLayoutCompat llClass2General = ViewBindings.findChildViewById(rootView, id);
      if (llClass2General == null) {
        break missingId;
      }

      id = R.id.ll_class2_small;
      LinearLayoutCompat llClass2Small = ViewBindings.findChildViewById(rootView, id);
      if (llClass2Small == null) {
        break missingId;
      }

      id = R.id.ll_license_class1;
      LinearLayoutCompat llLicenseClass1 = ViewBindings.findChildViewById(rootView, id);
      if (llLicenseClass1 == null) {
        break missingId;
      }

      id = R.id.ll_license_class2;
      LinearLayoutCompat llLicenseClass2 = ViewBindings.findChildViewById(rootView, id);
      if (llLicenseClass2 == null) {
        break missingId;
      }

      id = R.id.tv_select_description;
      AppCompatTextView tvSelectDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDescription == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new DialogLicensePopupLayoutBinding((ConstraintLayout) rootView, btnChangeLanguage,
          btnConfirm, descriptionWrap, binding_includeDialogHeader, llClass1General, llClass1Large,
          llClass1Special, llClass2Cycle, llClass2General, llClass2Small, llLicenseClass1,
          llLicenseClass2, tvSelectDescription);
    }
    // Example: if ll_class2_cycle is absent, the block exits with id equal to
    // R.id.ll_class2_cycle, getResourceName gives its full package:id/ll_class2_cycle form, and
    // the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
