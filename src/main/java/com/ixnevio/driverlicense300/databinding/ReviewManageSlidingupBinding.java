/*
 * Wraps the review_manage_slidingup layout, whose root is a SlidingUpPanelLayout, and exposes that
 * panel together with a background view, a close text view and a linear container. inflate builds
 * the tree and delegates to bind, and bind checks three child ids in order and throws on the first
 * one it does not find. The panel field is not looked up by id: it is the root itself, so
 * reviewManagerPanel and getRoot return the same object.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ReviewManageSlidingupBinding implements ViewBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  /**
   * Same instance as rootView; both names refer to the layout root.
   */
  @NonNull
  public final SlidingUpPanelLayout reviewManagerPanel;

  @NonNull
  public final ConstraintLayout reviewMoreBackView;

  @NonNull
  public final TextView reviewMoreCloseBtn;

  @NonNull
  public final LinearLayout reviewMoreLinear;

  private ReviewManageSlidingupBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull SlidingUpPanelLayout reviewManagerPanel,
      @NonNull ConstraintLayout reviewMoreBackView, @NonNull TextView reviewMoreCloseBtn,
      @NonNull LinearLayout reviewMoreLinear) {
    this.rootView = rootView;
    this.reviewManagerPanel = reviewManagerPanel;
    this.reviewMoreBackView = reviewMoreBackView;
    this.reviewMoreCloseBtn = reviewMoreCloseBtn;
    this.reviewMoreLinear = reviewMoreLinear;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewManageSlidingupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewManageSlidingupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, and only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.review_manage_slidingup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewManageSlidingupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root that is not a SlidingUpPanelLayout fails
      // with ClassCastException rather than the missing-view exception; no id is recorded for this
      // field because it cannot be missing.
      SlidingUpPanelLayout reviewManagerPanel = (SlidingUpPanelLayout) rootView;

      id = R.id.review_more_back_view;
      ConstraintLayout reviewMoreBackView = ViewBindings.findChildViewById(rootView, id);
      if (reviewMoreBackView == null) {
        break missingId;
      }

      id = R.id.review_more_close_btn;
      TextView reviewMoreCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewMoreCloseBtn == null) {
        break missingId;
      }

      id = R.id.review_more_linear;
      LinearLayout reviewMoreLinear = ViewBindings.findChildViewById(rootView, id);
      if (reviewMoreLinear == null) {
        break missingId;
      }

      return new ReviewManageSlidingupBinding((SlidingUpPanelLayout) rootView,
          reviewManagerPanel, reviewMoreBackView, reviewMoreCloseBtn, reviewMoreLinear);
    }
    // Reached only after one of the three lookups broke out, so id always holds the first absent
    // view, for example review_more_close_btn when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
