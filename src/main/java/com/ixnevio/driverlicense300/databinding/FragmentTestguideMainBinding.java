/*
 * Binds the fragment_testguide_main layout's image view, LinearLayoutCompat, RecyclerView and text
 * view into typed fields under a ConstraintLayout root. inflate creates the view tree and hands
 * its root to bind. bind checks the four ids in order and either calls the private constructor or
 * throws a NullPointerException naming the first missing id. The binding holds no state besides
 * these references.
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

public final class FragmentTestguideMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSorryCharacter;

  @NonNull
  public final LinearLayoutCompat llExamEmpty;

  /**
   * Only the reference is held; no adapter or layout manager is set here, so the caller must
   * configure the list itself.
   */
  @NonNull
  public final RecyclerView rvExamNotice;

  @NonNull
  public final AppCompatTextView tvSorryText;

  private FragmentTestguideMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSorryCharacter, @NonNull LinearLayoutCompat llExamEmpty,
      @NonNull RecyclerView rvExamNotice, @NonNull AppCompatTextView tvSorryText) {
    this.rootView = rootView;
    this.ivSorryCharacter = ivSorryCharacter;
    this.llExamEmpty = llExamEmpty;
    this.rvExamNotice = rvExamNotice;
    this.tvSorryText = tvSorryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestguideMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestguideMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, but attachToRoot stays false, so the returned
    // view is this layout's root and not parent. Attaching, when asked for, happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_testguide_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestguideMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Ids are checked in declaration order, so if iv_sorry_character and rv_exam_notice are both
    // missing, the message names iv_sorry_character.
    missingId: {
      id = R.id.iv_sorry_character;
      AppCompatImageView ivSorryCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivSorryCharacter == null) {
        break missingId;
      }

      id = R.id.ll_exam_empty;
      LinearLayoutCompat llExamEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llExamEmpty == null) {
        break missingId;
      }

      id = R.id.rv_exam_notice;
      RecyclerView rvExamNotice = ViewBindings.findChildViewById(rootView, id);
      if (rvExamNotice == null) {
        break missingId;
      }

      id = R.id.tv_sorry_text;
      AppCompatTextView tvSorryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSorryText == null) {
        break missingId;
      }

      return new FragmentTestguideMainBinding((ConstraintLayout) rootView, ivSorryCharacter,
          llExamEmpty, rvExamNotice, tvSorryText);
    }
    // Converts the stored numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
