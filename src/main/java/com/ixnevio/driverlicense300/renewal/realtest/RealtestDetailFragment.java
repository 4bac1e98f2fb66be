/*
 * Shows one shop's details from its fragment arguments. The layout is inflated in onCreateView and
 * filled in onViewCreated, once the views exist. With no arguments the inflated layout is left as
 * it is.
 */
package com.ixnevio.driverlicense300.renewal.realtest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixnevio.driverlicense300.R;

public class RealtestDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_realtest_detail_info, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing key reads back as null for strings and 0.0 for the rating, so those fields
        // show empty text or "0.0".
        Bundle bundle = getArguments();
        if (bundle != null) {
            String placeTitle = bundle.getString("placeTitle");
            double starRating = bundle.getDouble("starRating");
            String reviewCount = bundle.getString("reviewCount");
            String distance = bundle.getString("distance");
            String address = bundle.getString("address");

            // 전달받은 정보를 사용해서 View 설정
            TextView tvPlaceTitle = view.findViewById(R.id.tv_academy_title);
            tvPlaceTitle.setText(placeTitle);

            TextView tvStarRating = view.findViewById(R.id.tv_academy_point);
            // The double is shown in Java's default form, so 4.5 becomes "4.5" and 4.0 becomes
            // "4.0".
            tvStarRating.setText(String.valueOf(starRating));

            TextView tvReviewCount = view.findViewById(R.id.tv_academy_review_count);
            tvReviewCount.setText(reviewCount);

            // The view with id shop_address_title receives the address, and the distance read
            // above is not shown.
            TextView tvDistance = view.findViewById(R.id.shop_address_title);
            tvDistance.setText(address);

            if (tvPlaceTitle != null) {
                tvPlaceTitle.setText(placeTitle);
            }

            if (tvStarRating != null) {
                tvStarRating.setText(String.valueOf(starRating));
            }

            if (tvReviewCount != null) {
                tvReviewCount.setText(reviewCount);
            }

            if (tvDistance != null) {
                tvDistance.setText(address);
            }
        }
    }
}
