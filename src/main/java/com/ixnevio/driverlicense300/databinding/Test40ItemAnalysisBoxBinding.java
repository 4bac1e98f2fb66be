/*
 * Binds the test40_item_analysis_box layout: a ConstraintLayout root plus three text views for a
 * title, a value and the value's unit. The root is exposed twice, as getRoot and as analysisBox.
 * bind assigns that reference from the argument, because the child lookup does not match the root
 * itself, and then resolves the three texts before calling the private constructor.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class Test40ItemAnalysisBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so changes made through either reference act on one view.
   */
  @NonNull
  public final ConstraintLayout analysisBox;

  @NonNull
  public final AppCompatTextView analysisTitle;

  @NonNull
  public final AppCompatTextView analysisValue;

  @NonNull
  public final AppCompatTextView analysisValueUnit;

  private Test40ItemAnalysisBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout analysisBox, @NonNull AppCompatTextView analysisTitle,
      @NonNull AppCompatTextView analysisValue, @NonNull AppCompatTextView analysisValueUnit) {
    this.rootView = rootView;
    this.analysisBox = analysisBox;
    this.analysisTitle = analysisTitle;
    this.analysisValue = analysisValue;
    this.analysisValueUnit = analysisValueUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Test40ItemAnalysisBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Test40ItemAnalysisBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the inflater returns the box root itself, which bind then casts and uses
    // as analysisBox.
    View root = inflater.inflate(R.layout.test40_item_analysis_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Test40ItemAnalysisBoxBinding bind(@NonNull View rootView) {
    // The root layout doubles as the analysis box.
    ConstraintLayout analysisBox = (ConstraintLayout) rootView;

    int id;
    // ViewBindings.findChildViewById searches only the root's children, so the analysis_box root
    // could not be found by id. This is why it was cast from the argument above. That cast runs
    // first, so a root of the wrong type fails with a ClassCastException before any missing text
    // view is reported.
    missingId: {
      id = R.id.analysis_title;
      AppCompatTextView analysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (analysisTitle == null) {
        break missingId;
      }

      id = R.id.analysis_value;
      AppCompatTextView analysisValue = ViewBindings.findChildViewById(rootView, id);
      if (analysisValue == null) {
        break missingId;
      }

      id = R.id.analysis_value_unit;
      AppCompatTextView analysisValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (analysisValueUnit == null) {
        break missingId;
      }

      return new Test40ItemAnalysisBoxBinding((ConstraintLayout) rootView, analysisBox,
          analysisTitle, analysisValue, analysisValueUnit);
    }
    // Only the three text lookups can reach this point, and id names the first one that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
