/*
 * Binds the fragment_realtest_detail_course layout: two buttons, a RecyclerView, a tab menu
 * wrapper and an empty-list panel built from an image and four text views. inflate builds the tree
 * and calls bind. bind looks up ten IDs in a fixed order, with no included layouts, and constructs
 * the binding only after every one is found. The list and the empty-list views are all required
 * children, so both must exist in the layout together. Nothing here sets which of them is visible.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentRealtestDetailCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCall;

  @NonNull
  public final AppCompatButton btnDetail;

  @NonNull
  public final AppCompatImageView ivSorryCharacter;

  /**
   * Holds the empty-list image and texts; it and rvList are both bound unconditionally, whichever
   * one callers choose to show.
   */
  @NonNull
  public final LinearLayoutCompat llListEmpty;

  @NonNull
  public final LinearLayoutCompat llTabMenuWrap;

  /**
   * Returned exactly as found, with no adapter or layout manager attached here.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvListEmptyMessage1;

  @NonNull
  public final AppCompatTextView tvListEmptyMessage2Head;

  @NonNull
  public final AppCompatTextView tvListEmptyMessageEmail;

  @NonNull
  public final AppCompatTextView tvListEmptyTitle;

  /**
   * Private, so instances come only from bind, which passes each view only after finding it.
   */
  private FragmentRealtestDetailCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCall, @NonNull AppCompatButton btnDetail,
      @NonNull AppCompatImageView ivSorryCharacter, @NonNull LinearLayoutCompat llListEmpty,
      @NonNull LinearLayoutCompat llTabMenuWrap, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvListEmptyMessage1,
      @NonNull AppCompatTextView tvListEmptyMessage2Head,
      @NonNull AppCompatTextView tvListEmptyMessageEmail,
      @NonNull AppCompatTextView tvListEmptyTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnDetail = btnDetail;
    this.ivSorryCharacter = ivSorryCharacter;
    this.llListEmpty = llListEmpty;
    this.llTabMenuWrap = llTabMenuWrap;
    this.rvList = rvList;
    this.tvListEmptyMessage1 = tvListEmptyMessage1;
    this.tvListEmptyMessage2Head = tvListEmptyMessage2Head;
    this.tvListEmptyMessageEmail = tvListEmptyMessageEmail;
    this.tvListEmptyTitle = tvListEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtestDetailCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtestDetailCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_realtest_detail_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtestDetailCourseBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order matches constructor order. With btn_call and rv_list both absent, only
      // btn_call is reported, because the first break ends the scan.
      id = R.id.btn_call;
      AppCompatButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      AppCompatButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.iv_sorry_character;
      AppCompatImageView ivSorryCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivSorryCharacter == null) {
        break missingId;
      }

      id = R.id.ll_list_empty;
      LinearLayoutCompat llListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llListEmpty == null) {
        break missingId;
      }

      id = R.id.ll_tab_menu_wrap;
      LinearLayoutCompat llTabMenuWrap = ViewBindings.findChildViewById(rootView, id);
      if (llTabMenuWrap == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The four empty-list text views are separate IDs; each must be present, so removing any one
      // from the layout makes bind throw.
      id = R.id.tv_list_empty_message1;
      AppCompatTextView tvListEmptyMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvListEmptyMessage1 == null) {
        break missingId;
      }

      id = R.id.tv_list_empty_message2_head;
      AppCompatTextView tvListEmptyMessage2Head = ViewBindings.findChildViewById(rootView, id);
      if (tvListEmptyMessage2Head == null) {
        break missingId;
      }

      id = R.id.tv_list_empty_message_email;
      AppCompatTextView tvListEmptyMessageEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvListEmptyMessageEmail == null) {
        break missingId;
      }

      id = R.id.tv_list_empty_title;
      AppCompatTextView tvListEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListEmptyTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentRealtestDetailCourseBinding((ConstraintLayout) rootView, btnCall,
          btnDetail, ivSorryCharacter, llListEmpty, llTabMenuWrap, rvList, tvListEmptyMessage1,
          tvListEmptyMessage2Head, tvListEmptyMessageEmail, tvListEmptyTitle);
    }
    // getResourceName gives "package:type/name", e.g.
    // "com.ixnevio.driverlicense300:id/tv_list_empty_title", and throws Resources.NotFoundException
    // for an ID not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
