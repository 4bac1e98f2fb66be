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
 * Driverlicense300 프로젝트의 대중교통 아이템 View Binding 클래스입니다.
 * View Binding 생성 객체
 * @see ViewBinding
 * @see AppCompatTextView
 */
public final class PublicTransportItemWrapBinding implements ViewBinding {
  /**
   * 최상위 레이아웃입니다.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * 역 이름을 출력하는 TextView
   */
  @NonNull
  public final AppCompatTextView tvStationName;

  /**
   * 거리를 출력하는 TextView
   */
  @NonNull
  public final AppCompatTextView tvSubwayDistance;

  /**
   * 지하철 노선 번호를 출력하는 TextView 1
   */
  @NonNull
  public final AppCompatTextView tvSubwayNum1;

  /**
   * 지하철 노선 번호를 출력하는 TextView 2
   */
  @NonNull
  public final AppCompatTextView tvSubwayNum2;

  /**
   * 지하철 노선 번호를 출력하는 TextView 3
   */
  @NonNull
  public final AppCompatTextView tvSubwayNum3;

  /**
   * 지하철 노선 번호를 출력하는 TextView 4
   */
  @NonNull
  public final AppCompatTextView tvSubwayNum4;

  /**
   * 지하철 노선 번호를 출력하는 TextView 5
   */
  @NonNull
  public final AppCompatTextView tvSubwayNum5;

  /**
   * 클래스 생성자입니다.
   *
   * @param rootView View 루트 레이아웃
   * @param tvStationName 역 이름을 출력하는 TextView
   *
   * @param tvSubwayDistance 거리를 출력하는 TextView
   *
   * @param tvSubwayNum1 지하철 노선 번호를 출력하는 TextView 1
   *
   * @param tvSubwayNum2 지하철 노선 번호를 출력하는 TextView 2
   *
   * @param tvSubwayNum3 지하철 노선 번호를 출력하는 TextView 3
   *
   * @param tvSubwayNum4 지하철 노선 번호를 출력하는 TextView 4
   *
   * @param tvSubwayNum5 지하철 노선 번호를 출력하는 TextView 5
   */
  private PublicTransportItemWrapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvStationName, @NonNull AppCompatTextView tvSubwayDistance,
      @NonNull AppCompatTextView tvSubwayNum1, @NonNull AppCompatTextView tvSubwayNum2,
      @NonNull AppCompatTextView tvSubwayNum3, @NonNull AppCompatTextView tvSubwayNum4,
      @NonNull AppCompatTextView tvSubwayNum5) {
    // Both fields and all seven views are final and set only here, so a binding always holds the
    // views found by the bind call that built it.
    this.rootView = rootView;
    this.tvStationName = tvStationName;
    this.tvSubwayDistance = tvSubwayDistance;
    this.tvSubwayNum1 = tvSubwayNum1;
    this.tvSubwayNum2 = tvSubwayNum2;
    this.tvSubwayNum3 = tvSubwayNum3;
    this.tvSubwayNum4 = tvSubwayNum4;
    this.tvSubwayNum5 = tvSubwayNum5;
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
   * @return PublicTransportItemWrapBinding 클래스 객체 반환
   */
  @NonNull
  public static PublicTransportItemWrapBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Passes a null parent, so attachToParent must stay false here; the three-argument overload
    // would otherwise call addView on null.
    return inflate(layoutInflater, null, false);
  }

  /**
   * 클래스 객체 생성 로직입니다.
   *
   * @param layoutInflater 레이아웃 인플레이터
   * @param parent 부모 레이아웃
   * @param attachToParent 부모 레이아웃에 추가할지 여부
   * @return PublicTransportItemWrapBinding 클래스 객체 반환
   */
  @NonNull
  public static PublicTransportItemWrapBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = layoutInflater.inflate(R.layout.public_transport_item_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 클래스 객체 View Binding 로직입니다.
   *
   * @param rootView 최상위 레이아웃
   * @return PublicTransportItemWrapBinding 클래스 객체 반환
   */
  @NonNull
  public static PublicTransportItemWrapBinding bind(@NonNull View rootView) {
    // 찾지 못한 첫 뷰의 ID를 id에 남기고 블록을 빠져나갑니다.
    int id;
    // Views are looked up in this fixed order, and the first null ends the block. If several views
    // are missing, only the first one's ID is reported.
    missingId: {
      id = R.id.tv_station_name;
      AppCompatTextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_distance;
      AppCompatTextView tvSubwayDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayDistance == null) {
        break missingId;
      }

      id = R.id.tv_subway_num1;
      AppCompatTextView tvSubwayNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayNum1 == null) {
        break missingId;
      }

      id = R.id.tv_subway_num2;
      AppCompatTextView tvSubwayNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayNum2 == null) {
        break missingId;
      }

      id = R.id.tv_subway_num3;
      AppCompatTextView tvSubwayNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayNum3 == null) {
        break missingId;
      }

      id = R.id.tv_subway_num4;
      AppCompatTextView tvSubwayNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayNum4 == null) {
        break missingId;
      }

      id = R.id.tv_subway_num5;
      AppCompatTextView tvSubwayNum5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayNum5 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayoutCompat fails here
      // with ClassCastException, not the missing-view error.
      return new PublicTransportItemWrapBinding((LinearLayoutCompat) rootView, tvStationName,
          tvSubwayDistance, tvSubwayNum1, tvSubwayNum2, tvSubwayNum3, tvSubwayNum4, tvSubwayNum5);
    }
    // This is reached only through a break, so id holds the view that was not found. Its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
