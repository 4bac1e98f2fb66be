/*
 * A RecyclerView adapter that shows strings as rows of a bottom-sheet spinner layout. Any row
 * whose text equals the string given to setSelectedItem gets a white background, and the rest are
 * transparent. Clicks on a row's title go to the one listener passed to the constructor, with the
 * row position put in the clicked view's tag.
 */
package com.ixnevio.driverlicense300;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SpinnerRenewalAdapter
        extends RecyclerView.Adapter<SpinnerRenewalAdapter.ViewHolder> {
    private final ArrayList<String> itemList;
    private String selectedItem = "";
    private View.OnClickListener onClickListener;

    public SpinnerRenewalAdapter(ArrayList<String> items, View.OnClickListener onClickListener) {
        itemList = items;
        this.onClickListener = onClickListener;
    }

    public void setSelectedItem(String item) {
        selectedItem = item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_spinner_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(itemList.get(position));
        // Matching uses equals, so every row equal to the selected string is highlighted,
        // duplicates included.
        if (selectedItem.equals(itemList.get(position))) {
            // Both branches set a color because holders are recycled between rows of different
            // selection state.
            holder.tvTitle.setBackgroundColor(Color.WHITE);
        } else {
            holder.tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
        // The clicked position is passed to the listener as the view tag
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the position back from v.getTag() as an Integer.
                v.setTag(position);
                onClickListener.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
