/*
 * Binds the fragment_quiz layout: one FrameLayout plus five included sub-layouts, each kept as its
 * own binding object rather than as a raw view. inflate creates the view tree and passes it to
 * bind. bind finds the six children in a fixed order, turns each include into its binding class as
 * soon as it is found, and builds the instance only at the end. Callers reach nested widgets
 * through these fields, such as headerLayout's own fields, so the whole screen is resolved in a
 * single pass.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Held as a binding object, so its root view is reached through that binding's getRoot rather
   * than directly.
   */
  @NonNull
  public final Test40BottomNavigationBinding bottomNavigation;

  @NonNull
  public final LayoutHeaderBinding headerLayout;

  @NonNull
  public final FragmentInfoRowBinding infoRow;

  @NonNull
  public final FragmentQuestionContainerBinding questionContainer;

  @NonNull
  public final SelectTwoAnswersBannerBinding selectTwoAnswersBanner;

  /**
   * Private, so instances come only from bind, which passes each argument only after it has been
   * found.
   */
  private FragmentQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer,
      @NonNull Test40BottomNavigationBinding bottomNavigation,
      @NonNull LayoutHeaderBinding headerLayout, @NonNull FragmentInfoRowBinding infoRow,
      @NonNull FragmentQuestionContainerBinding questionContainer,
      @NonNull SelectTwoAnswersBannerBinding selectTwoAnswersBanner) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomNavigation = bottomNavigation;
    this.headerLayout = headerLayout;
    this.infoRow = infoRow;
    this.questionContainer = questionContainer;
    this.selectTwoAnswersBanner = selectTwoAnswersBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only shapes the layout params. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      View bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      // Bound right after its lookup, so an exception from this nested bind surfaces before
      // header_layout, info_row, question_container and select_two_answers_banner are even
      // checked.
      Test40BottomNavigationBinding binding_bottomNavigation = Test40BottomNavigationBinding.bind(bottomNavigation);

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_headerLayout = LayoutHeaderBinding.bind(headerLayout);

      id = R.id.info_row;
      View infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }
      FragmentInfoRowBinding binding_infoRow = FragmentInfoRowBinding.bind(infoRow);

      id = R.id.question_container;
      View questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }
      // Like the other includes, the found view is passed to the include's own bind; only the
      // resulting binding is stored, not the View.
      FragmentQuestionContainerBinding binding_questionContainer = FragmentQuestionContainerBinding.bind(questionContainer);

      id = R.id.select_two_answers_banner;
      View selectTwoAnswersBanner = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoAnswersBanner == null) {
        break missingId;
      }
      SelectTwoAnswersBannerBinding binding_selectTwoAnswersBanner = SelectTwoAnswersBannerBinding.bind(selectTwoAnswersBanner);

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout, else ClassCastException.
      return new FragmentQuizBinding((ConstraintLayout) rootView, bottomContainer,
          binding_bottomNavigation, binding_headerLayout, binding_infoRow,
          binding_questionContainer, binding_selectTwoAnswersBanner);
    }
    // getResourceName gives the full name, e.g. "com.ixnevio.driverlicense300:id/info_row", and
    // itself throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the numeric ID, so a crash log shows which
    // view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
