/*
 * Binds the fragment_categories layout, whose ConstraintLayout root holds a RecyclerView, an
 * included header, a ConstraintLayout, an edit text and an image button. Both inflate overloads
 * end in bind, which checks each child id in turn and passes the results to the private
 * constructor. The header is stored as its own LayoutHeaderBinding rather than as a plain View.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  /**
   * A nested binding built from the included header view, so the header's own children are reached
   * through this object.
   */
  @NonNull
  public final LayoutHeaderBinding headerLayout;

  @NonNull
  public final ConstraintLayout searchBox;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageButton starButton;

  /**
   * Only bind calls this, after each direct lookup has returned a non-null view.
   */
  private FragmentCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull LayoutHeaderBinding headerLayout,
      @NonNull ConstraintLayout searchBox, @NonNull AppCompatEditText searchEditText,
      @NonNull AppCompatImageButton starButton) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.headerLayout = headerLayout;
    this.searchBox = searchBox;
    this.searchEditText = searchEditText;
    this.starButton = starButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added by hand below, so parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // Only the included header's root is looked up here, so a missing header_layout is reported
      // by this method.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header's inner views are resolved by LayoutHeaderBinding.bind, not by the lookups in
      // this method.
      LayoutHeaderBinding binding_headerLayout = LayoutHeaderBinding.bind(headerLayout);

      id = R.id.search_box;
      ConstraintLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.star_button;
      AppCompatImageButton starButton = ViewBindings.findChildViewById(rootView, id);
      if (starButton == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentCategoriesBinding((ConstraintLayout) rootView, categoriesRecyclerView,
          binding_headerLayout, searchBox, searchEditText, starButton);
    }
    // id holds the first id whose lookup returned null, turned into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
