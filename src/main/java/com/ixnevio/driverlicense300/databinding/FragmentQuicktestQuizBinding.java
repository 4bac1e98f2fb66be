/*
 * Wraps the inflated fragment_quicktest_quiz layout with typed references to its two buttons, its
 * guideline and the included header's own binding. Both inflate overloads lead to bind. bind
 * resolves every required child by ID once, so callers read these fields instead of searching the
 * tree. The first absent child stops binding with a NullPointerException that names it.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentQuicktestQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnQuickMode;

  @NonNull
  public final AppCompatButton btnSloveMode;

  @NonNull
  public final Guideline glVertical;

  /**
   * Not a raw view but the binding object of the included header, built in bind from the include's
   * root view; its widgets are reached through its own fields.
   */
  @NonNull
  public final LayoutHeaderBinding includeHeader;

  private FragmentQuicktestQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnQuickMode, @NonNull AppCompatButton btnSloveMode,
      @NonNull Guideline glVertical, @NonNull LayoutHeaderBinding includeHeader) {
    this.rootView = rootView;
    this.btnQuickMode = btnQuickMode;
    this.btnSloveMode = btnSloveMode;
    this.glVertical = glVertical;
    this.includeHeader = includeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuicktestQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root
    // keeps only what the layout file itself declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuicktestQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and attaching is
    // left to addView below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quicktest_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuicktestQuizBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_quick_mode;
      AppCompatButton btnQuickMode = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickMode == null) {
        break missingId;
      }

      id = R.id.btn_slove_mode;
      AppCompatButton btnSloveMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSloveMode == null) {
        break missingId;
      }

      id = R.id.gl_vertical;
      Guideline glVertical = ViewBindings.findChildViewById(rootView, id);
      if (glVertical == null) {
        break missingId;
      }

      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Runs before the constructor, so any exception from binding the header propagates out of
      // bind and no instance is created.
      LayoutHeaderBinding binding_includeHeader = LayoutHeaderBinding.bind(includeHeader);

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentQuicktestQuizBinding((ConstraintLayout) rootView, btnQuickMode,
          btnSloveMode, glVertical, binding_includeHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
