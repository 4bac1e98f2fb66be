/*
 * Binds the test40_result layout, whose root is a ScrollView, to sixteen typed references to its
 * child views. inflate builds the view tree and passes it to bind. bind looks up each child by id
 * in the order the fields are declared. It either returns a fully populated instance or throws,
 * naming the first id it could not find. Views found before a failed lookup are dropped with the
 * local variables, so a partial binding is never returned.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Wraps one inflated test40_result tree. The private constructor only stores references that bind
 * has already checked for null.
 */
public final class Test40ResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView duraionTitleText;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageButton etcBtn;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageButton kakaoBtn;

  @NonNull
  public final ImageButton linkBtn;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final ImageView scoreBg;

  /**
   * The LinearLayout and TableLayout fields are containers found by id inside the root; their own
   * children are not looked up or bound here.
   */
  @NonNull
  public final LinearLayout scoreNumLayout;

  @NonNull
  public final TextView summaryComment;

  @NonNull
  public final TableLayout summaryTable;

  @NonNull
  public final TextView test40ResultBottomText;

  @NonNull
  public final TextView test40ResultReportTitle;

  @NonNull
  public final Button wrongNoteBtn;

  private Test40ResultBinding(@NonNull ScrollView rootView, @NonNull TextView duraionTitleText,
      @NonNull TextView duration, @NonNull ImageButton etcBtn, @NonNull ImageView icSearch,
      @NonNull ImageButton kakaoBtn, @NonNull ImageButton linkBtn, @NonNull TextView resultText,
      @NonNull TextView resultTitle, @NonNull Button retryBtn, @NonNull ImageView scoreBg,
      @NonNull LinearLayout scoreNumLayout, @NonNull TextView summaryComment,
      @NonNull TableLayout summaryTable, @NonNull TextView test40ResultBottomText,
      @NonNull TextView test40ResultReportTitle, @NonNull Button wrongNoteBtn) {
    this.rootView = rootView;
    this.duraionTitleText = duraionTitleText;
    this.duration = duration;
    this.etcBtn = etcBtn;
    this.icSearch = icSearch;
    this.kakaoBtn = kakaoBtn;
    this.linkBtn = linkBtn;
    this.resultText = resultText;
    this.resultTitle = resultTitle;
    this.retryBtn = retryBtn;
    this.scoreBg = scoreBg;
    this.scoreNumLayout = scoreNumLayout;
    this.summaryComment = summaryComment;
    this.summaryTable = summaryTable;
    this.test40ResultBottomText = test40ResultBottomText;
    this.test40ResultReportTitle = test40ResultReportTitle;
    this.wrongNoteBtn = wrongNoteBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call; a binding never swaps its root.
    return rootView;
  }

  @NonNull
  public static Test40ResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent ignores the root's layout attributes and leaves the tree detached
    // until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Test40ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params for the ScrollView from the
    // parent's type without attaching it yet.
    View root = inflater.inflate(R.layout.test40_result, parent, false);
    if (attachToParent) {
      // Attaches only when requested, after inflation has finished, so addView receives the
      // complete tree.
      parent.addView(root);
    }
    // Routing through bind means a layout that lacks any of the sixteen ids fails right after
    // inflation instead of at first use of a field.
    return bind(root);
  }

  @NonNull
  public static Test40ResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block with id set to the view being sought; falling
    // through to the return inside means every lookup succeeded.
    missingId: {
      id = R.id.duraion_title_text;
      // Returns null when no descendant of the root has the id; the declared type is applied by an
      // implicit cast, so a mismatched widget type throws ClassCastException instead.
      TextView duraionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (duraionTitleText == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.etc_btn;
      ImageButton etcBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcBtn == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.kakao_btn;
      ImageButton kakaoBtn = ViewBindings.findChildViewById(rootView, id);
      if (kakaoBtn == null) {
        break missingId;
      }

      id = R.id.link_btn;
      ImageButton linkBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkBtn == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.score_bg;
      ImageView scoreBg = ViewBindings.findChildViewById(rootView, id);
      if (scoreBg == null) {
        break missingId;
      }

      id = R.id.score_num_layout;
      LinearLayout scoreNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreNumLayout == null) {
        break missingId;
      }

      id = R.id.summary_comment;
      TextView summaryComment = ViewBindings.findChildViewById(rootView, id);
      if (summaryComment == null) {
        break missingId;
      }

      id = R.id.summary_table;
      TableLayout summaryTable = ViewBindings.findChildViewById(rootView, id);
      if (summaryTable == null) {
        break missingId;
      }

      id = R.id.test40_result_bottom_text;
      TextView test40ResultBottomText = ViewBindings.findChildViewById(rootView, id);
      if (test40ResultBottomText == null) {
        break missingId;
      }

      id = R.id.test40_result_report_title;
      TextView test40ResultReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (test40ResultReportTitle == null) {
        break missingId;
      }

      id = R.id.wrong_note_btn;
      Button wrongNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (wrongNoteBtn == null) {
        break missingId;
      }

      // Casting the root to ScrollView here requires the layout's top element to be a ScrollView
      // or a subclass of it.
      return new Test40ResultBinding((ScrollView) rootView, duraionTitleText, duration, etcBtn,
          icSearch, kakaoBtn, linkBtn, resultText, resultTitle, retryBtn, scoreBg, scoreNumLayout,
          summaryComment, summaryTable, test40ResultBottomText, test40ResultReportTitle,
          wrongNoteBtn);
    }
    // Only a break reaches this line; id holds the first id missing in declaration order, and
    // getResourceName turns it into a readable package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never breaks its @NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
