/*
 * Binds fragment_info_row, a ConstraintLayout root holding five required children: a button, a
 * nested ConstraintLayout, an image button and two text views. Both inflate overloads inflate the
 * layout without letting the inflater attach it, optionally add it to the parent by hand, and then
 * pass the root to bind. bind checks the children in declaration order and throws on the first one
 * that is absent, so any returned instance has all five fields non-null and fixed.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentInfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAnswerSheet;

  @NonNull
  public final ConstraintLayout clRemainTime;

  @NonNull
  public final AppCompatImageButton ibPause;

  @NonNull
  public final AppCompatTextView tvRemainTimeLabel;

  @NonNull
  public final AppCompatTextView tvTimer;

  /**
   * Private, and called only from bind after all five lookups have succeeded, so it stores the
   * references without checking them.
   */
  private FragmentInfoRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAnswerSheet, @NonNull ConstraintLayout clRemainTime,
      @NonNull AppCompatImageButton ibPause, @NonNull AppCompatTextView tvRemainTimeLabel,
      @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.btnAnswerSheet = btnAnswerSheet;
    this.clRemainTime = clRemainTime;
    this.ibPause = ibPause;
    this.tvRemainTimeLabel = tvRemainTimeLabel;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's LayoutParams from it, while attachToRoot
    // false keeps the return value the layout root rather than parent; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      // Example: if btn_answer_sheet and cl_remain_time are found but ib_pause is not, id is left
      // at R.id.ib_pause and the thrown message names that resource.
      id = R.id.btn_answer_sheet;
      AppCompatButton btnAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswerSheet == null) {
        break missingId;
      }

      id = R.id.cl_remain_time;
      ConstraintLayout clRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (clRemainTime == null) {
        break missingId;
      }

      id = R.id.ib_pause;
      AppCompatImageButton ibPause = ViewBindings.findChildViewById(rootView, id);
      if (ibPause == null) {
        break missingId;
      }

      id = R.id.tv_remain_time_label;
      AppCompatTextView tvRemainTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast to ConstraintLayout throws
      // ClassCastException if the root is of another class.
      return new FragmentInfoRowBinding((ConstraintLayout) rootView, btnAnswerSheet, clRemainTime,
          ibPause, tvRemainTimeLabel, tvTimer);
    }
    // Reached only by a break; getResourceName converts the last id assigned into its
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
