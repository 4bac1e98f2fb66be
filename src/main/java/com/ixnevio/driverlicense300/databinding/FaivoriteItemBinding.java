/*
 * Binds the faivorite_item layout, whose root is a CardView holding one check box, two
 * ConstraintLayout containers and four text views. Both inflate overloads end in bind, which finds
 * every child by id and passes them to the private constructor. Each field is set once there, so
 * an instance stays tied to one inflated tree.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FaivoriteItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a CardView rather than a plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cbQuestion;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvCategoryTitle;

  @NonNull
  public final AppCompatTextView tvPoint;

  @NonNull
  public final AppCompatTextView tvQuestion;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FaivoriteItemBinding(@NonNull CardView rootView, @NonNull AppCompatCheckBox cbQuestion,
      @NonNull ConstraintLayout clDetail, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvCategoryTitle,
      @NonNull AppCompatTextView tvPoint, @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.cbQuestion = cbQuestion;
    this.clDetail = clDetail;
    this.clTop = clTop;
    this.tvCategory = tvCategory;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvPoint = tvPoint;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static FaivoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaivoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means bind sees the same tree either way,
    // while a non-null parent still supplies layout params for the root. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.faivorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaivoriteItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Ids are checked in this order, so when both cb_question and tv_question are absent, the
      // exception names cb_question.
      id = R.id.cb_question;
      AppCompatCheckBox cbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cbQuestion == null) {
        break missingId;
      }

      id = R.id.cl_detail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_point;
      AppCompatTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The layout root must be a CardView; any other root type makes this cast throw
      // ClassCastException.
      return new FaivoriteItemBinding((CardView) rootView, cbQuestion, clDetail, clTop, tvCategory,
          tvCategoryTitle, tvPoint, tvQuestion);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
