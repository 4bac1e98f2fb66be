package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Driverlicense300 프로젝트의 Realtest Contents List Item 초기화 View Binding 클래스입니다.
 * View Binding 생성 객체
 * @see ViewBinding
 * @see AppCompatTextView
 */
public final class RealtestAcademyListZipcodeItemBinding implements ViewBinding {
  /**
   * 최상위 레이아웃입니다.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * 첫 번째 검색 결과를 출력하는 TextView
   */
  @NonNull
  public final AppCompatTextView tvSearchResult1;

  /**
   * 두 번째 검색 결과를 출력하는 TextView
   */
  @NonNull
  public final AppCompatTextView tvSearchResult2;

  /**
   * 클래스 생성자입니다.
   *
   * @param rootView View 루트 레이아웃
   * @param tvSearchResult1 첫 번째 검색 결과를 출력하는 TextView
   * @param tvSearchResult2 두 번째 검색 결과를 출력하는 TextView
   */
  private RealtestAcademyListZipcodeItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvSearchResult1, @NonNull AppCompatTextView tvSearchResult2) {
    this.rootView = rootView;
    this.tvSearchResult1 = tvSearchResult1;
    this.tvSearchResult2 = tvSearchResult2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * 클래스 객체 생성 로직입니다.
   *
   * @param layoutInflater 레이아웃 인플레이터
   * @return RealtestAcademyListZipcodeItemBinding 클래스 객체 반환
   */
  @NonNull
  public static RealtestAcademyListZipcodeItemBinding inflate(
      @NonNull LayoutInflater layoutInflater) {
    // The null parent means this call must pass false, since true would make the overload call
    // addView on null.
    return inflate(layoutInflater, null, false);
  }

  /**
   * 클래스 객체 생성 로직입니다.
   *
   * @param layoutInflater 레이아웃 인플레이터
   * @param parent 부모 레이아웃
   * @param attachToParent 부모 레이아웃에 추가할지 여부
   * @return RealtestAcademyListZipcodeItemBinding 클래스 객체 반환
   */
  @NonNull
  public static RealtestAcademyListZipcodeItemBinding inflate(
      @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand only when asked to. That path needs a non-null parent.
    View root = layoutInflater.inflate(R.layout.realtest_academy_list_zipcode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 클래스 객체 View Binding 로직입니다.
   *
   * @param rootView 최상위 레이아웃
   * @return RealtestAcademyListZipcodeItemBinding 클래스 객체 반환
   */
  @NonNull
  public static RealtestAcademyListZipcodeItemBinding bind(@NonNull View rootView) {
    // 찾지 못한 첫 뷰의 ID를 id에 남기고 블록을 빠져나갑니다.
    int id;
    // The two results are checked in order. If both are missing, only tv_search_result1 is
    // reported.
    missingId: {
      id = R.id.tv_search_result1;
      AppCompatTextView tvSearchResult1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult1 == null) {
        break missingId;
      }

      id = R.id.tv_search_result2;
      AppCompatTextView tvSearchResult2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult2 == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a LinearLayoutCompat throws
      // ClassCastException rather than the missing-view error.
      return new RealtestAcademyListZipcodeItemBinding((LinearLayoutCompat) rootView,
          tvSearchResult1, tvSearchResult2);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
