/*
 * Holds typed references to the seven named children of a list_item_drive_guide row, whose root is
 * a LinearLayout. Both inflate methods end in bind, and bind can also take a row that is already
 * inflated. bind finds each child once and stores them in final fields, so later code reads the
 * fields instead of searching the view tree again.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class ListItemDriveGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView academyTitle;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView contractIcon;

  @NonNull
  public final Button courseDetail;

  @NonNull
  public final TextView distance;

  @NonNull
  public final Button homepage;

  @NonNull
  public final Button phone;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * public fields are therefore never null.
   */
  private ListItemDriveGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView academyTitle, @NonNull TextView address, @NonNull ImageView contractIcon,
      @NonNull Button courseDetail, @NonNull TextView distance, @NonNull Button homepage,
      @NonNull Button phone) {
    this.rootView = rootView;
    this.academyTitle = academyTitle;
    this.address = address;
    this.contractIcon = contractIcon;
    this.courseDetail = courseDetail;
    this.distance = distance;
    this.homepage = homepage;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDriveGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDriveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because LayoutInflater would otherwise return the parent
    // instead of the row, and bind must get the row itself; attaching is done just below. Passing
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_drive_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDriveGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.academy_title;
      TextView academyTitle = ViewBindings.findChildViewById(rootView, id);
      if (academyTitle == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.contract_icon;
      ImageView contractIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractIcon == null) {
        break missingId;
      }

      id = R.id.course_detail;
      Button courseDetail = ViewBindings.findChildViewById(rootView, id);
      if (courseDetail == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.homepage;
      Button homepage = ViewBindings.findChildViewById(rootView, id);
      if (homepage == null) {
        break missingId;
      }

      id = R.id.phone;
      Button phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here, not the missing-view error.
      return new ListItemDriveGuideBinding((LinearLayout) rootView, academyTitle, address,
          contractIcon, courseDetail, distance, homepage, phone);
    }
    // Reached only through a break, so id still holds the ID that failed; e.g. if academy_title
    // and address are found but contract_icon is not, id is R.id.contract_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
