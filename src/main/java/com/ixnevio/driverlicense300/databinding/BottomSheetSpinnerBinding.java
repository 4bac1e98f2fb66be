/*
 * Gives typed access to the bottom_sheet_spinner layout, whose six children include a
 * RecyclerView. The inflate overloads inflate the layout and defer to bind, which finds each child
 * by id and builds the object only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class BottomSheetSpinnerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to LinearLayoutCompat before storing it
   * here.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clLayoutWrap;

  @NonNull
  public final AppCompatImageView ivTopBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Both blank views are typed as plain View, so their lookups accept any kind of view with the
   * matching id.
   */
  @NonNull
  public final View viewBlankLine;

  @NonNull
  public final View viewTopBarBlank;

  /**
   * Called only from bind, once every argument has been checked for null.
   */
  private BottomSheetSpinnerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clLayoutWrap, @NonNull AppCompatImageView ivTopBar,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewBlankLine, @NonNull View viewTopBarBlank) {
    this.rootView = rootView;
    this.clLayoutWrap = clLayoutWrap;
    this.ivTopBar = ivTopBar;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.viewBlankLine = viewBlankLine;
    this.viewTopBarBlank = viewTopBarBlank;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpinnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break skips the return and falls to the error path, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.cl_layout_wrap;
      ConstraintLayout clLayoutWrap = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutWrap == null) {
        break missingId;
      }

      id = R.id.iv_top_bar;
      AppCompatImageView ivTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      id = R.id.view_top_bar_blank;
      View viewTopBarBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarBlank == null) {
        break missingId;
      }

      // Reached only after all six lookups have found a view.
      return new BottomSheetSpinnerBinding((LinearLayoutCompat) rootView, clLayoutWrap, ivTopBar,
          rvList, tvTitle, viewBlankLine, viewTopBarBlank);
    }
    // getResourceName gives the full name, for example com.ixnevio.driverlicense300:id/rv_list
    // when rv_list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
