/*
 * Wraps the activity_main_v2 layout. inflate builds it, and bind looks up a FrameLayout container,
 * an AppCompatImageButton and a Material BottomNavigationView. The constructor stores these as
 * public final fields next to the private ConstraintLayout root. Each lookup must succeed, in that
 * order, or bind throws a NullPointerException with the resource name of the first absent ID.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageButton ibRealTab;

  @NonNull
  public final BottomNavigationView menuBottom;

  private ActivityMainV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageButton ibRealTab,
      @NonNull BottomNavigationView menuBottom) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.ibRealTab = ibRealTab;
    this.menuBottom = menuBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the optional parent only shapes its layout
    // parameters, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainV2Binding bind(@NonNull View rootView) {
    int id;
    // Example: if frame_container is present but ib_real_tab is missing, id is left at
    // R.id.ib_real_tab when the break fires, so menu_bottom is never checked and the error names
    // ib_real_tab.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.ib_real_tab;
      AppCompatImageButton ibRealTab = ViewBindings.findChildViewById(rootView, id);
      if (ibRealTab == null) {
        break missingId;
      }

      id = R.id.menu_bottom;
      BottomNavigationView menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, so a wrong root type surfaces as
      // ClassCastException only for a layout that has all three children.
      return new ActivityMainV2Binding((ConstraintLayout) rootView, frameContainer, ibRealTab,
          menuBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
