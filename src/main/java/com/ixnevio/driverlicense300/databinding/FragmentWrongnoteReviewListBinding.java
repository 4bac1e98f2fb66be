/*
 * Binds the fragment_wrongnote_review_list layout: a RecyclerView, a checkbox, a button, image and
 * text views, several ConstraintLayout containers, and an included header wrapped in
 * LayoutHeaderBinding. The inflate overloads delegate to bind. bind looks up the twelve children
 * in field order and builds the binding in one constructor call only when all are present, so no
 * field of a returned instance is null. This class sets no visibility or content; it only hands
 * out the references.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentWrongnoteReviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSelectDel;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout clHistoryEmpty;

  @NonNull
  public final ConstraintLayout clReviewCheckbox;

  @NonNull
  public final ConstraintLayout clReviewList;

  @NonNull
  public final ConstraintLayout clSubtitle;

  /**
   * The header is exposed as its nested binding, not as the raw include view.
   */
  @NonNull
  public final LayoutHeaderBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivSorryCharacter;

  @NonNull
  public final LinearLayoutCompat llReview;

  /**
   * Bound without an adapter or layout manager. Both must be set on this RecyclerView before any
   * items appear.
   */
  @NonNull
  public final RecyclerView rvReview;

  @NonNull
  public final AppCompatTextView tvSorryText;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  private FragmentWrongnoteReviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSelectDel, @NonNull AppCompatCheckBox cbSelectAll,
      @NonNull ConstraintLayout clHistoryEmpty, @NonNull ConstraintLayout clReviewCheckbox,
      @NonNull ConstraintLayout clReviewList, @NonNull ConstraintLayout clSubtitle,
      @NonNull LayoutHeaderBinding includeHeader, @NonNull AppCompatImageView ivSorryCharacter,
      @NonNull LinearLayoutCompat llReview, @NonNull RecyclerView rvReview,
      @NonNull AppCompatTextView tvSorryText, @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.btnSelectDel = btnSelectDel;
    this.cbSelectAll = cbSelectAll;
    this.clHistoryEmpty = clHistoryEmpty;
    this.clReviewCheckbox = clReviewCheckbox;
    this.clReviewList = clReviewList;
    this.clSubtitle = clSubtitle;
    this.includeHeader = includeHeader;
    this.ivSorryCharacter = ivSorryCharacter;
    this.llReview = llReview;
    this.rvReview = rvReview;
    this.tvSorryText = tvSorryText;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongnoteReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongnoteReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root even when a parent is given; the
    // parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.fragment_wrongnote_review_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root. A different root type passes every lookup and then fails at
   * the final cast with ClassCastException.
   */
  @NonNull
  public static FragmentWrongnoteReviewListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_select_del;
      // findChildViewById searches below rootView and never matches the root itself, so the root
      // cannot stand in for any of these ids.
      AppCompatButton btnSelectDel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDel == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cl_history_empty;
      ConstraintLayout clHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.cl_review_checkbox;
      ConstraintLayout clReviewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (clReviewCheckbox == null) {
        break missingId;
      }

      id = R.id.cl_review_list;
      ConstraintLayout clReviewList = ViewBindings.findChildViewById(rootView, id);
      if (clReviewList == null) {
        break missingId;
      }

      id = R.id.cl_subtitle;
      ConstraintLayout clSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clSubtitle == null) {
        break missingId;
      }

      id = R.id.include_header;
      // The include is located as a plain View and then wrapped by LayoutHeaderBinding.bind on the
      // next line.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, before the remaining lookups
      // below run.
      LayoutHeaderBinding binding_includeHeader = LayoutHeaderBinding.bind(includeHeader);

      id = R.id.iv_sorry_character;
      AppCompatImageView ivSorryCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivSorryCharacter == null) {
        break missingId;
      }

      id = R.id.ll_review;
      LinearLayoutCompat llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
        break missingId;
      }

      id = R.id.rv_review;
      RecyclerView rvReview = ViewBindings.findChildViewById(rootView, id);
      if (rvReview == null) {
        break missingId;
      }

      id = R.id.tv_sorry_text;
      AppCompatTextView tvSorryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSorryText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded, so every argument is non-null.
      return new FragmentWrongnoteReviewListBinding((ConstraintLayout) rootView, btnSelectDel,
          cbSelectAll, clHistoryEmpty, clReviewCheckbox, clReviewList, clSubtitle,
          binding_includeHeader, ivSorryCharacter, llReview, rvReview, tvSorryText, tvSubtitle);
    }
    // id holds the first failed lookup. For example, if rv_review were missing, id would be
    // R.id.rv_review, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only that first missing view is reported, because the lookups after it were skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
