/*
 * Binds view_rotating_labels by inflating it straight into a parent supplied by the caller instead
 * of creating a separate root, so the binding's root is that parent. The only child checked is a
 * RecyclerView.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class ViewRotatingLabelsBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view the caller passed in, either the parent given
   * to inflate or the root given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewRotatingLabelsBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRotatingLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail at once with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent; its
    // return value is not needed, since bind works from parent.
    inflater.inflate(R.layout.view_rotating_labels, parent);
    // bind receives the parent itself, so the RecyclerView is searched for among all of the
    // parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static ViewRotatingLabelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No cast is applied to the root, so any view type is accepted as long as a RecyclerView
      // with the id exists below it.
      return new ViewRotatingLabelsBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
