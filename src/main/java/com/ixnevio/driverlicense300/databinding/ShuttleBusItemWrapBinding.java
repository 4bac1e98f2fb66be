/*
 * Wraps the shuttle_bus_item_wrap layout, a ConstraintLayout root with one text view, as a typed
 * binding. inflate builds the view tree and delegates to bind, which finds the text view by id and
 * throws a NullPointerException naming tv_shuttle_info if it is absent.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class ShuttleBusItemWrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvShuttleInfo;

  private ShuttleBusItemWrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvShuttleInfo) {
    this.rootView = rootView;
    this.tvShuttleInfo = tvShuttleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShuttleBusItemWrapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShuttleBusItemWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shuttle_bus_item_wrap, parent, false);
    // True here requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShuttleBusItemWrapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_shuttle_info;
      AppCompatTextView tvShuttleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShuttleInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though the lookup passed.
      return new ShuttleBusItemWrapBinding((ConstraintLayout) rootView, tvShuttleInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
