/*
 * Binds the slide_webview3 layout to typed view references under a ConstraintLayout root: a web
 * view, a close button in its own container, a second linear container and a share text. Both
 * inflate methods build the view tree and hand it to bind. Only bind resolves the children and
 * calls the private constructor, so an instance exists only when all five children were found. The
 * public final fields let callers use the views directly, and they never change after
 * construction.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class SlideWebview3Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibSlideWebviewClose;

  @NonNull
  public final LinearLayoutCompat slideContainer;

  @NonNull
  public final WebView slideWebview;

  @NonNull
  public final LinearLayoutCompat slideWebviewCloseContainer;

  @NonNull
  public final AppCompatTextView tvSlideWebviewShare;

  private SlideWebview3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibSlideWebviewClose,
      @NonNull LinearLayoutCompat slideContainer, @NonNull WebView slideWebview,
      @NonNull LinearLayoutCompat slideWebviewCloseContainer,
      @NonNull AppCompatTextView tvSlideWebviewShare) {
    this.rootView = rootView;
    this.ibSlideWebviewClose = ibSlideWebviewClose;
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
  public static SlideWebview3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideWebview3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only supplies layout params here, and the
    // view is attached by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.slide_webview3, parent, false);
    if (attachToParent) {
      // parent has no null check, so passing true for attachToParent with a null parent throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideWebview3Binding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ib_slide_webview_close;
      AppCompatImageButton ibSlideWebviewClose = ViewBindings.findChildViewById(rootView, id);
      if (ibSlideWebviewClose == null) {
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

      // The root is cast only after every child is found, so a missing child is reported before a
      // root of another type could raise a ClassCastException.
      return new SlideWebview3Binding((ConstraintLayout) rootView, ibSlideWebviewClose,
          slideContainer, slideWebview, slideWebviewCloseContainer, tvSlideWebviewShare);
    }
    // Only reached through a break. id still holds the first failed lookup, and getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
