/*
 * Binds the image_zoom_item_view layout: inflate builds the tree and bind finds a ConstraintLayout
 * and a PhotoView (a zoomable image view from the PhotoView library) under a LinearLayoutCompat
 * root. bind stores both in final fields, or throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ImageZoomItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clCustomItem;

  /**
   * Found by id below the root, so it may sit inside clCustomItem or beside it; bind does not
   * check which.
   */
  @NonNull
  public final PhotoView pvBg;

  private ImageZoomItemViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clCustomItem, @NonNull PhotoView pvBg) {
    this.rootView = rootView;
    this.clCustomItem = clCustomItem;
    this.pvBg = pvBg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageZoomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageZoomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the add below happens only on request; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.image_zoom_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageZoomItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // cl_custom_item is checked before pv_bg, so when both are absent the message names
    // cl_custom_item.
    missingId: {
      id = R.id.cl_custom_item;
      ConstraintLayout clCustomItem = ViewBindings.findChildViewById(rootView, id);
      if (clCustomItem == null) {
        break missingId;
      }

      id = R.id.pv_bg;
      PhotoView pvBg = ViewBindings.findChildViewById(rootView, id);
      if (pvBg == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails here with ClassCastException rather than the
      // missing-view message.
      return new ImageZoomItemViewBinding((LinearLayoutCompat) rootView, clCustomItem, pvBg);
    }
    // The int id is turned into its resource name so the message reads as a name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
