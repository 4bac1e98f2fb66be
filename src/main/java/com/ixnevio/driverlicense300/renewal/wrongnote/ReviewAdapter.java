/*
 * Lists past exam results. Each row shows the license name in parentheses, a pass or fail label in
 * green or red, the end time reformatted for display, the score and a round number. Rows are
 * numbered from the list size downward, so the first position gets the highest round. Tapping a
 * row's detail area tags the view with its position and forwards it to the listener given at
 * construction.
 */
package com.ixnevio.driverlicense300.renewal.wrongnote;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {

    private ArrayList<DataStructs.History> histories;
    private View.OnClickListener onDetailClickListener;

    public ReviewAdapter(ArrayList<DataStructs.History> histories, View.OnClickListener onDetailClickListener) {
        this.histories = histories;
        this.onDetailClickListener = onDetailClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataStructs.History history = histories.get(position);

        // Spaces around the stored name are trimmed before it is wrapped, so " A " becomes "(A)".
        holder.tvResultLicenseType.setText("(" + history.getLicenseName().trim() + ")");
        String resultText = "";

        // Only a score strictly below the license's pass score is a fail. For example, 60 against
        // a pass score of 60 passes, and 59.5 fails.
        if(history.getScore() < history.getLicenseScore()) {
            holder.tvResultText.setTextColor(Color.parseColor("#D22C2C"));
            resultText = "불합격";
        } else {
            holder.tvResultText.setTextColor(Color.parseColor("#1A8F50"));
            resultText = "합격";
        }

        holder.tvResultText.setText(resultText);

        String markupDatetime = "";
        // The stored end time is parsed as dash-separated date and time and printed again with
        // dots between the date parts. If parsing throws, the stack trace is printed and the text
        // stays empty.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = sdf.parse(history.getEndDate());

            if(date != null) {
                markupDatetime = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.tvMarkupDatetime.setText(markupDatetime);
        // When Util.checkInteger accepts the score, it is shown floored with no decimals.
        // Otherwise it is shown with one decimal place, rounded, so 72.46 shows as "72.5".
        if(Util.checkInteger(history.getScore())) {
            holder.tvScoreText.setText(String.format(Locale.getDefault(), "%d", (int) Math.floor(history.getScore())));
        } else {
            holder.tvScoreText.setText(String.format(Locale.getDefault(), "%.1f", history.getScore()));
        }

        // Example: with 5 histories, position 0 shows round 5 and position 4 shows round 1.
        holder.tvRoundText.setText(String.format(Locale.getDefault(), "%d", histories.size() - position));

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
        return histories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvResultText;
        AppCompatTextView tvResultLicenseType;
        AppCompatTextView tvScoreText;
        AppCompatTextView tvRoundText;
        AppCompatTextView tvMarkupDatetime;
        ConstraintLayout clDetail;

        public ViewHolder(View itemView) {
            super(itemView);

            tvResultText = itemView.findViewById(R.id.tv_result_text);
            tvResultLicenseType = itemView.findViewById(R.id.tv_result_license_type);
            tvScoreText = itemView.findViewById(R.id.tv_score_text);
            tvRoundText = itemView.findViewById(R.id.tv_round_text);
            tvMarkupDatetime = itemView.findViewById(R.id.tv_markup_datetime);

            clDetail = itemView.findViewById(R.id.cl_detail);
        }
    }

}
