/*
 * Binds the categories_list_item_todaystudy layout, whose root is a FrameLayout, to typed fields
 * that include the app's VerticalRollingTextView. The inflate methods create the view tree and
 * pass its root to bind. bind finds five children by id in a fixed order and stops at the first
 * one that is absent. The resulting object keeps only the root and those children and never
 * reassigns them.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.view.VerticalRollingTextView;

public final class CategoriesListItemTodaystudyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView rightArrow;

  /**
   * This is a custom view class, and the id lookup returns it already typed. The layout must
   * declare this class or a subclass under this id, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final VerticalRollingTextView rollingTextView;

  private CategoriesListItemTodaystudyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView itemIcon,
      @NonNull TextView itemTitle, @NonNull ImageView rightArrow,
      @NonNull VerticalRollingTextView rollingTextView) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.rightArrow = rightArrow;
    this.rollingTextView = rollingTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesListItemTodaystudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesListItemTodaystudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters. The root is attached by addView afterwards,
    // which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.categories_list_item_todaystudy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesListItemTodaystudyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: item_container, item_icon, item_title, right_arrow,
    // rolling_text_view. When several views are missing, the exception names the first one in this
    // order.
    missingId: {
      id = R.id.item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.rolling_text_view;
      VerticalRollingTextView rollingTextView = ViewBindings.findChildViewById(rootView, id);
      if (rollingTextView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout. Any other root type fails here with
      // ClassCastException, even though every child was found.
      return new CategoriesListItemTodaystudyBinding((FrameLayout) rootView, itemContainer,
          itemIcon, itemTitle, rightArrow, rollingTextView);
    }
    // Reached only through a break. id then holds the id of the failing lookup, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
