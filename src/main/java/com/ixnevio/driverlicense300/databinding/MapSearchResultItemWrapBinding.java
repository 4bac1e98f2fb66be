/*
 * Binds one address row of a map search result: a LinearLayoutCompat root holding an icon and a
 * title. inflate builds the row and hands it to bind, which finds the two children by ID. The root
 * is returned twice, as rootView and as shopAddressWrap, because the wrapper is the root itself.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class MapSearchResultItemWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView shopAddressIcon;

  @NonNull
  public final AppCompatTextView shopAddressTitle;

  /**
   * Always the same object as rootView, since bind takes it from the cast root and never looks it
   * up.
   */
  @NonNull
  public final LinearLayoutCompat shopAddressWrap;

  private MapSearchResultItemWrapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView shopAddressIcon, @NonNull AppCompatTextView shopAddressTitle,
      @NonNull LinearLayoutCompat shopAddressWrap) {
    this.rootView = rootView;
    this.shopAddressIcon = shopAddressIcon;
    this.shopAddressTitle = shopAddressTitle;
    this.shopAddressWrap = shopAddressWrap;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchResultItemWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSearchResultItemWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the row, not the parent; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_search_result_item_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchResultItemWrapBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.shop_address_icon;
      AppCompatImageView shopAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopAddressIcon == null) {
        break missingId;
      }

      id = R.id.shop_address_title;
      AppCompatTextView shopAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopAddressTitle == null) {
        break missingId;
      }

      // No lookup for the wrapper: its ID is on the root, and the child search covers only the
      // root's children, so the root is reused. A root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      LinearLayoutCompat shopAddressWrap = (LinearLayoutCompat) rootView;

      return new MapSearchResultItemWrapBinding((LinearLayoutCompat) rootView, shopAddressIcon,
          shopAddressTitle, shopAddressWrap);
    }
    // id holds either shop_address_icon or shop_address_title, because only those two IDs are ever
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
