/*
 * Binds the more_list_title layout: a ConstraintLayout root with an icon image view and a title
 * text view, both required. inflate creates the tree, and bind looks up the two children and
 * builds a holder. getRoot returns the root that also serves as moreListTitleWrapper.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class MoreListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivItemIcon;

  @NonNull
  public final ConstraintLayout moreListTitleWrapper;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  private MoreListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivItemIcon,
      @NonNull ConstraintLayout moreListTitleWrapper, @NonNull AppCompatTextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.moreListTitleWrapper = moreListTitleWrapper;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the title root itself, with parent lending only layout params.
    // Attachment, if requested, is done explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.more_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If iv_item_icon is absent the block exits at once with id still R.id.iv_item_icon, so the
      // title is never looked up and the message names the icon.
      id = R.id.iv_item_icon;
      AppCompatImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing icon is reported before the root type
      // is checked.
      ConstraintLayout moreListTitleWrapper = (ConstraintLayout) rootView;

      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new MoreListTitleBinding((ConstraintLayout) rootView, ivItemIcon, moreListTitleWrapper,
          tvItemTitle);
    }
    // Resolves the failed id to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
