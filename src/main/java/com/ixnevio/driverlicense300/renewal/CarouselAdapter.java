/*
 * Shows an array of image addresses as a horizontal list of pages, one ad_item_view per string,
 * with Glide loading each address into the page's image view as a bitmap when the row is bound.
 */
package com.ixnevio.driverlicense300.renewal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;
import com.bumptech.glide.Glide;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> {
  private final String[] images;
  private Context context;

  public CarouselAdapter(Context context, String[] images) {
    this.context = context;
    this.images = images;
  }

  @Override
  public CarouselAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_view, parent, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull CarouselAdapter.ViewHolder holder, int position) {
    // Glide is tied to the context given to the constructor, not the parent view, and position
    // indexes images directly, so the item count and the array length stay in step.
    Glide.with(context)
      .asBitmap()
      .load(images[position])
      .into(holder.ivBg);
  }

  @Override
  public int getItemCount() {
    return images.length;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    AppCompatImageView ivBg;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ivBg = itemView.findViewById(R.id.iv_bg);
    }
  }
}
