/*
 * Gives typed access to the more_header layout: a ConstraintLayout root with two image buttons, an
 * image view and a title text view. bind checks all four children in turn and only then calls the
 * private constructor, so every public field is non-null once a holder exists. inflate simply
 * creates the tree and defers to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class MoreHeaderBinding implements ViewBinding {
  /**
   * Same object as moreHeaderWrapper, kept private and exposed through getRoot as the ViewBinding
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton black;

  @NonNull
  public final AppCompatImageButton ibAlarm;

  @NonNull
  public final AppCompatImageView ivAlarmNew;

  @NonNull
  public final ConstraintLayout moreHeaderWrapper;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MoreHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton black, @NonNull AppCompatImageButton ibAlarm,
      @NonNull AppCompatImageView ivAlarmNew, @NonNull ConstraintLayout moreHeaderWrapper,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.black = black;
    this.ibAlarm = ibAlarm;
    this.ivAlarmNew = ivAlarmNew;
    this.moreHeaderWrapper = moreHeaderWrapper;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the header root that bind
    // expects. Attaching is left to the explicit addView below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.more_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when the block is left early it names the child that
    // was not found. For example, a header lacking iv_alarm_new reaches the throw with id set to
    // R.id.iv_alarm_new, after black and ib_alarm were found.
    missingId: {
      id = R.id.black;
      AppCompatImageButton black = ViewBindings.findChildViewById(rootView, id);
      if (black == null) {
        break missingId;
      }

      id = R.id.ib_alarm;
      AppCompatImageButton ibAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ibAlarm == null) {
        break missingId;
      }

      id = R.id.iv_alarm_new;
      AppCompatImageView ivAlarmNew = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmNew == null) {
        break missingId;
      }

      // The cast comes only after three lookups, so a non-ConstraintLayout root that is missing
      // one of them reports the missing view instead of a ClassCastException.
      ConstraintLayout moreHeaderWrapper = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MoreHeaderBinding((ConstraintLayout) rootView, black, ibAlarm, ivAlarmNew,
          moreHeaderWrapper, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
