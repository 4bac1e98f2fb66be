/*
 * Binds the slider_popup layout, rooted in a FrameLayout, to typed references. These cover an
 * image slider from the imageslider library, a close button, a go button built from a
 * RelativeLayout with an icon and text, and an arrow image. The inflate overloads create the tree
 * and forward it to bind, and bind is the only caller of the private constructor. As a result, an
 * instance holds a non-null reference for each of the six children, and the references stay fixed
 * for its lifetime.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;
import com.denzcoskun.imageslider.ImageSlider;

public final class SliderPopupBinding implements ViewBinding {
  /**
   * Returned through getRoot as a FrameLayout, so callers can add overlay children without
   * casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView alarmListItemArrow;

  @NonNull
  public final ImageButton sliderPopupCloseBtn;

  @NonNull
  public final ImageView sliderPopupGoBtnIcon;

  @NonNull
  public final RelativeLayout sliderPopupGoBtnLayout;

  @NonNull
  public final TextView sliderPopupGoBtnText;

  /**
   * The layout must declare this exact library class at slider_popup_slider; a plain view with
   * that id makes the assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final ImageSlider sliderPopupSlider;

  /**
   * Private, so the only way to get an instance is through bind, after each reference has passed
   * its null check.
   */
  private SliderPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView alarmListItemArrow, @NonNull ImageButton sliderPopupCloseBtn,
      @NonNull ImageView sliderPopupGoBtnIcon, @NonNull RelativeLayout sliderPopupGoBtnLayout,
      @NonNull TextView sliderPopupGoBtnText, @NonNull ImageSlider sliderPopupSlider) {
    this.rootView = rootView;
    this.alarmListItemArrow = alarmListItemArrow;
    this.sliderPopupCloseBtn = sliderPopupCloseBtn;
    this.sliderPopupGoBtnIcon = sliderPopupGoBtnIcon;
    this.sliderPopupGoBtnLayout = sliderPopupGoBtnLayout;
    this.sliderPopupGoBtnText = sliderPopupGoBtnText;
    this.sliderPopupSlider = sliderPopupSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached popup view: there is no parent to supply layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. Attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.slider_popup, parent, false);
    if (attachToParent) {
      // Dereferences parent directly, so true with a null parent throws a NullPointerException
      // from this call rather than from bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, and the first null stops the block. For
      // example, if both slider_popup_close_btn and slider_popup_slider are missing, the message
      // names the close button, because it is checked second and the slider sixth.
      id = R.id.alarm_list_item_arrow;
      ImageView alarmListItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (alarmListItemArrow == null) {
        break missingId;
      }

      id = R.id.slider_popup_close_btn;
      ImageButton sliderPopupCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (sliderPopupCloseBtn == null) {
        break missingId;
      }

      id = R.id.slider_popup_go_btn_icon;
      ImageView sliderPopupGoBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (sliderPopupGoBtnIcon == null) {
        break missingId;
      }

      id = R.id.slider_popup_go_btn_layout;
      RelativeLayout sliderPopupGoBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderPopupGoBtnLayout == null) {
        break missingId;
      }

      id = R.id.slider_popup_go_btn_text;
      TextView sliderPopupGoBtnText = ViewBindings.findChildViewById(rootView, id);
      if (sliderPopupGoBtnText == null) {
        break missingId;
      }

      id = R.id.slider_popup_slider;
      ImageSlider sliderPopupSlider = ViewBindings.findChildViewById(rootView, id);
      if (sliderPopupSlider == null) {
        break missingId;
      }

      // The FrameLayout cast is unchecked and runs last, after all six children exist.
      return new SliderPopupBinding((FrameLayout) rootView, alarmListItemArrow, sliderPopupCloseBtn,
          sliderPopupGoBtnIcon, sliderPopupGoBtnLayout, sliderPopupGoBtnText, sliderPopupSlider);
    }
    // Converts the numeric id kept from the failed lookup into its resource name, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
