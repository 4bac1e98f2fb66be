/*
 * Binds the fragment_realtest_bottom_popup layout. It exposes the close button, title text, top
 * image, item RecyclerView, two wrapper layouts and two included button bars. inflate always ends
 * in bind, which checks eight IDs one by one in a fixed order and fails fast on the first absent
 * view. Included layouts are wrapped in their own binding classes during that scan, so their
 * widgets are reached through includeAcademyDetailBottomBtn and includeAcademyDetailBottomBtn2.
 * The RecyclerView is handed back as found; no adapter or layout manager is set here.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentRealtestBottomPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnLayoutWrap;

  /**
   * Same type as rootView but a separate child found by ID; getRoot returns the outer layout, not
   * this one.
   */
  @NonNull
  public final ConstraintLayout clAcademyTopBarWrap;

  @NonNull
  public final AppCompatImageButton ibPopupClose;

  @NonNull
  public final AcademyDetailBottomBtnBinding includeAcademyDetailBottomBtn;

  /**
   * A second, separately bound include with its own ID and binding class; both includes are
   * required for bind to succeed.
   */
  @NonNull
  public final AcademyDetailBottomBtn2Binding includeAcademyDetailBottomBtn2;

  @NonNull
  public final AppCompatImageView ivTopCharacter;

  @NonNull
  public final RecyclerView rvItemList;

  @NonNull
  public final AppCompatTextView tvPopupHeaderTitle;

  private FragmentRealtestBottomPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnLayoutWrap, @NonNull ConstraintLayout clAcademyTopBarWrap,
      @NonNull AppCompatImageButton ibPopupClose,
      @NonNull AcademyDetailBottomBtnBinding includeAcademyDetailBottomBtn,
      @NonNull AcademyDetailBottomBtn2Binding includeAcademyDetailBottomBtn2,
      @NonNull AppCompatImageView ivTopCharacter, @NonNull RecyclerView rvItemList,
      @NonNull AppCompatTextView tvPopupHeaderTitle) {
    this.rootView = rootView;
    this.btnLayoutWrap = btnLayoutWrap;
    this.clAcademyTopBarWrap = clAcademyTopBarWrap;
    this.ibPopupClose = ibPopupClose;
    this.includeAcademyDetailBottomBtn = includeAcademyDetailBottomBtn;
    this.includeAcademyDetailBottomBtn2 = includeAcademyDetailBottomBtn2;
    this.ivTopCharacter = ivTopCharacter;
    this.rvItemList = rvItemList;
    this.tvPopupHeaderTitle = tvPopupHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtestBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtestBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens via addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_realtest_bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtestBottomPopupBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_layout_wrap;
      FrameLayout btnLayoutWrap = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutWrap == null) {
        break missingId;
      }

      id = R.id.cl_academy_top_bar_wrap;
      ConstraintLayout clAcademyTopBarWrap = ViewBindings.findChildViewById(rootView, id);
      if (clAcademyTopBarWrap == null) {
        break missingId;
      }

      id = R.id.ib_popup_close;
      AppCompatImageButton ibPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (ibPopupClose == null) {
        break missingId;
      }

      id = R.id.include_academy_detail_bottom_btn;
      View includeAcademyDetailBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (includeAcademyDetailBottomBtn == null) {
        break missingId;
      }
      // Binding the include here means an exception from the nested bind ends the scan before the
      // second include, ivTopCharacter, rvItemList and tvPopupHeaderTitle are looked up.
      AcademyDetailBottomBtnBinding binding_includeAcademyDetailBottomBtn = AcademyDetailBottomBtnBinding.bind(includeAcademyDetailBottomBtn);

      // Visibility does not matter to the lookup: a hidden view still counts as found, but a view
      // removed from the layout file makes bind throw.
      id = R.id.include_academy_detail_bottom_btn_2;
      View includeAcademyDetailBottomBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (includeAcademyDetailBottomBtn2 == null) {
        break missingId;
      }
      AcademyDetailBottomBtn2Binding binding_includeAcademyDetailBottomBtn2 = AcademyDetailBottomBtn2Binding.bind(includeAcademyDetailBottomBtn2);

      id = R.id.iv_top_character;
      AppCompatImageView ivTopCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCharacter == null) {
        break missingId;
      }

      id = R.id.rv_item_list;
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      id = R.id.tv_popup_header_title;
      AppCompatTextView tvPopupHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupHeaderTitle == null) {
        break missingId;
      }

      // Nothing is built until every lookup passes, so a caller never receives a partly filled
      // binding; the cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRealtestBottomPopupBinding((ConstraintLayout) rootView, btnLayoutWrap,
          clAcademyTopBarWrap, ibPopupClose, binding_includeAcademyDetailBottomBtn,
          binding_includeAcademyDetailBottomBtn2, ivTopCharacter, rvItemList, tvPopupHeaderTitle);
    }
    // Reached only by a break, so id names the first view not found, e.g.
    // "com.ixnevio.driverlicense300:id/rv_item_list" if only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
