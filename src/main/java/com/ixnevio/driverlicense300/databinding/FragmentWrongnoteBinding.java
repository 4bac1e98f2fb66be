/*
 * Binds the fragment_wrongnote layout to twelve typed child views, held in public final fields
 * alongside its ConstraintLayout root. Both inflate overloads funnel into bind. bind looks up each
 * child by id in a fixed order and passes them all to the private constructor at once, so a
 * returned binding never holds a null field. If any view is absent, bind throws instead of
 * returning a partial binding, naming the first missing id in lookup order.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentWrongnoteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdLayout;

  @NonNull
  public final ConstraintLayout clBottomBtn;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clIntro;

  @NonNull
  public final Guideline glVertical;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibBlank;

  @NonNull
  public final LinearLayoutCompat llWrongnoteFavorite;

  @NonNull
  public final LinearLayoutCompat llWrongnoteReview;

  @NonNull
  public final AppCompatTextView tvFavoriteCount;

  @NonNull
  public final AppCompatTextView tvSelectedLicenseTypeWrap;

  @NonNull
  public final AppCompatTextView tvWrongnoteCount;

  private FragmentWrongnoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdLayout, @NonNull ConstraintLayout clBottomBtn,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clIntro,
      @NonNull Guideline glVertical, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageButton ibBlank, @NonNull LinearLayoutCompat llWrongnoteFavorite,
      @NonNull LinearLayoutCompat llWrongnoteReview, @NonNull AppCompatTextView tvFavoriteCount,
      @NonNull AppCompatTextView tvSelectedLicenseTypeWrap,
      @NonNull AppCompatTextView tvWrongnoteCount) {
    this.rootView = rootView;
    this.clAdLayout = clAdLayout;
    this.clBottomBtn = clBottomBtn;
    this.clHeader = clHeader;
    this.clIntro = clIntro;
    this.glVertical = glVertical;
    this.ibBack = ibBack;
    this.ibBlank = ibBlank;
    this.llWrongnoteFavorite = llWrongnoteFavorite;
    this.llWrongnoteReview = llWrongnoteReview;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvSelectedLicenseTypeWrap = tvSelectedLicenseTypeWrap;
    this.tvWrongnoteCount = tvWrongnoteCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongnoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongnoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so inflate returns the layout's own root
    // rather than the parent. The parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_wrongnote, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the ConstraintLayout root of fragment_wrongnote. Any other root type
   * passes every lookup and then fails at the cast in the constructor call with
   * ClassCastException.
   */
  @NonNull
  public static FragmentWrongnoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById's generic result is cast to the declared type on assignment. An id that
      // lands on a view of another class therefore throws ClassCastException instead of being
      // reported as missing.
      id = R.id.cl_ad_layout;
      ConstraintLayout clAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAdLayout == null) {
        break missingId;
      }

      id = R.id.cl_bottom_btn;
      ConstraintLayout clBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_intro;
      ConstraintLayout clIntro = ViewBindings.findChildViewById(rootView, id);
      if (clIntro == null) {
        break missingId;
      }

      // A guideline is a view like any other, so a layout without this one fails binding just as a
      // missing widget would.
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

      id = R.id.ib_blank;
      AppCompatImageButton ibBlank = ViewBindings.findChildViewById(rootView, id);
      if (ibBlank == null) {
        break missingId;
      }

      id = R.id.ll_wrongnote_favorite;
      LinearLayoutCompat llWrongnoteFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llWrongnoteFavorite == null) {
        break missingId;
      }

      id = R.id.ll_wrongnote_review;
      LinearLayoutCompat llWrongnoteReview = ViewBindings.findChildViewById(rootView, id);
      if (llWrongnoteReview == null) {
        break missingId;
      }

      id = R.id.tv_favorite_count;
      AppCompatTextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_selected_license_type_wrap;
      AppCompatTextView tvSelectedLicenseTypeWrap = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLicenseTypeWrap == null) {
        break missingId;
      }

      id = R.id.tv_wrongnote_count;
      AppCompatTextView tvWrongnoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongnoteCount == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so all twelve child arguments are
      // non-null.
      return new FragmentWrongnoteBinding((ConstraintLayout) rootView, clAdLayout, clBottomBtn,
          clHeader, clIntro, glVertical, ibBack, ibBlank, llWrongnoteFavorite, llWrongnoteReview,
          tvFavoriteCount, tvSelectedLicenseTypeWrap, tvWrongnoteCount);
    }
    // id still holds the id of the first failed lookup. For example, if cl_header were absent, id
    // would be R.id.cl_header, and getResourceName would return its full package-qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Lookups after it never run, so restoring one id may
    // expose the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
