/*
 * Holds direct references to the views of the answer_item_wrap layout: two constraint containers,
 * a check icon, a rate row, five text views and a plain view. Inflate creates the tree from the
 * layout and passes it to bind. Bind checks the ten IDs one after another and either builds the
 * binding or throws, naming the first ID it could not find. The binding keeps no state beyond
 * these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AnswerItemWrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAnswerContent;

  @NonNull
  public final ConstraintLayout clAnswerLayout;

  @NonNull
  public final AppCompatImageView ivAnswerCheckIcon;

  @NonNull
  public final LinearLayoutCompat llAnswerRate;

  @NonNull
  public final AppCompatTextView tvAnswerNumber;

  @NonNull
  public final AppCompatTextView tvAnswerTag;

  @NonNull
  public final AppCompatTextView tvAnswerText;

  @NonNull
  public final AppCompatTextView tvWrongRate;

  @NonNull
  public final AppCompatTextView tvWrongRateTitle;

  /**
   * Typed as plain View, so bind accepts whatever view class carries view_blank in the layout
   * without any cast failing.
   */
  @NonNull
  public final View viewBlank;

  /**
   * Private: instances come only from bind, after every argument has been found non-null.
   */
  private AnswerItemWrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnswerContent, @NonNull ConstraintLayout clAnswerLayout,
      @NonNull AppCompatImageView ivAnswerCheckIcon, @NonNull LinearLayoutCompat llAnswerRate,
      @NonNull AppCompatTextView tvAnswerNumber, @NonNull AppCompatTextView tvAnswerTag,
      @NonNull AppCompatTextView tvAnswerText, @NonNull AppCompatTextView tvWrongRate,
      @NonNull AppCompatTextView tvWrongRateTitle, @NonNull View viewBlank) {
    this.rootView = rootView;
    this.clAnswerContent = clAnswerContent;
    this.clAnswerLayout = clAnswerLayout;
    this.ivAnswerCheckIcon = ivAnswerCheckIcon;
    this.llAnswerRate = llAnswerRate;
    this.tvAnswerNumber = tvAnswerNumber;
    this.tvAnswerTag = tvAnswerTag;
    this.tvAnswerText = tvAnswerText;
    this.tvWrongRate = tvWrongRate;
    this.tvWrongRateTitle = tvWrongRateTitle;
    this.viewBlank = viewBlank;
  }

  /**
   * Returns the ConstraintLayout that was given to bind, the outermost view of this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so layout parameters on the layout's
   * root are not applied.
   */
  @NonNull
  public static AnswerItemWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerItemWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is decided here; a given parent still supplies
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.answer_item_wrap, parent, false);
    // Needs a non-null parent; a null parent with true throws NullPointerException from this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // A tree inflated from answer_item_wrap still goes through every lookup in bind, so a layout
    // missing a child throws here.
    return bind(root);
  }

  @NonNull
  public static AnswerItemWrapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the view being sought.
    missingId: {
      id = R.id.cl_answer_content;
      // If cl_answer_content is absent, bind breaks here and the message names cl_answer_content,
      // even when later IDs are absent too.
      ConstraintLayout clAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (clAnswerContent == null) {
        break missingId;
      }

      id = R.id.cl_answer_layout;
      ConstraintLayout clAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAnswerLayout == null) {
        break missingId;
      }

      id = R.id.iv_answer_check_icon;
      AppCompatImageView ivAnswerCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerCheckIcon == null) {
        break missingId;
      }

      id = R.id.ll_answer_rate;
      LinearLayoutCompat llAnswerRate = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerRate == null) {
        break missingId;
      }

      id = R.id.tv_answer_number;
      AppCompatTextView tvAnswerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerNumber == null) {
        break missingId;
      }

      id = R.id.tv_answer_tag;
      AppCompatTextView tvAnswerTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTag == null) {
        break missingId;
      }

      id = R.id.tv_answer_text;
      AppCompatTextView tvAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerText == null) {
        break missingId;
      }

      id = R.id.tv_wrong_rate;
      AppCompatTextView tvWrongRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongRate == null) {
        break missingId;
      }

      id = R.id.tv_wrong_rate_title;
      AppCompatTextView tvWrongRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongRateTitle == null) {
        break missingId;
      }

      id = R.id.view_blank;
      // view_blank is checked last; a layout missing only this view still fails, after nine
      // lookups that succeeded.
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      // Only here is the root cast to ConstraintLayout, so a root of another type passes all ten
      // lookups and then throws ClassCastException.
      return new AnswerItemWrapBinding((ConstraintLayout) rootView, clAnswerContent, clAnswerLayout,
          ivAnswerCheckIcon, llAnswerRate, tvAnswerNumber, tvAnswerTag, tvAnswerText, tvWrongRate,
          tvWrongRateTitle, viewBlank);
    }
    // getResourceName converts the saved integer ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
