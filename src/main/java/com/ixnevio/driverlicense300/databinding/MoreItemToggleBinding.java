/*
 * Binds the more_item_toggle layout: a ConstraintLayout root with a SwitchCompat, a SwitchButton
 * from the com.suke.widget library and a title text view, all required. inflate produces the view
 * tree, and bind resolves the three children and builds a holder whose fields stay fixed for its
 * lifetime.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;
import com.suke.widget.SwitchButton;

public final class MoreItemToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moreItemVersionWrapper;

  @NonNull
  public final SwitchCompat moreToggle;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  private MoreItemToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreItemVersionWrapper, @NonNull SwitchCompat moreToggle,
      @NonNull SwitchButton switchButton, @NonNull AppCompatTextView tvItemTitle) {
    this.rootView = rootView;
    this.moreItemVersionWrapper = moreItemVersionWrapper;
    this.moreToggle = moreToggle;
    this.switchButton = switchButton;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, the view bind must receive. The later
    // addView attaches it when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.more_item_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreItemToggleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast first, so a non-ConstraintLayout root throws ClassCastException even if
      // children are missing.
      ConstraintLayout moreItemVersionWrapper = (ConstraintLayout) rootView;

      // Each lookup assigns id first. If, say, switch_button is absent, the break happens with id
      // equal to R.id.switch_button and the message names that view, while the earlier more_toggle
      // result is dropped.
      id = R.id.more_toggle;
      SwitchCompat moreToggle = ViewBindings.findChildViewById(rootView, id);
      if (moreToggle == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new MoreItemToggleBinding((ConstraintLayout) rootView, moreItemVersionWrapper,
          moreToggle, switchButton, tvItemTitle);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/switch_button
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
