package com.ixnevio.driverlicense300.renewal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.renewal.realtest.RealtestDetailFragment;
import com.ixnevio.driverlicense300.renewal.realtest.RealtestShopModel;

/**
 * 실전면허 Fragment
 */
public class RealFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Uses the realtest list item layout as the whole screen.
    View view = inflater.inflate(R.layout.realtest_academy_list_all_item, container, false);
    return view;
  }

  /**
   * Uses the parent manager, so the detail screen takes over the same fragment_container that
   * MainActivityV2 swaps tabs in.
   */
  private void openDetailFragment(RealtestShopModel shop) {
    // 상세 화면 Fragment 생성
    RealtestDetailFragment detailFragment = new RealtestDetailFragment();

    // Bundle을 사용하여 데이터 전달
    Bundle bundle = new Bundle();
    // The detail fragment reads these argument keys. starRating is put as a double, the rest as
    // strings.
    bundle.putString("placeTitle", shop.getPlaceTitle());
    bundle.putDouble("starRating", shop.getStarRating());
    bundle.putString("reviewCount", shop.getReviewCount());
    bundle.putString("distance", shop.getDistance());
    bundle.putString("address", shop.getAddress());

    // 데이터를 담은 Bundle을 Fragment의 Arguments로 설정
    detailFragment.setArguments(bundle);

    // Fragment 전환 트랜잭션 시작
    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();

    // 상세 화면 Fragment로 전환
    transaction.replace(R.id.fragment_container, detailFragment);

    // Back Stack에 현재 transaction 추가 (사용자가 뒤로 가기 버튼을 눌렀을 때 이전으로 돌아갈 수 있도록)
    transaction.addToBackStack(null);

    // transaction 수행
    transaction.commit();
  }
}
