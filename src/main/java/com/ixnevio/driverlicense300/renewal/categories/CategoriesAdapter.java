/*
 * Feeds a RecyclerView from a shared list of CategoriesListItem entries, showing each one as a
 * banner row or a progress row. getItemViewType reads the entry's type string, onCreateViewHolder
 * inflates the layout for that view type, and onBindViewHolder fills only progress rows, sending
 * row taps to the OnItemClickListener given at construction. The list is held by reference, so
 * entries the caller adds or removes appear only after the adapter is notified. blurBitmap is a
 * standalone RenderScript helper that uses none of the adapter's state.
 */
package com.ixnevio.driverlicense300.renewal.categories;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_BANNER = 1;

    private ArrayList<CategoriesListItem> categoriesListItems;
    private OnItemClickListener listener;


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the four child views of a progress row so binding does not search the layout each
     * time.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView progressText;
        ProgressBar progressBar;
        ImageView icon;

        public ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            progressText = view.findViewById(R.id.item_progress_text);
            progressBar = view.findViewById(R.id.item_progress_bar);
            icon = view.findViewById(R.id.item_icon);
        }
    }
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;

        public BannerViewHolder(View view) {
            super(view);
            bannerImage = view.findViewById(R.id.banner_image);
        }
    }

    /**
     * The list is stored by reference, not copied. The fragment indexes the same list when a click
     * arrives, so positions stay aligned between the two.
     */
    public CategoriesAdapter(ArrayList<CategoriesListItem> categoriesListItems, OnItemClickListener listener) {
        this.categoriesListItems = categoriesListItems;
        this.listener = listener;
    }

    /**
     * Blurs bmp in place: the blur writes to a separate output allocation, then copyTo overwrites
     * the source pixels, and the same Bitmap object is returned. A new RenderScript context is
     * created and destroyed on every call. The intrinsic works on U8_4 elements, which match
     * four-channel 8-bit pixels such as ARGB_8888. Its radius must lie in (0, 25].
     */
    public Bitmap blurBitmap(Context context, Bitmap bmp, float radius) {
        RenderScript rs = RenderScript.create(context);

        Allocation input = Allocation.createFromBitmap(rs, bmp);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);

        output.copyTo(bmp);
        rs.destroy();
        return bmp;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "banner" selects the banner layout; "item" and any other type fall
        // through to TYPE_ITEM. The type must be non-null, or equals throws.
        if (categoriesListItems.get(position).getType().equals("banner")) {
            return TYPE_BANNER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_list_item_banner, parent, false);
            return new BannerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_list_item_wrap, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = holder.getItemViewType();
        // Banner rows get no binding and no click handler, so their image comes from the inflated
        // layout alone. For an entry built with (icon, title, 60, 40, 100), the row reads "40 /
        // 100" and the bar is set to 60.
        if (viewType != TYPE_BANNER) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            CategoriesListItem item = categoriesListItems.get(position);

            itemViewHolder.title.setText(item.getTitle());
            itemViewHolder.progressText.setText(item.currentQuestions() + " / " + item.getTotalQuestions());
            itemViewHolder.progressBar.setProgress(item.getProgress());

            itemViewHolder.itemView.setOnClickListener(v -> {
                listener.onItemClick(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return categoriesListItems.size();
    }
}
