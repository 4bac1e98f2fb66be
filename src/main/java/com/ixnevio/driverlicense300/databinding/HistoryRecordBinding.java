/*
 * Binds the history_record layout: a LinearLayout root holding a ListView and four title
 * TextViews. inflate funnels into bind. bind checks the five children in order and creates the
 * binding only when all exist; otherwise it throws, naming the first missing id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class HistoryRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ListView, so its rows come from whatever ListAdapter the caller sets; nothing in this
   * class supplies one.
   */
  @NonNull
  public final ListView historyRecordList;

  /**
   * The four titles are separate fields numbered 1 to 4 rather than an array, so code that picks a
   * title by number must map each number to its field.
   */
  @NonNull
  public final TextView historyRecordTitle1;

  @NonNull
  public final TextView historyRecordTitle2;

  @NonNull
  public final TextView historyRecordTitle3;

  @NonNull
  public final TextView historyRecordTitle4;

  private HistoryRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ListView historyRecordList, @NonNull TextView historyRecordTitle1,
      @NonNull TextView historyRecordTitle2, @NonNull TextView historyRecordTitle3,
      @NonNull TextView historyRecordTitle4) {
    this.rootView = rootView;
    this.historyRecordList = historyRecordList;
    this.historyRecordTitle1 = historyRecordTitle1;
    this.historyRecordTitle2 = historyRecordTitle2;
    this.historyRecordTitle3 = historyRecordTitle3;
    this.historyRecordTitle4 = historyRecordTitle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done by addView below, so the layout
    // root is what gets bound.
    View root = inflater.inflate(R.layout.history_record, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.history_record_list;
      // Platform ListView and TextView are declared here, not AppCompat widgets. Each layout view
      // must be of a matching class, or the assignment cast throws ClassCastException.
      ListView historyRecordList = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordList == null) {
        break missingId;
      }

      id = R.id.history_record_title1;
      TextView historyRecordTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordTitle1 == null) {
        break missingId;
      }

      id = R.id.history_record_title2;
      TextView historyRecordTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordTitle2 == null) {
        break missingId;
      }

      id = R.id.history_record_title3;
      TextView historyRecordTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordTitle3 == null) {
        break missingId;
      }

      id = R.id.history_record_title4;
      TextView historyRecordTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordTitle4 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing-id error.
      return new HistoryRecordBinding((LinearLayout) rootView, historyRecordList,
          historyRecordTitle1, historyRecordTitle2, historyRecordTitle3, historyRecordTitle4);
    }
    // id is the first lookup that returned null. For example, a missing title3 leaves id at
    // R.id.history_record_title3, and title4 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
