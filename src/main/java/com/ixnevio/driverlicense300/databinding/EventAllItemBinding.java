/*
 * Maps the event_all_item layout, a LinearLayoutCompat root, to fifteen typed child references:
 * five ConstraintLayouts, a CardView, a LinearLayoutCompat, two AppCompatImageViews and six
 * AppCompatTextViews. inflate loads the layout and passes the root to bind. bind resolves the
 * fifteen ids one at a time, in the same order as the fields, and returns a binding only when all
 * exist. The first missing id stops the search and is reported by name in a NullPointerException,
 * so the returned object never holds a null reference.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class EventAllItemBinding implements ViewBinding {
  /**
   * Kept apart from the children because getRoot must return the layout's top view; its declared
   * type fixes the cast that bind performs.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clEventAdViewpagerWrap;

  @NonNull
  public final ConstraintLayout clEventClose;

  @NonNull
  public final ConstraintLayout clEventItemWrap;

  @NonNull
  public final ConstraintLayout clEventMenuWrap;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final CardView cvEventImage;

  @NonNull
  public final AppCompatTextView eventCountFirstText;

  @NonNull
  public final AppCompatTextView eventCountLastText;

  @NonNull
  public final AppCompatImageView ivEventImg;

  @NonNull
  public final AppCompatImageView ivEventNewIcon;

  /**
   * Only the container is bound; views added to it later are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final LinearLayoutCompat llEventTags;

  @NonNull
  public final AppCompatTextView tvEventCountValue;

  @NonNull
  public final AppCompatTextView tvEventDate;

  @NonNull
  public final AppCompatTextView tvEventTitle;

  @NonNull
  public final AppCompatTextView tvFilterTitle;

  /**
   * Private and called only from bind, which passes the fifteen children in field order after all
   * lookups succeed. Adding a view to the layout means adding a parameter here and a matching
   * lookup in bind.
   */
  private EventAllItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clEventAdViewpagerWrap, @NonNull ConstraintLayout clEventClose,
      @NonNull ConstraintLayout clEventItemWrap, @NonNull ConstraintLayout clEventMenuWrap,
      @NonNull ConstraintLayout clFilter, @NonNull CardView cvEventImage,
      @NonNull AppCompatTextView eventCountFirstText, @NonNull AppCompatTextView eventCountLastText,
      @NonNull AppCompatImageView ivEventImg, @NonNull AppCompatImageView ivEventNewIcon,
      @NonNull LinearLayoutCompat llEventTags, @NonNull AppCompatTextView tvEventCountValue,
      @NonNull AppCompatTextView tvEventDate, @NonNull AppCompatTextView tvEventTitle,
      @NonNull AppCompatTextView tvFilterTitle) {
    this.rootView = rootView;
    this.clEventAdViewpagerWrap = clEventAdViewpagerWrap;
    this.clEventClose = clEventClose;
    this.clEventItemWrap = clEventItemWrap;
    this.clEventMenuWrap = clEventMenuWrap;
    this.clFilter = clFilter;
    this.cvEventImage = cvEventImage;
    this.eventCountFirstText = eventCountFirstText;
    this.eventCountLastText = eventCountLastText;
    this.ivEventImg = ivEventImg;
    this.ivEventNewIcon = ivEventNewIcon;
    this.llEventTags = llEventTags;
    this.tvEventCountValue = tvEventCountValue;
    this.tvEventDate = tvEventDate;
    this.tvEventTitle = tvEventTitle;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EventAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout parameters from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to LayoutInflater; false is passed so inflation alone never
    // attaches. Attaching happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.event_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAllItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds exactly the id whose lookup failed.
    int id;
    // Every lookup follows one pattern: assign id, search rootView's descendants, break on null. A
    // layout lacking only tv_filter_title still runs the first fourteen searches before failing on
    // the last.
    missingId: {
      id = R.id.cl_event_ad_viewpager_wrap;
      ConstraintLayout clEventAdViewpagerWrap = ViewBindings.findChildViewById(rootView, id);
      if (clEventAdViewpagerWrap == null) {
        break missingId;
      }

      id = R.id.cl_event_close;
      ConstraintLayout clEventClose = ViewBindings.findChildViewById(rootView, id);
      if (clEventClose == null) {
        break missingId;
      }

      id = R.id.cl_event_item_wrap;
      ConstraintLayout clEventItemWrap = ViewBindings.findChildViewById(rootView, id);
      if (clEventItemWrap == null) {
        break missingId;
      }

      id = R.id.cl_event_menu_wrap;
      ConstraintLayout clEventMenuWrap = ViewBindings.findChildViewById(rootView, id);
      if (clEventMenuWrap == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.cv_event_image;
      CardView cvEventImage = ViewBindings.findChildViewById(rootView, id);
      if (cvEventImage == null) {
        break missingId;
      }

      id = R.id.event_count_first_text;
      AppCompatTextView eventCountFirstText = ViewBindings.findChildViewById(rootView, id);
      if (eventCountFirstText == null) {
        break missingId;
      }

      id = R.id.event_count_last_text;
      AppCompatTextView eventCountLastText = ViewBindings.findChildViewById(rootView, id);
      if (eventCountLastText == null) {
        break missingId;
      }

      id = R.id.iv_event_img;
      AppCompatImageView ivEventImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEventImg == null) {
        break missingId;
      }

      id = R.id.iv_event_new_icon;
      AppCompatImageView ivEventNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventNewIcon == null) {
        break missingId;
      }

      id = R.id.ll_event_tags;
      LinearLayoutCompat llEventTags = ViewBindings.findChildViewById(rootView, id);
      if (llEventTags == null) {
        break missingId;
      }

      id = R.id.tv_event_count_value;
      AppCompatTextView tvEventCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEventCountValue == null) {
        break missingId;
      }

      id = R.id.tv_event_date;
      AppCompatTextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      AppCompatTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      AppCompatTextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new EventAllItemBinding((LinearLayoutCompat) rootView, clEventAdViewpagerWrap,
          clEventClose, clEventItemWrap, clEventMenuWrap, clFilter, cvEventImage,
          eventCountFirstText, eventCountLastText, ivEventImg, ivEventNewIcon, llEventTags,
          tvEventCountValue, tvEventDate, tvEventTitle, tvFilterTitle);
    }
    // Runs only after a break. The message is "Missing required view with ID: " followed by the
    // resource name of the failed id, for example one ending in id/cl_filter if that lookup was
    // the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
