/*
 * Holds typed references to the views of the fragment_test40_for_studyking layout, whose root is a
 * ConstraintLayout. inflate creates the layout and forwards its root to bind. bind looks up
 * fourteen required children by id, in field order, before calling the private constructor. Many
 * of these ids match ones FragmentTest40Binding uses, but the two classes share no type beyond
 * ViewBinding, so code written against one cannot take the other. A missing child ends in a
 * NullPointerException naming the first absent id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * The constructor is private, so only bind and inflate create instances, and every field is
 * non-null once built.
 */
public final class FragmentTest40ForStudykingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnStartNew;

  @NonNull
  public final AppCompatImageButton btnStudyking;

  @NonNull
  public final FrameLayout carContainer;

  @NonNull
  public final ConstraintLayout clBottomAdLayout;

  @NonNull
  public final ConstraintLayout clBottomBtn;

  @NonNull
  public final ConstraintLayout clLicenseType;

  /**
   * A Guideline takes part in ConstraintLayout positioning, and it is still a required lookup, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glVertical;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageView ivCharacterText;

  /**
   * Typed as plain View, so the lookup accepts any view class under the light id.
   */
  @NonNull
  public final View light;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final AppCompatTextView tvSelectedLicenseTypeWrap;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only assigns fields. bind guarantees that none of the arguments is null.
   */
  private FragmentTest40ForStudykingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnStartNew, @NonNull AppCompatImageButton btnStudyking,
      @NonNull FrameLayout carContainer, @NonNull ConstraintLayout clBottomAdLayout,
      @NonNull ConstraintLayout clBottomBtn, @NonNull ConstraintLayout clLicenseType,
      @NonNull Guideline glVertical, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageView ivCharacterText, @NonNull View light,
      @NonNull LinearLayoutCompat llHeader, @NonNull LinearLayoutCompat llTop,
      @NonNull AppCompatTextView tvSelectedLicenseTypeWrap, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnStartNew = btnStartNew;
    this.btnStudyking = btnStudyking;
    this.carContainer = carContainer;
    this.clBottomAdLayout = clBottomAdLayout;
    this.clBottomBtn = clBottomBtn;
    this.clLicenseType = clLicenseType;
    this.glVertical = glVertical;
    this.ibBack = ibBack;
    this.ivCharacterText = ivCharacterText;
    this.light = light;
    this.llHeader = llHeader;
    this.llTop = llTop;
    this.tvSelectedLicenseTypeWrap = tvSelectedLicenseTypeWrap;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTest40ForStudykingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTest40ForStudykingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. A given parent still
    // provides LayoutParams, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_test40_for_studyking, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTest40ForStudykingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block past the return to the throw, with id still set
    // to the id that failed.
    missingId: {
      id = R.id.btn_start_new;
      // The generic lookup result is cast on assignment, so a view of a different class under this
      // id throws ClassCastException, not the missing-view error.
      AppCompatImageButton btnStartNew = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNew == null) {
        break missingId;
      }

      id = R.id.btn_studyking;
      AppCompatImageButton btnStudyking = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyking == null) {
        break missingId;
      }

      id = R.id.carContainer;
      FrameLayout carContainer = ViewBindings.findChildViewById(rootView, id);
      if (carContainer == null) {
        break missingId;
      }

      id = R.id.cl_bottom_ad_layout;
      ConstraintLayout clBottomAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomAdLayout == null) {
        break missingId;
      }

      id = R.id.cl_bottom_btn;
      ConstraintLayout clBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = R.id.cl_license_type;
      ConstraintLayout clLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (clLicenseType == null) {
        break missingId;
      }

      id = R.id.gl_vertical;
      Guideline glVertical = ViewBindings.findChildViewById(rootView, id);
      if (glVertical == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_character_text;
      AppCompatImageView ivCharacterText = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacterText == null) {
        break missingId;
      }

      id = R.id.light;
      View light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_selected_license_type_wrap;
      AppCompatTextView tvSelectedLicenseTypeWrap = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLicenseTypeWrap == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast comes last, so a root that
      // is not a ConstraintLayout throws ClassCastException only after every child was found.
      return new FragmentTest40ForStudykingBinding((ConstraintLayout) rootView, btnStartNew,
          btnStudyking, carContainer, clBottomAdLayout, clBottomBtn, clLicenseType, glVertical,
          ibBack, ivCharacterText, light, llHeader, llTop, tvSelectedLicenseTypeWrap, tvTitle);
    }
    // For example, if btn_studyking is absent, id still holds R.id.btn_studyking, since later
    // assignments were skipped, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
