/*
 * Binds the more_item_version layout: a ConstraintLayout root with three required text views,
 * tv_item_title, tv_item_version and tv_version_tag. inflate builds the tree and bind checks it.
 * Only a tree holding all three ids yields a holder, and any gap ends in a NullPointerException
 * that names the absent id.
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

public final class MoreItemVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, published as a public field alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout moreItemVersionWrapper;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  @NonNull
  public final AppCompatTextView tvItemVersion;

  @NonNull
  public final AppCompatTextView tvVersionTag;

  private MoreItemVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreItemVersionWrapper, @NonNull AppCompatTextView tvItemTitle,
      @NonNull AppCompatTextView tvItemVersion, @NonNull AppCompatTextView tvVersionTag) {
    this.rootView = rootView;
    this.moreItemVersionWrapper = moreItemVersionWrapper;
    this.tvItemTitle = tvItemTitle;
    this.tvItemVersion = tvItemVersion;
    this.tvVersionTag = tvVersionTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreItemVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreItemVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because attachToRoot is false, and parent only
    // contributes layout params. The manual addView below handles attaching, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.more_item_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreItemVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout moreItemVersionWrapper = (ConstraintLayout) rootView;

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

      // Last of the three checks; reaching the return means all three text views were found under
      // the root.
      id = R.id.tv_version_tag;
      AppCompatTextView tvVersionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTag == null) {
        break missingId;
      }

      return new MoreItemVersionBinding((ConstraintLayout) rootView, moreItemVersionWrapper,
          tvItemTitle, tvItemVersion, tvVersionTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
