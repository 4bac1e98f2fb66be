/*
 * Wraps the review-report screen's inflated layout in an object whose fields hold typed references
 * to its checkboxes, text views, editor, submit button and nested header. Both inflate overloads
 * turn the layout resource into a view tree and then hand its root to bind. bind looks up every
 * required child by id in a fixed order, stopping at the first one it cannot find. It then builds
 * the instance through the private constructor, so a caller never holds a binding with a missing
 * view.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentReviewReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the layout's root view without
   * being able to reassign it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox1;

  @NonNull
  public final AppCompatCheckBox checkbox2;

  @NonNull
  public final AppCompatCheckBox checkbox3;

  @NonNull
  public final AppCompatCheckBox checkbox4;

  @NonNull
  public final AppCompatCheckBox checkbox5;

  @NonNull
  public final AppCompatCheckBox checkbox6;

  @NonNull
  public final LinearLayoutCompat checkboxWrap;

  @NonNull
  public final AppCompatTextView currentTextCount;

  /**
   * A nested binding for the included header rather than a plain view, so the header's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  @NonNull
  public final AppCompatTextView maxTextCount;

  @NonNull
  public final AppCompatTextView policyDetail;

  @NonNull
  public final ConstraintLayout policyWrap;

  @NonNull
  public final AppCompatEditText reviewContent;

  @NonNull
  public final ConstraintLayout reviewContentEditWrap;

  @NonNull
  public final AppCompatTextView reviewReportTitle;

  @NonNull
  public final AppCompatTextView slash;

  @NonNull
  public final AppCompatButton submitButton;

  private FragmentReviewReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox1, @NonNull AppCompatCheckBox checkbox2,
      @NonNull AppCompatCheckBox checkbox3, @NonNull AppCompatCheckBox checkbox4,
      @NonNull AppCompatCheckBox checkbox5, @NonNull AppCompatCheckBox checkbox6,
      @NonNull LinearLayoutCompat checkboxWrap, @NonNull AppCompatTextView currentTextCount,
      @NonNull LayoutHeaderBinding layoutHeader, @NonNull AppCompatTextView maxTextCount,
      @NonNull AppCompatTextView policyDetail, @NonNull ConstraintLayout policyWrap,
      @NonNull AppCompatEditText reviewContent, @NonNull ConstraintLayout reviewContentEditWrap,
      @NonNull AppCompatTextView reviewReportTitle, @NonNull AppCompatTextView slash,
      @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.checkbox6 = checkbox6;
    this.checkboxWrap = checkboxWrap;
    this.currentTextCount = currentTextCount;
    this.layoutHeader = layoutHeader;
    this.maxTextCount = maxTextCount;
    this.policyDetail = policyDetail;
    this.policyWrap = policyWrap;
    this.reviewContent = reviewContent;
    this.reviewContentEditWrap = reviewContentEditWrap;
    this.reviewReportTitle = reviewReportTitle;
    this.slash = slash;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root gets no layout params from a container; the
   * caller must add the returned root to a parent itself.
   */
  @NonNull
  public static FragmentReviewReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
    // parent instead of the layout root, and bind must be given the layout root.
    View root = inflater.inflate(R.layout.fragment_review_report, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes 17 lookups, and any missing id ends in an exception rather than a null return, so
   * callers need not null-check the fields.
   */
  @NonNull
  public static FragmentReviewReportBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id whose view was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return statement and goes straight to the
    // exception code after the block.
    missingId: {
      id = R.id.checkbox_1;
      AppCompatCheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox_2;
      AppCompatCheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox_3;
      AppCompatCheckBox checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.checkbox_4;
      AppCompatCheckBox checkbox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = R.id.checkbox_5;
      AppCompatCheckBox checkbox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5 == null) {
        break missingId;
      }

      id = R.id.checkbox_6;
      AppCompatCheckBox checkbox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox6 == null) {
        break missingId;
      }

      id = R.id.checkbox_wrap;
      LinearLayoutCompat checkboxWrap = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWrap == null) {
        break missingId;
      }

      id = R.id.current_text_count;
      AppCompatTextView currentTextCount = ViewBindings.findChildViewById(rootView, id);
      if (currentTextCount == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // Looked up as a plain View because LayoutHeaderBinding.bind checks its own children, and
      // that call may throw for a view missing inside the header.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      id = R.id.max_text_count;
      AppCompatTextView maxTextCount = ViewBindings.findChildViewById(rootView, id);
      if (maxTextCount == null) {
        break missingId;
      }

      id = R.id.policy_detail;
      AppCompatTextView policyDetail = ViewBindings.findChildViewById(rootView, id);
      if (policyDetail == null) {
        break missingId;
      }

      id = R.id.policy_wrap;
      ConstraintLayout policyWrap = ViewBindings.findChildViewById(rootView, id);
      if (policyWrap == null) {
        break missingId;
      }

      id = R.id.review_content;
      AppCompatEditText reviewContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewContent == null) {
        break missingId;
      }

      id = R.id.review_content_edit_wrap;
      ConstraintLayout reviewContentEditWrap = ViewBindings.findChildViewById(rootView, id);
      if (reviewContentEditWrap == null) {
        break missingId;
      }

      id = R.id.review_report_title;
      AppCompatTextView reviewReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewReportTitle == null) {
        break missingId;
      }

      id = R.id.slash;
      AppCompatTextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // gives a ClassCastException here.
      return new FragmentReviewReportBinding((ConstraintLayout) rootView, checkbox1, checkbox2,
          checkbox3, checkbox4, checkbox5, checkbox6, checkboxWrap, currentTextCount,
          binding_layoutHeader, maxTextCount, policyDetail, policyWrap, reviewContent,
          reviewContentEditWrap, reviewReportTitle, slash, submitButton);
    }
    // The exception names the view by resource name, not by number. If review_content were
    // missing, the first 12 lookups would pass, id would be left at R.id.review_content, and the
    // message would end in a name of the form package:id/review_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
