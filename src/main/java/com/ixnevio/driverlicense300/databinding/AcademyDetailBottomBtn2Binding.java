/*
 * Gives typed access to the views of the academy_detail_bottom_btn_2 layout: two image buttons, a
 * speech-bubble image and two LinearLayoutCompat containers under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind looks up each view by ID in a fixed order and either returns
 * a holder with every reference set or throws, naming the first ID it could not find. Callers then
 * read the public final fields, and the holder never looks views up again.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AcademyDetailBottomBtn2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibDirectCall;

  @NonNull
  public final AppCompatImageButton ibHomepage;

  @NonNull
  public final AppCompatImageView ivSpeechBubble;

  @NonNull
  public final LinearLayoutCompat llDirectCall;

  @NonNull
  public final LinearLayoutCompat llHomepage;

  private AcademyDetailBottomBtn2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibDirectCall, @NonNull AppCompatImageButton ibHomepage,
      @NonNull AppCompatImageView ivSpeechBubble, @NonNull LinearLayoutCompat llDirectCall,
      @NonNull LinearLayoutCompat llHomepage) {
    this.rootView = rootView;
    this.ibDirectCall = ibDirectCall;
    this.ibHomepage = ibHomepage;
    this.ivSpeechBubble = ivSpeechBubble;
    this.llDirectCall = llDirectCall;
    this.llHomepage = llHomepage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyDetailBottomBtn2Binding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent with attachToParent false: the root comes back
    // detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyDetailBottomBtn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps bind's input the
    // layout root itself. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.academy_detail_bottom_btn_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyDetailBottomBtn2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The id variable is overwritten before each lookup, so on a break it holds the ID that
    // failed. For example, if ib_direct_call is found but ib_homepage is not, the exception names
    // ib_homepage and the last three IDs are never checked.
    missingId: {
      id = R.id.ib_direct_call;
      AppCompatImageButton ibDirectCall = ViewBindings.findChildViewById(rootView, id);
      if (ibDirectCall == null) {
        break missingId;
      }

      id = R.id.ib_homepage;
      AppCompatImageButton ibHomepage = ViewBindings.findChildViewById(rootView, id);
      if (ibHomepage == null) {
        break missingId;
      }

      id = R.id.iv_speech_bubble;
      AppCompatImageView ivSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechBubble == null) {
        break missingId;
      }

      id = R.id.ll_direct_call;
      LinearLayoutCompat llDirectCall = ViewBindings.findChildViewById(rootView, id);
      if (llDirectCall == null) {
        break missingId;
      }

      id = R.id.ll_homepage;
      LinearLayoutCompat llHomepage = ViewBindings.findChildViewById(rootView, id);
      if (llHomepage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new AcademyDetailBottomBtn2Binding((ConstraintLayout) rootView, ibDirectCall,
          ibHomepage, ivSpeechBubble, llDirectCall, llHomepage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
