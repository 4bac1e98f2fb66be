/*
 * Binds an item layout that combines three included sub-layouts (blog, plus and top review wraps)
 * with an empty-list panel made of an image and a sorry text. Inflation and binding follow the
 * same path as in the plus wrap binding. inflate defers to bind, which finds each child and binds
 * each include through its own binding class. The object is built only when no lookup came back
 * empty.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * A view binding class for the realtest_review_all_item layout file.
 * This class allows access to the UI elements defined in the layout file.
 */
public final class RealtestReviewAllItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Included layouts are held as their own binding objects rather than as raw views, so their
   * inner views are reached through these fields, for example
   * includePlusItemWrap.tvPlusReviewDate.
   */
  @NonNull
  public final RealtestBlogItemWrapBinding includeBlogItemWrap;

  @NonNull
  public final RealtestPlusItemWrapBinding includePlusItemWrap;

  @NonNull
  public final RealtestReviewTopItemWrapBinding includeReviewTopItemWrap;

  @NonNull
  public final AppCompatImageView ivSorryCharacter;

  /**
   * Panel for the empty state. Its image and text children are also bound as separate fields of
   * this class.
   */
  @NonNull
  public final LinearLayoutCompat llListEmpty;

  @NonNull
  public final AppCompatTextView tvSorryText;

  private RealtestReviewAllItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RealtestBlogItemWrapBinding includeBlogItemWrap,
      @NonNull RealtestPlusItemWrapBinding includePlusItemWrap,
      @NonNull RealtestReviewTopItemWrapBinding includeReviewTopItemWrap,
      @NonNull AppCompatImageView ivSorryCharacter, @NonNull LinearLayoutCompat llListEmpty,
      @NonNull AppCompatTextView tvSorryText) {
    this.rootView = rootView;
    this.includeBlogItemWrap = includeBlogItemWrap;
    this.includePlusItemWrap = includePlusItemWrap;
    this.includeReviewTopItemWrap = includeReviewTopItemWrap;
    this.ivSorryCharacter = ivSorryCharacter;
    this.llListEmpty = llListEmpty;
    this.tvSorryText = tvSorryText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtestReviewAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtestReviewAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflation rule as in the plus wrap: parent supplies layout parameters, attachToRoot
    // stays false so the returned view is the layout root, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.realtest_review_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtestReviewAllItemBinding bind(@NonNull View rootView) {
    int id;
    // As in the plus wrap, id is set before each lookup, so the throw below names the first view
    // in this order that was not found.
    missingId: {
      id = R.id.include_blog_item_wrap;
      // The include's id is found on the included layout's root view, which is then passed whole
      // to the nested bind.
      View includeBlogItemWrap = ViewBindings.findChildViewById(rootView, id);
      if (includeBlogItemWrap == null) {
        break missingId;
      }
      RealtestBlogItemWrapBinding binding_includeBlogItemWrap = RealtestBlogItemWrapBinding.bind(includeBlogItemWrap);

      id = R.id.include_plus_item_wrap;
      View includePlusItemWrap = ViewBindings.findChildViewById(rootView, id);
      if (includePlusItemWrap == null) {
        break missingId;
      }
      // RealtestPlusItemWrapBinding.bind throws its own NullPointerException naming a missing
      // inner view. A failure inside this include therefore escapes here directly instead of going
      // through this method's break and throw.
      RealtestPlusItemWrapBinding binding_includePlusItemWrap = RealtestPlusItemWrapBinding.bind(includePlusItemWrap);

      id = R.id.include_review_top_item_wrap;
      View includeReviewTopItemWrap = ViewBindings.findChildViewById(rootView, id);
      if (includeReviewTopItemWrap == null) {
        break missingId;
      }
      RealtestReviewTopItemWrapBinding binding_includeReviewTopItemWrap = RealtestReviewTopItemWrapBinding.bind(includeReviewTopItemWrap);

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

      id = R.id.tv_sorry_text;
      AppCompatTextView tvSorryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSorryText == null) {
        break missingId;
      }

      // The nested bindings are already built at this point. If a later lookup had failed, those
      // objects would simply have been dropped.
      return new RealtestReviewAllItemBinding((LinearLayoutCompat) rootView, binding_includeBlogItemWrap,
          binding_includePlusItemWrap, binding_includeReviewTopItemWrap, ivSorryCharacter,
          llListEmpty, tvSorryText);
    }
    // An include that is itself absent is reported here by its include id, not by any id from
    // inside the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
