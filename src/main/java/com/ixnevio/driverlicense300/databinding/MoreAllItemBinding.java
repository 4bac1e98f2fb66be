/*
 * Binds the more_all_item layout: a LinearLayoutCompat root with one ConstraintLayout and five
 * included sub-layouts. For each include, bind finds the included root by its include ID and
 * passes it straight to the matching nested binding's bind. The returned object therefore exposes
 * nested binding objects instead of raw views. A missing view at either level ends in a
 * NullPointerException, thrown from this bind for the include roots and the ConstraintLayout, or
 * from a nested bind for anything inside an include.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class MoreAllItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clMoreAdViewpager;

  /**
   * A whole nested binding rather than a view; its getRoot is the view found under
   * include_more_category_tab.
   */
  @NonNull
  public final MoreCategoryTabBinding includeMoreCategoryTab;

  @NonNull
  public final MoreItemNavigationBinding includeMoreItemNavigation;

  @NonNull
  public final MoreItemToggleBinding includeMoreItemToggle;

  @NonNull
  public final MoreItemVersionBinding includeMoreItemVersion;

  @NonNull
  public final MoreListTitleBinding includeMoreListTitle;

  private MoreAllItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clMoreAdViewpager,
      @NonNull MoreCategoryTabBinding includeMoreCategoryTab,
      @NonNull MoreItemNavigationBinding includeMoreItemNavigation,
      @NonNull MoreItemToggleBinding includeMoreItemToggle,
      @NonNull MoreItemVersionBinding includeMoreItemVersion,
      @NonNull MoreListTitleBinding includeMoreListTitle) {
    this.rootView = rootView;
    this.clMoreAdViewpager = clMoreAdViewpager;
    this.includeMoreCategoryTab = includeMoreCategoryTab;
    this.includeMoreItemNavigation = includeMoreItemNavigation;
    this.includeMoreItemToggle = includeMoreItemToggle;
    this.includeMoreItemVersion = includeMoreItemVersion;
    this.includeMoreListTitle = includeMoreListTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets this item's root, not the parent; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.more_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAllItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_more_ad_viewpager;
      ConstraintLayout clMoreAdViewpager = ViewBindings.findChildViewById(rootView, id);
      if (clMoreAdViewpager == null) {
        break missingId;
      }

      id = R.id.include_more_category_tab;
      // Found as a plain View because only its ID is checked here; MoreCategoryTabBinding.bind on
      // the next line casts it to ConstraintLayout and checks its children.
      View includeMoreCategoryTab = ViewBindings.findChildViewById(rootView, id);
      if (includeMoreCategoryTab == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a child missing inside the category tab
      // throws from there, naming that child's ID, and the later include IDs are never checked.
      MoreCategoryTabBinding binding_includeMoreCategoryTab = MoreCategoryTabBinding.bind(includeMoreCategoryTab);

      id = R.id.include_more_item_navigation;
      View includeMoreItemNavigation = ViewBindings.findChildViewById(rootView, id);
      if (includeMoreItemNavigation == null) {
        break missingId;
      }
      MoreItemNavigationBinding binding_includeMoreItemNavigation = MoreItemNavigationBinding.bind(includeMoreItemNavigation);

      id = R.id.include_more_item_toggle;
      View includeMoreItemToggle = ViewBindings.findChildViewById(rootView, id);
      if (includeMoreItemToggle == null) {
        break missingId;
      }
      MoreItemToggleBinding binding_includeMoreItemToggle = MoreItemToggleBinding.bind(includeMoreItemToggle);

      id = R.id.include_more_item_version;
      View includeMoreItemVersion = ViewBindings.findChildViewById(rootView, id);
      if (includeMoreItemVersion == null) {
        break missingId;
      }
      MoreItemVersionBinding binding_includeMoreItemVersion = MoreItemVersionBinding.bind(includeMoreItemVersion);

      id = R.id.include_more_list_title;
      View includeMoreListTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeMoreListTitle == null) {
        break missingId;
      }
      MoreListTitleBinding binding_includeMoreListTitle = MoreListTitleBinding.bind(includeMoreListTitle);

      // The root cast requires a LinearLayoutCompat, and the nested bindings must be passed in
      // constructor order; each has a distinct type, so a swap would not compile.
      return new MoreAllItemBinding((LinearLayoutCompat) rootView, clMoreAdViewpager,
          binding_includeMoreCategoryTab, binding_includeMoreItemNavigation,
          binding_includeMoreItemToggle, binding_includeMoreItemVersion,
          binding_includeMoreListTitle);
    }
    // id names an include only when the include root itself is missing; a failure inside an
    // included layout never gets here, because the nested bind throws first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
