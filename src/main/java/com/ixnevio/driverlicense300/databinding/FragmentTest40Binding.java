/*
 * Holds typed references to the views of the fragment_test40 layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind finds ten
 * required children by id, in the same order as the fields, and only then calls the private
 * constructor. If any lookup fails, no binding is returned and a NullPointerException names the
 * first missing id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Instances come only from bind or inflate, because the constructor is private, and all fields are
 * non-null once built.
 */
public final class FragmentTest40Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final FrameLayout carContainer;

  @NonNull
  public final ConstraintLayout clBottomAdLayout;

  @NonNull
  public final ConstraintLayout clLicenseType;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageView ivCharacterText;

  /**
   * Declared as plain View, so any view class under the light id satisfies the lookup, but callers
   * get only View methods.
   */
  @NonNull
  public final View light;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final AppCompatTextView tvSelectedLicenseTypeWrap;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only assigns fields. bind null-checks every view before calling it.
   */
  private FragmentTest40Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnStart,
      @NonNull FrameLayout carContainer, @NonNull ConstraintLayout clBottomAdLayout,
      @NonNull ConstraintLayout clLicenseType, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageView ivCharacterText, @NonNull View light,
      @NonNull LinearLayoutCompat llHeader, @NonNull AppCompatTextView tvSelectedLicenseTypeWrap,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.carContainer = carContainer;
    this.clBottomAdLayout = clBottomAdLayout;
    this.clLicenseType = clLicenseType;
    this.ibBack = ibBack;
    this.ivCharacterText = ivCharacterText;
    this.light = light;
    this.llHeader = llHeader;
    this.tvSelectedLicenseTypeWrap = tvSelectedLicenseTypeWrap;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTest40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTest40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root itself comes back. A given parent still
    // supplies LayoutParams, and the check below attaches it by hand.
    View root = inflater.inflate(R.layout.fragment_test40, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTest40Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw below, skipping the return. id keeps
    // the last id tried, which is the missing one.
    missingId: {
      id = R.id.btn_start;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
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

      id = R.id.cl_license_type;
      ConstraintLayout clLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (clLicenseType == null) {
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

      // The root is cast only after all ten lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentTest40Binding((ConstraintLayout) rootView, btnStart, carContainer,
          clBottomAdLayout, clLicenseType, ibBack, ivCharacterText, light, llHeader,
          tvSelectedLicenseTypeWrap, tvTitle);
    }
    // For example, a missing ll_header leaves id at R.id.ll_header, and the message ends with that
    // id's resource name as Resources reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
