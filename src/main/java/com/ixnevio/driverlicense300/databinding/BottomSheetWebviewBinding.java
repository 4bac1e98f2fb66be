/*
 * Gives typed access to the bottom_sheet_webview layout: its root, a top-bar image and a WebView.
 * The inflate overloads inflate the layout and pass the root to bind, which finds both children by
 * id. It builds the object only if both are present and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class BottomSheetWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivTopBar;

  /**
   * Checked after iv_top_bar in bind, so when both are missing, the error names iv_top_bar.
   */
  @NonNull
  public final WebView wvMain;

  private BottomSheetWebviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivTopBar, @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.ivTopBar = ivTopBar;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break skips the return and falls to the error path, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.iv_top_bar;
      AppCompatImageView ivTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBar == null) {
        break missingId;
      }

      id = R.id.wv_main;
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      // Reached only when both lookups have found a view.
      return new BottomSheetWebviewBinding((LinearLayoutCompat) rootView, ivTopBar, wvMain);
    }
    // The message uses the full resource name, for example
    // "com.ixnevio.driverlicense300:id/wv_main".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps its @NonNull return type true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
