/*
 * Wraps the fragment_timer layout, whose root view is itself the timer text view, so no child
 * lookup is needed and both fields point to the same AppCompatTextView.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixnevio.driverlicense300.R;

public final class FragmentTimerBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView timerTextView;

  private FragmentTimerBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView timerTextView) {
    this.rootView = rootView;
    this.timerTextView = timerTextView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    // This is the only failure check: with no children to find, a null root is the one case
    // rejected, and a root that is not an AppCompatTextView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and timerTextView are the same object, so changing the text through one changes the
    // view that getRoot returns.
    AppCompatTextView timerTextView = (AppCompatTextView) rootView;

    return new FragmentTimerBinding((AppCompatTextView) rootView, timerTextView);
  }
}
