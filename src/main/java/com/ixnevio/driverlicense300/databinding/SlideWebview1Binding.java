/*
 * Wraps the slide_webview1 layout, a ConstraintLayout root that contains a container, a WebView,
 * and a close area with its text, and exposes them as typed fields. inflate builds the tree and
 * calls bind, and bind can also run on a tree inflated elsewhere. bind looks up four ids in a
 * fixed order and builds an instance only when all of them are present, so every public field is
 * non-null. The binding only holds view references and does no work on the WebView itself.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class SlideWebview1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat slideContainer;

  /**
   * The WebView is exposed as it is; this class loads no content into it and changes none of its
   * settings.
   */
  @NonNull
  public final WebView slideWebview;

  @NonNull
  public final LinearLayoutCompat slideWebviewCloseContainer;

  @NonNull
  public final TextView slideWebviewCloseText;

  private SlideWebview1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat slideContainer, @NonNull WebView slideWebview,
      @NonNull LinearLayoutCompat slideWebviewCloseContainer,
      @NonNull TextView slideWebviewCloseText) {
    this.rootView = rootView;
    this.slideContainer = slideContainer;
    this.slideWebview = slideWebview;
    this.slideWebviewCloseContainer = slideWebviewCloseContainer;
    this.slideWebviewCloseText = slideWebviewCloseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideWebview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideWebview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.slide_webview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideWebview1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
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

      // When this lookup fails, the two before it have already passed, so the message names
      // slide_webview_close_container and not an earlier view.
      id = R.id.slide_webview_close_container;
      LinearLayoutCompat slideWebviewCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideWebviewCloseContainer == null) {
        break missingId;
      }

      id = R.id.slide_webview_close_text;
      TextView slideWebviewCloseText = ViewBindings.findChildViewById(rootView, id);
      if (slideWebviewCloseText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here after
      // all four lookups have passed.
      return new SlideWebview1Binding((ConstraintLayout) rootView, slideContainer, slideWebview,
          slideWebviewCloseContainer, slideWebviewCloseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
