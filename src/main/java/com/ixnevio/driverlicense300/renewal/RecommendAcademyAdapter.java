/*
 * Renders academy search results as cards, reading the caller's list directly so changes to it
 * show after a data-set notification. Binding gives the first and last card fixed-size params with
 * an outer margin and restores the original params on the others. It then fills the recommendation
 * badge, name, rating, review count and distance and loads the thumbnail with Glide. A card tap
 * tags the button with its position and hands it to the listener given to the constructor.
 */
package com.ixnevio.driverlicense300.renewal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.net.WebManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class RecommendAcademyAdapter extends RecyclerView.Adapter<RecommendAcademyAdapter.ViewHolder> {
  private Context context;
  /**
   * Held by reference, not copied, so the owner may clear and refill it and then call
   * notifyDataSetChanged.
   */
  private List<WebManager.AcademySearchList.AcademyListItem> items;
  private View.OnClickListener onClickListener;

  public RecommendAcademyAdapter(Context context, List<WebManager.AcademySearchList.AcademyListItem> items, View.OnClickListener onClickListener) {
    this.context = context;
    this.items = items;
    this.onClickListener = onClickListener;
  }

  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.academy_recommend_item_view, parent, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // 첫번째 index이거나 마지막 index일 경우 마진 수정
    if (position == 0 || (position + 1) == getItemCount()) {
      int width = this.context.getResources().getDimensionPixelSize(R.dimen.renewal_academy_search_main_width);
      int height = this.context.getResources().getDimensionPixelSize(R.dimen.renewal_academy_search_main_height);
      int margin = this.context.getResources().getDimensionPixelSize(R.dimen.blank_space_20);

      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

      if (position == 0) {
        params.setMargins(margin, 0, 0, 0);
      } else {
        params.setMargins(0, 0, margin, 0);
      }

      holder.clMain.setLayoutParams(params);
    } else if (holder.clMain.getLayoutParams() != holder.defaultParams) {
      holder.clMain.setLayoutParams(holder.defaultParams);
    }

    // Rating and distance below are shown to one decimal, so a distance of 3.14 becomes "3.1km".
    WebManager.AcademySearchList.AcademyListItem item = this.items.get(position);

    // 추천 아이콘 여부
    if (item.mIsRecommend) {
      holder.ivRecomBanner.setVisibility(View.VISIBLE);
    } else {
      holder.ivRecomBanner.setVisibility(View.GONE);
    }

    // 상호
    holder.tvName.setText(item.mTitle);

    // 별점
    holder.tvRating.setText(String.format("%.1f", item.mPoint));

    // 리뷰 수
    holder.tvReview.setText(item.mNumReview);

    // 거리
    holder.tvDistance.setText(String.format("%.1f", item.mDistance) + "km");

    // 로드 실패 시 표시할 이미지
    Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.default_academy_gray);

    // 이미지
    Glide.with(context)
      .asBitmap()
      .load(item.mThumbSavePath)
      .error(defaultDrawable)
      .into(holder.ivAcademyImg);

    holder.btnCardView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The tag carries the position captured at bind time; HomeFragment's listener reads it
        // back with an int cast.
        v.setTag(position);

        onClickListener.onClick(v);
      }
    });
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    ConstraintLayout clMain;
    AppCompatImageView ivRecomBanner;
    AppCompatImageView ivAcademyImg;
    AppCompatTextView tvName;
    AppCompatTextView tvRating;
    AppCompatTextView tvReview;
    AppCompatTextView tvDistance;
    AppCompatButton btnCardView;
    ViewGroup.LayoutParams defaultParams;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);

      clMain = itemView.findViewById(R.id.cl_main);
      // Captured before any bind changes it, so these are the layout's own params that non-edge
      // cards are restored to.
      defaultParams = clMain.getLayoutParams();
      ivRecomBanner = itemView.findViewById(R.id.iv_recommend_banner);
      ivAcademyImg = itemView.findViewById(R.id.iv_academy_img);
      tvName = itemView.findViewById(R.id.tv_academy_name);
      tvRating = itemView.findViewById(R.id.tv_rating);
      tvReview = itemView.findViewById(R.id.tv_review);
      tvDistance = itemView.findViewById(R.id.tv_distance);
      btnCardView = itemView.findViewById(R.id.btn_cardview);
    }
  }
}
