/*
 * Gives typed access to the answer_item_wrap_correct layout. It exposes a frame, an inner
 * ConstraintLayout, and three text views whose IDs are spelled anwser_correct_index,
 * anwser_correct_tag and anwser_correct_value. Both inflate methods build the tree and hand it to
 * bind. Bind checks these five IDs in order and either builds the binding or throws, naming the
 * first one that is absent.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AnswerItemWrapCorrectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout answerCorrectFrame;

  @NonNull
  public final AppCompatTextView anwserCorrectIndex;

  @NonNull
  public final AppCompatTextView anwserCorrectTag;

  @NonNull
  public final AppCompatTextView anwserCorrectValue;

  @NonNull
  public final ConstraintLayout anwserCorrectWrap;

  /**
   * Private, so only bind creates instances, and only after each of the five children was found.
   */
  private AnswerItemWrapCorrectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout answerCorrectFrame, @NonNull AppCompatTextView anwserCorrectIndex,
      @NonNull AppCompatTextView anwserCorrectTag, @NonNull AppCompatTextView anwserCorrectValue,
      @NonNull ConstraintLayout anwserCorrectWrap) {
    this.rootView = rootView;
    this.answerCorrectFrame = answerCorrectFrame;
    this.anwserCorrectIndex = anwserCorrectIndex;
    this.anwserCorrectTag = anwserCorrectTag;
    this.anwserCorrectValue = anwserCorrectValue;
    this.anwserCorrectWrap = anwserCorrectWrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerItemWrapCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerItemWrapCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only shapes layout parameters, and attaching is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.answer_item_wrap_correct, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerItemWrapCorrectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.answer_correct_frame;
      FrameLayout answerCorrectFrame = ViewBindings.findChildViewById(rootView, id);
      if (answerCorrectFrame == null) {
        break missingId;
      }

      // The lookup matches the ID exactly as written; the layout must contain anwser_correct_index
      // alongside answer_correct_frame, each in its own spelling.
      id = R.id.anwser_correct_index;
      AppCompatTextView anwserCorrectIndex = ViewBindings.findChildViewById(rootView, id);
      if (anwserCorrectIndex == null) {
        break missingId;
      }

      id = R.id.anwser_correct_tag;
      AppCompatTextView anwserCorrectTag = ViewBindings.findChildViewById(rootView, id);
      if (anwserCorrectTag == null) {
        break missingId;
      }

      id = R.id.anwser_correct_value;
      AppCompatTextView anwserCorrectValue = ViewBindings.findChildViewById(rootView, id);
      if (anwserCorrectValue == null) {
        break missingId;
      }

      // anwser_correct_wrap is searched for below the root, so it is a separate ConstraintLayout
      // from the one held in rootView.
      id = R.id.anwser_correct_wrap;
      ConstraintLayout anwserCorrectWrap = ViewBindings.findChildViewById(rootView, id);
      if (anwserCorrectWrap == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children were found; a root of
      // another class throws ClassCastException here.
      return new AnswerItemWrapCorrectBinding((ConstraintLayout) rootView, answerCorrectFrame,
          anwserCorrectIndex, anwserCorrectTag, anwserCorrectValue, anwserCorrectWrap);
    }
    // The saved ID is the one whose lookup returned null, so with two absent IDs the earlier one
    // in the sequence above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
