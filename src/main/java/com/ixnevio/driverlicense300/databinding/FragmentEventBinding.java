/*
 * Binds the fragment_event layout, whose ConstraintLayout root holds an image view, a
 * LinearLayoutCompat, a RecyclerView and a text view. Both inflate overloads end in bind, which
 * looks up the four ids in order and passes the views to the private constructor. The fields are
 * final, so each instance belongs to one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSorryCharacter;

  @NonNull
  public final LinearLayoutCompat llEventEmpty;

  @NonNull
  public final RecyclerView rvEvent;

  @NonNull
  public final AppCompatTextView tvSorryText;

  /**
   * Private, so bind is the only caller and has checked each argument for null.
   */
  private FragmentEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSorryCharacter, @NonNull LinearLayoutCompat llEventEmpty,
      @NonNull RecyclerView rvEvent, @NonNull AppCompatTextView tvSorryText) {
    this.rootView = rootView;
    this.ivSorryCharacter = ivSorryCharacter;
    this.llEventEmpty = llEventEmpty;
    this.rvEvent = rvEvent;
    this.tvSorryText = tvSorryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind runs on the same tree either way. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The four ids are checked in this order, so if iv_sorry_character and rv_event are both
      // missing, the message names iv_sorry_character.
      id = R.id.iv_sorry_character;
      AppCompatImageView ivSorryCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivSorryCharacter == null) {
        break missingId;
      }

      id = R.id.ll_event_empty;
      LinearLayoutCompat llEventEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEventEmpty == null) {
        break missingId;
      }

      id = R.id.rv_event;
      // The RecyclerView is only found here; this class sets no adapter or layout manager on it.
      RecyclerView rvEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvEvent == null) {
        break missingId;
      }

      id = R.id.tv_sorry_text;
      AppCompatTextView tvSorryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSorryText == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentEventBinding((ConstraintLayout) rootView, ivSorryCharacter, llEventEmpty,
          rvEvent, tvSorryText);
    }
    // getResourceName turns the failing int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
