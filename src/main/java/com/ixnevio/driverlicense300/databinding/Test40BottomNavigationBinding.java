/*
 * Binds the test40_bottom_navigation layout, rooted in a LinearLayoutCompat, to eleven typed
 * children: two arrow images, three linear groups and six text views. The inflate pair produces
 * the tree and forwards it to bind. bind looks up every child, in alphabetical order of id name,
 * before calling the private constructor. If any lookup comes back null, construction is abandoned
 * and a NullPointerException names the first absent id, so no instance ever holds a partial set of
 * views.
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

public final class Test40BottomNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivNextArrow;

  @NonNull
  public final AppCompatImageView ivPrevArrow;

  /**
   * The three groups are bound separately from the texts and arrows inside them, so callers can
   * act on a whole group or on one child.
   */
  @NonNull
  public final LinearLayoutCompat llCenter;

  @NonNull
  public final LinearLayoutCompat llNext;

  @NonNull
  public final LinearLayoutCompat llPrev;

  @NonNull
  public final AppCompatTextView tvCurrentIdx;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvPrev;

  @NonNull
  public final AppCompatTextView tvRightPercent;

  @NonNull
  public final AppCompatTextView tvSlash;

  @NonNull
  public final AppCompatTextView tvTotalCount;

  /**
   * Private and called only once bind has found all eleven children, so none of the final fields
   * can be null.
   */
  private Test40BottomNavigationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivNextArrow, @NonNull AppCompatImageView ivPrevArrow,
      @NonNull LinearLayoutCompat llCenter, @NonNull LinearLayoutCompat llNext,
      @NonNull LinearLayoutCompat llPrev, @NonNull AppCompatTextView tvCurrentIdx,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvPrev,
      @NonNull AppCompatTextView tvRightPercent, @NonNull AppCompatTextView tvSlash,
      @NonNull AppCompatTextView tvTotalCount) {
    this.rootView = rootView;
    this.ivNextArrow = ivNextArrow;
    this.ivPrevArrow = ivPrevArrow;
    this.llCenter = llCenter;
    this.llNext = llNext;
    this.llPrev = llPrev;
    this.tvCurrentIdx = tvCurrentIdx;
    this.tvNext = tvNext;
    this.tvPrev = tvPrev;
    this.tvRightPercent = tvRightPercent;
    this.tvSlash = tvSlash;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Test40BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent, no attachment, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Test40BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach off lets the inflater build layout params from it while still
    // returning this layout's root for bind.
    View root = inflater.inflate(R.layout.test40_bottom_navigation, parent, false);
    if (attachToParent) {
      // parent is not null-checked, so attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Test40BottomNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // The id variable is reassigned before every lookup and read only after a break. For
      // example, if ll_next and tv_slash are both missing, the fourth check breaks first and the
      // message names ll_next; tv_slash is never searched.
      id = R.id.iv_next_arrow;
      AppCompatImageView ivNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNextArrow == null) {
        break missingId;
      }

      id = R.id.iv_prev_arrow;
      AppCompatImageView ivPrevArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevArrow == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayoutCompat llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayoutCompat llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.ll_prev;
      LinearLayoutCompat llPrev = ViewBindings.findChildViewById(rootView, id);
      if (llPrev == null) {
        break missingId;
      }

      id = R.id.tv_current_idx;
      AppCompatTextView tvCurrentIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIdx == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_prev;
      AppCompatTextView tvPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      id = R.id.tv_right_percent;
      AppCompatTextView tvRightPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPercent == null) {
        break missingId;
      }

      id = R.id.tv_slash;
      AppCompatTextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      AppCompatTextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The root cast is reached only after all lookups succeed; a root that is not a
      // LinearLayoutCompat fails here with a ClassCastException.
      return new Test40BottomNavigationBinding((LinearLayoutCompat) rootView, ivNextArrow,
          ivPrevArrow, llCenter, llNext, llPrev, tvCurrentIdx, tvNext, tvPrev, tvRightPercent,
          tvSlash, tvTotalCount);
    }
    // Turns the saved integer id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
