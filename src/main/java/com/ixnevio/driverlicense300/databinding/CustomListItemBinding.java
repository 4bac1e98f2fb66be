/*
 * Wraps the custom_list_item layout: a ConstraintLayout root with one ImageView and one TextView
 * exposed as fields. inflate creates the tree and delegates to bind. bind finds both children by
 * id, casts the root, and throws with the missing view's resource name if either lookup fails.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class CustomListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customListArrow;

  @NonNull
  public final TextView customListItemTitle;

  private CustomListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customListArrow, @NonNull TextView customListItemTitle) {
    this.rootView = rootView;
    this.customListArrow = customListArrow;
    this.customListItemTitle = customListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so bind always
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.custom_list_item, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // customListArrow is checked before customListItemTitle, so when both are absent the exception
    // names custom_list_arrow.
    missingId: {
      id = R.id.custom_list_arrow;
      ImageView customListArrow = ViewBindings.findChildViewById(rootView, id);
      if (customListArrow == null) {
        break missingId;
      }

      id = R.id.custom_list_item_title;
      TextView customListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (customListItemTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here even if both
      // children were found.
      return new CustomListItemBinding((ConstraintLayout) rootView, customListArrow,
          customListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
