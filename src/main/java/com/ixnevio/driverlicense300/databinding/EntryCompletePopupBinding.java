/*
 * Binds the entry_complete_popup layout, a ConstraintLayout holding two image buttons, an image
 * and three plain views, to typed fields. The inflate overloads load the layout and delegate to
 * bind, which searches rootView's descendants for six ids in order and constructs the binding only
 * when all are present. The first absent id aborts with a NullPointerException naming it. The
 * constructor is private, so every instance comes through bind with no null fields.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class EntryCompletePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton entryCompleteConfirmBtn;

  /**
   * Declared as plain View, so bind accepts any view class under this id; the same holds for the
   * next two fields.
   */
  @NonNull
  public final View entryCompleteEmpty1;

  @NonNull
  public final View entryCompleteEmpty2;

  @NonNull
  public final View entryCompleteEmpty3;

  @NonNull
  public final ImageView entryCompleteImg;

  @NonNull
  public final ImageButton entryCompleteKakaoBtn;

  private EntryCompletePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton entryCompleteConfirmBtn, @NonNull View entryCompleteEmpty1,
      @NonNull View entryCompleteEmpty2, @NonNull View entryCompleteEmpty3,
      @NonNull ImageView entryCompleteImg, @NonNull ImageButton entryCompleteKakaoBtn) {
    this.rootView = rootView;
    this.entryCompleteConfirmBtn = entryCompleteConfirmBtn;
    this.entryCompleteEmpty1 = entryCompleteEmpty1;
    this.entryCompleteEmpty2 = entryCompleteEmpty2;
    this.entryCompleteEmpty3 = entryCompleteEmpty3;
    this.entryCompleteImg = entryCompleteImg;
    this.entryCompleteKakaoBtn = entryCompleteKakaoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryCompletePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryCompletePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, and parent only lends layout parameters.
    // Attaching is left to the addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.entry_complete_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryCompletePopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single throw below instead of
    // repeating it. id is set before each lookup, so it still names the failed one after the
    // break.
    missingId: {
      id = R.id.entry_complete_confirm_btn;
      ImageButton entryCompleteConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (entryCompleteConfirmBtn == null) {
        break missingId;
      }

      id = R.id.entry_complete_empty1;
      View entryCompleteEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (entryCompleteEmpty1 == null) {
        break missingId;
      }

      id = R.id.entry_complete_empty2;
      View entryCompleteEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (entryCompleteEmpty2 == null) {
        break missingId;
      }

      id = R.id.entry_complete_empty3;
      View entryCompleteEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (entryCompleteEmpty3 == null) {
        break missingId;
      }

      id = R.id.entry_complete_img;
      ImageView entryCompleteImg = ViewBindings.findChildViewById(rootView, id);
      if (entryCompleteImg == null) {
        break missingId;
      }

      id = R.id.entry_complete_kakao_btn;
      ImageButton entryCompleteKakaoBtn = ViewBindings.findChildViewById(rootView, id);
      if (entryCompleteKakaoBtn == null) {
        break missingId;
      }

      return new EntryCompletePopupBinding((ConstraintLayout) rootView, entryCompleteConfirmBtn,
          entryCompleteEmpty1, entryCompleteEmpty2, entryCompleteEmpty3, entryCompleteImg,
          entryCompleteKakaoBtn);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
