/*
 * Binds the layout_category_favorite layout, whose ConstraintLayout root holds an inner
 * ConstraintLayout, a favorite image button, an image view and three text views. inflate builds
 * the tree and hands the root to bind, which looks up the children by id and fills the final
 * fields. The root fills two fields: it is the private rootView and also the public
 * clCategoryFavorite. Any missing child makes bind throw a NullPointerException naming it.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class LayoutCategoryFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id, distinct from the root and from clCategoryFavorite.
   */
  @NonNull
  public final ConstraintLayout clCategory;

  /**
   * The same object as rootView: bind assigns the root here instead of searching, so this field
   * and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout clCategoryFavorite;

  @NonNull
  public final AppCompatImageButton ibFavorite;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final AppCompatTextView tvCategory1;

  @NonNull
  public final AppCompatTextView tvCategory2;

  @NonNull
  public final AppCompatTextView tvCategoryPoint;

  private LayoutCategoryFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategory, @NonNull ConstraintLayout clCategoryFavorite,
      @NonNull AppCompatImageButton ibFavorite, @NonNull AppCompatImageView ivCategory,
      @NonNull AppCompatTextView tvCategory1, @NonNull AppCompatTextView tvCategory2,
      @NonNull AppCompatTextView tvCategoryPoint) {
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.clCategoryFavorite = clCategoryFavorite;
    this.ibFavorite = ibFavorite;
    this.ivCategory = ivCategory;
    this.tvCategory1 = tvCategory1;
    this.tvCategory2 = tvCategory2;
    this.tvCategoryPoint = tvCategoryPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; it is attached below when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_category_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is cl_category, ib_favorite, iv_category, tv_category1, tv_category2,
    // tv_category_point. If tv_category1 and tv_category_point are both missing, the break happens
    // with id equal to R.id.tv_category1, and only that one is named.
    missingId: {
      id = R.id.cl_category;
      ConstraintLayout clCategory = ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so the root's own view is taken by cast. A root
      // that is not a ConstraintLayout throws ClassCastException here, but only after cl_category
      // was found.
      ConstraintLayout clCategoryFavorite = (ConstraintLayout) rootView;

      id = R.id.ib_favorite;
      AppCompatImageButton ibFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ibFavorite == null) {
        break missingId;
      }

      id = R.id.iv_category;
      AppCompatImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.tv_category1;
      AppCompatTextView tvCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory1 == null) {
        break missingId;
      }

      id = R.id.tv_category2;
      AppCompatTextView tvCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory2 == null) {
        break missingId;
      }

      id = R.id.tv_category_point;
      AppCompatTextView tvCategoryPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryPoint == null) {
        break missingId;
      }

      // rootView is cast to the same type again for the root field; this cast cannot fail once the
      // one above succeeded.
      return new LayoutCategoryFavoriteBinding((ConstraintLayout) rootView, clCategory,
          clCategoryFavorite, ibFavorite, ivCategory, tvCategory1, tvCategory2, tvCategoryPoint);
    }
    // The id of the first missing child becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
