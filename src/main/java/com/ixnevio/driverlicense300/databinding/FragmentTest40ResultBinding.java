/*
 * Binds the views of the fragment_test40_result layout into typed final fields, so callers reach
 * them without repeated id lookups. Callers get an instance from one of the two inflate methods or
 * from bind on a view they have already inflated, and both inflate paths end in bind. bind looks
 * up each required id in a fixed order and wraps the five included sub-layouts in their own
 * binding classes. It then either calls the private constructor or throws a NullPointerException
 * naming the first id it could not find. Once built, the instance only holds these references and
 * keeps no other state.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * The class is final and its constructor private, so bind is the only place an instance is made,
 * and every public field is set once there.
 */
public final class FragmentTest40ResultBinding implements ViewBinding {
  /**
   * Top element of the layout, exposed through getRoot and typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final AppCompatButton btnWrongnote;

  @NonNull
  public final ConstraintLayout clResultContainer;

  @NonNull
  public final ConstraintLayout clScoreFrame;

  @NonNull
  public final Guideline glHorizontal;

  @NonNull
  public final Guideline glVertical;

  /**
   * The four analysis fields share Test40ItemAnalysisBoxBinding, but each wraps a different
   * include root, so their views are separate objects even though the nested fields have the same
   * names.
   */
  @NonNull
  public final Test40ItemAnalysisBoxBinding includeAnalysisAvg;

  @NonNull
  public final Test40ItemAnalysisBoxBinding includeAnalysisFail;

  @NonNull
  public final Test40ItemAnalysisBoxBinding includeAnalysisSuccess;

  @NonNull
  public final Test40ItemAnalysisBoxBinding includeAnalysisTotal;

  /**
   * Nested binding for the included bottom-button layout; its views are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final Test40ResultBottomBtnBinding includeTest40ResultBottomBtn;

  @NonNull
  public final AppCompatImageView ivDigit1;

  @NonNull
  public final AppCompatImageView ivDigit2;

  @NonNull
  public final AppCompatImageView ivDigit3;

  @NonNull
  public final AppCompatImageView ivResultCar;

  @NonNull
  public final AppCompatImageView ivTest40ResultIngCharacter;

  @NonNull
  public final LinearLayoutCompat llButtonWrap;

  @NonNull
  public final LinearLayoutCompat llDiagWrap;

  /**
   * Looked up and stored as a ConstraintLayout, so changing the element type in the layout means
   * changing this field, the constructor parameter and the local in bind together.
   */
  @NonNull
  public final ConstraintLayout llResultProgressWrap;

  @NonNull
  public final LinearLayoutCompat llResultWrap;

  @NonNull
  public final LinearLayoutCompat llTimeWrap;

  @NonNull
  public final ConstraintLayout scoreContainer;

  @NonNull
  public final TableLayout summaryTable;

  @NonNull
  public final AppCompatTextView tvAnalyticsTitle;

  @NonNull
  public final AppCompatTextView tvDiagContent;

  @NonNull
  public final AppCompatTextView tvDiagText;

  @NonNull
  public final AppCompatTextView tvScoreTitle;

  @NonNull
  public final AppCompatTextView tvTestResult;

  @NonNull
  public final AppCompatTextView tvTimeTitle;

  @NonNull
  public final AppCompatTextView tvTimeValue;

