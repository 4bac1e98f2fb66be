/*
 * Binds the more_item_navigation layout: a ConstraintLayout root containing an arrow image and
 * title and version text views. The inflate overloads build the tree and pass its root to bind.
 * bind resolves the three children by id, throws on the first one missing, and packs them with the
 * root into an immutable holder.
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

public final class MoreItemNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowIcon;

  /**
   * Refers to the same ConstraintLayout as rootView, since the layout's root is itself the
   * wrapper.
   */
  @NonNull
  public final ConstraintLayout moreItemNavigationWrapper;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  @NonNull
  public final AppCompatTextView tvItemVersion;

  private MoreItemNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrowIcon,
      @NonNull ConstraintLayout moreItemNavigationWrapper, @NonNull AppCompatTextView tvItemTitle,
      @NonNull AppCompatTextView tvItemVersion) {
    this.rootView = rootView;
    this.ivArrowIcon = ivArrowIcon;
    this.moreItemNavigationWrapper = moreItemNavigationWrapper;
    this.tvItemTitle = tvItemTitle;
    this.tvItemVersion = tvItemVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new row itself and uses parent only for
    // layout params. The row is then attached manually if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.more_item_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreItemNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return and falls through to the throw, with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.iv_arrow_icon;
      AppCompatImageView ivArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      ConstraintLayout moreItemNavigationWrapper = (ConstraintLayout) rootView;

      // tv_item_title and tv_item_version are checked separately; the first absent one, in this
      // order, is the one named in the exception.
      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_version;
      AppCompatTextView tvItemVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVersion == null) {
        break missingId;
      }

      return new MoreItemNavigationBinding((ConstraintLayout) rootView, ivArrowIcon,
          moreItemNavigationWrapper, tvItemTitle, tvItemVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
