/*
 * Binds the academy_search_error_layout views under a ConstraintLayout root. The views are a close
 * image button with its LinearLayoutCompat container, an image, an error container, an error
 * message text and a retry text. Both inflate overloads funnel into bind, which looks up the six
 * IDs in declaration order and constructs the holder only after all of them are found. On the
 * first missing ID, bind throws a NullPointerException carrying its resource name, so a mismatch
 * between layout and class fails at binding rather than later at use.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class AcademySearchErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibWebviewClose;

  @NonNull
  public final AppCompatImageView ivSorryCharacter;

  @NonNull
  public final LinearLayoutCompat llErrorLayout;

  @NonNull
  public final LinearLayoutCompat llWebviewClose;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvRetry;

  private AcademySearchErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibWebviewClose, @NonNull AppCompatImageView ivSorryCharacter,
      @NonNull LinearLayoutCompat llErrorLayout, @NonNull LinearLayoutCompat llWebviewClose,
      @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.ibWebviewClose = ibWebviewClose;
    this.ivSorryCharacter = ivSorryCharacter;
    this.llErrorLayout = llErrorLayout;
    this.llWebviewClose = llWebviewClose;
    this.tvErrorMessage = tvErrorMessage;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademySearchErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademySearchErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled by the addView below instead of by the inflater, and parent must
    // not be null when the flag is true.
    View root = inflater.inflate(R.layout.academy_search_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademySearchErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups stop at the first null. For example, if ib_webview_close and iv_sorry_character are
    // found but ll_error_layout is not, id still holds R.id.ll_error_layout when the block is
    // left.
    missingId: {
      id = R.id.ib_webview_close;
      AppCompatImageButton ibWebviewClose = ViewBindings.findChildViewById(rootView, id);
      if (ibWebviewClose == null) {
        break missingId;
      }

      id = R.id.iv_sorry_character;
      AppCompatImageView ivSorryCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivSorryCharacter == null) {
        break missingId;
      }

      id = R.id.ll_error_layout;
      LinearLayoutCompat llErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLayout == null) {
        break missingId;
      }

      id = R.id.ll_webview_close;
      LinearLayoutCompat llWebviewClose = ViewBindings.findChildViewById(rootView, id);
      if (llWebviewClose == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new AcademySearchErrorLayoutBinding((ConstraintLayout) rootView, ibWebviewClose,
          ivSorryCharacter, llErrorLayout, llWebviewClose, tvErrorMessage, tvRetry);
    }
    // This line is reached only through a break, since the block's success path returns. The
    // resource name gives a readable ID in the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
