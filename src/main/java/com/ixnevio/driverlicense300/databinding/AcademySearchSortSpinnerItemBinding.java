/*
 * Binds the academy_search_sort_spinner_item layout to typed view references. inflate turns the
 * layout resource into views and hands the root to bind. bind looks up six required children by ID
 * and wraps them in a holder whose fields are fixed once it is built. Callers then read public
 * fields such as sortTitle and the sort icons instead of repeating ID lookups. A layout change
 * that drops or renames one of these IDs shows up at bind time as a NullPointerException naming
 * the first absent ID.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AcademySearchSortSpinnerItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as RelativeLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sortIconArrow;

  @NonNull
  public final ImageView sortIconDiscount;

  @NonNull
  public final ImageView sortIconEvent;

  /**
   * Holds the sort icons, but the three icon views are also looked up and stored on their own, so
   * callers can reach each one without walking this layout.
   */
  @NonNull
  public final LinearLayout sortIconLayout;

  @NonNull
  public final ImageView sortIconRecommend;

  @NonNull
  public final TextView sortTitle;

  private AcademySearchSortSpinnerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sortIconArrow, @NonNull ImageView sortIconDiscount,
      @NonNull ImageView sortIconEvent, @NonNull LinearLayout sortIconLayout,
      @NonNull ImageView sortIconRecommend, @NonNull TextView sortTitle) {
    this.rootView = rootView;
    this.sortIconArrow = sortIconArrow;
    this.sortIconDiscount = sortIconDiscount;
    this.sortIconEvent = sortIconEvent;
    this.sortIconLayout = sortIconLayout;
    this.sortIconRecommend = sortIconRecommend;
    this.sortTitle = sortTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, which leaves the root detached and without
   * parent-derived layout parameters.
   */
  @NonNull
  public static AcademySearchSortSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so the parent only supplies layout parameters;
   * the root is then added by hand when asked. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static AcademySearchSortSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.academy_search_sort_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademySearchSortSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break leaves id naming
    // exactly the view that was absent, and the code after the block can report it.
    missingId: {
      id = R.id.sort_icon_arrow;
      ImageView sortIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (sortIconArrow == null) {
        break missingId;
      }

      id = R.id.sort_icon_discount;
      ImageView sortIconDiscount = ViewBindings.findChildViewById(rootView, id);
      if (sortIconDiscount == null) {
        break missingId;
      }

      id = R.id.sort_icon_event;
      ImageView sortIconEvent = ViewBindings.findChildViewById(rootView, id);
      if (sortIconEvent == null) {
        break missingId;
      }

      id = R.id.sort_icon_layout;
      LinearLayout sortIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortIconLayout == null) {
        break missingId;
      }

      id = R.id.sort_icon_recommend;
      ImageView sortIconRecommend = ViewBindings.findChildViewById(rootView, id);
      if (sortIconRecommend == null) {
        break missingId;
      }

      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all six lookups succeed, so a layout whose root
      // is another type fails here with ClassCastException rather than with the missing-ID error.
      return new AcademySearchSortSpinnerItemBinding((RelativeLayout) rootView, sortIconArrow,
          sortIconDiscount, sortIconEvent, sortIconLayout, sortIconRecommend, sortTitle);
    }
    // Reached only through a break. For example, if sort_icon_event is absent, the arrow and
    // discount lookups pass and id holds R.id.sort_icon_event, so the message ends with a name of
    // the form package:id/sort_icon_event.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
