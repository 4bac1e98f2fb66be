/*
 * Binds a list of titles to rows, one row per string. Every row shares a single click listener and
 * stores its own position as a tag, so the listener can tell which title was picked.
 */
package com.ixnevio.driverlicense300.renewal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.databinding.FragmentLicenseTypeItemBinding;

import java.util.ArrayList;

/**
 * License type rows of the bottom sheet. A tapped row goes to the listener with its position as
 * the view's tag.
 */
public class LicenseTypeAdapter extends RecyclerView.Adapter<LicenseTypeAdapter.ViewHolder> {
  /**
   * The list is kept by reference, not copied, so it also sets the row count. Outside changes to
   * it appear only after a notify call.
   */
  private ArrayList<String> items;
  private View.OnClickListener onClickListener;

  public LicenseTypeAdapter(ArrayList<String> items, View.OnClickListener onClickListener) {
    this.items = items;
    this.onClickListener = onClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(FragmentLicenseTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.binding.tvTitle.setText(items.get(position));
    // The tag is the position from this bind, boxed as an Integer, so the listener reads it back
    // by casting getTag() to Integer.
    holder.itemView.setTag(position);
    holder.itemView.setOnClickListener(onClickListener);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    FragmentLicenseTypeItemBinding binding;

    ViewHolder(FragmentLicenseTypeItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
