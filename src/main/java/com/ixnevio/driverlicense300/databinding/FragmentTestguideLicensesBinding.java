/*
 * Binds the fragment_testguide_licenses layout, whose single required child is a
 * LinearLayoutCompat, to a typed field under a ConstraintLayout root. Both inflate methods end in
 * bind, which checks that one id and either builds the instance or throws a NullPointerException
 * naming the missing id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentTestguideLicensesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat cardButtonWrap;

  private FragmentTestguideLicensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat cardButtonWrap) {
    this.rootView = rootView;
    this.cardButtonWrap = cardButtonWrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestguideLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestguideLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent,
    // while keeping the layout's own root as the view passed to bind.
    View root = inflater.inflate(R.layout.fragment_testguide_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestguideLicensesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // There is only one lookup here, so reaching the code after the block always means
    // card_button_wrap was absent, and id still holds that value.
    missingId: {
      id = R.id.card_button_wrap;
      LinearLayoutCompat cardButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonWrap == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of another type passes the lookup but fails
      // this cast.
      return new FragmentTestguideLicensesBinding((ConstraintLayout) rootView, cardButtonWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
