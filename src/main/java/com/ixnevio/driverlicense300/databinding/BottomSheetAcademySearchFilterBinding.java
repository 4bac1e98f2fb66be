/*
 * Gives typed access to the children of the bottom_sheet_academy_search_filter layout, so callers
 * don't repeat id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * resolves all seventeen child views by id and then hands them, with the root, to the private
 * constructor, so every public field of a returned object is set. If any id is absent, no object
 * is built and a NullPointerException naming that id is thrown instead.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class BottomSheetAcademySearchFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is reached through getRoot, which narrows
   * the ViewBinding return type to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout clBottomButton;

  @NonNull
  public final ConstraintLayout clDistance;

  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final ConstraintLayout clSort;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final LinearLayout llSelectedOption;

  @NonNull
  public final LinearLayout llSortList;

  /**
   * Filled by the lookup of R.id.sb_distance in bind, so it is the same seek bar object that sits
   * in the root's view tree.
   */
  @NonNull
  public final AppCompatSeekBar sbDistance;

  /**
   * bind looks up the six km labels in the order 10, 15, 20, 25, 30, then 5, so if both tv_5km and
   * tv_10km are missing, the error names tv_10km.
   */
  @NonNull
  public final AppCompatTextView tv10km;

  @NonNull
  public final AppCompatTextView tv15km;

  @NonNull
  public final AppCompatTextView tv20km;

  @NonNull
  public final AppCompatTextView tv25km;

  @NonNull
  public final AppCompatTextView tv30km;

  @NonNull
  public final AppCompatTextView tv5km;

  @NonNull
  public final AppCompatTextView tvDistanceTitle;

  @NonNull
  public final AppCompatTextView tvRadiusTitle;

  @NonNull
  public final AppCompatTextView tvSortTitle;

  private BottomSheetAcademySearchFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout clBottomButton, @NonNull ConstraintLayout clDistance,
      @NonNull ConstraintLayout clSeekbar, @NonNull ConstraintLayout clSort,
      @NonNull AppCompatImageButton ibClose, @NonNull LinearLayout llSelectedOption,
      @NonNull LinearLayout llSortList, @NonNull AppCompatSeekBar sbDistance,
      @NonNull AppCompatTextView tv10km, @NonNull AppCompatTextView tv15km,
      @NonNull AppCompatTextView tv20km, @NonNull AppCompatTextView tv25km,
      @NonNull AppCompatTextView tv30km, @NonNull AppCompatTextView tv5km,
      @NonNull AppCompatTextView tvDistanceTitle, @NonNull AppCompatTextView tvRadiusTitle,
      @NonNull AppCompatTextView tvSortTitle) {
    this.rootView = rootView;
    this.clBottomButton = clBottomButton;
    this.clDistance = clDistance;
    this.clSeekbar = clSeekbar;
    this.clSort = clSort;
    this.ibClose = ibClose;
    this.llSelectedOption = llSelectedOption;
    this.llSortList = llSortList;
    this.sbDistance = sbDistance;
    this.tv10km = tv10km;
    this.tv15km = tv15km;
    this.tv20km = tv20km;
    this.tv25km = tv25km;
    this.tv30km = tv30km;
    this.tv5km = tv5km;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvRadiusTitle = tvRadiusTitle;
    this.tvSortTitle = tvSortTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAcademySearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAcademySearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_academy_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing child still throws even though the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetAcademySearchFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves this block before it reaches the return, so control falls through to the
    // error path that follows the block.
    missingId: {
      id = R.id.cl_bottom_button;
      LinearLayout clBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (clBottomButton == null) {
        break missingId;
      }

      id = R.id.cl_distance;
      ConstraintLayout clDistance = ViewBindings.findChildViewById(rootView, id);
      if (clDistance == null) {
        break missingId;
      }

      id = R.id.cl_seekbar;
      ConstraintLayout clSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clSeekbar == null) {
        break missingId;
      }

      id = R.id.cl_sort;
      ConstraintLayout clSort = ViewBindings.findChildViewById(rootView, id);
      if (clSort == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ll_selected_option;
      LinearLayout llSelectedOption = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedOption == null) {
        break missingId;
      }

      id = R.id.ll_sort_list;
      LinearLayout llSortList = ViewBindings.findChildViewById(rootView, id);
      if (llSortList == null) {
        break missingId;
      }

      id = R.id.sb_distance;
      AppCompatSeekBar sbDistance = ViewBindings.findChildViewById(rootView, id);
      if (sbDistance == null) {
        break missingId;
      }

      id = R.id.tv_10km;
      AppCompatTextView tv10km = ViewBindings.findChildViewById(rootView, id);
      if (tv10km == null) {
        break missingId;
      }

      id = R.id.tv_15km;
      AppCompatTextView tv15km = ViewBindings.findChildViewById(rootView, id);
      if (tv15km == null) {
        break missingId;
      }

      id = R.id.tv_20km;
      AppCompatTextView tv20km = ViewBindings.findChildViewById(rootView, id);
      if (tv20km == null) {
        break missingId;
      }

      id = R.id.tv_25km;
      AppCompatTextView tv25km = ViewBindings.findChildViewById(rootView, id);
      if (tv25km == null) {
        break missingId;
      }

      id = R.id.tv_30km;
      AppCompatTextView tv30km = ViewBindings.findChildViewById(rootView, id);
      if (tv30km == null) {
        break missingId;
      }

      id = R.id.tv_5km;
      AppCompatTextView tv5km = ViewBindings.findChildViewById(rootView, id);
      if (tv5km == null) {
        break missingId;
      }

      id = R.id.tv_distance_title;
      AppCompatTextView tvDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_radius_title;
      AppCompatTextView tvRadiusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiusTitle == null) {
        break missingId;
      }

      id = R.id.tv_sort_title;
      AppCompatTextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have found a view.
      return new BottomSheetAcademySearchFilterBinding((LinearLayoutCompat) rootView,
          clBottomButton, clDistance, clSeekbar, clSort, ibClose, llSelectedOption, llSortList,
          sbDistance, tv10km, tv15km, tv20km, tv25km, tv30km, tv5km, tvDistanceTitle, tvRadiusTitle,
          tvSortTitle);
    }
    // id still holds the lookup that failed. getResourceName returns "package:type/name", so a
    // missing cl_sort yields "Missing required view with ID:
    // com.ixnevio.driverlicense300:id/cl_sort".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps the @NonNull promise on its return
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
