/*
 * Binds the more_download_title layout: a ConstraintLayout root holding an image button and two
 * text views, all required. inflate creates the tree and hands its root to bind, which looks up
 * each child by id and fails at once if any is absent. The resulting fields are final, so a holder
 * always refers to one fixed tree.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class MoreDownloadTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibItemIcon;

  @NonNull
  public final ConstraintLayout moreLanguageTitleWrapper;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  @NonNull
  public final AppCompatTextView tvItemVersion;

  private MoreDownloadTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibItemIcon,
      @NonNull ConstraintLayout moreLanguageTitleWrapper, @NonNull AppCompatTextView tvItemTitle,
      @NonNull AppCompatTextView tvItemVersion) {
    this.rootView = rootView;
    this.ibItemIcon = ibItemIcon;
    this.moreLanguageTitleWrapper = moreLanguageTitleWrapper;
    this.tvItemTitle = tvItemTitle;
    this.tvItemVersion = tvItemVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreDownloadTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreDownloadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than parent, which bind needs. parent
    // is used only for layout params, and the explicit addView does the attaching, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.more_download_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreDownloadTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order (icon, title, version), and the first absent one ends the
    // block. If both title and version are missing, only tv_item_title is reported.
    missingId: {
      id = R.id.ib_item_icon;
      AppCompatImageButton ibItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ibItemIcon == null) {
        break missingId;
      }

      // The cast comes after the icon lookup, so with a missing icon the missing-view error wins
      // over a wrong root type.
      ConstraintLayout moreLanguageTitleWrapper = (ConstraintLayout) rootView;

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

      return new MoreDownloadTitleBinding((ConstraintLayout) rootView, ibItemIcon,
          moreLanguageTitleWrapper, tvItemTitle, tvItemVersion);
    }
    // Resolves the stored id to its resource name so the exception message identifies which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
