/*
 * Binds the category_list_promotion_item layout: a ConstraintLayout root holding an icon, a
 * promotion ImageButton and a title. inflate creates the tree and calls bind. bind finds the three
 * children in order and throws at the first one that is absent, otherwise returning an instance
 * that simply exposes them.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class CategoryListPromotionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  /**
   * Declared as ImageButton. If the layout view with this id is of another type, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton categoryPromotionBtn;

  @NonNull
  public final TextView categoryTitle;

  private CategoryListPromotionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull ImageButton categoryPromotionBtn,
      @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryPromotionBtn = categoryPromotionBtn;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListPromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching, if requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.category_list_promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListPromotionItemBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups share one failure path below, and id records which lookup was running when it
    // failed.
    missingId: {
      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_promotion_btn;
      ImageButton categoryPromotionBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryPromotionBtn == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all three children have been found.
      return new CategoryListPromotionItemBinding((ConstraintLayout) rootView, categoryIcon,
          categoryPromotionBtn, categoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
