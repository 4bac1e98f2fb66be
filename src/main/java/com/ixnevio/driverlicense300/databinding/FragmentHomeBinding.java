/*
 * Binds the layout fragment_home to typed references for its root ConstraintLayout and 31 required
 * child views. Callers get an instance from either inflate overload, which inflates the layout and
 * then calls bind, or by calling bind directly on a view already inflated from that layout. bind
 * looks up every child by id in a fixed order, stops at the first one that is absent and throws an
 * exception naming that id. So a returned binding always has every field non-null, and because all
 * fields are final and set once by the private constructor, the referenced views never change for
 * the life of the instance.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which hands it back typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below refers to the descendant of rootView that bind found under the
   * matching id; the binding holds strong references, so these views stay reachable for as long as
   * the binding itself is referenced.
   */
  @NonNull
  public final AppCompatButton btnRecommendMore;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clCategories;

  @NonNull
  public final ConstraintLayout clLicenseType;

  @NonNull
  public final ConstraintLayout clQuicktest;

  @NonNull
  public final ConstraintLayout clRecommendTitle;

  @NonNull
  public final ConstraintLayout clTest40;

  @NonNull
  public final ConstraintLayout clWrongnoteReview;

  @NonNull
  public final CardView cvLastAcademyThumb;

  @NonNull
  public final CardView cvLastAcademyWrap;

  /**
   * The two Guideline fields are layout anchors within the ConstraintLayout hierarchy, yet bind
   * requires them to be present exactly like the visible widgets.
   */
  @NonNull
  public final Guideline glMenuHorizontal;

  @NonNull
  public final Guideline glMenuVertical;

  @NonNull
  public final AppCompatImageButton ibMenuCategories;

  @NonNull
  public final AppCompatImageButton ibMenuQuickTest;

  @NonNull
  public final AppCompatImageButton ibMenuTest40;

  @NonNull
  public final AppCompatImageButton ibMenuWrongnoteReview;

  @NonNull
  public final AppCompatImageView ivLastAcademyRecommend;

  @NonNull
  public final AppCompatImageView ivLastAcademyThumb;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayoutCompat llBottom1AdLayout;

  @NonNull
  public final LinearLayoutCompat llBottom2AdLayout;

  @NonNull
  public final LinearLayoutCompat llLastAcademyCloseWrap;

  @NonNull
  public final LinearLayoutCompat llRecommendTitle1;

  @NonNull
  public final LinearLayoutCompat llTopAdLayout;

  @NonNull
  public final NestedScrollView nsvMain;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvRecommendAcademy;

  /**
   * Declared as plain View, so bind accepts whatever view class sits under temp_view, whereas the
   * typed fields would hit a ClassCastException at assignment if the view found under their id
   * were of another class.
   */
  @NonNull
  public final View tempView;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvLastAcademySubtitle;

  @NonNull
  public final AppCompatTextView tvLastAcademyTitle;

  @NonNull
  public final AppCompatTextView tvLicenseType;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor therefore just stores references and performs no checks of its own.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRecommendMore, @NonNull ConstraintLayout clAddress,
      @NonNull ConstraintLayout clCategories, @NonNull ConstraintLayout clLicenseType,
      @NonNull ConstraintLayout clQuicktest, @NonNull ConstraintLayout clRecommendTitle,
      @NonNull ConstraintLayout clTest40, @NonNull ConstraintLayout clWrongnoteReview,
      @NonNull CardView cvLastAcademyThumb, @NonNull CardView cvLastAcademyWrap,
      @NonNull Guideline glMenuHorizontal, @NonNull Guideline glMenuVertical,
      @NonNull AppCompatImageButton ibMenuCategories, @NonNull AppCompatImageButton ibMenuQuickTest,
      @NonNull AppCompatImageButton ibMenuTest40,
      @NonNull AppCompatImageButton ibMenuWrongnoteReview,
      @NonNull AppCompatImageView ivLastAcademyRecommend,
      @NonNull AppCompatImageView ivLastAcademyThumb, @NonNull AppCompatImageView ivLocation,
      @NonNull LinearLayoutCompat llBottom1AdLayout,
      @NonNull LinearLayoutCompat llBottom2AdLayout,
      @NonNull LinearLayoutCompat llLastAcademyCloseWrap,
      @NonNull LinearLayoutCompat llRecommendTitle1, @NonNull LinearLayoutCompat llTopAdLayout,
      @NonNull NestedScrollView nsvMain, @NonNull RecyclerView rvRecommendAcademy,
      @NonNull View tempView, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvLastAcademySubtitle,
      @NonNull AppCompatTextView tvLastAcademyTitle,
      @NonNull AppCompatTextView tvLicenseType) {
    this.rootView = rootView;
    this.btnRecommendMore = btnRecommendMore;
    this.clAddress = clAddress;
    this.clCategories = clCategories;
    this.clLicenseType = clLicenseType;
    this.clQuicktest = clQuicktest;
    this.clRecommendTitle = clRecommendTitle;
    this.clTest40 = clTest40;
    this.clWrongnoteReview = clWrongnoteReview;
    this.cvLastAcademyThumb = cvLastAcademyThumb;
    this.cvLastAcademyWrap = cvLastAcademyWrap;
    this.glMenuHorizontal = glMenuHorizontal;
    this.glMenuVertical = glMenuVertical;
    this.ibMenuCategories = ibMenuCategories;
    this.ibMenuQuickTest = ibMenuQuickTest;
    this.ibMenuTest40 = ibMenuTest40;
    this.ibMenuWrongnoteReview = ibMenuWrongnoteReview;
    this.ivLastAcademyRecommend = ivLastAcademyRecommend;
    this.ivLastAcademyThumb = ivLastAcademyThumb;
    this.ivLocation = ivLocation;
    this.llBottom1AdLayout = llBottom1AdLayout;
    this.llBottom2AdLayout = llBottom2AdLayout;
    this.llLastAcademyCloseWrap = llLastAcademyCloseWrap;
    this.llRecommendTitle1 = llRecommendTitle1;
    this.llTopAdLayout = llTopAdLayout;
    this.nsvMain = nsvMain;
    this.rvRecommendAcademy = rvRecommendAcademy;
    this.tempView = tempView;
    this.tvAddress = tvAddress;
    this.tvLastAcademySubtitle = tvLastAcademySubtitle;
    this.tvLastAcademyTitle = tvLastAcademyTitle;
    this.tvLicenseType = tvLicenseType;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get the ConstraintLayout
   * without casting; the same instance is returned on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent type from which to build LayoutParams, so layout
   * parameters declared on the root element of fragment_home are not applied to the returned root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
   * the parent's type without adding the view yet.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflation because LayoutInflater returns the parent instead
    // of the inflated root when it attaches itself, and bind needs the layout root; when
    // attachToParent is true, parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from fragment_home; lookups search only rootView's descendants, and
   * the method either returns a fully populated binding or throws.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on leaving the block, it holds exactly the id
      // that was not found. Example: if btn_recommend_more is found but cl_address is not, the
      // second break leaves id equal to R.id.cl_address and the message names that resource.
      id = R.id.btn_recommend_more;
      AppCompatButton btnRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRecommendMore == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_categories;
      ConstraintLayout clCategories = ViewBindings.findChildViewById(rootView, id);
      if (clCategories == null) {
        break missingId;
      }

      id = R.id.cl_license_type;
      ConstraintLayout clLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (clLicenseType == null) {
        break missingId;
      }

      id = R.id.cl_quicktest;
      ConstraintLayout clQuicktest = ViewBindings.findChildViewById(rootView, id);
      if (clQuicktest == null) {
        break missingId;
      }

      id = R.id.cl_recommend_title;
      ConstraintLayout clRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendTitle == null) {
        break missingId;
      }

      id = R.id.cl_test40;
      ConstraintLayout clTest40 = ViewBindings.findChildViewById(rootView, id);
      if (clTest40 == null) {
        break missingId;
      }

      id = R.id.cl_wrongnote_review;
      ConstraintLayout clWrongnoteReview = ViewBindings.findChildViewById(rootView, id);
      if (clWrongnoteReview == null) {
        break missingId;
      }

      id = R.id.cv_last_academy_thumb;
      CardView cvLastAcademyThumb = ViewBindings.findChildViewById(rootView, id);
      if (cvLastAcademyThumb == null) {
        break missingId;
      }

      id = R.id.cv_last_academy_wrap;
      CardView cvLastAcademyWrap = ViewBindings.findChildViewById(rootView, id);
      if (cvLastAcademyWrap == null) {
        break missingId;
      }

      id = R.id.gl_menu_horizontal;
      Guideline glMenuHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glMenuHorizontal == null) {
        break missingId;
      }

      id = R.id.gl_menu_vertical;
      Guideline glMenuVertical = ViewBindings.findChildViewById(rootView, id);
      if (glMenuVertical == null) {
        break missingId;
      }

      id = R.id.ib_menu_categories;
      AppCompatImageButton ibMenuCategories = ViewBindings.findChildViewById(rootView, id);
      if (ibMenuCategories == null) {
        break missingId;
      }

      id = R.id.ib_menu_quick_test;
      AppCompatImageButton ibMenuQuickTest = ViewBindings.findChildViewById(rootView, id);
      if (ibMenuQuickTest == null) {
        break missingId;
      }

      id = R.id.ib_menu_test40;
      AppCompatImageButton ibMenuTest40 = ViewBindings.findChildViewById(rootView, id);
      if (ibMenuTest40 == null) {
        break missingId;
      }

      id = R.id.ib_menu_wrongnote_review;
      AppCompatImageButton ibMenuWrongnoteReview = ViewBindings.findChildViewById(rootView, id);
      if (ibMenuWrongnoteReview == null) {
        break missingId;
      }

      id = R.id.iv_last_academy_recommend;
      AppCompatImageView ivLastAcademyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivLastAcademyRecommend == null) {
        break missingId;
      }

      id = R.id.iv_last_academy_thumb;
      AppCompatImageView ivLastAcademyThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivLastAcademyThumb == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_bottom1_ad_layout;
      LinearLayoutCompat llBottom1AdLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottom1AdLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom2_ad_layout;
      LinearLayoutCompat llBottom2AdLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottom2AdLayout == null) {
        break missingId;
      }

      id = R.id.ll_last_academy_close_wrap;
      LinearLayoutCompat llLastAcademyCloseWrap = ViewBindings.findChildViewById(rootView, id);
      if (llLastAcademyCloseWrap == null) {
        break missingId;
      }

      id = R.id.ll_recommend_title1;
      LinearLayoutCompat llRecommendTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendTitle1 == null) {
        break missingId;
      }

      id = R.id.ll_top_ad_layout;
      LinearLayoutCompat llTopAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopAdLayout == null) {
        break missingId;
      }

      id = R.id.nsv_main;
      NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.rv_recommend_academy;
      RecyclerView rvRecommendAcademy = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendAcademy == null) {
        break missingId;
      }

      // This lookup demands no class narrower than View for this id.
      id = R.id.temp_view;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_last_academy_subtitle;
      AppCompatTextView tvLastAcademySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAcademySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_last_academy_title;
      AppCompatTextView tvLastAcademyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAcademyTitle == null) {
        break missingId;
      }

      id = R.id.tv_license_type;
      AppCompatTextView tvLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseType == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The cast of rootView to ConstraintLayout
      // happens only here, after the child checks, so a missing child is reported before any
      // ClassCastException from a root of another class.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnRecommendMore, clAddress,
          clCategories, clLicenseType, clQuicktest, clRecommendTitle, clTest40, clWrongnoteReview,
          cvLastAcademyThumb, cvLastAcademyWrap, glMenuHorizontal, glMenuVertical,
          ibMenuCategories, ibMenuQuickTest, ibMenuTest40, ibMenuWrongnoteReview,
          ivLastAcademyRecommend, ivLastAcademyThumb, ivLocation, llBottom1AdLayout,
          llBottom2AdLayout, llLastAcademyCloseWrap, llRecommendTitle1, llTopAdLayout, nsvMain,
          rvRecommendAcademy, tempView, tvAddress, tvLastAcademySubtitle, tvLastAcademyTitle,
          tvLicenseType);
    }
    // Reached only through one of the break statements; getResourceName turns the numeric id into
    // its "package:type/entry" name, so the message shows a readable resource name instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The text is a fixed prefix followed by that resource name, thrown as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
