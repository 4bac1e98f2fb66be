/*
 * Wraps one inflated alarm list item in an object whose public final fields point straight at its
 * views: fifteen children found by ID, plus the root, which is exposed twice. Callers either
 * inflate the layout through one of the two inflate methods or hand an existing view to bind, and
 * both routes end in bind. Bind resolves every child once and passes them all to the private
 * constructor. A layout lacking any expected child therefore fails at bind time, not later when a
 * field is first used.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every instance has
 * passed its null checks.
 */
public final class AlarmListItemWrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView alarmListItemArrow;

  /**
   * Holds the same object as rootView: bind takes it from the root itself instead of looking up a
   * child, so it gets no null check.
   */
  @NonNull
  public final ConstraintLayout clAlarmListWrapper;

  @NonNull
  public final AppCompatImageView ivAlarmNewIcon;

  @NonNull
  public final AppCompatImageView ivAlarmTitleIcon;

  @NonNull
  public final AppCompatImageView ivDetailBtnIcon;

  @NonNull
  public final AppCompatImageView ivSubItemBanner;

  @NonNull
  public final ConstraintLayout ivSubItemBannerEndWrap;

  @NonNull
  public final ConstraintLayout ivSubItemBannerWrap;

  @NonNull
  public final LinearLayoutCompat llAlarmContext;

  @NonNull
  public final LinearLayoutCompat llAlarmTitleRow;

  @NonNull
  public final RelativeLayout rlDetailBtn;

  @NonNull
  public final AppCompatTextView tvAlarmDate;

  @NonNull
  public final AppCompatTextView tvAlarmTitle;

  @NonNull
  public final AppCompatTextView tvDetailBtnText;

  @NonNull
  public final AppCompatTextView tvSubContent;

  @NonNull
  public final AppCompatTextView tvSubItemBannerEndText;

  /**
   * Stores the views exactly as bind resolved them and checks nothing itself, so each argument's
   * presence must be settled before this call.
   */
  private AlarmListItemWrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView alarmListItemArrow,
      @NonNull ConstraintLayout clAlarmListWrapper, @NonNull AppCompatImageView ivAlarmNewIcon,
      @NonNull AppCompatImageView ivAlarmTitleIcon, @NonNull AppCompatImageView ivDetailBtnIcon,
      @NonNull AppCompatImageView ivSubItemBanner,
      @NonNull ConstraintLayout ivSubItemBannerEndWrap,
      @NonNull ConstraintLayout ivSubItemBannerWrap, @NonNull LinearLayoutCompat llAlarmContext,
      @NonNull LinearLayoutCompat llAlarmTitleRow, @NonNull RelativeLayout rlDetailBtn,
      @NonNull AppCompatTextView tvAlarmDate, @NonNull AppCompatTextView tvAlarmTitle,
      @NonNull AppCompatTextView tvDetailBtnText, @NonNull AppCompatTextView tvSubContent,
      @NonNull AppCompatTextView tvSubItemBannerEndText) {
    this.rootView = rootView;
    this.alarmListItemArrow = alarmListItemArrow;
    this.clAlarmListWrapper = clAlarmListWrapper;
    this.ivAlarmNewIcon = ivAlarmNewIcon;
    this.ivAlarmTitleIcon = ivAlarmTitleIcon;
    this.ivDetailBtnIcon = ivDetailBtnIcon;
    this.ivSubItemBanner = ivSubItemBanner;
    this.ivSubItemBannerEndWrap = ivSubItemBannerEndWrap;
    this.ivSubItemBannerWrap = ivSubItemBannerWrap;
    this.llAlarmContext = llAlarmContext;
    this.llAlarmTitleRow = llAlarmTitleRow;
    this.rlDetailBtn = rlDetailBtn;
    this.tvAlarmDate = tvAlarmDate;
    this.tvAlarmTitle = tvAlarmTitle;
    this.tvDetailBtnText = tvDetailBtnText;
    this.tvSubContent = tvSubContent;
    this.tvSubItemBannerEndText = tvSubItemBannerEndText;
  }

  /**
   * Returns the outermost view, narrowed from the interface's View to ConstraintLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the layout root's own layout
   * parameters are not applied by any parent.
   */
  @NonNull
  public static AlarmListItemWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmListItemWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies the root's layout parameters;
    // attaching, when asked for, is a separate step below.
    View root = inflater.inflate(R.layout.alarm_list_item_wrap, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate routes resolve children through bind, so a layout missing a child throws from
    // here.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches alarm_list_item_wrap; the root must be a ConstraintLayout
   * because it is cast to one.
   */
  @NonNull
  public static AlarmListItemWrapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // id holds the last ID tried, so after a break it names the child that was not found; the
    // block is left without a break only through the return.
    missingId: {
      id = R.id.alarm_list_item_arrow;
      // findChildViewById searches below the root and takes its type from the variable, so a child
      // with this ID but another class throws ClassCastException instead of giving null.
      AppCompatImageView alarmListItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemArrow == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // later child is checked.
      ConstraintLayout clAlarmListWrapper = (ConstraintLayout) rootView;

      id = R.id.iv_alarm_new_icon;
      AppCompatImageView ivAlarmNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmNewIcon == null) {
        break missingId;
      }

      id = R.id.iv_alarm_title_icon;
      AppCompatImageView ivAlarmTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmTitleIcon == null) {
        break missingId;
      }

      id = R.id.iv_detail_btn_icon;
      AppCompatImageView ivDetailBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBtnIcon == null) {
        break missingId;
      }

      id = R.id.iv_sub_item_banner;
      AppCompatImageView ivSubItemBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItemBanner == null) {
        break missingId;
      }

      id = R.id.iv_sub_item_banner_end_wrap;
      ConstraintLayout ivSubItemBannerEndWrap = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItemBannerEndWrap == null) {
        break missingId;
      }

      id = R.id.iv_sub_item_banner_wrap;
      ConstraintLayout ivSubItemBannerWrap = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItemBannerWrap == null) {
        break missingId;
      }

      id = R.id.ll_alarm_context;
      LinearLayoutCompat llAlarmContext = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmContext == null) {
        break missingId;
      }

      id = R.id.ll_alarm_title_row;
      LinearLayoutCompat llAlarmTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTitleRow == null) {
        break missingId;
      }

      id = R.id.rl_detail_btn;
      RelativeLayout rlDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailBtn == null) {
        break missingId;
      }

      id = R.id.tv_alarm_date;
      AppCompatTextView tvAlarmDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDate == null) {
        break missingId;
      }

      id = R.id.tv_alarm_title;
      AppCompatTextView tvAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail_btn_text;
      AppCompatTextView tvDetailBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBtnText == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      AppCompatTextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_item_banner_end_text;
      AppCompatTextView tvSubItemBannerEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItemBannerEndText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the root is cast again for rootView, so
      // rootView and clAlarmListWrapper end up as one object.
      return new AlarmListItemWrapBinding((ConstraintLayout) rootView, alarmListItemArrow,
          clAlarmListWrapper, ivAlarmNewIcon, ivAlarmTitleIcon, ivDetailBtnIcon, ivSubItemBanner,
          ivSubItemBannerEndWrap, ivSubItemBannerWrap, llAlarmContext, llAlarmTitleRow, rlDetailBtn,
          tvAlarmDate, tvAlarmTitle, tvDetailBtnText, tvSubContent, tvSubItemBannerEndText);
    }
    // getResourceName turns the saved number into its package:type/entry name, so a missing date
    // view shows up as its tv_alarm_date entry, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if both iv_alarm_new_icon and tv_alarm_date are absent, only iv_alarm_new_icon
    // appears in the message, because the search stops at its break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
