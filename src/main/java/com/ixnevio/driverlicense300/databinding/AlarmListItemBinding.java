/*
 * Binds the alarm_list_item layout, whose root is a RelativeLayout, to ten children built from
 * framework widgets rather than AppCompat ones. These are images, texts, a detail button built
 * from an icon, a text and a container, and a LinearLayout. inflate creates the tree and passes
 * the root to bind. bind resolves every child in a fixed order and builds the binding only if all
 * ten exist. A caller can inflate a fresh row or bind an existing row view, and either way it gets
 * the same all-non-null set of fields.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * All fields are final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class AlarmListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarmListItemArrow;

  @NonNull
  public final ImageView alarmListItemBanner;

  @NonNull
  public final TextView alarmListItemDate;

  @NonNull
  public final ImageView alarmListItemDetailBtnIcon;

  @NonNull
  public final RelativeLayout alarmListItemDetailBtnLayout;

  @NonNull
  public final TextView alarmListItemDetailBtnText;

  @NonNull
  public final LinearLayout alarmListItemLayout;

  @NonNull
  public final ImageView alarmListItemNew;

  @NonNull
  public final TextView alarmListItemSubContent;

  @NonNull
  public final TextView alarmListItemTitle;

  /**
   * The constructor is private, so the only way to get an instance is inflate or bind, and both go
   * through the null checks.
   */
  private AlarmListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alarmListItemArrow, @NonNull ImageView alarmListItemBanner,
      @NonNull TextView alarmListItemDate, @NonNull ImageView alarmListItemDetailBtnIcon,
      @NonNull RelativeLayout alarmListItemDetailBtnLayout,
      @NonNull TextView alarmListItemDetailBtnText, @NonNull LinearLayout alarmListItemLayout,
      @NonNull ImageView alarmListItemNew, @NonNull TextView alarmListItemSubContent,
      @NonNull TextView alarmListItemTitle) {
    this.rootView = rootView;
    this.alarmListItemArrow = alarmListItemArrow;
    this.alarmListItemBanner = alarmListItemBanner;
    this.alarmListItemDate = alarmListItemDate;
    this.alarmListItemDetailBtnIcon = alarmListItemDetailBtnIcon;
    this.alarmListItemDetailBtnLayout = alarmListItemDetailBtnLayout;
    this.alarmListItemDetailBtnText = alarmListItemDetailBtnText;
    this.alarmListItemLayout = alarmListItemLayout;
    this.alarmListItemNew = alarmListItemNew;
    this.alarmListItemSubContent = alarmListItemSubContent;
    this.alarmListItemTitle = alarmListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params, which suits callers that
    // attach the view themselves.
    View root = inflater.inflate(R.layout.alarm_list_item, parent, false);
    if (attachToParent) {
      // This addView runs before bind, so a missing child throws only after the view has already
      // been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The ten lookups run in field order. For example, if arrow and banner are found but
      // alarm_list_item_date is absent, id holds R.id.alarm_list_item_date when the break runs,
      // and that name appears in the message.
      id = R.id.alarm_list_item_arrow;
      ImageView alarmListItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemArrow == null) {
        break missingId;
      }

      id = R.id.alarm_list_item_banner;
      ImageView alarmListItemBanner = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemBanner == null) {
        break missingId;
      }

      id = R.id.alarm_list_item_date;
      TextView alarmListItemDate = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemDate == null) {
        break missingId;
      }

      id = R.id.alarm_list_item_detail_btn_icon;
      ImageView alarmListItemDetailBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemDetailBtnIcon == null) {
        break missingId;
      }

      id = R.id.alarm_list_item_detail_btn_layout;
      // findChildViewById is generic, so the cast to RelativeLayout happens on this assignment. A
      // view of another type under this ID throws ClassCastException rather than the missing-view
      // error.
      RelativeLayout alarmListItemDetailBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemDetailBtnLayout == null) {
        break missingId;
      }

      id = R.id.alarm_list_item_detail_btn_text;
      TextView alarmListItemDetailBtnText = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemDetailBtnText == null) {
        break missingId;
      }

      id = R.id.alarm_list_item_layout;
      // A LinearLayout child sits beside a RelativeLayout root, so each container is typed
      // separately and neither is checked against the other.
      LinearLayout alarmListItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemLayout == null) {
        break missingId;
      }

      id = R.id.alarm_list_item_new;
      ImageView alarmListItemNew = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemNew == null) {
        break missingId;
      }

      id = R.id.alarm_list_item_sub_content;
      TextView alarmListItemSubContent = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemSubContent == null) {
        break missingId;
      }

      id = R.id.alarm_list_item_title;
      TextView alarmListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, and every argument here has already passed its
      // null check.
      return new AlarmListItemBinding((RelativeLayout) rootView, alarmListItemArrow,
          alarmListItemBanner, alarmListItemDate, alarmListItemDetailBtnIcon,
          alarmListItemDetailBtnLayout, alarmListItemDetailBtnText, alarmListItemLayout,
          alarmListItemNew, alarmListItemSubContent, alarmListItemTitle);
    }
    // id keeps the last assigned value, which is always the ID whose lookup returned null, because
    // each assignment comes just before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
