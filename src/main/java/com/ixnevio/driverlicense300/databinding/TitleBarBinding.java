/*
 * Binds the title_bar layout, a ConstraintLayout holding an ImageButton, a TextView and a view
 * under the id right_view. inflate creates the tree and passes it to bind, which checks the three
 * ids in that order and throws naming the first one absent.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exitBtn;

  @NonNull
  public final TextView headerTitle;

  /**
   * Typed only as View, so any widget under right_view satisfies bind, and callers get just the
   * base View API without casting.
   */
  @NonNull
  public final View rightView;

  private TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton exitBtn,
      @NonNull TextView headerTitle, @NonNull View rightView) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.headerTitle = headerTitle;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params of the parent's
    // type; the flag below decides whether it is added.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id holding that lookup's id; the return inside runs only
    // once all three views are found.
    missingId: {
      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a title_bar layout with a different top element
      // throws ClassCastException.
      return new TitleBarBinding((ConstraintLayout) rootView, exitBtn, headerTitle, rightView);
    }
    // Only reached through a break; getResourceName gives the missing id as package:id/entry, for
    // example ending in id/header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
