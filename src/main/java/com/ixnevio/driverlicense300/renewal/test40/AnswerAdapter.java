/*
 * Supplies a fixed grid of answer cells to a RecyclerView. Each cell is inflated from the
 * item_answer layout, and binding adds no data, so every cell shows the layout exactly as drawn.
 */
package com.ixnevio.driverlicense300.renewal.test40;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        // 데이터 바인딩 (단순 UI만 있으므로 추가 처리 없음)
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 4 and does not depend on any data, so the list always holds four
        // identical cells.
        return 4; // 템플릿으로 4개 항목만 표시
    }

    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public AnswerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
