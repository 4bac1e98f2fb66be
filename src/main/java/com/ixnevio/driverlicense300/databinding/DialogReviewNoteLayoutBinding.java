/*
 * Wraps the dialog_review_note_layout view tree in an object whose final fields point straight at
 * its child views, so callers get typed references without repeated lookups. Both inflate
 * overloads end in bind, and bind can also be called on a root a caller has already inflated. bind
 * looks up each required child by ID in a fixed order and builds a nested header binding from the
 * included header view. It throws a NullPointerException naming the first ID it cannot find. The
 * root passed in must be a ConstraintLayout, because bind casts it.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Holds one final reference per bound view; the constructor is private, so instances come only
 * from bind, which has already checked every reference for null.
 */
public final class DialogReviewNoteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clResultWrap;

  /**
   * A nested binding object for the included header layout rather than a plain View, so the
   * header's own children are reached through it.
   */
  @NonNull
  public final DialogHeaderLayoutBinding includeDialogHeader;

  @NonNull
  public final LinearLayoutCompat llResultCountWrap;

  @NonNull
  public final RecyclerView rvAnswerSheet;

  @NonNull
  public final AppCompatTextView slash;

  @NonNull
  public final AppCompatTextView tvNumRight;

  @NonNull
  public final AppCompatTextView tvNumRightTitle;

  @NonNull
  public final AppCompatTextView tvNumWrong;

  @NonNull
  public final AppCompatTextView tvNumWrongTitle;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvResultLicenseType;

  @NonNull
  public final AppCompatTextView tvViewAll;

  @NonNull
  public final AppCompatTextView tvViewWrongs;

  private DialogReviewNoteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResultWrap, @NonNull DialogHeaderLayoutBinding includeDialogHeader,
      @NonNull LinearLayoutCompat llResultCountWrap, @NonNull RecyclerView rvAnswerSheet,
      @NonNull AppCompatTextView slash, @NonNull AppCompatTextView tvNumRight,
      @NonNull AppCompatTextView tvNumRightTitle, @NonNull AppCompatTextView tvNumWrong,
      @NonNull AppCompatTextView tvNumWrongTitle, @NonNull AppCompatTextView tvResult,
      @NonNull AppCompatTextView tvResultLicenseType, @NonNull AppCompatTextView tvViewAll,
      @NonNull AppCompatTextView tvViewWrongs) {
    this.rootView = rootView;
    this.clResultWrap = clResultWrap;
    this.includeDialogHeader = includeDialogHeader;
    this.llResultCountWrap = llResultCountWrap;
    this.rvAnswerSheet = rvAnswerSheet;
    this.slash = slash;
    this.tvNumRight = tvNumRight;
    this.tvNumRightTitle = tvNumRightTitle;
    this.tvNumWrong = tvNumWrong;
    this.tvNumWrongTitle = tvNumWrongTitle;
    this.tvResult = tvResult;
    this.tvResultLicenseType = tvResultLicenseType;
    this.tvViewAll = tvViewAll;
    this.tvViewWrongs = tvViewWrongs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to bind, cast to ConstraintLayout; it is the top of the tree whose
    // children the public fields reference.
    return rootView;
  }

  @NonNull
  public static DialogReviewNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout_ attributes; attaching is always false here and is done by addView below instead.
    View root = inflater.inflate(R.layout.dialog_review_note_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewNoteLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Example: if every view before tv_num_right is found but tv_num_right is not, id holds
    // R.id.tv_num_right when the break runs, the later lookups are skipped, and the exception
    // message carries that resource's full name.
    missingId: {
      id = R.id.cl_result_wrap;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and it returns null for every ID when the root is not a ViewGroup.
      ConstraintLayout clResultWrap = ViewBindings.findChildViewById(rootView, id);
      if (clResultWrap == null) {
        break missingId;
      }

      id = R.id.include_dialog_header;
      // Kept as a plain View because the class stores the header's binding object, built on the
      // line after the null check, and not the view.
      View includeDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogHeader == null) {
        break missingId;
      }
      DialogHeaderLayoutBinding binding_includeDialogHeader = DialogHeaderLayoutBinding.bind(includeDialogHeader);

      id = R.id.ll_result_count_wrap;
      LinearLayoutCompat llResultCountWrap = ViewBindings.findChildViewById(rootView, id);
      if (llResultCountWrap == null) {
        break missingId;
      }

      id = R.id.rv_answer_sheet;
      RecyclerView rvAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswerSheet == null) {
        break missingId;
      }

      id = R.id.slash;
      AppCompatTextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.tv_num_right;
      AppCompatTextView tvNumRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRight == null) {
        break missingId;
      }

      id = R.id.tv_num_right_title;
      AppCompatTextView tvNumRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_num_wrong;
      AppCompatTextView tvNumWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvNumWrong == null) {
        break missingId;
      }

      id = R.id.tv_num_wrong_title;
      AppCompatTextView tvNumWrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumWrongTitle == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_license_type;
      AppCompatTextView tvResultLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (tvResultLicenseType == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tv_view_wrongs;
      AppCompatTextView tvViewWrongs = ViewBindings.findChildViewById(rootView, id);
      if (tvViewWrongs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all children were found.
      return new DialogReviewNoteLayoutBinding((ConstraintLayout) rootView, clResultWrap,
          binding_includeDialogHeader, llResultCountWrap, rvAnswerSheet, slash, tvNumRight,
          tvNumRightTitle, tvNumWrong, tvNumWrongTitle, tvResult, tvResultLicenseType, tvViewAll,
          tvViewWrongs);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
