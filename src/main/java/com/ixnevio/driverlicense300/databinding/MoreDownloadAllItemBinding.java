/*
 * Binds the more_download_all_item layout, a LinearLayoutCompat root whose content is two included
 * sub-layouts, a description and a title. bind finds each include root by ID and wraps it in its
 * nested binding at once, so callers reach the inner views through the two nested binding fields.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class MoreDownloadAllItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MoreDownloadItemDescriptionBinding includeMoreDownloadItemDescription;

  @NonNull
  public final MoreDownloadTitleBinding includeMoreDownloadTitle;

  private MoreDownloadAllItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MoreDownloadItemDescriptionBinding includeMoreDownloadItemDescription,
      @NonNull MoreDownloadTitleBinding includeMoreDownloadTitle) {
    this.rootView = rootView;
    this.includeMoreDownloadItemDescription = includeMoreDownloadItemDescription;
    this.includeMoreDownloadTitle = includeMoreDownloadTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreDownloadAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreDownloadAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets this item's root rather than the parent;
    // attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.more_download_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreDownloadAllItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.include_more_download_item_description;
      View includeMoreDownloadItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (includeMoreDownloadItemDescription == null) {
        break missingId;
      }
      // The nested bind checks the description's own children before the title is searched, so a
      // view missing inside the description is reported instead of a missing title.
      MoreDownloadItemDescriptionBinding binding_includeMoreDownloadItemDescription = MoreDownloadItemDescriptionBinding.bind(includeMoreDownloadItemDescription);

      id = R.id.include_more_download_title;
      View includeMoreDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeMoreDownloadTitle == null) {
        break missingId;
      }
      MoreDownloadTitleBinding binding_includeMoreDownloadTitle = MoreDownloadTitleBinding.bind(includeMoreDownloadTitle);

      // The root cast requires a LinearLayoutCompat; a root of any other class throws
      // ClassCastException even after both includes have been bound.
      return new MoreDownloadAllItemBinding((LinearLayoutCompat) rootView,
          binding_includeMoreDownloadItemDescription, binding_includeMoreDownloadTitle);
    }
    // Here id is one of the two include IDs, since failures inside the nested layouts throw from
    // their own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
