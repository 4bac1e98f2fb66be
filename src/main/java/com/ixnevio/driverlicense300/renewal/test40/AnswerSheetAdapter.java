/*
 * Shows one cell per string in the given list, setting each cell's index text to the string at
 * that position. The list is kept by reference and also decides how many cells there are.
 */
package com.ixnevio.driverlicense300.renewal.test40;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.databinding.DialogTest40AnswerSheetItemBinding;

import java.util.List;

/**
 * Answer sheet cells; each shows its question number.
 */
public class AnswerSheetAdapter extends RecyclerView.Adapter<AnswerSheetAdapter.ViewHolder> {

    private List<String> answerNumbers;

    public AnswerSheetAdapter(List<String> answerNumbers) {
        this.answerNumbers = answerNumbers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DialogTest40AnswerSheetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Strings are shown exactly as given, so the numbering style, such as starting from 1,
        // comes from the list the caller builds.
        holder.binding.tvIndex.setText(answerNumbers.get(position));
    }

    @Override
    public int getItemCount() {
        return answerNumbers.size();
    }

    /**
     * Keeps the cell's binding so each bind reaches tvIndex directly, without looking the view up
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        DialogTest40AnswerSheetItemBinding binding;

        ViewHolder(DialogTest40AnswerSheetItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
