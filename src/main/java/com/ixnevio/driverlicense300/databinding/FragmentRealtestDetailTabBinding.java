/*
 * Binds the fragment_realtest_detail_tab layout. It holds three tab buttons, a review tab area
 * with a title and a count, two LinearLayoutCompat containers and two included layouts, each
 * wrapped in its own binding class. inflate creates the view tree and passes its root to bind.
 * bind checks the views in a fixed order and throws at the first one absent; only when all are
 * present does it call the private constructor. The root must be a ConstraintLayout, because bind
 * casts it.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentRealtestDetailTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnTabDetail;

  @NonNull
  public final AppCompatButton btnTabMapShuttle;

  @NonNull
  public final AppCompatButton btnTabSkillRoad;

  @NonNull
  public final ConstraintLayout clTabReview;

  /**
   * Holds a nested binding built by ErrorLayoutBinding.bind from the view with ID
   * include_error_layout, so the error layout's children are reached through this object rather
   * than through a View field.
   */
  @NonNull
  public final ErrorLayoutBinding includeErrorLayout;

  /**
   * Likewise a nested binding, built by LayoutHeaderBinding.bind from the view with ID
   * include_header.
   */
  @NonNull
  public final LayoutHeaderBinding includeHeader;

  @NonNull
  public final LinearLayoutCompat llContainerLayout;

  @NonNull
  public final LinearLayoutCompat tapMenuWrap;

  @NonNull
  public final AppCompatTextView tvReviewCount;

  @NonNull
  public final AppCompatTextView tvReviewTitle;

  /**
   * Receives the nested binding objects, not the include views themselves; bind creates them
   * before it calls this constructor.
   */
  private FragmentRealtestDetailTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnTabDetail, @NonNull AppCompatButton btnTabMapShuttle,
      @NonNull AppCompatButton btnTabSkillRoad, @NonNull ConstraintLayout clTabReview,
      @NonNull ErrorLayoutBinding includeErrorLayout, @NonNull LayoutHeaderBinding includeHeader,
      @NonNull LinearLayoutCompat llContainerLayout, @NonNull LinearLayoutCompat tapMenuWrap,
      @NonNull AppCompatTextView tvReviewCount, @NonNull AppCompatTextView tvReviewTitle) {
    this.rootView = rootView;
    this.btnTabDetail = btnTabDetail;
    this.btnTabMapShuttle = btnTabMapShuttle;
    this.btnTabSkillRoad = btnTabSkillRoad;
    this.clTabReview = clTabReview;
    this.includeErrorLayout = includeErrorLayout;
    this.includeHeader = includeHeader;
    this.llContainerLayout = llContainerLayout;
    this.tapMenuWrap = tapMenuWrap;
    this.tvReviewCount = tvReviewCount;
    this.tvReviewTitle = tvReviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtestDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtestDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout's root, not the parent, reaches bind. The parent is still
    // used for layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_realtest_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtestDetailTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id first, and a null result breaks to the throw. For example,
    // if include_header is absent, id holds R.id.include_header, and ll_container_layout and the
    // views after it are never searched.
    missingId: {
      id = R.id.btn_tab_detail;
      AppCompatButton btnTabDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnTabDetail == null) {
        break missingId;
      }

      id = R.id.btn_tab_map_shuttle;
      AppCompatButton btnTabMapShuttle = ViewBindings.findChildViewById(rootView, id);
      if (btnTabMapShuttle == null) {
        break missingId;
      }

      id = R.id.btn_tab_skill_road;
      AppCompatButton btnTabSkillRoad = ViewBindings.findChildViewById(rootView, id);
      if (btnTabSkillRoad == null) {
        break missingId;
      }

      id = R.id.cl_tab_review;
      ConstraintLayout clTabReview = ViewBindings.findChildViewById(rootView, id);
      if (clTabReview == null) {
        break missingId;
      }

      id = R.id.include_error_layout;
      // Fetched as a plain View. The include tag's ID is applied to the included layout's root,
      // and that root is handed to ErrorLayoutBinding as is.
      View includeErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup succeeds and before the next lookup, so
      // anything it throws surfaces before later views are checked.
      ErrorLayoutBinding binding_includeErrorLayout = ErrorLayoutBinding.bind(includeErrorLayout);

      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Same pattern as the error layout: the found header root is wrapped before the search moves
      // on to ll_container_layout.
      LayoutHeaderBinding binding_includeHeader = LayoutHeaderBinding.bind(includeHeader);

      id = R.id.ll_container_layout;
      LinearLayoutCompat llContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContainerLayout == null) {
        break missingId;
      }

      id = R.id.tap_menu_wrap;
      LinearLayoutCompat tapMenuWrap = ViewBindings.findChildViewById(rootView, id);
      if (tapMenuWrap == null) {
        break missingId;
      }

      id = R.id.tv_review_count;
      AppCompatTextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_review_title;
      AppCompatTextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentRealtestDetailTabBinding((ConstraintLayout) rootView, btnTabDetail,
          btnTabMapShuttle, btnTabSkillRoad, clTabReview, binding_includeErrorLayout,
          binding_includeHeader, llContainerLayout, tapMenuWrap, tvReviewCount, tvReviewTitle);
    }
    // id holds the first ID not found; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
