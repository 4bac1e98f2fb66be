/*
 * Binds the webview_popup layout to typed fields: a FrameLayout root holding a WebView and a close
 * ImageButton. Both inflate overloads inflate the layout detached, optionally attach it, and then
 * hand the root to bind. bind looks up each child by id and either builds the binding or throws
 * with the resource name of the id it could not find.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class WebviewPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView popupWebview;

  @NonNull
  public final ImageButton webviewPopupCloseBtn;

  private WebviewPopupBinding(@NonNull FrameLayout rootView, @NonNull WebView popupWebview,
      @NonNull ImageButton webviewPopupCloseBtn) {
    this.rootView = rootView;
    this.popupWebview = popupWebview;
    this.webviewPopupCloseBtn = webviewPopupCloseBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so bind receives the layout's
    // own root whatever attachToParent is; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.webview_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so with both views absent the error names popup_webview, the
    // first id checked.
    missingId: {
      id = R.id.popup_webview;
      WebView popupWebview = ViewBindings.findChildViewById(rootView, id);
      if (popupWebview == null) {
        break missingId;
      }

      id = R.id.webview_popup_close_btn;
      ImageButton webviewPopupCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (webviewPopupCloseBtn == null) {
        break missingId;
      }

      // The root is cast unchecked, so binding a view that is not a FrameLayout throws
      // ClassCastException.
      return new WebviewPopupBinding((FrameLayout) rootView, popupWebview, webviewPopupCloseBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
