/*
 * Gives typed access to the categories_list_item_banner layout, whose one required child is the
 * ib_banner image button. inflate passes the root to bind, which builds the object when ib_banner
 * is found and throws a NullPointerException naming that id when it is not.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class CategoriesListItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only by bind, after the lookup of R.id.ib_banner has returned a view, so it is never null
   * on a built object.
   */
  @NonNull
  public final AppCompatImageButton ibBanner;

  private CategoriesListItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibBanner) {
    this.rootView = rootView;
    this.ibBanner = ibBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.categories_list_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesListItemBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ib_banner;
      AppCompatImageButton ibBanner = ViewBindings.findChildViewById(rootView, id);
      if (ibBanner == null) {
        break missingId;
      }

      // Reached only when ib_banner has been found.
      return new CategoriesListItemBannerBinding((ConstraintLayout) rootView, ibBanner);
    }
    // With a single lookup, id here can only be R.id.ib_banner, so the message names that resource
    // in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
