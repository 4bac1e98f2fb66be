/*
 * Binds the drive_exam_segment layout, a LinearLayout root with two buttons, and exposes both
 * buttons as final fields. Both inflate overloads end in bind, which finds drive_guide_tab1 and
 * then drive_guide_tab2 below the root and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class DriveExamSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button driveGuideTab1;

  @NonNull
  public final Button driveGuideTab2;

  private DriveExamSegmentBinding(@NonNull LinearLayout rootView, @NonNull Button driveGuideTab1,
      @NonNull Button driveGuideTab2) {
    this.rootView = rootView;
    this.driveGuideTab1 = driveGuideTab1;
    this.driveGuideTab2 = driveGuideTab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveExamSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveExamSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, when asked for, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.drive_exam_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveExamSegmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Example: if drive_guide_tab1 is present but drive_guide_tab2 is not, id is
    // R.id.drive_guide_tab2 at the break and the message names it.
    missingId: {
      id = R.id.drive_guide_tab1;
      Button driveGuideTab1 = ViewBindings.findChildViewById(rootView, id);
      if (driveGuideTab1 == null) {
        break missingId;
      }

      id = R.id.drive_guide_tab2;
      Button driveGuideTab2 = ViewBindings.findChildViewById(rootView, id);
      if (driveGuideTab2 == null) {
        break missingId;
      }

      // Unlike the dialog bindings, the root here is cast to LinearLayout, so any other root type
      // throws ClassCastException.
      return new DriveExamSegmentBinding((LinearLayout) rootView, driveGuideTab1, driveGuideTab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
