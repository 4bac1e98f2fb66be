/*
 * Binds the test40_main layout to typed references, so callers reach its twelve child views
 * without doing their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind checks every required view in a fixed order and builds the object only when all twelve
 * exist, so each public field is non-null once an instance exists. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Holds the root plus one final field per child view. The constructor is private, so bind is the
 * only place instances are created.
 */
public final class Test40MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView test40CenterImg1;

  @NonNull
  public final ImageView test40CenterImg2;

  @NonNull
  public final ImageButton test40MainEntryBtn;

  /**
   * A nested ConstraintLayout that bind finds by id below the root; it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout test40MainEntryBtnLayout;

  @NonNull
  public final ImageButton test40MainGiveUpBtn;

  @NonNull
  public final ImageButton test40MainGuideBtn;

  @NonNull
  public final TextView test40MainLicenseName;

  @NonNull
  public final Button test40MainStartBtn;

  @NonNull
  public final ImageButton test40MainWinnerBtn;

  @NonNull
  public final ImageButton test40MainWrongnoteBtn;

  @NonNull
  public final ImageView test40RemainEntryBg;

  @NonNull
  public final TextView test40RemainEntryNum;

  private Test40MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView test40CenterImg1, @NonNull ImageView test40CenterImg2,
      @NonNull ImageButton test40MainEntryBtn,
      @NonNull ConstraintLayout test40MainEntryBtnLayout,
      @NonNull ImageButton test40MainGiveUpBtn, @NonNull ImageButton test40MainGuideBtn,
      @NonNull TextView test40MainLicenseName, @NonNull Button test40MainStartBtn,
      @NonNull ImageButton test40MainWinnerBtn, @NonNull ImageButton test40MainWrongnoteBtn,
      @NonNull ImageView test40RemainEntryBg, @NonNull TextView test40RemainEntryNum) {
    this.rootView = rootView;
    this.test40CenterImg1 = test40CenterImg1;
    this.test40CenterImg2 = test40CenterImg2;
    this.test40MainEntryBtn = test40MainEntryBtn;
    this.test40MainEntryBtnLayout = test40MainEntryBtnLayout;
    this.test40MainGiveUpBtn = test40MainGiveUpBtn;
    this.test40MainGuideBtn = test40MainGuideBtn;
    this.test40MainLicenseName = test40MainLicenseName;
    this.test40MainStartBtn = test40MainStartBtn;
    this.test40MainWinnerBtn = test40MainWinnerBtn;
    this.test40MainWrongnoteBtn = test40MainWrongnoteBtn;
    this.test40RemainEntryBg = test40RemainEntryBg;
    this.test40RemainEntryNum = test40RemainEntryNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Test40MainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build layout params
    // from, and nothing is attached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Test40MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. The inflater can then build layout params of
    // the parent's type from the root's attributes, while attaching stays under this method's
    // control.
    View root = inflater.inflate(R.layout.test40_main, parent, false);
    // Attaching happens only here, after inflation and only when asked; when the flag is false the
    // caller adds the root later.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so a layout lacking a required id fails with the same
    // exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static Test40MainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block while id still holds that lookup's id;
    // reaching the return inside means all twelve views were found.
    missingId: {
      id = R.id.test40_center_img1;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // The result is cast to the declared type at assignment, so a view of another type under
      // this id throws ClassCastException.
      ImageView test40CenterImg1 = ViewBindings.findChildViewById(rootView, id);
      if (test40CenterImg1 == null) {
        break missingId;
      }

      id = R.id.test40_center_img2;
      ImageView test40CenterImg2 = ViewBindings.findChildViewById(rootView, id);
      if (test40CenterImg2 == null) {
        break missingId;
      }

      id = R.id.test40_main_entry_btn;
      ImageButton test40MainEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (test40MainEntryBtn == null) {
        break missingId;
      }

      id = R.id.test40_main_entry_btn_layout;
      ConstraintLayout test40MainEntryBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (test40MainEntryBtnLayout == null) {
        break missingId;
      }

      id = R.id.test40_main_give_up_btn;
      ImageButton test40MainGiveUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (test40MainGiveUpBtn == null) {
        break missingId;
      }

      id = R.id.test40_main_guide_btn;
      ImageButton test40MainGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (test40MainGuideBtn == null) {
        break missingId;
      }

      id = R.id.test40_main_license_name;
      TextView test40MainLicenseName = ViewBindings.findChildViewById(rootView, id);
      if (test40MainLicenseName == null) {
        break missingId;
      }

      id = R.id.test40_main_start_btn;
      Button test40MainStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (test40MainStartBtn == null) {
        break missingId;
      }

      id = R.id.test40_main_winner_btn;
      ImageButton test40MainWinnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (test40MainWinnerBtn == null) {
        break missingId;
      }

      id = R.id.test40_main_wrongnote_btn;
      ImageButton test40MainWrongnoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (test40MainWrongnoteBtn == null) {
        break missingId;
      }

      id = R.id.test40_remain_entry_bg;
      ImageView test40RemainEntryBg = ViewBindings.findChildViewById(rootView, id);
      if (test40RemainEntryBg == null) {
        break missingId;
      }

      id = R.id.test40_remain_entry_num;
      TextView test40RemainEntryNum = ViewBindings.findChildViewById(rootView, id);
      if (test40RemainEntryNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another type throws
      // ClassCastException even when every child exists.
      return new Test40MainBinding((ConstraintLayout) rootView, test40CenterImg1, test40CenterImg2,
          test40MainEntryBtn, test40MainEntryBtnLayout, test40MainGiveUpBtn, test40MainGuideBtn,
          test40MainLicenseName, test40MainStartBtn, test40MainWinnerBtn, test40MainWrongnoteBtn,
          test40RemainEntryBg, test40RemainEntryNum);
    }
    // Reached only through a break, with id naming the first missing view in lookup order; if
    // several are absent, only the earliest is reported. getResourceName gives a name of the form
    // package:id/entry, for example one ending in id/test40_main_start_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise, and the message says which
    // layout id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
