/*
 * Holds typed references to the root ConstraintLayout of the count_down_layout resource and seven
 * views below it, so callers reach them as fields instead of repeating id lookups. Both inflate
 * overloads build the view tree and pass it to bind. A caller that already has an inflated view
 * calls bind directly. bind resolves every field in a fixed order and only then runs the private
 * constructor, and getRoot returns the same root that bind received.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class CountDownLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final CardView cvText;

  @NonNull
  public final AppCompatImageView ivBubble;

  @NonNull
  public final AppCompatImageView ivCharacter;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final AppCompatImageView ivCount;

  @NonNull
  public final AppCompatImageView ivStart;

  private CountDownLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull CardView cvText,
      @NonNull AppCompatImageView ivBubble, @NonNull AppCompatImageView ivCharacter,
      @NonNull AppCompatImageView ivCircle, @NonNull AppCompatImageView ivCount,
      @NonNull AppCompatImageView ivStart) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cvText = cvText;
    this.ivBubble = ivBubble;
    this.ivCharacter = ivCharacter;
    this.ivCircle = ivCircle;
    this.ivCount = ivCount;
    this.ivStart = ivStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container resolves the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is fixed at false, so the inflater can build
    // the root's layout params from it. Attaching is then done by hand, so the result is the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.count_down_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDownLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so after a break, id names exactly the view
    // that was not found. For example, if iv_circle is absent, the first four lookups succeed and
    // the exception names iv_circle.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cv_text;
      CardView cvText = ViewBindings.findChildViewById(rootView, id);
      if (cvText == null) {
        break missingId;
      }

      id = R.id.iv_bubble;
      AppCompatImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.iv_character;
      AppCompatImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      AppCompatImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_count;
      AppCompatImageView ivCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCount == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast requires the root passed in to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new CountDownLayoutBinding((ConstraintLayout) rootView, btnCancel, cvText, ivBubble,
          ivCharacter, ivCircle, ivCount, ivStart);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
