/*
 * Binds the fragment_wrongnote_review layout: buttons, containers, a guideline, subtitle texts,
 * and three included sub-layouts, each wrapped in its own nested binding. inflate delegates to
 * bind. bind resolves children by id in a fixed order, wraps each include's root with that
 * layout's binding right after finding it, and constructs the binding only when every lookup
 * succeeded. clMain is not looked up at all; it is the root itself, so getRoot and clMain return
 * the same object. A missing view aborts the bind with an exception naming the first absent id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentWrongnoteReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnQuickMode;

  @NonNull
  public final AppCompatButton btnSloveMode;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clExam;

  /**
   * Holds the same object as rootView, since bind fills it from the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ConstraintLayout clSubtitle;

  @NonNull
  public final Guideline glVertical;

  /**
   * The included sub-layout is exposed as its nested binding. Its children are therefore reached
   * through this object, not as fields of this class.
   */
  @NonNull
  public final LayoutCategoryFavoriteBinding includeCategoryFavorite;

  @NonNull
  public final LayoutCommentBinding includeComment;

  @NonNull
  public final LayoutHeaderBinding includeHeader;

  @NonNull
  public final LinearLayoutCompat llSubtitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvSubtitleRound;

  private FragmentWrongnoteReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnQuickMode, @NonNull AppCompatButton btnSloveMode,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clExam,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMode,
      @NonNull ConstraintLayout clSubtitle, @NonNull Guideline glVertical,
      @NonNull LayoutCategoryFavoriteBinding includeCategoryFavorite,
      @NonNull LayoutCommentBinding includeComment, @NonNull LayoutHeaderBinding includeHeader,
      @NonNull LinearLayoutCompat llSubtitle, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvSubtitleRound) {
    this.rootView = rootView;
    this.btnQuickMode = btnQuickMode;
    this.btnSloveMode = btnSloveMode;
    this.clBottom = clBottom;
    this.clExam = clExam;
    this.clMain = clMain;
    this.clMode = clMode;
    this.clSubtitle = clSubtitle;
    this.glVertical = glVertical;
    this.includeCategoryFavorite = includeCategoryFavorite;
    this.includeComment = includeComment;
    this.includeHeader = includeHeader;
    this.llSubtitle = llSubtitle;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleRound = tvSubtitleRound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongnoteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongnoteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the returned view is the layout's own root even when
    // a parent is given.
    View root = inflater.inflate(R.layout.fragment_wrongnote_review, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongnoteReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field-declaration order, and that order decides which id is reported when
      // several views are missing.
      id = R.id.btn_quick_mode;
      AppCompatButton btnQuickMode = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickMode == null) {
        break missingId;
      }

      id = R.id.btn_slove_mode;
      AppCompatButton btnSloveMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSloveMode == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_exam;
      ConstraintLayout clExam = ViewBindings.findChildViewById(rootView, id);
      if (clExam == null) {
        break missingId;
      }

      // clMain is the root cast directly, with no id update or null check, so it can never trigger
      // the missing-view path. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cl_mode;
      ConstraintLayout clMode = ViewBindings.findChildViewById(rootView, id);
      if (clMode == null) {
        break missingId;
      }

      id = R.id.cl_subtitle;
      ConstraintLayout clSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clSubtitle == null) {
        break missingId;
      }

      id = R.id.gl_vertical;
      Guideline glVertical = ViewBindings.findChildViewById(rootView, id);
      if (glVertical == null) {
        break missingId;
      }

      id = R.id.include_category_favorite;
      // The include is fetched as a plain View, because its concrete type belongs to the included
      // layout, and is handed to that layout's own bind.
      View includeCategoryFavorite = ViewBindings.findChildViewById(rootView, id);
      if (includeCategoryFavorite == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. Any exception it throws is not caught here
      // and surfaces before a missing view further down is detected.
      LayoutCategoryFavoriteBinding binding_includeCategoryFavorite = LayoutCategoryFavoriteBinding.bind(includeCategoryFavorite);

      id = R.id.include_comment;
      View includeComment = ViewBindings.findChildViewById(rootView, id);
      if (includeComment == null) {
        break missingId;
      }
      // Same pattern as the category include: find the include's root, then wrap it with its
      // layout's binding.
      LayoutCommentBinding binding_includeComment = LayoutCommentBinding.bind(includeComment);

      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_includeHeader = LayoutHeaderBinding.bind(includeHeader);

      id = R.id.ll_subtitle;
      LinearLayoutCompat llSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_round;
      AppCompatTextView tvSubtitleRound = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleRound == null) {
        break missingId;
      }

      // rootView and clMain reach the constructor as the same root instance, cast twice.
      return new FragmentWrongnoteReviewBinding((ConstraintLayout) rootView, btnQuickMode,
          btnSloveMode, clBottom, clExam, clMain, clMode, clSubtitle, glVertical,
          binding_includeCategoryFavorite, binding_includeComment, binding_includeHeader, llSubtitle,
          tvSubtitle, tvSubtitleRound);
    }
    // id names the first lookup that failed. For example, a missing cl_mode leaves id at
    // R.id.cl_mode, and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the first missing one were never checked, so more may be absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
