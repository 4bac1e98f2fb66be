/*
 * Binds the comment_popup layout, whose FrameLayout root holds three ImageViews, a ScrollView, two
 * TextViews and a confirm Button. Callers get an instance from inflate or, for an existing tree,
 * from bind. Either way, bind finds all seven children by id in alphabetical order of id, and the
 * instance then exposes them as final fields. A child that is absent from the tree stops binding
 * with an exception naming its id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class CommentPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView commentBottom;

  @NonNull
  public final Button commentConfirmBtn;

  @NonNull
  public final ImageView commentMiddle;

  /**
   * commentScroll and commentTextview are both looked up from the root, so the text view is found
   * whether or not it sits inside the scroll view.
   */
  @NonNull
  public final ScrollView commentScroll;

  @NonNull
  public final TextView commentTextview;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final ImageView commentTop;

  private CommentPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView commentBottom,
      @NonNull Button commentConfirmBtn, @NonNull ImageView commentMiddle,
      @NonNull ScrollView commentScroll, @NonNull TextView commentTextview,
      @NonNull TextView commentTitle, @NonNull ImageView commentTop) {
    this.rootView = rootView;
    this.commentBottom = commentBottom;
    this.commentConfirmBtn = commentConfirmBtn;
    this.commentMiddle = commentMiddle;
    this.commentScroll = commentScroll;
    this.commentTextview = commentTextview;
    this.commentTitle = commentTitle;
    this.commentTop = commentTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout parameters. Attaching stays false, so
    // addView below attaches the root only when requested, and that call requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.comment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seven lookups sets id first, so the throw after the block reports the view that
    // caused the break. For example, a missing comment_scroll produces a message with
    // comment_scroll's resource name.
    missingId: {
      id = R.id.comment_bottom;
      ImageView commentBottom = ViewBindings.findChildViewById(rootView, id);
      if (commentBottom == null) {
        break missingId;
      }

      id = R.id.comment_confirm_btn;
      Button commentConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentConfirmBtn == null) {
        break missingId;
      }

      id = R.id.comment_middle;
      ImageView commentMiddle = ViewBindings.findChildViewById(rootView, id);
      if (commentMiddle == null) {
        break missingId;
      }

      id = R.id.comment_scroll;
      ScrollView commentScroll = ViewBindings.findChildViewById(rootView, id);
      if (commentScroll == null) {
        break missingId;
      }

      id = R.id.comment_textview;
      TextView commentTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentTextview == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.comment_top;
      ImageView commentTop = ViewBindings.findChildViewById(rootView, id);
      if (commentTop == null) {
        break missingId;
      }

      // The FrameLayout cast runs last. A root of another type fails with ClassCastException even
      // when all children exist.
      return new CommentPopupBinding((FrameLayout) rootView, commentBottom, commentConfirmBtn,
          commentMiddle, commentScroll, commentTextview, commentTitle, commentTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch that type also
    // catch layout mismatches from here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
