/*
 * Lists question items, each with a checkbox and a detail area. Item text comes from a list of
 * questions, and check state comes from a parallel list of booleans at the same positions.
 * Toggling a checkbox writes the new state back into that list and then calls the listener passed
 * in, and tapping the detail area calls the detail listener. In both cases the view's tag is first
 * set to the row position, so the listener can tell which row fired.
 */
package com.ixnevio.driverlicense300.renewal.wrongnote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.data.DataStructs;

import java.util.ArrayList;

public class FaivoriteAdapter extends RecyclerView.Adapter<FaivoriteAdapter.ViewHolder> {

    private ArrayList<DataStructs.Question> faivorites;
    /**
     * Needs an entry for every position in faivorites, because binding reads checks.get(position)
     * for each row that getItemCount reports.
     */
    private ArrayList<Boolean> checks;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private View.OnClickListener onDetailClickListener;

    public FaivoriteAdapter(ArrayList<DataStructs.Question> faivorites, ArrayList<Boolean> checks, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, View.OnClickListener onDetailClickListener) {
        this.faivorites = faivorites;
        this.checks = checks;
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.onDetailClickListener = onDetailClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.faivorite_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataStructs.Question question = faivorites.get(position);

        holder.tvQuestion.setText(question.getQuestion());
        holder.tvCategory.setText(question.getCategoryName());
        // The score is cast to int, dropping any fraction, so 2.5 shows as "2점".
        holder.tvPoint.setText(String.format("%d", (int) question.getQuestionCategoryScore()) + "점");

        boolean checked = checks.get(position);
        // A recycled holder still carries the listener of the row it showed before. Clearing it
        // before setChecked stops the restored state from being reported as a user change for that
        // old row.
        holder.cbQuestion.setOnCheckedChangeListener(null);
        holder.cbQuestion.setChecked(checked);

        holder.cbQuestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Writing the state back to checks lets it survive the row being scrolled away and
                // rebound.
                checks.set(position, b);

                // The outer listener receives only the button and the new state, so the position
                // travels in the tag.
                compoundButton.setTag(position);
                onCheckedChangeListener.onCheckedChanged(compoundButton, b);
            }
        });

        holder.clDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(position);
                onDetailClickListener.onClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return faivorites.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatCheckBox cbQuestion;
        AppCompatTextView tvQuestion;
        AppCompatTextView tvCategory;
        AppCompatTextView tvPoint;
        ConstraintLayout clDetail;

        public ViewHolder(View itemView) {
            super(itemView);

            cbQuestion = itemView.findViewById(R.id.cb_question);
            tvQuestion = itemView.findViewById(R.id.tv_question);
            tvCategory = itemView.findViewById(R.id.tv_category);
            tvPoint = itemView.findViewById(R.id.tv_point);

            clDetail = itemView.findViewById(R.id.cl_detail);
        }
    }
}
