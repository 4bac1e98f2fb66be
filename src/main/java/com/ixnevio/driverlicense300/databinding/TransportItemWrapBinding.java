/*
 * Binds the transport_item_wrap layout, whose root is a FlexboxLayout from the flexbox library,
 * holding two AppCompatTextViews. bind takes the flexboxLayout field from the root by cast rather
 * than by id, so the binding exposes the same object twice, as rootView and as flexboxLayout. Only
 * the two text views are looked up by id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;
import com.google.android.flexbox.FlexboxLayout;

public final class TransportItemWrapBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * The same object as rootView, not a nested layout; bind assigns it from the cast root.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final AppCompatTextView tvStationName;

  @NonNull
  public final AppCompatTextView tvSubwayDistance;

  private TransportItemWrapBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull AppCompatTextView tvStationName,
      @NonNull AppCompatTextView tvSubwayDistance) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.tvStationName = tvStationName;
    this.tvSubwayDistance = tvSubwayDistance;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportItemWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportItemWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; adding to it depends on
    // attachToParent.
    View root = inflater.inflate(R.layout.transport_item_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportItemWrapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken by cast because findChildViewById searches only the root's descendants and would not
      // return the root. A root that is not a FlexboxLayout throws ClassCastException here, before
      // any child is checked.
      FlexboxLayout flexboxLayout = (FlexboxLayout) rootView;

      // Looks up tv_station_name and then tv_subway_distance; the first one missing breaks out
      // with id still naming it.
      id = R.id.tv_station_name;
      AppCompatTextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_distance;
      AppCompatTextView tvSubwayDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayDistance == null) {
        break missingId;
      }

      // The root is cast a second time only to fill the rootView slot; both arguments refer to the
      // same view.
      return new TransportItemWrapBinding((FlexboxLayout) rootView, flexboxLayout, tvStationName,
          tvSubwayDistance);
    }
    // Names the missing text view as package:id/entry in the exception message, for example one
    // ending in id/tv_station_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
