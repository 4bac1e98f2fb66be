/*
 * Gives typed access to the dialog_answer_check_layout tree: a ConstraintLayout root plus two
 * buttons, two image views, two LinearLayoutCompat containers and one text view. Callers either
 * inflate a fresh tree, optionally adding it to a parent, or pass an existing root to bind. Both
 * paths end in bind, which looks up all seven children before the private constructor runs, so
 * each child field is set from a successful lookup.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class DialogAnswerCheckLayoutBinding implements ViewBinding {
  /**
   * The same view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAnswerCheck;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final AppCompatImageView ivCharacterO;

  @NonNull
  public final AppCompatImageView ivCharacterX;

  @NonNull
  public final LinearLayoutCompat llAnswerX;

  @NonNull
  public final LinearLayoutCompat llCharacter;

  @NonNull
  public final AppCompatTextView tvAnswerO;

  private DialogAnswerCheckLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAnswerCheck, @NonNull AppCompatButton btnRetry,
      @NonNull AppCompatImageView ivCharacterO, @NonNull AppCompatImageView ivCharacterX,
      @NonNull LinearLayoutCompat llAnswerX, @NonNull LinearLayoutCompat llCharacter,
      @NonNull AppCompatTextView tvAnswerO) {
    this.rootView = rootView;
    this.btnAnswerCheck = btnAnswerCheck;
    this.btnRetry = btnRetry;
    this.ivCharacterO = ivCharacterO;
    this.ivCharacterX = ivCharacterX;
    this.llAnswerX = llAnswerX;
    this.llCharacter = llCharacter;
    this.tvAnswerO = tvAnswerO;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params for, so the root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root. Attaching
    // separately keeps the returned view the same whether or not the caller asked to attach.
    View root = inflater.inflate(R.layout.dialog_answer_check_layout, parent, false);
    // parent is dereferenced only on this branch, so it may be null when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerCheckLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order from btn_answer_check to tv_answer_o. The id left in id after a
    // break is therefore the first view, in this order, that the root does not contain.
    missingId: {
      id = R.id.btn_answer_check;
      AppCompatButton btnAnswerCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswerCheck == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_character_o;
      AppCompatImageView ivCharacterO = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacterO == null) {
        break missingId;
      }

      id = R.id.iv_character_x;
      AppCompatImageView ivCharacterX = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacterX == null) {
        break missingId;
      }

      id = R.id.ll_answer_x;
      LinearLayoutCompat llAnswerX = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerX == null) {
        break missingId;
      }

      id = R.id.ll_character;
      LinearLayoutCompat llCharacter = ViewBindings.findChildViewById(rootView, id);
      if (llCharacter == null) {
        break missingId;
      }

      id = R.id.tv_answer_o;
      AppCompatTextView tvAnswerO = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerO == null) {
        break missingId;
      }

      // All seven lookups succeeded. The constructor receives them in the same order as the fields
      // are declared.
      return new DialogAnswerCheckLayoutBinding((ConstraintLayout) rootView, btnAnswerCheck,
          btnRetry, ivCharacterO, ivCharacterX, llAnswerX, llCharacter, tvAnswerO);
    }
    // Failing here with the resource name reports a layout and binding mismatch at bind time,
    // instead of a later null dereference on one of the fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
