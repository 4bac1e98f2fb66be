/*
 * Wraps the more_download_item_description layout in a typed holder: a ConstraintLayout root with
 * one required text view. Both inflate overloads funnel into bind, which checks the tree and
 * builds the holder. getRoot and the public wrapper field return the same root object.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class MoreDownloadItemDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moreLanguageItemContextWrapper;

  @NonNull
  public final AppCompatTextView tvItemDescription;

  private MoreDownloadItemDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreLanguageItemContextWrapper,
      @NonNull AppCompatTextView tvItemDescription) {
    this.rootView = rootView;
    this.moreLanguageItemContextWrapper = moreLanguageItemContextWrapper;
    this.tvItemDescription = tvItemDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreDownloadItemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreDownloadItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, not parent,
    // while parent still supplies layout params. Attaching by hand afterwards means bind always
    // gets that root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.more_download_item_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreDownloadItemDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as the wrapper, so a root of any other type fails here with
      // ClassCastException before the text view is looked up.
      ConstraintLayout moreLanguageItemContextWrapper = (ConstraintLayout) rootView;

      id = R.id.tv_item_description;
      AppCompatTextView tvItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDescription == null) {
        break missingId;
      }

      return new MoreDownloadItemDescriptionBinding((ConstraintLayout) rootView,
          moreLanguageItemContextWrapper, tvItemDescription);
    }
    // id holds the lookup that failed, so a missing text view ends in a NullPointerException
    // reading "Missing required view with ID: " plus its resource name, of the form
    // package:id/tv_item_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
