/*
 * Wraps the exam_guide_header layout, whose root is itself an ImageButton with no bound children,
 * so the binding holds only that root. inflate loads the layout and passes it to bind, which
 * checks for null and casts.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevio.driverlicense300.R;

public final class ExamGuideHeaderBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private ExamGuideHeaderBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamGuideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamGuideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exam_guide_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamGuideHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is bind's only validation; a root that is not an
    // ImageButton fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ExamGuideHeaderBinding((ImageButton) rootView);
  }
}
