/*
 * Maps the category_list_item layout to seven typed child views under a ConstraintLayout root: an
 * icon, a reset ImageButton and five TextViews for the title, progress and totals. Both inflate
 * entry points end in bind, which checks each child in declaration order. The instance is built
 * only when every lookup succeeds. The fields are final and public, so callers read views straight
 * from them, and the binding holds no other state.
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

public final class CategoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryProgressNum;

  @NonNull
  public final TextView categoryProgressText;

  /**
   * Typed as ImageButton, so the layout element with this id must be an ImageButton or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageButton categoryResetBtn;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView categoryTotalNum;

   @NonNull
  public final TextView categoryTotalText;

  private CategoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull TextView categoryProgressNum,
      @NonNull TextView categoryProgressText, @NonNull ImageButton categoryResetBtn,
      @NonNull TextView categoryTitle, @NonNull TextView categoryTotalNum,
      @NonNull TextView categoryTotalText) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryProgressNum = categoryProgressNum;
    this.categoryProgressText = categoryProgressText;
    this.categoryResetBtn = categoryResetBtn;
    this.categoryTitle = categoryTitle;
    this.categoryTotalNum = categoryTotalNum;
    this.categoryTotalText = categoryTotalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root is left unattached and gets no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_list_item, parent, false);
    // Callers must pass a non-null parent when attachToParent is true, or addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each if-break below skips the constructor call. Because id is set just before each lookup,
    // the message after the block names exactly the view that failed.
    missingId: {
      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_progress_num;
      TextView categoryProgressNum = ViewBindings.findChildViewById(rootView, id);
      if (categoryProgressNum == null) {
        break missingId;
      }

      id = R.id.category_progress_text;
      TextView categoryProgressText = ViewBindings.findChildViewById(rootView, id);
      if (categoryProgressText == null) {
        break missingId;
      }

      id = R.id.category_reset_btn;
      ImageButton categoryResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryResetBtn == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.category_total_num;
      TextView categoryTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (categoryTotalNum == null) {
        break missingId;
      }

      id = R.id.category_total_text;
      TextView categoryTotalText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTotalText == null) {
        break missingId;
      }

      // The root cast happens only after all seven children are found. A root of another type
      // throws ClassCastException at this point.
      return new CategoryListItemBinding((ConstraintLayout) rootView, categoryIcon,
          categoryProgressNum, categoryProgressText, categoryResetBtn, categoryTitle,
          categoryTotalNum, categoryTotalText);
    }
    // Suppose category_reset_btn is missing. The lookups stop after the fourth, so the message
    // names category_reset_btn and not the later total views, even if those are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
