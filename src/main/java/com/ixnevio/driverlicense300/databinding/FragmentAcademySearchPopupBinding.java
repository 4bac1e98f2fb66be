/*
 * Binds the fragment_academy_search_popup layout, whose root is a LinearLayoutCompat holding
 * twelve child views: two ConstraintLayouts, an edit text, two image buttons, three image views,
 * two LinearLayoutCompats, a RecyclerView and a text view. A caller gets an instance either by
 * inflating the layout through one of the inflate overloads or by passing an existing root to
 * bind. Both paths run the same id lookups, and the private constructor only stores what bind
 * found. All view fields are final, so each binding refers to exactly one inflated tree for its
 * lifetime.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentAcademySearchPopupBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which keeps the LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clSearchContainer;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibMyLocation;

  @NonNull
  public final AppCompatImageView ivDefaultLogo;

  @NonNull
  public final AppCompatImageView ivSearchClear;

  @NonNull
  public final AppCompatImageView ivSorryCharacter;

  @NonNull
  public final LinearLayoutCompat llListEmpty;

  @NonNull
  public final LinearLayoutCompat llSearchClear;

  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final AppCompatTextView tvSorryText;

  /**
   * Private, so bind is the only caller and has already checked each argument for null.
   */
  private FragmentAcademySearchPopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clSearchContainer,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageButton ibMyLocation, @NonNull AppCompatImageView ivDefaultLogo,
      @NonNull AppCompatImageView ivSearchClear, @NonNull AppCompatImageView ivSorryCharacter,
      @NonNull LinearLayoutCompat llListEmpty, @NonNull LinearLayoutCompat llSearchClear,
      @NonNull RecyclerView rvMenuList, @NonNull AppCompatTextView tvSorryText) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clSearchContainer = clSearchContainer;
    this.etSearch = etSearch;
    this.ibBack = ibBack;
    this.ibMyLocation = ibMyLocation;
    this.ivDefaultLogo = ivDefaultLogo;
    this.ivSearchClear = ivSearchClear;
    this.ivSorryCharacter = ivSorryCharacter;
    this.llListEmpty = llListEmpty;
    this.llSearchClear = llSearchClear;
    this.rvMenuList = rvMenuList;
    this.tvSorryText = tvSorryText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root carries no
   * container layout params.
   */
  @NonNull
  public static FragmentAcademySearchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcademySearchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; when it is true, the root is added by hand
    // below, which requires a non-null parent. The parent, if given, is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_academy_search_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcademySearchPopupBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The twelve lookups run in this fixed order and stop at the first null. For example, if
      // both cl_header and tv_sorry_text are absent, the message names only cl_header.
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_search_container;
      ConstraintLayout clSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_my_location;
      AppCompatImageButton ibMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ibMyLocation == null) {
        break missingId;
      }

      id = R.id.iv_default_logo;
      AppCompatImageView ivDefaultLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultLogo == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      AppCompatImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_sorry_character;
      AppCompatImageView ivSorryCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivSorryCharacter == null) {
        break missingId;
      }

      id = R.id.ll_list_empty;
      LinearLayoutCompat llListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llListEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search_clear;
      LinearLayoutCompat llSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (llSearchClear == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set in this class.
      id = R.id.rv_menu_list;
      RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuList == null) {
        break missingId;
      }

      id = R.id.tv_sorry_text;
      AppCompatTextView tvSorryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSorryText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayoutCompat; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentAcademySearchPopupBinding((LinearLayoutCompat) rootView, clHeader,
          clSearchContainer, etSearch, ibBack, ibMyLocation, ivDefaultLogo, ivSearchClear,
          ivSorryCharacter, llListEmpty, llSearchClear, rvMenuList, tvSorryText);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
