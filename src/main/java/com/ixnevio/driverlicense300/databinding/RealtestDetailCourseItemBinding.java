/*
 * Holds typed references to the views of the layout realtest_detail_course_item, reached either
 * through inflate, which builds the tree and hands it to bind, or through bind on an existing
 * tree. bind resolves all fourteen required child ids beneath the root in a fixed order and
 * constructs the binding only when none is null. Otherwise it throws with the name of the first id
 * it failed to find. The stored references never change after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class RealtestDetailCourseItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is filled by casting the view given to bind, so bind accepts only
   * a LinearLayoutCompat root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clItemWrap;

  @NonNull
  public final CardView cvCourseRight;

  @NonNull
  public final AppCompatImageView ivCourseLeft;

  @NonNull
  public final AppCompatImageView ivCourseRight;

  @NonNull
  public final AppCompatImageView ivCourseRightPlay;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final LinearLayoutCompat llTitleWrap;

  @NonNull
  public final AppCompatTextView tvEmptyMessageEmail;

  @NonNull
  public final AppCompatTextView tvEmptyMessageHead;

  @NonNull
  public final AppCompatTextView tvEmptyTitle;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so any view class carrying view_blank_line satisfies bind. The other
   * fields differ: their assignment in bind fails with a ClassCastException if the found view has
   * another class.
   */
  @NonNull
  public final View viewBlankLine;

  /**
   * Private; bind is the only caller and passes arguments in field order. Adding a view to the
   * layout means extending the fields, this parameter list and the call in bind together.
   */
  private RealtestDetailCourseItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clItemWrap, @NonNull CardView cvCourseRight,
      @NonNull AppCompatImageView ivCourseLeft, @NonNull AppCompatImageView ivCourseRight,
      @NonNull AppCompatImageView ivCourseRightPlay, @NonNull AppCompatImageView ivTitle,
      @NonNull LinearLayoutCompat llEmpty, @NonNull LinearLayoutCompat llTitleWrap,
      @NonNull AppCompatTextView tvEmptyMessageEmail,
      @NonNull AppCompatTextView tvEmptyMessageHead, @NonNull AppCompatTextView tvEmptyTitle,
      @NonNull AppCompatTextView tvItemTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewBlankLine) {
    this.rootView = rootView;
    this.clItemWrap = clItemWrap;
    this.cvCourseRight = cvCourseRight;
    this.ivCourseLeft = ivCourseLeft;
    this.ivCourseRight = ivCourseRight;
    this.ivCourseRightPlay = ivCourseRightPlay;
    this.ivTitle = ivTitle;
    this.llEmpty = llEmpty;
    this.llTitleWrap = llTitleWrap;
    this.tvEmptyMessageEmail = tvEmptyMessageEmail;
    this.tvEmptyMessageHead = tvEmptyMessageHead;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvItemTitle = tvItemTitle;
    this.tvTitle = tvTitle;
    this.viewBlankLine = viewBlankLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtestDetailCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtestDetailCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root's layout_* attributes but is not attached to
    // here. The addView below does that, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.realtest_detail_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated tree missing a required id throws from bind, after the root has already been
    // added to parent when attachToParent is true.
    return bind(root);
  }

  /**
   * Order matters only for the message. With both tv_empty_title and tv_title absent,
   * tv_empty_title is reported, because its lookup comes first and the break skips the rest.
   */
  @NonNull
  public static RealtestDetailCourseItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cl_item_wrap;
      // Only views beneath rootView are searched. A rootView that is not a ViewGroup has no
      // children, so this first lookup fails and cl_item_wrap is reported.
      ConstraintLayout clItemWrap = ViewBindings.findChildViewById(rootView, id);
      if (clItemWrap == null) {
        break missingId;
      }

      id = R.id.cv_course_right;
      CardView cvCourseRight = ViewBindings.findChildViewById(rootView, id);
      if (cvCourseRight == null) {
        break missingId;
      }

      id = R.id.iv_course_left;
      AppCompatImageView ivCourseLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseLeft == null) {
        break missingId;
      }

      id = R.id.iv_course_right;
      AppCompatImageView ivCourseRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseRight == null) {
        break missingId;
      }

      id = R.id.iv_course_right_play;
      AppCompatImageView ivCourseRightPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseRightPlay == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_title_wrap;
      LinearLayoutCompat llTitleWrap = ViewBindings.findChildViewById(rootView, id);
      if (llTitleWrap == null) {
        break missingId;
      }

      id = R.id.tv_empty_message_email;
      AppCompatTextView tvEmptyMessageEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessageEmail == null) {
        break missingId;
      }

      id = R.id.tv_empty_message_head;
      AppCompatTextView tvEmptyMessageHead = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessageHead == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_blank_line;
      View viewBlankLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBlankLine == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; the root cast happens here, after them.
      return new RealtestDetailCourseItemBinding((LinearLayoutCompat) rootView, clItemWrap,
          cvCourseRight, ivCourseLeft, ivCourseRight, ivCourseRightPlay, ivTitle, llEmpty,
          llTitleWrap, tvEmptyMessageEmail, tvEmptyMessageHead, tvEmptyTitle, tvItemTitle,
          tvTitle, viewBlankLine);
    }
    // Converts the id held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