  /**
   * Only stores references that bind has already checked for null and does no lookups itself. The
   * argument order must match the call at the end of bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentTest40ResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRetry, @NonNull AppCompatButton btnWrongnote,
      @NonNull ConstraintLayout clResultContainer, @NonNull ConstraintLayout clScoreFrame,
      @NonNull Guideline glHorizontal, @NonNull Guideline glVertical,
      @NonNull Test40ItemAnalysisBoxBinding includeAnalysisAvg,
      @NonNull Test40ItemAnalysisBoxBinding includeAnalysisFail,
      @NonNull Test40ItemAnalysisBoxBinding includeAnalysisSuccess,
      @NonNull Test40ItemAnalysisBoxBinding includeAnalysisTotal,
      @NonNull Test40ResultBottomBtnBinding includeTest40ResultBottomBtn,
      @NonNull AppCompatImageView ivDigit1, @NonNull AppCompatImageView ivDigit2,
      @NonNull AppCompatImageView ivDigit3, @NonNull AppCompatImageView ivResultCar,
      @NonNull AppCompatImageView ivTest40ResultIngCharacter,
      @NonNull LinearLayoutCompat llButtonWrap, @NonNull LinearLayoutCompat llDiagWrap,
      @NonNull ConstraintLayout llResultProgressWrap, @NonNull LinearLayoutCompat llResultWrap,
      @NonNull LinearLayoutCompat llTimeWrap, @NonNull ConstraintLayout scoreContainer,
      @NonNull TableLayout summaryTable, @NonNull AppCompatTextView tvAnalyticsTitle,
      @NonNull AppCompatTextView tvDiagContent, @NonNull AppCompatTextView tvDiagText,
      @NonNull AppCompatTextView tvScoreTitle, @NonNull AppCompatTextView tvTestResult,
      @NonNull AppCompatTextView tvTimeTitle, @NonNull AppCompatTextView tvTimeValue) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnWrongnote = btnWrongnote;
    this.clResultContainer = clResultContainer;
    this.clScoreFrame = clScoreFrame;
    this.glHorizontal = glHorizontal;
    this.glVertical = glVertical;
    this.includeAnalysisAvg = includeAnalysisAvg;
    this.includeAnalysisFail = includeAnalysisFail;
    this.includeAnalysisSuccess = includeAnalysisSuccess;
    this.includeAnalysisTotal = includeAnalysisTotal;
    this.includeTest40ResultBottomBtn = includeTest40ResultBottomBtn;
    this.ivDigit1 = ivDigit1;
    this.ivDigit2 = ivDigit2;
    this.ivDigit3 = ivDigit3;
    this.ivResultCar = ivResultCar;
    this.ivTest40ResultIngCharacter = ivTest40ResultIngCharacter;
    this.llButtonWrap = llButtonWrap;
    this.llDiagWrap = llDiagWrap;
    this.llResultProgressWrap = llResultProgressWrap;
    this.llResultWrap = llResultWrap;
    this.llTimeWrap = llTimeWrap;
    this.scoreContainer = scoreContainer;
    this.summaryTable = summaryTable;
    this.tvAnalyticsTitle = tvAnalyticsTitle;
    this.tvDiagContent = tvDiagContent;
    this.tvDiagText = tvDiagText;
    this.tvScoreTitle = tvScoreTitle;
    this.tvTestResult = tvTestResult;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimeValue = tvTimeValue;
  }

  /**
   * Returns the layout's top view, the object bind received and cast; every call gives the same
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root's XML layout params are not turned into
   * LayoutParams, and the view is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentTest40ResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTest40ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent without adding the view. Attaching is then done by hand, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_test40_result, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; the @Nullable
    // annotation only covers the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the top ConstraintLayout of this layout; any other root type fails the cast
   * at the end with ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentTest40ResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failing lookup breaks out of this labelled block, skipping the return and landing on
    // the throw, with id still holding the id that was not found. The String local named missingId
    // after the block is unrelated to the label.
    missingId: {
      // Lookups run in the order below and stop at the first null. If btn_retry and tv_time_value
      // were both absent, only btn_retry would be named in the exception.
      id = R.id.btn_retry;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // the match cast to the declared local type.
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_wrongnote;
      AppCompatButton btnWrongnote = ViewBindings.findChildViewById(rootView, id);
      if (btnWrongnote == null) {
        break missingId;
      }

      id = R.id.cl_result_container;
      ConstraintLayout clResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (clResultContainer == null) {
        break missingId;
      }

      id = R.id.cl_score_frame;
      ConstraintLayout clScoreFrame = ViewBindings.findChildViewById(rootView, id);
      if (clScoreFrame == null) {
        break missingId;
      }

      id = R.id.gl_horizontal;
      Guideline glHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontal == null) {
        break missingId;
      }

      id = R.id.gl_vertical;
      Guideline glVertical = ViewBindings.findChildViewById(rootView, id);
      if (glVertical == null) {
        break missingId;
      }

      // Included layouts are first found as a plain View by their include id, which the include
      // tag gives to the included root. The view is then handed to the nested binding.
      id = R.id.include_analysis_avg;
      View includeAnalysisAvg = ViewBindings.findChildViewById(rootView, id);
      if (includeAnalysisAvg == null) {
        break missingId;
      }
      // The include is bound right away, before the later lookups, so any failure inside the
      // nested bind surfaces before the remaining ids of this layout are checked.
      Test40ItemAnalysisBoxBinding binding_includeAnalysisAvg = Test40ItemAnalysisBoxBinding.bind(includeAnalysisAvg);

      id = R.id.include_analysis_fail;
      View includeAnalysisFail = ViewBindings.findChildViewById(rootView, id);
      if (includeAnalysisFail == null) {
        break missingId;
      }
      Test40ItemAnalysisBoxBinding binding_includeAnalysisFail = Test40ItemAnalysisBoxBinding.bind(includeAnalysisFail);

      id = R.id.include_analysis_success;
      View includeAnalysisSuccess = ViewBindings.findChildViewById(rootView, id);
      if (includeAnalysisSuccess == null) {
        break missingId;
      }
      Test40ItemAnalysisBoxBinding binding_includeAnalysisSuccess = Test40ItemAnalysisBoxBinding.bind(includeAnalysisSuccess);

      id = R.id.include_analysis_total;
      View includeAnalysisTotal = ViewBindings.findChildViewById(rootView, id);
      if (includeAnalysisTotal == null) {
        break missingId;
      }
      Test40ItemAnalysisBoxBinding binding_includeAnalysisTotal = Test40ItemAnalysisBoxBinding.bind(includeAnalysisTotal);

      // Last of the five includes; after it come only plain views, which use the same
      // find-then-check pattern.
      id = R.id.include_test40_result_bottom_btn;
      View includeTest40ResultBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (includeTest40ResultBottomBtn == null) {
        break missingId;
      }
      Test40ResultBottomBtnBinding binding_includeTest40ResultBottomBtn = Test40ResultBottomBtnBinding.bind(includeTest40ResultBottomBtn);

      id = R.id.iv_digit1;
      AppCompatImageView ivDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDigit1 == null) {
        break missingId;
      }

      id = R.id.iv_digit2;
      AppCompatImageView ivDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDigit2 == null) {
        break missingId;
      }

      id = R.id.iv_digit3;
      AppCompatImageView ivDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDigit3 == null) {
        break missingId;
      }

      id = R.id.iv_result_car;
      AppCompatImageView ivResultCar = ViewBindings.findChildViewById(rootView, id);
      if (ivResultCar == null) {
        break missingId;
      }

      id = R.id.iv_test40_result_ing_character;
      AppCompatImageView ivTest40ResultIngCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivTest40ResultIngCharacter == null) {
        break missingId;
      }

      id = R.id.ll_button_wrap;
      LinearLayoutCompat llButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (llButtonWrap == null) {
        break missingId;
      }

      id = R.id.ll_diag_wrap;
      LinearLayoutCompat llDiagWrap = ViewBindings.findChildViewById(rootView, id);
      if (llDiagWrap == null) {
        break missingId;
      }

      id = R.id.ll_result_progress_wrap;
      ConstraintLayout llResultProgressWrap = ViewBindings.findChildViewById(rootView, id);
      if (llResultProgressWrap == null) {
        break missingId;
      }

      id = R.id.ll_result_wrap;
      LinearLayoutCompat llResultWrap = ViewBindings.findChildViewById(rootView, id);
      if (llResultWrap == null) {
        break missingId;
      }

      id = R.id.ll_time_wrap;
      LinearLayoutCompat llTimeWrap = ViewBindings.findChildViewById(rootView, id);
      if (llTimeWrap == null) {
        break missingId;
      }

      id = R.id.score_container;
      ConstraintLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.summary_table;
      TableLayout summaryTable = ViewBindings.findChildViewById(rootView, id);
      if (summaryTable == null) {
        break missingId;
      }

      id = R.id.tv_analytics_title;
      AppCompatTextView tvAnalyticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyticsTitle == null) {
        break missingId;
      }

      id = R.id.tv_diag_content;
      AppCompatTextView tvDiagContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagContent == null) {
        break missingId;
      }

      id = R.id.tv_diag_text;
      AppCompatTextView tvDiagText = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagText == null) {
        break missingId;
      }

      id = R.id.tv_score_title;
      AppCompatTextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_test_result;
      AppCompatTextView tvTestResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResult == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      AppCompatTextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      AppCompatTextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each field of the new instance is
      // non-null, as its @NonNull annotation states.
      return new FragmentTest40ResultBinding((ConstraintLayout) rootView, btnRetry, btnWrongnote,
          clResultContainer, clScoreFrame, glHorizontal, glVertical, binding_includeAnalysisAvg,
          binding_includeAnalysisFail, binding_includeAnalysisSuccess,
          binding_includeAnalysisTotal, binding_includeTest40ResultBottomBtn, ivDigit1, ivDigit2,
          ivDigit3, ivResultCar, ivTest40ResultIngCharacter, llButtonWrap, llDiagWrap,
          llResultProgressWrap, llResultWrap, llTimeWrap, scoreContainer, summaryTable,
          tvAnalyticsTitle, tvDiagContent, tvDiagText, tvScoreTitle, tvTestResult, tvTimeTitle,
          tvTimeValue);
    }
    // getResourceName turns the numeric id into package:type/entry form so the message shows a
    // readable name. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a binding with absent
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
