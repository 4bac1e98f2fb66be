/*
 * Wraps activity_realtest, whose ConstraintLayout root has no child views referenced by this
 * holder, so bind performs no ID lookups. The only checks are an explicit null test on the view
 * passed in and the cast of the root.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevio.driverlicense300.R;

public final class ActivityRealtestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRealtestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealtestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_realtest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealtestBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, this is the only null check: a null root throws immediately
    // with the message rootView instead of being stored, since casting null to ConstraintLayout
    // would not itself throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type fails here with ClassCastException.
    return new ActivityRealtestBinding((ConstraintLayout) rootView);
  }
}
