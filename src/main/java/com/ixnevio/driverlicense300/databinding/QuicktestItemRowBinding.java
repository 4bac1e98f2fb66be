package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * 퀵 테스트 행 View Binding 클래스입니다.
 * View Binding 생성 객체
 * @see ViewBinding
 * @see ConstraintLayout
 */
public final class QuicktestItemRowBinding implements ViewBinding {
  /**
   * 최상위 레이아웃입니다.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 답안 행 View Binding 객체
   * @see AnswerItemRowBinding
   */
  @NonNull
  public final AnswerItemRowBinding answerItemRow;

  /**
   * 답안 번호를 설정하는 텍스트뷰 객체
   */
  @NonNull
  public final AppCompatTextView answerNumber;

  /**
   * 답안 번호를 담고 있는 컨테이너 레이아웃 객체
   */
  @NonNull
  public final LinearLayoutCompat answerNumberContainer;

  /**
   * 퀵 테스트 문항 제목을 설정하는 텍스트뷰 객체
   */
  @NonNull
  public final AppCompatTextView quicktextTitle;

  /**
   * 클래스 생성자입니다.
   *
   * @param rootView View 루트 레이아웃
   * @param answerItemRow 답안 행 View Binding 객체
   * @param answerNumber 답안 번호를 설정하는 텍스트뷰 객체
   * @param answerNumberContainer 답안 번호를 담고 있는 컨테이너 레이아웃 객체
   * @param quicktextTitle 퀵 테스트 문항 제목을 설정하는 텍스트뷰 객체
   */
  private QuicktestItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnswerItemRowBinding answerItemRow, @NonNull AppCompatTextView answerNumber,
      @NonNull LinearLayoutCompat answerNumberContainer,
      @NonNull AppCompatTextView quicktextTitle) {
    this.rootView = rootView;
    this.answerItemRow = answerItemRow;
    this.answerNumber = answerNumber;
    this.answerNumberContainer = answerNumberContainer;
    this.quicktextTitle = quicktextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 클래스 객체 생성 로직입니다.
   *
   * @param layoutInflater 레이아웃 인플레이터
   * @return QuicktestItemRowBinding 클래스 객체 반환
   */
  @NonNull
  public static QuicktestItemRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * 클래스 객체 생성 로직입니다.
   *
   * @param layoutInflater 레이아웃 인플레이터
   * @param parent 부모 레이아웃
   * @param attachToParent 부모 레이아웃에 추가할지 여부
   * @return QuicktestItemRowBinding 클래스 객체 반환
   */
  @NonNull
  public static QuicktestItemRowBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = layoutInflater.inflate(R.layout.quicktest_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 클래스 객체 View Binding 로직입니다.
   *
   * @param rootView 최상위 레이아웃
   * @return QuicktestItemRowBinding 클래스 객체 반환
   */
  @NonNull
  public static QuicktestItemRowBinding bind(@NonNull View rootView) {
    // 찾지 못한 첫 뷰의 ID를 id에 남기고 블록을 빠져나갑니다.
    int id;
    // The first missing ID in this order is the one reported; the views after it are never looked
    // up.
    missingId: {
      id = R.id.answer_item_row;
      View answerItemRow = ViewBindings.findChildViewById(rootView, id);
      if (answerItemRow == null) {
        break missingId;
      }
      // The included row is bound as soon as it is found. Any failure inside
      // AnswerItemRowBinding.bind surfaces here, before answerNumber and the later views are
      // checked.
      AnswerItemRowBinding binding_answerItemRow = AnswerItemRowBinding.bind(answerItemRow);

      id = R.id.answerNumber;
      AppCompatTextView answerNumber = ViewBindings.findChildViewById(rootView, id);
      if (answerNumber == null) {
        break missingId;
      }

      id = R.id.answer_number_container;
      LinearLayoutCompat answerNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerNumberContainer == null) {
        break missingId;
      }

      id = R.id.quicktext_title;
      AppCompatTextView quicktextTitle = ViewBindings.findChildViewById(rootView, id);
      if (quicktextTitle == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ConstraintLayout throws ClassCastException
      // instead of the missing-view error.
      return new QuicktestItemRowBinding((ConstraintLayout) rootView, binding_answerItemRow,
          answerNumber, answerNumberContainer, quicktextTitle);
    }
    // id still holds the ID that failed, because every exit from the block except the return is a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
