/*
 * Wraps the preview_answer_item_row layout, whose root is a LinearLayout with no children
 * referenced by id, so the holder carries only its root. inflate creates the row and bind wraps
 * it.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevio.driverlicense300.R;

public final class PreviewAnswerItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreviewAnswerItemRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewAnswerItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewAnswerItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_answer_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewAnswerItemRowBinding bind(@NonNull View rootView) {
    // With no children to look up, bind's only checks are this null test, which throws a
    // NullPointerException naming rootView, and the LinearLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PreviewAnswerItemRowBinding((LinearLayout) rootView);
  }
}
