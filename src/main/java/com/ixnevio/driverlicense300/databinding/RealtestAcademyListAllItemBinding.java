package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Driverlicense300 프로젝트의 Realtest Contents List Common Item 초기화 View Binding 클래스입니다.
 * View Binding 생성 객체
 * @see ViewBinding
 * @see LinearLayoutCompat
 */
public final class RealtestAcademyListAllItemBinding implements ViewBinding {
  /**
   * 최상위 레이아웃입니다.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * 광고 전체 컨테이너 레이아웃
   * @see ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout clExamAdViewpagerItem;

  /**
   * 검색어 컨테이너 레이아웃
   * @see ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout clSearchContainer;

  /**
   * 검색 레이아웃
   * @see ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout clSearchWrap;

  /**
   * 정렬 및 지도 보기 레이아웃
   * @see ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout clSortMap;

  /**
   * 내 위치 ImageButton
   * @see AppCompatImageButton
   */
  @NonNull
  public final AppCompatImageButton ibMyLocation;

  /**
   * 검색어 삭제 ImageButton
   * @see AppCompatImageButton
   */
  @NonNull
  public final AppCompatImageButton ibSearchClear;

  /**
   * 목록 아이템 컨테이너 레이아웃
   * @see RealtestListItemWrapBinding
   */
  @NonNull
  public final RealtestListItemWrapBinding includeRealtestListItemWrap;

  /**
   * 미안해요 아이콘 이미지 뷰
   * @see AppCompatImageView
   */
  @NonNull
  public final AppCompatImageView ivSorryCharacter;

  /**
   * 검색 결과가 없음을 감싸는 컨테이너 레이아웃
   * @see LinearLayoutCompat
   */
  @NonNull
  public final LinearLayoutCompat llEmpty;

  /**
   * 지도 보기 버튼 텍스트뷰
   * @see AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvMapButtonWrap;

  /**
   * 검색 키워드 텍스트 뷰
   * @see AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * 검색 결과 없음을 알려주는 텍스트뷰
   * @see AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvSorryText;

  /**
   * 검색 결과 정렬 방식 텍스트 뷰
   * @see AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvSortType;

  /**
   * 광고, 목록 구분 선
   */
  @NonNull
  public final View viewAdBottomLine;

