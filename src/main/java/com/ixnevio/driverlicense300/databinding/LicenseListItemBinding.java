/*
 * Binds the license_list_item layout: inflate builds the tree and bind finds two buttons under a
 * LinearLayout root, keeping them in final fields, or throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class LicenseListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button licenseItem1;

  @NonNull
  public final Button licenseItem2;

  private LicenseListItemBinding(@NonNull LinearLayout rootView, @NonNull Button licenseItem1,
      @NonNull Button licenseItem2) {
    this.rootView = rootView;
    this.licenseItem1 = licenseItem1;
    this.licenseItem2 = licenseItem2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.license_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // license_item1 is checked first, so if both buttons are absent the message names
    // license_item1.
    missingId: {
      id = R.id.license_item1;
      Button licenseItem1 = ViewBindings.findChildViewById(rootView, id);
      if (licenseItem1 == null) {
        break missingId;
      }

      id = R.id.license_item2;
      Button licenseItem2 = ViewBindings.findChildViewById(rootView, id);
      if (licenseItem2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even with both buttons
      // found.
      return new LicenseListItemBinding((LinearLayout) rootView, licenseItem1, licenseItem2);
    }
    // The first missing id is turned into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
