/*
 * Wraps the shuttle_bus_time_item_wrap layout, a ConstraintLayout root that serves as a header and
 * holds an info container plus direction and time text views. inflate builds the tree and hands it
 * to bind, which checks three child ids in order and throws on the first one absent. The header
 * field is not found by id: it is the root cast to ConstraintLayout, so shuttleBusTimeHeader and
 * getRoot refer to the same object.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class ShuttleBusTimeItemWrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llInfoWrap;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout shuttleBusTimeHeader;

  @NonNull
  public final AppCompatTextView tvDirection;

  @NonNull
  public final AppCompatTextView tvTime;

  private ShuttleBusTimeItemWrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llInfoWrap, @NonNull ConstraintLayout shuttleBusTimeHeader,
      @NonNull AppCompatTextView tvDirection, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.llInfoWrap = llInfoWrap;
    this.shuttleBusTimeHeader = shuttleBusTimeHeader;
    this.tvDirection = tvDirection;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShuttleBusTimeItemWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShuttleBusTimeItemWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.shuttle_bus_time_item_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShuttleBusTimeItemWrapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_info_wrap;
      LinearLayoutCompat llInfoWrap = ViewBindings.findChildViewById(rootView, id);
      if (llInfoWrap == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing ll_info_wrap is reported before the root type is
      // ever checked, while a root that is not a ConstraintLayout throws ClassCastException before
      // tv_direction is looked up.
      ConstraintLayout shuttleBusTimeHeader = (ConstraintLayout) rootView;

      id = R.id.tv_direction;
      AppCompatTextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ShuttleBusTimeItemWrapBinding((ConstraintLayout) rootView, llInfoWrap,
          shuttleBusTimeHeader, tvDirection, tvTime);
    }
    // id names the first absent view in the order ll_info_wrap, tv_direction, tv_time; for
    // instance, if only tv_time is missing, the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
