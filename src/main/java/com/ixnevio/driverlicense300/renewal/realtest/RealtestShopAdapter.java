/*
 * Feeds a list of RealtestShopModel entries to a RecyclerView, one row per entry, and reports the
 * shop of a tapped row to the listener given at construction. Rows are inflated from one layout,
 * and each ViewHolder looks up its text views once, then reuses them on every bind.
 */
package com.ixnevio.driverlicense300.renewal.realtest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;

import java.util.List;

public class RealtestShopAdapter extends RecyclerView.Adapter<RealtestShopAdapter.ViewHolder> {

    /**
     * Held by reference, so after changing the list the owner must notify the adapter, since
     * getItemCount and binding read it directly.
     */
    private List<RealtestShopModel> shopList;
    private OnItemClickListener listener;

    // 아이템 클릭 리스너 인터페이스
    public interface OnItemClickListener {
        void onItemClick(RealtestShopModel shop);
    }

    public RealtestShopAdapter(List<RealtestShopModel> shopList, OnItemClickListener listener) {
        this.shopList = shopList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.realtest_list_item_wrap, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1.
        RealtestShopModel shop = shopList.get(position);
        holder.placeTitle.setText(shop.getPlaceTitle());
        holder.starRating.setText(String.valueOf(shop.getStarRating()));
        holder.reviewCount.setText(shop.getReviewCount());
        // distance has no view bound in ViewHolder
        if (holder.distance != null) {
            holder.distance.setText(shop.getDistance());
        }
        holder.address.setText(shop.getAddress());

        // 아이템 클릭 이벤트 설정
        holder.itemView.setOnClickListener(view -> {
            listener.onItemClick(shop);
        });
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView placeTitle, starRating, reviewCount, distance, address;

        public ViewHolder(View view) {
            super(view);
            placeTitle = view.findViewById(R.id.tv_academy_title);
            starRating = view.findViewById(R.id.tv_academy_point);
            reviewCount = view.findViewById(R.id.tv_academy_review_count);
            address = view.findViewById(R.id.tv_academy_detail_address);
        }
    }
}
