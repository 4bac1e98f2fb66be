/*
 * Wraps the inflated entry_academy_popup layout, a FrameLayout root, in an object whose fields
 * point at its two buttons, a LinearLayout, a ListView and a TextView, so callers reach them
 * without repeated lookups. Either inflate overload loads the layout and hands the root to bind,
 * which can also be called on a view inflated elsewhere. bind looks up the five children by id in
 * field order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class EntryAcademyPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button academyReadyBtn;

  @NonNull
  public final Button academyRegisterBtn;

  @NonNull
  public final LinearLayout entryAcademyPopupBtnLayout;

  @NonNull
  public final ListView entryAcademyPopupList;

  @NonNull
  public final TextView entryAcademyPopupTitle;

  /**
   * Private, so the only path to an instance is bind, which passes a non-null view for each field.
   */
  private EntryAcademyPopupBinding(@NonNull FrameLayout rootView,
      @NonNull Button academyReadyBtn, @NonNull Button academyRegisterBtn,
      @NonNull LinearLayout entryAcademyPopupBtnLayout, @NonNull ListView entryAcademyPopupList,
      @NonNull TextView entryAcademyPopupTitle) {
    this.rootView = rootView;
    this.academyReadyBtn = academyReadyBtn;
    this.academyRegisterBtn = academyRegisterBtn;
    this.entryAcademyPopupBtnLayout = entryAcademyPopupBtnLayout;
    this.entryAcademyPopupList = entryAcademyPopupList;
    this.entryAcademyPopupTitle = entryAcademyPopupTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryAcademyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryAcademyPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so LayoutInflater never attaches the view itself; parent only lends layout
    // parameters, and attaching is done by addView, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.entry_academy_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryAcademyPopupBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the one that failed. For
    // example, if the first button is found but the second is not, it holds
    // R.id.academy_register_btn and the message ends with that resource's name.
    int id;
    missingId: {
      id = R.id.academy_ready_btn;
      Button academyReadyBtn = ViewBindings.findChildViewById(rootView, id);
      if (academyReadyBtn == null) {
        break missingId;
      }

      id = R.id.academy_register_btn;
      Button academyRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (academyRegisterBtn == null) {
        break missingId;
      }

      id = R.id.entry_academy_popup_btn_layout;
      LinearLayout entryAcademyPopupBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (entryAcademyPopupBtnLayout == null) {
        break missingId;
      }

      id = R.id.entry_academy_popup_list;
      ListView entryAcademyPopupList = ViewBindings.findChildViewById(rootView, id);
      if (entryAcademyPopupList == null) {
        break missingId;
      }

      id = R.id.entry_academy_popup_title;
      TextView entryAcademyPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (entryAcademyPopupTitle == null) {
        break missingId;
      }

      return new EntryAcademyPopupBinding((FrameLayout) rootView, academyReadyBtn,
          academyRegisterBtn, entryAcademyPopupBtnLayout, entryAcademyPopupList,
          entryAcademyPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
