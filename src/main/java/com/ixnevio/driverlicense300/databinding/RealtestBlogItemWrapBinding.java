package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * 블로그 항목 리스트 아이템 클래스입니다.
 * View Binding 생성 객체
 * @see ViewBinding
 * @see LinearLayoutCompat
 */
public final class RealtestBlogItemWrapBinding implements ViewBinding {
  /**
   * 최상위 레이아웃입니다.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * 블로그 리뷰 컨테이너 레이아웃
   * @see LinearLayoutCompat
   */
  @NonNull
  public final LinearLayoutCompat llBlogReviewWrap;

  /**
   * 블로그 리뷰 이미지 목록
   * @see RecyclerView
   */
  @NonNull
  public final RecyclerView rvBlogReviewImage;

  /**
   * 블로그 리뷰 본문
   * @see AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvBlogReviewContent;

  /**
   * 블로그 리뷰 제목
   * @see AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvBlogReviewTitle;

  /**
   * 클래스 생성자입니다.
   *
   * @param rootView View 루트 레이아웃
   * @param llBlogReviewWrap 블로그 리뷰 컨테이너 레이아웃
   * @param rvBlogReviewImage 블로그 리뷰 이미지 목록
   * @param tvBlogReviewContent 블로그 리뷰 본문
   * @param tvBlogReviewTitle 블로그 리뷰 제목
   */
  private RealtestBlogItemWrapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llBlogReviewWrap, @NonNull RecyclerView rvBlogReviewImage,
      @NonNull AppCompatTextView tvBlogReviewContent,
      @NonNull AppCompatTextView tvBlogReviewTitle) {
    this.rootView = rootView;
    this.llBlogReviewWrap = llBlogReviewWrap;
    this.rvBlogReviewImage = rvBlogReviewImage;
    this.tvBlogReviewContent = tvBlogReviewContent;
    this.tvBlogReviewTitle = tvBlogReviewTitle;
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
   * @return RealtestBlogItemWrapBinding 클래스 객체 반환
   */
  @NonNull
  public static RealtestBlogItemWrapBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * 클래스 객체 생성 로직입니다.
   *
   * @param layoutInflater 레이아웃 인플레이터
   * @param parent 부모 레이아웃
   * @param attachToParent 부모 레이아웃에 추가할지 여부
   * @return RealtestBlogItemWrapBinding 클래스 객체 반환
   */
  @NonNull
  public static RealtestBlogItemWrapBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater. attachToParent true needs a
    // non-null parent, or NullPointerException follows.
    View root = layoutInflater.inflate(R.layout.realtest_blog_item_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 클래스 객체 View Binding 로직입니다.
   *
   * @param rootView 최상위 레이아웃
   * @return RealtestBlogItemWrapBinding 클래스 객체 반환
   */
  @NonNull
  public static RealtestBlogItemWrapBinding bind(@NonNull View rootView) {
    // 찾지 못한 첫 뷰의 ID를 id에 남기고 블록을 빠져나갑니다.
    int id;
    // Lookups stop at the first null, so only that view's ID appears in the error. For example,
    // with both the wrapper and the title missing, only ll_blog_review_wrap is reported.
    missingId: {
      id = R.id.ll_blog_review_wrap;
      LinearLayoutCompat llBlogReviewWrap = ViewBindings.findChildViewById(rootView, id);
      if (llBlogReviewWrap == null) {
        break missingId;
      }

      id = R.id.rv_blog_review_image;
      // The RecyclerView is only found here. Its adapter and layout manager are left to the
      // caller.
      RecyclerView rvBlogReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (rvBlogReviewImage == null) {
        break missingId;
      }

      id = R.id.tv_blog_review_content;
      AppCompatTextView tvBlogReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogReviewContent == null) {
        break missingId;
      }

      id = R.id.tv_blog_review_title;
      AppCompatTextView tvBlogReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogReviewTitle == null) {
        break missingId;
      }

      // The root cast is unchecked; any other root type fails with ClassCastException.
      return new RealtestBlogItemWrapBinding((LinearLayoutCompat) rootView, llBlogReviewWrap,
          rvBlogReviewImage, tvBlogReviewContent, tvBlogReviewTitle);
    }
    // Reached only via a break, so id names the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
