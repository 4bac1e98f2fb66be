/*
 * Binds the notice_list_title layout: a ConstraintLayout root containing an inner
 * ConstraintLayout, an icon, a LinearLayoutCompat row and three text views for title, date and
 * context. inflate builds the tree, and bind resolves the six children by id in a fixed order,
 * throwing on the first one missing. A holder therefore only exists when every field is set, and
 * getRoot and clNoticeListWrapper both refer to the root.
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

public final class NoticeListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner container found by cl_container under the root; it is distinct from clNoticeListWrapper,
   * which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clNoticeListWrapper;

  @NonNull
  public final AppCompatImageView ivNoticeTitleIcon;

  @NonNull
  public final LinearLayoutCompat llNoticeTitleRow;

  @NonNull
  public final AppCompatTextView tvNoticeContext;

  @NonNull
  public final AppCompatTextView tvNoticeDate;

  @NonNull
  public final AppCompatTextView tvNoticeTitle;

  private NoticeListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clNoticeListWrapper,
      @NonNull AppCompatImageView ivNoticeTitleIcon,
      @NonNull LinearLayoutCompat llNoticeTitleRow, @NonNull AppCompatTextView tvNoticeContext,
      @NonNull AppCompatTextView tvNoticeDate, @NonNull AppCompatTextView tvNoticeTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clNoticeListWrapper = clNoticeListWrapper;
    this.ivNoticeTitleIcon = ivNoticeTitleIcon;
    this.llNoticeTitleRow = llNoticeTitleRow;
    this.tvNoticeContext = tvNoticeContext;
    this.tvNoticeDate = tvNoticeDate;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the notice row root, which bind casts, and parent contributes
    // layout params only. When attachToParent is true, the explicit addView attaches the row and
    // parent must not be null.
    View root = inflater.inflate(R.layout.notice_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeListTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in order: cl_container, iv_notice_title_icon, ll_notice_title_row,
    // tv_notice_context, tv_notice_date, tv_notice_title. id always holds the current one, so if
    // both the date and title views were missing, the exception would name only tv_notice_date.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // The cast runs after cl_container is found; a root of another type fails here with
      // ClassCastException.
      ConstraintLayout clNoticeListWrapper = (ConstraintLayout) rootView;

      id = R.id.iv_notice_title_icon;
      AppCompatImageView ivNoticeTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_notice_title_row;
      // Typed as LinearLayoutCompat; if the view with this id has another class, the assignment
      // from the generic lookup throws ClassCastException instead of the missing-view error.
      LinearLayoutCompat llNoticeTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeTitleRow == null) {
        break missingId;
      }

      id = R.id.tv_notice_context;
      AppCompatTextView tvNoticeContext = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContext == null) {
        break missingId;
      }

      id = R.id.tv_notice_date;
      AppCompatTextView tvNoticeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDate == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      AppCompatTextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      return new NoticeListTitleBinding((ConstraintLayout) rootView, clContainer, clNoticeListWrapper,
          ivNoticeTitleIcon, llNoticeTitleRow, tvNoticeContext, tvNoticeDate, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
