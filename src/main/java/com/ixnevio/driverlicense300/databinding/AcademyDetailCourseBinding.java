/*
 * Holds typed references to the eight views of the academy_detail_course layout, whose root is a
 * ScrollView. The views are a title, a subtitle, an icon, the FrameLayout
 * academyCourseMovieLayout, content text, and content images including a top line. inflate turns
 * the layout resource into views and passes the root to bind. bind resolves each ID in the order
 * the fields are declared and only then calls the private constructor, so a returned holder never
 * has a null field. A missing view ends binding with a NullPointerException naming its ID.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AcademyDetailCourseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView academyCourseContentImg;

  @NonNull
  public final TextView academyCourseContentImgTopText;

  @NonNull
  public final TextView academyCourseContentText;

  @NonNull
  public final ImageView academyCourseContentTopline;

  @NonNull
  public final ImageView academyCourseIcon;

  @NonNull
  public final FrameLayout academyCourseMovieLayout;

  @NonNull
  public final TextView academyCourseSubtitle;

  @NonNull
  public final TextView academyCourseTitle;

  /**
   * The constructor is private, so bind is the only way to build a holder, and bind passes only
   * references it has already checked for null.
   */
  private AcademyDetailCourseBinding(@NonNull ScrollView rootView,
      @NonNull ImageView academyCourseContentImg,
      @NonNull TextView academyCourseContentImgTopText,
      @NonNull TextView academyCourseContentText,
      @NonNull ImageView academyCourseContentTopline, @NonNull ImageView academyCourseIcon,
      @NonNull FrameLayout academyCourseMovieLayout, @NonNull TextView academyCourseSubtitle,
      @NonNull TextView academyCourseTitle) {
    this.rootView = rootView;
    this.academyCourseContentImg = academyCourseContentImg;
    this.academyCourseContentImgTopText = academyCourseContentImgTopText;
    this.academyCourseContentText = academyCourseContentText;
    this.academyCourseContentTopline = academyCourseContentTopline;
    this.academyCourseIcon = academyCourseIcon;
    this.academyCourseMovieLayout = academyCourseMovieLayout;
    this.academyCourseSubtitle = academyCourseSubtitle;
    this.academyCourseTitle = academyCourseTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyDetailCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyDetailCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView below
    // instead, and a true flag with a null parent throws at that call.
    View root = inflater.inflate(R.layout.academy_detail_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyDetailCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id first, so the break carries out the failing ID. If
    // academy_course_content_img is found but academy_course_content_img_top_text is not, the
    // thrown message names the second one and the remaining six views are never searched.
    missingId: {
      id = R.id.academy_course_content_img;
      ImageView academyCourseContentImg = ViewBindings.findChildViewById(rootView, id);
      if (academyCourseContentImg == null) {
        break missingId;
      }

      id = R.id.academy_course_content_img_top_text;
      TextView academyCourseContentImgTopText = ViewBindings.findChildViewById(rootView, id);
      if (academyCourseContentImgTopText == null) {
        break missingId;
      }

      id = R.id.academy_course_content_text;
      TextView academyCourseContentText = ViewBindings.findChildViewById(rootView, id);
      if (academyCourseContentText == null) {
        break missingId;
      }

      id = R.id.academy_course_content_topline;
      ImageView academyCourseContentTopline = ViewBindings.findChildViewById(rootView, id);
      if (academyCourseContentTopline == null) {
        break missingId;
      }

      id = R.id.academy_course_icon;
      ImageView academyCourseIcon = ViewBindings.findChildViewById(rootView, id);
      if (academyCourseIcon == null) {
        break missingId;
      }

      id = R.id.academy_course_movie_layout;
      // academy_course_movie_layout must resolve to a FrameLayout or a subclass, because the
      // generic lookup result is cast to that type on assignment.
      FrameLayout academyCourseMovieLayout = ViewBindings.findChildViewById(rootView, id);
      if (academyCourseMovieLayout == null) {
        break missingId;
      }

      id = R.id.academy_course_subtitle;
      TextView academyCourseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (academyCourseSubtitle == null) {
        break missingId;
      }

      id = R.id.academy_course_title;
      TextView academyCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (academyCourseTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ScrollView. It runs only after all
      // eight children have been found.
      return new AcademyDetailCourseBinding((ScrollView) rootView, academyCourseContentImg,
          academyCourseContentImgTopText, academyCourseContentText, academyCourseContentTopline,
          academyCourseIcon, academyCourseMovieLayout, academyCourseSubtitle, academyCourseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
