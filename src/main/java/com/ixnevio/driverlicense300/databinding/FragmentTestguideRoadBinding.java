/*
 * Binds the fragment_testguide_road layout to two buttons, a LinearLayoutCompat and a
 * RecyclerView; unlike the other layouts here, its root is a LinearLayoutCompat rather than a
 * ConstraintLayout. Callers get an instance from inflate or from bind on an existing view. bind
 * checks the four ids in a fixed order and passes the results to the private constructor. A
 * missing id ends in a NullPointerException carrying that id's resource name.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentTestguideRoadBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat to match this layout's top element, so getRoot returns that type
   * and callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAcademy;

  @NonNull
  public final AppCompatButton btnDrivingTestCenter;

  @NonNull
  public final LinearLayoutCompat llTabButtonWrap;

  @NonNull
  public final RecyclerView rvDriveGuide;

  private FragmentTestguideRoadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAcademy, @NonNull AppCompatButton btnDrivingTestCenter,
      @NonNull LinearLayoutCompat llTabButtonWrap, @NonNull RecyclerView rvDriveGuide) {
    this.rootView = rootView;
    this.btnAcademy = btnAcademy;
    this.btnDrivingTestCenter = btnDrivingTestCenter;
    this.llTabButtonWrap = llTabButtonWrap;
    this.rvDriveGuide = rvDriveGuide;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestguideRoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestguideRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_testguide_road, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestguideRoadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null from any lookup jumps past the return to the throw, with id left at the failing id;
    // for example, it is rv_drive_guide if only the list is absent.
    missingId: {
      id = R.id.btn_academy;
      AppCompatButton btnAcademy = ViewBindings.findChildViewById(rootView, id);
      if (btnAcademy == null) {
        break missingId;
      }

      id = R.id.btn_driving_test_center;
      AppCompatButton btnDrivingTestCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnDrivingTestCenter == null) {
        break missingId;
      }

      id = R.id.ll_tab_button_wrap;
      LinearLayoutCompat llTabButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (llTabButtonWrap == null) {
        break missingId;
      }

      id = R.id.rv_drive_guide;
      RecyclerView rvDriveGuide = ViewBindings.findChildViewById(rootView, id);
      if (rvDriveGuide == null) {
        break missingId;
      }

      // The cast holds only for a view inflated from this layout; a rootView of another type
      // throws ClassCastException here, after all four lookups have succeeded.
      return new FragmentTestguideRoadBinding((LinearLayoutCompat) rootView, btnAcademy,
          btnDrivingTestCenter, llTabButtonWrap, rvDriveGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
