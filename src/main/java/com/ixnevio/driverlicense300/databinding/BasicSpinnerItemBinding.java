/*
 * Binds basic_spinner_item, a LinearLayoutCompat row holding a line view and a title TextView,
 * into a typed holder. bind checks spinner_item_line, then spinner_item_title, and throws naming
 * whichever is missing first.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class BasicSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a bare View, so any view class with this ID satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View spinnerItemLine;

  @NonNull
  public final TextView spinnerItemTitle;

  private BasicSpinnerItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View spinnerItemLine, @NonNull TextView spinnerItemTitle) {
    this.rootView = rootView;
    this.spinnerItemLine = spinnerItemLine;
    this.spinnerItemTitle = spinnerItemTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards so bind gets the layout root instead
    // of parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.basic_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinner_item_line;
      View spinnerItemLine = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemLine == null) {
        break missingId;
      }

      id = R.id.spinner_item_title;
      TextView spinnerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemTitle == null) {
        break missingId;
      }

      // If both IDs exist but the root is not a LinearLayoutCompat, this cast throws
      // ClassCastException rather than the missing-ID error.
      return new BasicSpinnerItemBinding((LinearLayoutCompat) rootView, spinnerItemLine,
          spinnerItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
