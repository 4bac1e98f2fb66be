/*
 * Binds the dialog_progress_layout tree to an object holding a close image button, a category
 * image and container, a platform ProgressBar and seven text views. inflate builds the tree from
 * the layout resource and passes its root to bind, which looks up all eleven children by id in a
 * fixed order. Only when every lookup succeeds is the private constructor called, so callers get
 * either a fully filled object or an exception naming the first missing view. The references never
 * change afterwards.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class DialogProgressLayoutBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; bind casts the root to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final LinearLayoutCompat llCategory;

  /**
   * The framework ProgressBar, not an AppCompat widget, unlike the other views here.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final AppCompatTextView tvCategory1;

  @NonNull
  public final AppCompatTextView tvCategory2;

  @NonNull
  public final AppCompatTextView tvContinueProgress;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvNewProgress;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that only bind, with every view already found, creates instances.
   */
  private DialogProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageView ivCategory,
      @NonNull LinearLayoutCompat llCategory, @NonNull ProgressBar pbProgress,
      @NonNull AppCompatTextView tvCategory1, @NonNull AppCompatTextView tvCategory2,
      @NonNull AppCompatTextView tvContinueProgress, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvNewProgress, @NonNull AppCompatTextView tvProgress,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ivCategory = ivCategory;
    this.llCategory = llCategory;
    this.pbProgress = pbProgress;
    this.tvCategory1 = tvCategory1;
    this.tvCategory2 = tvCategory2;
    this.tvContinueProgress = tvContinueProgress;
    this.tvMessage = tvMessage;
    this.tvNewProgress = tvNewProgress;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so it gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static DialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater would then
    // return the parent instead of the new view; passing parent still supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_progress_layout, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent id, or with ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static DialogProgressLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // Each step writes id before its search, so after a break id still names the failed lookup.
      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_category;
      AppCompatImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayoutCompat llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_category1;
      AppCompatTextView tvCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory1 == null) {
        break missingId;
      }

      id = R.id.tv_category2;
      AppCompatTextView tvCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory2 == null) {
        break missingId;
      }

      id = R.id.tv_continue_progress;
      AppCompatTextView tvContinueProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueProgress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_new_progress;
      AppCompatTextView tvNewProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvNewProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the argument order must match the
      // constructor's.
      return new DialogProgressLayoutBinding((ConstraintLayout) rootView, ibClose, ivCategory,
          llCategory, pbProgress, tvCategory1, tvCategory2, tvContinueProgress, tvMessage,
          tvNewProgress, tvProgress, tvTitle);
    }
    // Example: if tv_new_progress is absent, the lookups before it succeed, the block exits with
    // id equal to R.id.tv_new_progress, and getResourceName yields its package:id/tv_new_progress
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
