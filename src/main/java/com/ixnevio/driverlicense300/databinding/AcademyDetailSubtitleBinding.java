/*
 * Binds the academy_detail_subtitle layout, a LinearLayout with two TextViews, to a holder with
 * one field per text view. inflate produces the views, and bind checks both IDs before building
 * the holder, so callers can set text on either field without null checks.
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

public final class AcademyDetailSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView academyDetailSubtitle;

  @NonNull
  public final TextView academyDetailSubtitleIconText;

  private AcademyDetailSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView academyDetailSubtitle, @NonNull TextView academyDetailSubtitleIconText) {
    this.rootView = rootView;
    this.academyDetailSubtitle = academyDetailSubtitle;
    this.academyDetailSubtitleIconText = academyDetailSubtitleIconText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyDetailSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyDetailSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.academy_detail_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyDetailSubtitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, first academy_detail_subtitle and then
    // academy_detail_subtitle_icon_text. If the first is absent, the second is never searched and
    // the message names only the first.
    missingId: {
      id = R.id.academy_detail_subtitle;
      TextView academyDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (academyDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.academy_detail_subtitle_icon_text;
      TextView academyDetailSubtitleIconText = ViewBindings.findChildViewById(rootView, id);
      if (academyDetailSubtitleIconText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new AcademyDetailSubtitleBinding((LinearLayout) rootView, academyDetailSubtitle,
          academyDetailSubtitleIconText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
