/*
 * Binds fragment_realtest_detail_cource_view, whose root is a LinearLayoutCompat rather than a
 * ConstraintLayout. It exposes an image button, the included header binding, four
 * LinearLayoutCompat sections and two title texts. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves eight IDs in order and returns a binding only when all are
 * present. Every field is final and set once in the private constructor, so a binding refers to
 * the same views for its whole life.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentRealtestDetailCourceViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat; bind casts the root to this type, so a layout whose root is
   * changed to another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton ibImageContainer;

  @NonNull
  public final LayoutHeaderBinding includeHeader;

  @NonNull
  public final LinearLayoutCompat llDescription;

  @NonNull
  public final LinearLayoutCompat llImage;

  @NonNull
  public final LinearLayoutCompat llVideo;

  @NonNull
  public final LinearLayoutCompat llVideoContainer;

  @NonNull
  public final AppCompatTextView tvImageTitle;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentRealtestDetailCourceViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton ibImageContainer, @NonNull LayoutHeaderBinding includeHeader,
      @NonNull LinearLayoutCompat llDescription, @NonNull LinearLayoutCompat llImage,
      @NonNull LinearLayoutCompat llVideo, @NonNull LinearLayoutCompat llVideoContainer,
      @NonNull AppCompatTextView tvImageTitle, @NonNull AppCompatTextView tvVideoTitle) {
    this.rootView = rootView;
    this.ibImageContainer = ibImageContainer;
    this.includeHeader = includeHeader;
    this.llDescription = llDescription;
    this.llImage = llImage;
    this.llVideo = llVideo;
    this.llVideoContainer = llVideoContainer;
    this.tvImageTitle = tvImageTitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtestDetailCourceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtestDetailCourceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params because attachToRoot is false; attaching
    // is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_realtest_detail_cource_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtestDetailCourceViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ib_image_container;
      AppCompatImageButton ibImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ibImageContainer == null) {
        break missingId;
      }

      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The header is bound before ll_description and the later IDs are searched, so an exception
      // from this nested bind hides any later missing view.
      LayoutHeaderBinding binding_includeHeader = LayoutHeaderBinding.bind(includeHeader);

      id = R.id.ll_description;
      LinearLayoutCompat llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayoutCompat llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayoutCompat llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.ll_video_container;
      // llVideo and llVideoContainer are distinct required views, each looked up by its own ID;
      // neither is derived from the other.
      LinearLayoutCompat llVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVideoContainer == null) {
        break missingId;
      }

      id = R.id.tv_image_title;
      AppCompatTextView tvImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      AppCompatTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast needs the layout root to be a
      // LinearLayoutCompat.
      return new FragmentRealtestDetailCourceViewBinding((LinearLayoutCompat) rootView,
          ibImageContainer, binding_includeHeader, llDescription, llImage, llVideo,
          llVideoContainer, tvImageTitle, tvVideoTitle);
    }
    // For example "com.ixnevio.driverlicense300:id/tv_video_title" when only the last view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
