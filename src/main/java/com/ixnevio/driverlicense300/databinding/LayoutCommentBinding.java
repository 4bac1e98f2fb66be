/*
 * Binds the layout_comment layout: inflate builds the tree and bind finds, under a
 * LinearLayoutCompat root, a ConstraintLayout, two image views, a nested LinearLayoutCompat and
 * two text views, storing each in a final field. bind checks them in a fixed order and stops at
 * the first missing one with a NullPointerException naming its id. Every other path to an instance
 * goes through bind, as the constructor is private.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class LayoutCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final AppCompatImageView ivCommentArrow;

  @NonNull
  public final AppCompatImageView ivCommentTitle;

  /**
   * A nested LinearLayoutCompat found by id; though it has the root's type, it is a different view
   * from rootView.
   */
  @NonNull
  public final LinearLayoutCompat llCommentText;

  @NonNull
  public final AppCompatTextView tvCommentText;

  @NonNull
  public final AppCompatTextView tvCommentTitle;

  private LayoutCommentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clComment, @NonNull AppCompatImageView ivCommentArrow,
      @NonNull AppCompatImageView ivCommentTitle, @NonNull LinearLayoutCompat llCommentText,
      @NonNull AppCompatTextView tvCommentText, @NonNull AppCompatTextView tvCommentTitle) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.ivCommentArrow = ivCommentArrow;
    this.ivCommentTitle = ivCommentTitle;
    this.llCommentText = llCommentText;
    this.tvCommentText = tvCommentText;
    this.tvCommentTitle = tvCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params; the add below runs when attachToParent is
    // true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, from cl_comment to tv_comment_title. With iv_comment_title and
    // tv_comment_text both absent, the third lookup breaks first, so the message names
    // iv_comment_title.
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.iv_comment_arrow;
      AppCompatImageView ivCommentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentArrow == null) {
        break missingId;
      }

      id = R.id.iv_comment_title;
      AppCompatImageView ivCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentTitle == null) {
        break missingId;
      }

      id = R.id.ll_comment_text;
      LinearLayoutCompat llCommentText = ViewBindings.findChildViewById(rootView, id);
      if (llCommentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_text;
      AppCompatTextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      AppCompatTextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      // A root of any type but LinearLayoutCompat throws ClassCastException here after all six
      // lookups succeed.
      return new LayoutCommentBinding((LinearLayoutCompat) rootView, clComment, ivCommentArrow,
          ivCommentTitle, llCommentText, tvCommentText, tvCommentTitle);
    }
    // getResourceName converts the int id of the first missing view into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
