/*
 * Holds typed references to the views of the categories_list_item_card layout, whose root is a
 * CardView. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each child view by id and
 * builds the instance. Once built, the instance only hands out the same view references and keeps
 * no other state. A missing child stops binding with an exception that names the missing id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class CategoriesListItemCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. clContainer refers to this same CardView
   * object, because bind passes the root for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clCategoryWrap;

  /**
   * Not a separate child. bind fills it with the root view cast to CardView, so anything done to
   * it applies to the whole item.
   */
  @NonNull
  public final CardView clContainer;

  @NonNull
  public final ConstraintLayout clProgressWrap;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final ProgressBar itemProgressBar;

  @NonNull
  public final AppCompatTextView itemProgressCurrent;

  @NonNull
  public final AppCompatTextView itemProgressTotal;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final AppCompatImageView ivItemTitle;

  private CategoriesListItemCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clCategoryWrap, @NonNull CardView clContainer,
      @NonNull ConstraintLayout clProgressWrap, @NonNull AppCompatImageView itemIcon,
      @NonNull ProgressBar itemProgressBar, @NonNull AppCompatTextView itemProgressCurrent,
      @NonNull AppCompatTextView itemProgressTotal, @NonNull AppCompatTextView itemTitle,
      @NonNull AppCompatImageView ivItemTitle) {
    this.rootView = rootView;
    this.clCategoryWrap = clCategoryWrap;
    this.clContainer = clContainer;
    this.clProgressWrap = clProgressWrap;
    this.itemIcon = itemIcon;
    this.itemProgressBar = itemProgressBar;
    this.itemProgressCurrent = itemProgressCurrent;
    this.itemProgressTotal = itemProgressTotal;
    this.itemTitle = itemTitle;
    this.ivItemTitle = ivItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters that match it. Attaching
    // stays false here and is done by addView below, so both inflate routes reach bind with the
    // root in the same state.
    View root = inflater.inflate(R.layout.categories_list_item_card, parent, false);
    // A non-null parent is required when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesListItemCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below. Reaching the
    // return means all eight id lookups succeeded.
    missingId: {
      id = R.id.cl_category_wrap;
      ConstraintLayout clCategoryWrap = ViewBindings.findChildViewById(rootView, id);
      if (clCategoryWrap == null) {
        break missingId;
      }

      // No lookup happens here. The cast throws ClassCastException if the root is not a CardView,
      // before the remaining ids are checked.
      CardView clContainer = (CardView) rootView;

      id = R.id.cl_progress_wrap;
      ConstraintLayout clProgressWrap = ViewBindings.findChildViewById(rootView, id);
      if (clProgressWrap == null) {
        break missingId;
      }

      id = R.id.item_icon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_progress_bar;
      ProgressBar itemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressBar == null) {
        break missingId;
      }

      id = R.id.item_progress_current;
      AppCompatTextView itemProgressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressCurrent == null) {
        break missingId;
      }

      id = R.id.item_progress_total;
      AppCompatTextView itemProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressTotal == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_item_title;
      AppCompatImageView ivItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTitle == null) {
        break missingId;
      }

      return new CategoriesListItemCardBinding((CardView) rootView, clCategoryWrap, clContainer,
          clProgressWrap, itemIcon, itemProgressBar, itemProgressCurrent, itemProgressTotal,
          itemTitle, ivItemTitle);
    }
    // For example, if item_title is absent, id still holds R.id.item_title, and the message ends
    // with that resource's full package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
