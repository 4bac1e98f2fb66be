/*
 * Binds fragment_license_type_bottom_sheet, whose root is a LinearLayoutCompat, to a RecyclerView
 * and a TextView. inflate produces the root and hands it to bind, which requires rv_license_type
 * and then tv_title and throws naming the first one that is absent. getRoot returns the root typed
 * as LinearLayoutCompat.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentLicenseTypeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Only the reference is kept; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvLicenseType;

  @NonNull
  public final TextView tvTitle;

  private FragmentLicenseTypeBottomSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvLicenseType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvLicenseType = rvLicenseType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root the layout's own root for bind; when attaching is requested,
    // it is done with addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_license_type_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseTypeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_license_type;
      RecyclerView rvLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (rvLicenseType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Here the root is cast to LinearLayoutCompat rather than ConstraintLayout, and only after
      // both children were found, so a missing child is reported before any cast failure.
      return new FragmentLicenseTypeBottomSheetBinding((LinearLayoutCompat) rootView, rvLicenseType,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