  /**
   * 클래스 생성자입니다.
   *
   * @param rootView View 루트 레이아웃
   * @param clExamAdViewpagerItem 광고 전체 컨테이너 레이아웃
   * @param clSearchContainer 검색어 컨테이너 레이아웃
   * @param clSearchWrap 검색 레이아웃
   * @param clSortMap 정렬 및 지도 보기 레이아웃
   * @param ibMyLocation 내 위치 ImageButton
   * @param ibSearchClear 검색어 삭제 ImageButton
   * @param includeRealtestListItemWrap 목록 아이템 컨테이너 레이아웃
   * @param ivSorryCharacter 미안해요 아이콘 이미지 뷰
   * @param llEmpty 검색 결과가 없음을 감싸는 컨테이너 레이아웃
   * @param tvMapButtonWrap 지도 보기 버튼 텍스트뷰
   * @param tvSearch 검색 키워드 텍스트 뷰
   * @param tvSorryText 검색 결과 없음을 알려주는 텍스트뷰
   * @param tvSortType 검색 결과 정렬 방식 텍스트 뷰
   * @param viewAdBottomLine 광고, 목록 구분 선
   */
  private RealtestAcademyListAllItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clExamAdViewpagerItem,
      @NonNull ConstraintLayout clSearchContainer, @NonNull ConstraintLayout clSearchWrap,
      @NonNull ConstraintLayout clSortMap, @NonNull AppCompatImageButton ibMyLocation,
      @NonNull AppCompatImageButton ibSearchClear,
      @NonNull RealtestListItemWrapBinding includeRealtestListItemWrap,
      @NonNull AppCompatImageView ivSorryCharacter, @NonNull LinearLayoutCompat llEmpty,
      @NonNull AppCompatTextView tvMapButtonWrap, @NonNull AppCompatTextView tvSearch,
      @NonNull AppCompatTextView tvSorryText, @NonNull AppCompatTextView tvSortType,
      @NonNull View viewAdBottomLine) {
    // Each view is found once in bind and kept here; nothing reassigns them later.
    this.rootView = rootView;
    this.clExamAdViewpagerItem = clExamAdViewpagerItem;
    this.clSearchContainer = clSearchContainer;
    this.clSearchWrap = clSearchWrap;
    this.clSortMap = clSortMap;
    this.ibMyLocation = ibMyLocation;
    this.ibSearchClear = ibSearchClear;
    this.includeRealtestListItemWrap = includeRealtestListItemWrap;
    this.ivSorryCharacter = ivSorryCharacter;
    this.llEmpty = llEmpty;
    this.tvMapButtonWrap = tvMapButtonWrap;
    this.tvSearch = tvSearch;
    this.tvSorryText = tvSorryText;
    this.tvSortType = tvSortType;
    this.viewAdBottomLine = viewAdBottomLine;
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
   * @return RealtestAcademyListAllItemBinding 클래스 객체 반환
   */
  @NonNull
  public static RealtestAcademyListAllItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With a null parent, the three-argument overload must get false, or it would call addView on
    // null.
    return inflate(layoutInflater, null, false);
  }

  /**
   * 클래스 객체 생성 로직입니다.
   *
   * @param layoutInflater 레이아웃 인플레이터
   * @param parent 부모 레이아웃
   * @param attachToParent 부모 레이아웃에 추가할지 여부
   * @return RealtestAcademyListAllItemBinding 클래스 객체 반환
   */
  @NonNull
  public static RealtestAcademyListAllItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens only through addView below. When
    // attachToParent is true, parent must not be null.
    View root = layoutInflater.inflate(R.layout.realtest_academy_list_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 클래스 객체 View Binding 로직입니다.
   *
   * @param rootView 최상위 레이아웃
   * @return RealtestAcademyListAllItemBinding 클래스 객체 반환
   */
  @NonNull
  public static RealtestAcademyListAllItemBinding bind(@NonNull View rootView) {
    // 찾지 못한 첫 뷰의 ID를 id에 남기고 블록을 빠져나갑니다.
    int id;
    // Fourteen views are checked in this order, and the first one not found ends the search. If
    // the ad container and the search box are both absent, only the ad container's ID is reported.
    missingId: {
      id = R.id.cl_exam_ad_viewpager_item;
      ConstraintLayout clExamAdViewpagerItem = ViewBindings.findChildViewById(rootView, id);
      if (clExamAdViewpagerItem == null) {
        break missingId;
      }

      id = R.id.cl_search_container;
      ConstraintLayout clSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContainer == null) {
        break missingId;
      }

      id = R.id.cl_search_wrap;
      ConstraintLayout clSearchWrap = ViewBindings.findChildViewById(rootView, id);
      if (clSearchWrap == null) {
        break missingId;
      }

      id = R.id.cl_sort_map;
      ConstraintLayout clSortMap = ViewBindings.findChildViewById(rootView, id);
      if (clSortMap == null) {
        break missingId;
      }

      id = R.id.ib_my_location;
      AppCompatImageButton ibMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ibMyLocation == null) {
        break missingId;
      }

      id = R.id.ib_search_clear;
      AppCompatImageButton ibSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ibSearchClear == null) {
        break missingId;
      }

      // The include is looked up as a plain View, because it is handed to its own binding rather
      // than stored directly.
      id = R.id.include_realtest_list_item_wrap;
      View includeRealtestListItemWrap = ViewBindings.findChildViewById(rootView, id);
      if (includeRealtestListItemWrap == null) {
        break missingId;
      }
      // The nested binding runs before iv_sorry_character and the later views are looked up. A
      // failure inside RealtestListItemWrapBinding.bind therefore surfaces first.
      RealtestListItemWrapBinding binding_includeRealtestListItemWrap = RealtestListItemWrapBinding.bind(includeRealtestListItemWrap);

      id = R.id.iv_sorry_character;
      AppCompatImageView ivSorryCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivSorryCharacter == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_map_button_wrap;
      AppCompatTextView tvMapButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (tvMapButtonWrap == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_sorry_text;
      AppCompatTextView tvSorryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSorryText == null) {
        break missingId;
      }

      id = R.id.tv_sort_type;
      AppCompatTextView tvSortType = ViewBindings.findChildViewById(rootView, id);
      if (tvSortType == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_line;
      // This view is typed as plain View, so any view class with this ID is accepted. The typed
      // lookups above would throw ClassCastException if their XML type changed.
      View viewAdBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewAdBottomLine == null) {
        break missingId;
      }

      // The root is cast unchecked; a root of another layout type throws ClassCastException here.
      return new RealtestAcademyListAllItemBinding((LinearLayoutCompat) rootView,
          clExamAdViewpagerItem, clSearchContainer, clSearchWrap, clSortMap, ibMyLocation,
          ibSearchClear, binding_includeRealtestListItemWrap, ivSorryCharacter, llEmpty,
          tvMapButtonWrap, tvSearch, tvSorryText, tvSortType, viewAdBottomLine);
    }
    // Only a break reaches this line, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
