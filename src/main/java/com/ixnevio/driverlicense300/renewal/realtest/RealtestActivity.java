/*
 * Shows the academy list item layout and holds a helper that opens a RealtestDetailFragment for
 * one shop. The helper passes the shop's title, rating, review count, distance and address as
 * fragment arguments.
 */
package com.ixnevio.driverlicense300.renewal.realtest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevio.driverlicense300.R;

import java.util.List;

public class RealtestActivity extends AppCompatActivity {

    private List<RealtestShopModel> shopList;

    private OnItemClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realtest_academy_list_all_item);
    }

    private void openDetailFragment(RealtestShopModel shop) {
        // 디테일 정보 Fragment 생성
        RealtestDetailFragment detailFragment = new RealtestDetailFragment();

        // Bundle을 사용해서 필요한 정보 전달
        Bundle bundle = new Bundle();
        // These keys must match the ones RealtestDetailFragment reads in onViewCreated, or that
        // view gets null strings or a 0.0 rating.
        bundle.putString("placeTitle", shop.getPlaceTitle());
        bundle.putDouble("starRating", shop.getStarRating());
        bundle.putString("reviewCount", shop.getReviewCount());
        bundle.putString("distance", shop.getDistance());
        bundle.putString("address", shop.getAddress());

        // Fragment에 Bundle 설정
        detailFragment.setArguments(bundle);

        // FragmentManager 사용해서 Fragment 교체
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, detailFragment);
        // Adding to the back stack lets Back undo this replace and return the container to its
        // previous fragment.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public interface OnItemClickListener {
        void onItemClick(RealtestShopModel shop);
    }
}
