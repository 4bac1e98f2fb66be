/*
 * Binds the yellow_box_popup layout to typed fields: a FrameLayout root with a close ImageButton,
 * a RelativeLayout content area and a title TextView. The inflate overloads inflate the layout
 * detached, attach it only when asked, and pass the root to bind. bind finds each child by id in a
 * fixed order and either returns the binding or throws with the resource name of the first id it
 * could not find.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class YellowBoxPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton yellowBoxPopupCloseBtn;

  @NonNull
  public final RelativeLayout yellowBoxPopupContent;

  @NonNull
  public final TextView yellowBoxPopupTitle;

  private YellowBoxPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton yellowBoxPopupCloseBtn, @NonNull RelativeLayout yellowBoxPopupContent,
      @NonNull TextView yellowBoxPopupTitle) {
    this.rootView = rootView;
    this.yellowBoxPopupCloseBtn = yellowBoxPopupCloseBtn;
    this.yellowBoxPopupContent = yellowBoxPopupContent;
    this.yellowBoxPopupTitle = yellowBoxPopupTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YellowBoxPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YellowBoxPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand, so the returned root is
    // always the layout's own FrameLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.yellow_box_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YellowBoxPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is close button, content, title, so if the title and content are both absent the error
    // names yellow_box_popup_content.
    missingId: {
      id = R.id.yellow_box_popup_close_btn;
      ImageButton yellowBoxPopupCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (yellowBoxPopupCloseBtn == null) {
        break missingId;
      }

      id = R.id.yellow_box_popup_content;
      RelativeLayout yellowBoxPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (yellowBoxPopupContent == null) {
        break missingId;
      }

      id = R.id.yellow_box_popup_title;
      TextView yellowBoxPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (yellowBoxPopupTitle == null) {
        break missingId;
      }

      // The unchecked cast requires the bound root to be a FrameLayout; any other view type throws
      // ClassCastException.
      return new YellowBoxPopupBinding((FrameLayout) rootView, yellowBoxPopupCloseBtn,
          yellowBoxPopupContent, yellowBoxPopupTitle);
    }
    // The int id is converted to its readable resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
