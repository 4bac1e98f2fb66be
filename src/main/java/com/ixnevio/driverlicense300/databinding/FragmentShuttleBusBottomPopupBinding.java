/*
 * Binds the shuttle bus bottom popup layout to typed final fields, so callers can reach its views
 * without their own id lookups. Either inflate overload inflates
 * R.layout.fragment_shuttle_bus_bottom_popup and hands the root to bind. bind looks up each
 * required child by id in a fixed order and passes them all to the private constructor. The root
 * must itself be a NestedScrollView. If any child is absent, no binding is made and a
 * NullPointerException names the first missing id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * The constructor is private, so instances come only from bind or inflate, and every field is
 * non-null once one exists.
 */
public final class FragmentShuttleBusBottomPopupBinding implements ViewBinding {
  /**
   * The same object as nestedScrollView, because bind casts the one root view for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clLayoutWrap;

  @NonNull
  public final AppCompatTextView headerDirection;

  @NonNull
  public final AppCompatTextView headerTime;

  @NonNull
  public final AppCompatImageView ivTopBar;

  /**
   * This field is not found by id lookup; bind sets it to the root view itself.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvScheduleList;

  @NonNull
  public final Guideline shuttleBusTimeGuideline;

  @NonNull
  public final ConstraintLayout shuttleBusTimeHeader;

  @NonNull
  public final AppCompatTextView tvShuttleBusDetail;

  @NonNull
  public final AppCompatTextView tvShuttleBusFooter;

  @NonNull
  public final AppCompatTextView tvShuttleBusLabel;

  @NonNull
  public final AppCompatTextView tvShuttleBusPhone;

  @NonNull
  public final AppCompatTextView tvShuttleDirection;

  private FragmentShuttleBusBottomPopupBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clLayoutWrap, @NonNull AppCompatTextView headerDirection,
      @NonNull AppCompatTextView headerTime, @NonNull AppCompatImageView ivTopBar,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvScheduleList,
      @NonNull Guideline shuttleBusTimeGuideline,
      @NonNull ConstraintLayout shuttleBusTimeHeader,
      @NonNull AppCompatTextView tvShuttleBusDetail,
      @NonNull AppCompatTextView tvShuttleBusFooter,
      @NonNull AppCompatTextView tvShuttleBusLabel,
      @NonNull AppCompatTextView tvShuttleBusPhone,
      @NonNull AppCompatTextView tvShuttleDirection) {
    this.rootView = rootView;
    this.clLayoutWrap = clLayoutWrap;
    this.headerDirection = headerDirection;
    this.headerTime = headerTime;
    this.ivTopBar = ivTopBar;
    this.nestedScrollView = nestedScrollView;
    this.rvScheduleList = rvScheduleList;
    this.shuttleBusTimeGuideline = shuttleBusTimeGuideline;
    this.shuttleBusTimeHeader = shuttleBusTimeHeader;
    this.tvShuttleBusDetail = tvShuttleBusDetail;
    this.tvShuttleBusFooter = tvShuttleBusFooter;
    this.tvShuttleBusLabel = tvShuttleBusLabel;
    this.tvShuttleBusPhone = tvShuttleBusPhone;
    this.tvShuttleDirection = tvShuttleDirection;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShuttleBusBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShuttleBusBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. A given parent still supplies LayoutParams, and the optional addView below does the
    // attaching, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_shuttle_bus_bottom_popup, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShuttleBusBottomPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw, while id still holds the id that failed.
    missingId: {
      id = R.id.cl_layout_wrap;
      ConstraintLayout clLayoutWrap = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutWrap == null) {
        break missingId;
      }

      id = R.id.header_direction;
      AppCompatTextView headerDirection = ViewBindings.findChildViewById(rootView, id);
      if (headerDirection == null) {
        break missingId;
      }

      id = R.id.header_time;
      AppCompatTextView headerTime = ViewBindings.findChildViewById(rootView, id);
      if (headerTime == null) {
        break missingId;
      }

      id = R.id.iv_top_bar;
      AppCompatImageView ivTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBar == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, so a root that is not a NestedScrollView
      // throws ClassCastException, but only after the four lookups above have succeeded.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.rv_schedule_list;
      RecyclerView rvScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleList == null) {
        break missingId;
      }

      id = R.id.shuttle_bus_time_guideline;
      Guideline shuttleBusTimeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (shuttleBusTimeGuideline == null) {
        break missingId;
      }

      id = R.id.shuttle_bus_time_header;
      ConstraintLayout shuttleBusTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (shuttleBusTimeHeader == null) {
        break missingId;
      }

      id = R.id.tv_shuttle_bus_detail;
      AppCompatTextView tvShuttleBusDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvShuttleBusDetail == null) {
        break missingId;
      }

      id = R.id.tv_shuttle_bus_footer;
      AppCompatTextView tvShuttleBusFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvShuttleBusFooter == null) {
        break missingId;
      }

      id = R.id.tv_shuttle_bus_label;
      AppCompatTextView tvShuttleBusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShuttleBusLabel == null) {
        break missingId;
      }

      id = R.id.tv_shuttle_bus_phone;
      AppCompatTextView tvShuttleBusPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShuttleBusPhone == null) {
        break missingId;
      }

      id = R.id.tv_shuttle_direction;
      AppCompatTextView tvShuttleDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvShuttleDirection == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The root is cast again for the first
      // argument, so rootView and nestedScrollView end up pointing at one object.
      return new FragmentShuttleBusBottomPopupBinding((NestedScrollView) rootView, clLayoutWrap,
          headerDirection, headerTime, ivTopBar, nestedScrollView, rvScheduleList,
          shuttleBusTimeGuideline, shuttleBusTimeHeader, tvShuttleBusDetail, tvShuttleBusFooter,
          tvShuttleBusLabel, tvShuttleBusPhone, tvShuttleDirection);
    }
    // For example, if the tv_shuttle_bus_label lookup returned null, id still holds
    // R.id.tv_shuttle_bus_label, and the message ends with the resource name Resources gives for
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding never returns a partly filled object; any missing view ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
