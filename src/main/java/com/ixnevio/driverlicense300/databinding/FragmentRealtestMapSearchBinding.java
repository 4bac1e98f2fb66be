/*
 * Binds the fragment_realtest_map_search layout. Under a ConstraintLayout root it holds two image
 * buttons, an edit text, a FrameLayout, a nested ConstraintLayout and a RecyclerView. inflate
 * builds the tree and hands its root to bind, which finds the six children in field order. bind
 * either builds the binding or throws, naming the first ID it did not find.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentRealtestMapSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton editCloseButton;

  @NonNull
  public final AppCompatImageButton myLocationButton;

  @NonNull
  public final ConstraintLayout reviewUserEditWrap;

  @NonNull
  public final AppCompatEditText searchPlace;

  @NonNull
  public final FrameLayout searchWarp;

  @NonNull
  public final RecyclerView shopList;

  /**
   * Private, so a binding comes only from bind, after each view has been found non-null.
   */
  private FragmentRealtestMapSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton editCloseButton,
      @NonNull AppCompatImageButton myLocationButton,
      @NonNull ConstraintLayout reviewUserEditWrap, @NonNull AppCompatEditText searchPlace,
      @NonNull FrameLayout searchWarp, @NonNull RecyclerView shopList) {
    this.rootView = rootView;
    this.editCloseButton = editCloseButton;
    this.myLocationButton = myLocationButton;
    this.reviewUserEditWrap = reviewUserEditWrap;
    this.searchPlace = searchPlace;
    this.searchWarp = searchWarp;
    this.shopList = shopList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtestMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtestMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout's root, not the parent, is returned for bind. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_realtest_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtestMapSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result leaves that view's ID in id and skips to the throw. For example, if
    // search_place is missing, id holds R.id.search_place, and search_warp and shop_list are never
    // looked up.
    missingId: {
      id = R.id.edit_close_button;
      AppCompatImageButton editCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (editCloseButton == null) {
        break missingId;
      }

      id = R.id.my_location_button;
      AppCompatImageButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.review_user_edit_wrap;
      ConstraintLayout reviewUserEditWrap = ViewBindings.findChildViewById(rootView, id);
      if (reviewUserEditWrap == null) {
        break missingId;
      }

      id = R.id.search_place;
      // Typed as AppCompatEditText. A view with this ID but another class throws
      // ClassCastException at this assignment rather than breaking out.
      AppCompatEditText searchPlace = ViewBindings.findChildViewById(rootView, id);
      if (searchPlace == null) {
        break missingId;
      }

      id = R.id.search_warp;
      FrameLayout searchWarp = ViewBindings.findChildViewById(rootView, id);
      if (searchWarp == null) {
        break missingId;
      }

      id = R.id.shop_list;
      RecyclerView shopList = ViewBindings.findChildViewById(rootView, id);
      if (shopList == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentRealtestMapSearchBinding((ConstraintLayout) rootView, editCloseButton,
          myLocationButton, reviewUserEditWrap, searchPlace, searchWarp, shopList);
    }
    // Turns the first missing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
