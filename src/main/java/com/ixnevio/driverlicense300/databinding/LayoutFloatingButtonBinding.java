/*
 * Binds the layout_floating_button layout, whose ConstraintLayout root holds a CardView, an image
 * view and a text view. inflate builds the tree and passes its root to bind, which fills the final
 * fields. The root is stored twice, as the private rootView and as the public clContainer. A
 * missing child makes bind throw a NullPointerException that names it.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class LayoutFloatingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes the root itself rather than searching for it, so this
   * field can never be missing.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CardView cvFloatingButton;

  @NonNull
  public final AppCompatImageView ivFloatingButton;

  @NonNull
  public final AppCompatTextView tvFloatingButton;

  private LayoutFloatingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CardView cvFloatingButton,
      @NonNull AppCompatImageView ivFloatingButton, @NonNull AppCompatTextView tvFloatingButton) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvFloatingButton = cvFloatingButton;
    this.ivFloatingButton = ivFloatingButton;
    this.tvFloatingButton = tvFloatingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so the root is taken by cast. This runs before
      // any lookup, so a root of another type fails at once with ClassCastException. The exception
      // message path below is never reached here, because id is still unassigned.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Order is card, image, text. If the image and text views are both absent, id is
      // R.id.iv_floating_button at the break, and that name is reported.
      id = R.id.cv_floating_button;
      CardView cvFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (cvFloatingButton == null) {
        break missingId;
      }

      id = R.id.iv_floating_button;
      AppCompatImageView ivFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingButton == null) {
        break missingId;
      }

      id = R.id.tv_floating_button;
      AppCompatTextView tvFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingButton == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the cast for clContainer already
      // succeeded.
      return new LayoutFloatingButtonBinding((ConstraintLayout) rootView, clContainer,
          cvFloatingButton, ivFloatingButton, tvFloatingButton);
    }
    // The first missing id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
