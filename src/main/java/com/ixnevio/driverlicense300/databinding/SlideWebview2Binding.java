/*
 * Wraps the slide_webview2 layout, a ConstraintLayout root holding a close image button, a popup
 * close image, a container, a WebView, a close container and a share text view. inflate builds the
 * tree and passes it to bind, which looks up six ids in a fixed order and throws a
 * NullPointerException naming the first one absent. Only a full pass reaches the private
 * constructor, so each public field of a returned binding is non-null. The binding keeps view
 * references only, with no other state.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class SlideWebview2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibSlideWebviewClose;

  @NonNull
  public final AppCompatImageView ivPopupClose;

  @NonNull
  public final LinearLayoutCompat slideContainer;

  /**
   * Exposed as it is; this class sets no content or settings on it.
   */
  @NonNull
  public final WebView slideWebview;

  @NonNull
  public final LinearLayoutCompat slideWebviewCloseContainer;

  @NonNull
  public final AppCompatTextView tvSlideWebviewShare;

  private SlideWebview2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibSlideWebviewClose, @NonNull AppCompatImageView ivPopupClose,
      @NonNull LinearLayoutCompat slideContainer, @NonNull WebView slideWebview,
      @NonNull LinearLayoutCompat slideWebviewCloseContainer,
      @NonNull AppCompatTextView tvSlideWebviewShare) {
    this.rootView = rootView;
    this.ibSlideWebviewClose = ibSlideWebviewClose;
    this.ivPopupClose = ivPopupClose;
    this.slideContainer = slideContainer;
    this.slideWebview = slideWebview;
    this.slideWebviewCloseContainer = slideWebviewCloseContainer;
    this.tvSlideWebviewShare = tvSlideWebviewShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideWebview2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideWebview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slide_webview2, parent, false);
    // True here needs a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideWebview2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block is the one failure exit for all six lookups; only falling through every
    // check reaches the return.
    missingId: {
      id = R.id.ib_slide_webview_close;
      AppCompatImageButton ibSlideWebviewClose = ViewBindings.findChildViewById(rootView, id);
      if (ibSlideWebviewClose == null) {
        break missingId;
      }

      id = R.id.iv_popup_close;
      AppCompatImageView ivPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupClose == null) {
        break missingId;
      }

      id = R.id.slide_container;
      LinearLayoutCompat slideContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideContainer == null) {
        break missingId;
      }

      id = R.id.slide_webview;
      WebView slideWebview = ViewBindings.findChildViewById(rootView, id);
      if (slideWebview == null) {
        break missingId;
      }

      id = R.id.slide_webview_close_container;
      LinearLayoutCompat slideWebviewCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideWebviewCloseContainer == null) {
        break missingId;
      }

      id = R.id.tv_slide_webview_share;
      AppCompatTextView tvSlideWebviewShare = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideWebviewShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once all six
      // lookups have passed.
      return new SlideWebview2Binding((ConstraintLayout) rootView, ibSlideWebviewClose,
          ivPopupClose, slideContainer, slideWebview, slideWebviewCloseContainer,
          tvSlideWebviewShare);
    }
    // For example, if slide_container and slide_webview are both missing, slide_container is
    // checked first, so only it is named, in the message "Missing required view with ID: "
    // followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
