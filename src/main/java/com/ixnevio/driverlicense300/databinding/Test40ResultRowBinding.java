/*
 * Binds the test40_result_row layout, a single TableRow holding two title and value pairs of
 * TextViews. Each inflate call creates a new row with its own four TextViews, and bind either
 * returns all four or throws naming the first missing id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class Test40ResultRowBinding implements ViewBinding {
  /**
   * The row itself, cast from the inflated root in bind, so the layout's top element must be a
   * TableRow.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView rowTitle1;

  @NonNull
  public final TextView rowTitle2;

  @NonNull
  public final TextView rowValue1;

  @NonNull
  public final TextView rowValue2;

  private Test40ResultRowBinding(@NonNull TableRow rootView, @NonNull TextView rowTitle1,
      @NonNull TextView rowTitle2, @NonNull TextView rowValue1, @NonNull TextView rowValue2) {
    this.rootView = rootView;
    this.rowTitle1 = rowTitle1;
    this.rowTitle2 = rowTitle2;
    this.rowValue1 = rowValue1;
    this.rowValue2 = rowValue2;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static Test40ResultRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row's layout attributes produce no layout params, and it stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Test40ResultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to derive layout params for the row; attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.test40_result_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Test40ResultRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Looks up the ids in the order row_title1, row_title2, row_value1, row_value2; the first null
    // breaks out with id still naming that view.
    missingId: {
      id = R.id.row_title1;
      TextView rowTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle1 == null) {
        break missingId;
      }

      id = R.id.row_title2;
      TextView rowTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle2 == null) {
        break missingId;
      }

      id = R.id.row_value1;
      TextView rowValue1 = ViewBindings.findChildViewById(rootView, id);
      if (rowValue1 == null) {
        break missingId;
      }

      id = R.id.row_value2;
      TextView rowValue2 = ViewBindings.findChildViewById(rootView, id);
      if (rowValue2 == null) {
        break missingId;
      }

      // Reached only when all four TextViews were found; the cast to TableRow throws
      // ClassCastException if the root is some other type.
      return new Test40ResultRowBinding((TableRow) rootView, rowTitle1, rowTitle2, rowValue1,
          rowValue2);
    }
    // getResourceName turns the failing id into a package:id/entry string for the exception
    // message, for example one ending in id/row_value2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
