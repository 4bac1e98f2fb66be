/*
 * Binds the splash_loading layout to typed references: a ConstraintLayout root holding two nested
 * ConstraintLayout containers, two images, exit and retry buttons, a progress bar and three text
 * views. Callers go through one of the inflate methods, or pass an existing view to bind, and bind
 * alone builds the object once all ten children resolve. The binding only holds references and
 * sets no view state. Showing, hiding or filling these views is left to whoever holds the binding.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class SplashLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested ConstraintLayouts are found by id like any other child. Only the outer root is taken
   * from the argument passed to bind.
   */
  @NonNull
  public final ConstraintLayout clErrorContainer;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final AppCompatImageView ivSplashCha;

  @NonNull
  public final AppCompatImageView ivSplashLogo;

  @NonNull
  public final AppCompatButton splashExitBtn;

  @NonNull
  public final ProgressBar splashProgressBar;

  @NonNull
  public final AppCompatButton splashRetryBtn;

  @NonNull
  public final AppCompatTextView splashText;

  @NonNull
  public final AppCompatTextView tvIntroMessage;

  @NonNull
  public final AppCompatTextView tvIntroMessage2;

  /**
   * Reached only from bind, so each of the ten arguments has already been checked for null.
   */
  private SplashLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clErrorContainer, @NonNull ConstraintLayout clMainContainer,
      @NonNull AppCompatImageView ivSplashCha, @NonNull AppCompatImageView ivSplashLogo,
      @NonNull AppCompatButton splashExitBtn, @NonNull ProgressBar splashProgressBar,
      @NonNull AppCompatButton splashRetryBtn, @NonNull AppCompatTextView splashText,
      @NonNull AppCompatTextView tvIntroMessage, @NonNull AppCompatTextView tvIntroMessage2) {
    this.rootView = rootView;
    this.clErrorContainer = clErrorContainer;
    this.clMainContainer = clMainContainer;
    this.ivSplashCha = ivSplashCha;
    this.ivSplashLogo = ivSplashLogo;
    this.splashExitBtn = splashExitBtn;
    this.splashProgressBar = splashProgressBar;
    this.splashRetryBtn = splashRetryBtn;
    this.splashText = splashText;
    this.tvIntroMessage = tvIntroMessage;
    this.tvIntroMessage2 = tvIntroMessage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach off, giving a free-standing tree whose root has no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the splash root itself. If the inflater
    // attached it, the parent would come back and bind would look up the wrong view.
    View root = inflater.inflate(R.layout.splash_loading, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, since addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Checks go alphabetically by id name, and id is overwritten before each lookup, so a break
      // leaves it pointing at the first missing view. For example, if splash_exit_btn and
      // tv_intro_message are both absent, the fifth check fails first and the message names
      // splash_exit_btn.
      id = R.id.cl_error_container;
      ConstraintLayout clErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (clErrorContainer == null) {
        break missingId;
      }

      id = R.id.cl_main_container;
      ConstraintLayout clMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMainContainer == null) {
        break missingId;
      }

      id = R.id.iv_splash_cha;
      AppCompatImageView ivSplashCha = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashCha == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      AppCompatImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.splash_exit_btn;
      AppCompatButton splashExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (splashExitBtn == null) {
        break missingId;
      }

      id = R.id.splash_progress_bar;
      ProgressBar splashProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (splashProgressBar == null) {
        break missingId;
      }

      id = R.id.splash_retry_btn;
      AppCompatButton splashRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (splashRetryBtn == null) {
        break missingId;
      }

      id = R.id.splash_text;
      AppCompatTextView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }

      id = R.id.tv_intro_message;
      AppCompatTextView tvIntroMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroMessage == null) {
        break missingId;
      }

      id = R.id.tv_intro_message2;
      AppCompatTextView tvIntroMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroMessage2 == null) {
        break missingId;
      }

      // Cast deferred to this point, so a missing child wins over a wrongly typed root when both
      // are wrong.
      return new SplashLoadingBinding((ConstraintLayout) rootView, clErrorContainer, clMainContainer,
          ivSplashCha, ivSplashLogo, splashExitBtn, splashProgressBar, splashRetryBtn, splashText,
          tvIntroMessage, tvIntroMessage2);
    }
    // getResourceName maps the failing id to its package:type/entry string, which is appended to
    // the fixed prefix of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
