/*
 * Gives typed access to the error_layout view tree: an image view and two text views inside a
 * LinearLayoutCompat root. inflate builds the tree and delegates to bind, which resolves the three
 * ids in order and throws on the first one not found. The resulting object holds only references
 * and adds no behavior of its own.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivSorryCharacter;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvRetry;

  private ErrorLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSorryCharacter, @NonNull AppCompatTextView tvErrorMessage,
      @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.ivSorryCharacter = ivSorryCharacter;
    this.tvErrorMessage = tvErrorMessage;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same root instance stored at bind time, so callers adding or removing the
    // inflated tree work with this view.
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // If tv_error_message is absent, the first lookup succeeds and the second returns null with id
    // equal to R.id.tv_error_message. The thrown message names that id, and tv_retry is never
    // looked up.
    int id;
    missingId: {
      id = R.id.iv_sorry_character;
      AppCompatImageView ivSorryCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivSorryCharacter == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ErrorLayoutBinding((LinearLayoutCompat) rootView, ivSorryCharacter, tvErrorMessage,
          tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
