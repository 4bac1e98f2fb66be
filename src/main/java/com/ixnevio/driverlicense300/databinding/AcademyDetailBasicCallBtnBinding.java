/*
 * Wraps the academy_detail_basic_call_btn layout in a typed holder. inflate builds the view tree
 * and hands its root to bind, which finds the one required child, call_btn_text, and pairs it with
 * the root LinearLayout; if that child is absent, bind throws instead.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AcademyDetailBasicCallBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callBtnText;

  private AcademyDetailBasicCallBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callBtnText) {
    this.rootView = rootView;
    this.callBtnText = callBtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyDetailBasicCallBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root gets no parent layout params and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyDetailBasicCallBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done
    // separately below, so bind always receives the layout root itself. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.academy_detail_basic_call_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyDetailBasicCallBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.call_btn_text;
      TextView callBtnText = ViewBindings.findChildViewById(rootView, id);
      if (callBtnText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AcademyDetailBasicCallBtnBinding((LinearLayout) rootView, callBtnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
