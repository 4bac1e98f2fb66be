/*
 * Binds the join_notice_popup layout: inflate builds the tree and bind finds a button, a check box
 * and an image view under a FrameLayout root. bind keeps each one in a final field. Callers get a
 * binding only when all three views exist. Otherwise bind throws a NullPointerException naming the
 * first id it could not find, so a layout change that drops one of these views fails when the view
 * is bound.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class JoinNoticePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public view here, this is non-null once bind returns; bind never yields a partly
   * filled binding.
   */
  @NonNull
  public final AppCompatButton joinNoticePopupBtn;

  @NonNull
  public final AppCompatCheckBox joinNoticePopupCheckbox;

  @NonNull
  public final AppCompatImageView joinNoticePopupImg;

  private JoinNoticePopupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton joinNoticePopupBtn,
      @NonNull AppCompatCheckBox joinNoticePopupCheckbox,
      @NonNull AppCompatImageView joinNoticePopupImg) {
    this.rootView = rootView;
    this.joinNoticePopupBtn = joinNoticePopupBtn;
    this.joinNoticePopupCheckbox = joinNoticePopupCheckbox;
    this.joinNoticePopupImg = joinNoticePopupImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinNoticePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout params from a container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinNoticePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that the add below runs only on request; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.join_notice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinNoticePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is button, check box, image. If only the image is missing, the first two lookups
    // succeed, id is R.id.join_notice_popup_img at the break, and that name is reported.
    missingId: {
      id = R.id.join_notice_popup_btn;
      AppCompatButton joinNoticePopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinNoticePopupBtn == null) {
        break missingId;
      }

      id = R.id.join_notice_popup_checkbox;
      AppCompatCheckBox joinNoticePopupCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (joinNoticePopupCheckbox == null) {
        break missingId;
      }

      id = R.id.join_notice_popup_img;
      AppCompatImageView joinNoticePopupImg = ViewBindings.findChildViewById(rootView, id);
      if (joinNoticePopupImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even after all three
      // lookups succeed.
      return new JoinNoticePopupBinding((FrameLayout) rootView, joinNoticePopupBtn,
          joinNoticePopupCheckbox, joinNoticePopupImg);
    }
    // getResourceName gives the full resource name of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
