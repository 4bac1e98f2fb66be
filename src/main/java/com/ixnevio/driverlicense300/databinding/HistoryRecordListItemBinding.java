/*
 * Binds the history_record_list_item layout to typed fields so callers can reach its views without
 * searching by id. Both inflate methods build the view tree and pass its root to bind. bind finds
 * a date TextView, a detail ImageButton, a number TextView and a score TextView under a
 * LinearLayout root. The constructor is private, so every instance comes from bind, which either
 * fills every field or throws.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class HistoryRecordListItemBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it so the caller can place the whole item.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyRecordDate;

  @NonNull
  public final ImageButton historyRecordDetailBtn;

  @NonNull
  public final TextView historyRecordNumber;

  @NonNull
  public final TextView historyRecordScore;

  private HistoryRecordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyRecordDate, @NonNull ImageButton historyRecordDetailBtn,
      @NonNull TextView historyRecordNumber, @NonNull TextView historyRecordScore) {
    this.rootView = rootView;
    this.historyRecordDate = historyRecordDate;
    this.historyRecordDetailBtn = historyRecordDetailBtn;
    this.historyRecordNumber = historyRecordNumber;
    this.historyRecordScore = historyRecordScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and the view is added by hand
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.history_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRecordListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. If both the date and score views are absent, id still holds
    // R.id.history_record_date at the break, so only that name is reported.
    missingId: {
      id = R.id.history_record_date;
      TextView historyRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordDate == null) {
        break missingId;
      }

      id = R.id.history_record_detail_btn;
      ImageButton historyRecordDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordDetailBtn == null) {
        break missingId;
      }

      id = R.id.history_record_number;
      TextView historyRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordNumber == null) {
        break missingId;
      }

      id = R.id.history_record_score;
      TextView historyRecordScore = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordScore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all four
      // children were found.
      return new HistoryRecordListItemBinding((LinearLayout) rootView, historyRecordDate,
          historyRecordDetailBtn, historyRecordNumber, historyRecordScore);
    }
    // getResourceName turns the int id into its full resource name, ending in
    // id/history_record_detail_btn when that button is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
