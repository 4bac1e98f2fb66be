/*
 * Gives typed access to the eighteen child views of the main layout, rooted in a LinearLayout.
 * They are ten ImageButtons (four of them paired with an ImageView, five on the bar, plus the top
 * banner), an alarm TextView, two ConstraintLayouts and a background view for the menu bar.
 * inflate builds the tree and delegates to bind. bind finds every child by ID in a fixed order and
 * either builds the object from all of them or throws for the first one it cannot find. The fields
 * are final and set once, so a binding stays tied to the tree it was built from.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class MainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmNew;

  @NonNull
  public final ImageButton mainAcademyBtn;

  @NonNull
  public final ImageView mainAcademyBtnText;

  @NonNull
  public final ImageButton mainBarAlarmBtn;

  @NonNull
  public final ImageButton mainBarExamNoticeBtn;

  @NonNull
  public final ImageButton mainBarHistoryBtn;

  @NonNull
  public final ImageButton mainBarLicenseBtn;

  @NonNull
  public final ImageButton mainBarSettingBtn;

  @NonNull
  public final ImageButton mainCategoryBtn;

  @NonNull
  public final ImageView mainCategoryBtnText;

  @NonNull
  public final ConstraintLayout mainMenuBar;

  /**
   * Declared as plain View, so bind accepts a view of any class under main_menu_bar_bg, while each
   * typed field needs a view of its declared class.
   */
  @NonNull
  public final View mainMenuBarBg;

  @NonNull
  public final ConstraintLayout mainMenuBarContainer;

  @NonNull
  public final ImageButton mainQuickTestBtn;

  @NonNull
  public final ImageView mainQuickTestBtnText;

  @NonNull
  public final ImageButton mainTest40Btn;

  @NonNull
  public final ImageView mainTest40BtnText;

  @NonNull
  public final ImageButton mainTopBanner;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given, with no checks of their own.
   */
  private MainBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmNew,
      @NonNull ImageButton mainAcademyBtn, @NonNull ImageView mainAcademyBtnText,
      @NonNull ImageButton mainBarAlarmBtn, @NonNull ImageButton mainBarExamNoticeBtn,
      @NonNull ImageButton mainBarHistoryBtn, @NonNull ImageButton mainBarLicenseBtn,
      @NonNull ImageButton mainBarSettingBtn, @NonNull ImageButton mainCategoryBtn,
      @NonNull ImageView mainCategoryBtnText, @NonNull ConstraintLayout mainMenuBar,
      @NonNull View mainMenuBarBg, @NonNull ConstraintLayout mainMenuBarContainer,
      @NonNull ImageButton mainQuickTestBtn, @NonNull ImageView mainQuickTestBtnText,
      @NonNull ImageButton mainTest40Btn, @NonNull ImageView mainTest40BtnText,
      @NonNull ImageButton mainTopBanner) {
    this.rootView = rootView;
    this.alarmNew = alarmNew;
    this.mainAcademyBtn = mainAcademyBtn;
    this.mainAcademyBtnText = mainAcademyBtnText;
    this.mainBarAlarmBtn = mainBarAlarmBtn;
    this.mainBarExamNoticeBtn = mainBarExamNoticeBtn;
    this.mainBarHistoryBtn = mainBarHistoryBtn;
    this.mainBarLicenseBtn = mainBarLicenseBtn;
    this.mainBarSettingBtn = mainBarSettingBtn;
    this.mainCategoryBtn = mainCategoryBtn;
    this.mainCategoryBtnText = mainCategoryBtnText;
    this.mainMenuBar = mainMenuBar;
    this.mainMenuBarBg = mainMenuBarBg;
    this.mainMenuBarContainer = mainMenuBarContainer;
    this.mainQuickTestBtn = mainQuickTestBtn;
    this.mainQuickTestBtnText = mainQuickTestBtnText;
    this.mainTest40Btn = mainTest40Btn;
    this.mainTest40BtnText = mainTest40BtnText;
    this.mainTopBanner = mainTopBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent, not the
    // main root, and bind needs the root. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the field order. Once one is missing, none of the later views is searched,
      // so the error names only the first absent ID even when several are absent.
      id = R.id.alarm_new;
      TextView alarmNew = ViewBindings.findChildViewById(rootView, id);
      if (alarmNew == null) {
        break missingId;
      }

      id = R.id.main_academy_btn;
      ImageButton mainAcademyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainAcademyBtn == null) {
        break missingId;
      }

      id = R.id.main_academy_btn_text;
      ImageView mainAcademyBtnText = ViewBindings.findChildViewById(rootView, id);
      if (mainAcademyBtnText == null) {
        break missingId;
      }

      id = R.id.main_bar_alarm_btn;
      ImageButton mainBarAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBarAlarmBtn == null) {
        break missingId;
      }

      id = R.id.main_bar_exam_notice_btn;
      ImageButton mainBarExamNoticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBarExamNoticeBtn == null) {
        break missingId;
      }

      id = R.id.main_bar_history_btn;
      ImageButton mainBarHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBarHistoryBtn == null) {
        break missingId;
      }

      id = R.id.main_bar_license_btn;
      ImageButton mainBarLicenseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBarLicenseBtn == null) {
        break missingId;
      }

      id = R.id.main_bar_setting_btn;
      ImageButton mainBarSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBarSettingBtn == null) {
        break missingId;
      }

      id = R.id.main_category_btn;
      ImageButton mainCategoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryBtn == null) {
        break missingId;
      }

      id = R.id.main_category_btn_text;
      ImageView mainCategoryBtnText = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryBtnText == null) {
        break missingId;
      }

      id = R.id.main_menu_bar;
      // findChildViewById is generic and its result is cast to the declared type on assignment; a
      // view with this ID that is not a ConstraintLayout throws ClassCastException instead of
      // reaching the missing-ID path.
      ConstraintLayout mainMenuBar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuBar == null) {
        break missingId;
      }

      id = R.id.main_menu_bar_bg;
      View mainMenuBarBg = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuBarBg == null) {
        break missingId;
      }

      id = R.id.main_menu_bar_container;
      ConstraintLayout mainMenuBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuBarContainer == null) {
        break missingId;
      }

      id = R.id.main_quick_test_btn;
      ImageButton mainQuickTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainQuickTestBtn == null) {
        break missingId;
      }

      id = R.id.main_quick_test_btn_text;
      ImageView mainQuickTestBtnText = ViewBindings.findChildViewById(rootView, id);
      if (mainQuickTestBtnText == null) {
        break missingId;
      }

      id = R.id.main_test40_btn;
      ImageButton mainTest40Btn = ViewBindings.findChildViewById(rootView, id);
      if (mainTest40Btn == null) {
        break missingId;
      }

      id = R.id.main_test40_btn_text;
      ImageView mainTest40BtnText = ViewBindings.findChildViewById(rootView, id);
      if (mainTest40BtnText == null) {
        break missingId;
      }

      id = R.id.main_top_banner;
      ImageButton mainTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainTopBanner == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. The arguments must follow the constructor's
      // parameter order: ten of them are ImageButtons and four are ImageViews, so a swap between
      // neighbours of the same type would still compile but bind the wrong views.
      return new MainBinding((LinearLayout) rootView, alarmNew, mainAcademyBtn, mainAcademyBtnText,
          mainBarAlarmBtn, mainBarExamNoticeBtn, mainBarHistoryBtn, mainBarLicenseBtn,
          mainBarSettingBtn, mainCategoryBtn, mainCategoryBtnText, mainMenuBar, mainMenuBarBg,
          mainMenuBarContainer, mainQuickTestBtn, mainQuickTestBtnText, mainTest40Btn,
          mainTest40BtnText, mainTopBanner);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // "com.ixnevio.driverlicense300:id/alarm_new" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that wants to recover from it
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
