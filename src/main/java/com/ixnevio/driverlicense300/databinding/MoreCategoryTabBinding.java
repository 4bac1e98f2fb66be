/*
 * Binds the more_category_tab layout: a ConstraintLayout root holding two divider views and three
 * text views for notice, FAQ and contact. It can be built through inflate, or from an included
 * view by MoreAllItemBinding.bind. bind checks the five children by ID and returns them with the
 * root, which it also stores as moreCategoryTapWrapper.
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

public final class MoreCategoryTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View leftDivider1;

  /**
   * The same object as rootView; bind never searches for it.
   */
  @NonNull
  public final ConstraintLayout moreCategoryTapWrapper;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final AppCompatTextView tvContactButton;

  @NonNull
  public final AppCompatTextView tvFaqButton;

  @NonNull
  public final AppCompatTextView tvNoticeButton;

  private MoreCategoryTabBinding(@NonNull ConstraintLayout rootView, @NonNull View leftDivider1,
      @NonNull ConstraintLayout moreCategoryTapWrapper, @NonNull View rightDivider,
      @NonNull AppCompatTextView tvContactButton, @NonNull AppCompatTextView tvFaqButton,
      @NonNull AppCompatTextView tvNoticeButton) {
    this.rootView = rootView;
    this.leftDivider1 = leftDivider1;
    this.moreCategoryTapWrapper = moreCategoryTapWrapper;
    this.rightDivider = rightDivider;
    this.tvContactButton = tvContactButton;
    this.tvFaqButton = tvFaqButton;
    this.tvNoticeButton = tvNoticeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreCategoryTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.left_divider_1;
      // Declared as View, so a view of any class is accepted for this divider and for
      // right_divider.
      View leftDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider1 == null) {
        break missingId;
      }

      // Taken between two lookups, without a search: the wrapper ID is on the root, which the
      // child search does not cover. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException before right_divider is searched.
      ConstraintLayout moreCategoryTapWrapper = (ConstraintLayout) rootView;

      id = R.id.right_divider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.tv_contact_button;
      AppCompatTextView tvContactButton = ViewBindings.findChildViewById(rootView, id);
      if (tvContactButton == null) {
        break missingId;
      }

      id = R.id.tv_faq_button;
      AppCompatTextView tvFaqButton = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqButton == null) {
        break missingId;
      }

      id = R.id.tv_notice_button;
      AppCompatTextView tvNoticeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeButton == null) {
        break missingId;
      }

      return new MoreCategoryTabBinding((ConstraintLayout) rootView, leftDivider1,
          moreCategoryTapWrapper, rightDivider, tvContactButton, tvFaqButton, tvNoticeButton);
    }
    // If left_divider_1 and right_divider are found but tv_contact_button is not, id here is
    // R.id.tv_contact_button, and the FAQ and notice buttons are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
