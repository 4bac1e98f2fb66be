/*
 * Shows the answer sheet as a scene sized to the display. Each question is a RecyclerView row, and
 * taps on answered rows are reported to the listener. load converts per-question boolean option
 * arrays into strings such as "2,4" and hands them to TestPaperAdapter. The adapter colours each
 * row as answered or unanswered and sends clicks through move to OnClickListener.onMove as a
 * 0-based position. The header close button and the back action both go through close to onClose,
 * and setIndex rewrites the "current / total" counter. Callbacks are dropped while no listener is
 * set.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

public class Test40PaperPopupRenewal extends Scene {
    // Layout
    private final ConstraintLayout mContainer;

    // Header
    private final AppCompatTextView mTvSeqNum;
    // list adapter
    private final TestPaperAdapter mTestPaperAdapter;

    public interface OnClickListener {
        void onMove(int index);

        void onClose();
    }

    private OnClickListener mOnClickListener;

    public void setOnCloseListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    private void close() {
        if (mOnClickListener != null)
            mOnClickListener.onClose();
    }

    private void move(int position) {
        if (mOnClickListener != null)
            mOnClickListener.onMove(position);
    }

    public Test40PaperPopupRenewal(Context context) {
        super(context);

        requestFocus();
        requestFocusFromTouch();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing this as parent with attachToRoot false resolves the root's layout attributes
        // without attaching it; addView then attaches it once.
        mContainer = (ConstraintLayout) inflater.
                inflate(R.layout.dialog_test40_answer_sheet_layout, this, false);

        addView(mContainer);

        View headerLayout = mContainer.findViewById(R.id.include_dialog_header);
        AppCompatTextView tvTitle = headerLayout.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.answersheet_title));
        tvTitle.setTextAppearance(context, R.style.Subtitle18_prtd_black);
        AppCompatImageButton ibClose = headerLayout.findViewById(R.id.ib_close);
        ibClose.setOnClickListener((v -> {
            close();
        }));

        AppCompatTextView tvDescription = mContainer.findViewById(R.id.tv_description);
        // setText - htmlText to Spannable
        tvDescription.setText(Util.fromHtml("답을 수정하고자 하는 <b>문제를 클릭하면 해당 문제로 이동</b>합니다."));

        mTvSeqNum = mContainer.findViewById(R.id.tv_seq_num);
        mTvSeqNum.setText((Util.fromHtml("1" + " <font color='#999999'>" + " / " + "40</font>")));

        RecyclerView rvAnswerSheet = (RecyclerView) mContainer.findViewById(R.id.rv_answer_sheet);

        // With an empty array, getItemCount returns 0 and no row binds until load supplies data.
        mTestPaperAdapter = new TestPaperAdapter(new String[0]);
        rvAnswerSheet.setAdapter(mTestPaperAdapter);
        mTestPaperAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container is placed at the origin at display size, whatever bounds this scene itself
        // receives.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // EXACTLY specs at display size match the bounds onLayout gives the container, so its
        // children measure against the display instead of this view's own spec.
        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * Each question becomes the comma-joined 1-based numbers of its true options; for example
     * {true, false, true} gives "1,3". Unmarked, null or empty rows become "", and slots beyond
     * answers.length stay null. notifyDataSetChanged then rebinds every row.
     */
    public void load(int[] usedQuestions, boolean[][] answers) {
        String[] str = new String[usedQuestions.length];
        for (int i = 0; i < answers.length; ++i) {
            str[i] = "";
            if (answers[i] != null && answers[i].length != 0) {
                for (int j = 0; j < answers[i].length; ++j) {
                    if (answers[i][j] == true)
                        str[i] += (j + 1) + ",";
                }
                if (!str[i].isEmpty()) {
                    str[i] = str[i].substring(0, str[i].length() - 1);
                }
            }
        }
        mTestPaperAdapter.setData(str);
        mTestPaperAdapter.notifyDataSetChanged();
    }

    /**
     * One row per entry of checks. setData only swaps the array, so the caller must call
     * notifyDataSetChanged afterwards, as load does.
     */
    public class TestPaperAdapter extends RecyclerView.Adapter<TestPaperAdapter.ViewHolder> {

        private String[] checks;

        private class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout clView;
            AppCompatTextView tvIndex;
            AppCompatTextView tvValue;

            public ViewHolder(View view) {
                super(view);
                clView = view.findViewById(R.id.cl_view);
                tvIndex = view.findViewById(R.id.tv_index);
                tvValue = view.findViewById(R.id.tv_value);
            }
        }

        public TestPaperAdapter(String[] checks) {
            this.checks = checks;
        }

        public void setData(String[] str) {
            checks = str;
        }


        @Override
        public TestPaperAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dialog_test40_answer_sheet_item, parent, false);
            return new TestPaperAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TestPaperAdapter.ViewHolder holder, int position) {
            ExLog.d("position : " + position + " / " + checks[position]);
            // The label is the 1-based number padded to two digits, so position 4 shows "05".
            holder.tvIndex.setText(String.format("%02d", position + 1));
            try {
                // An empty string marks an unanswered row. Its click listener is cleared because a
                // recycled holder may still carry one from an answered row, and it gets the grey
                // disabled look. A null entry makes equals throw inside the try, which only logs
                // it, so that row keeps the colours and listener its holder last had.
                if (checks[position].equals("")) {
                    holder.clView.setOnClickListener(null);
                    holder.tvIndex.setTextColor(ColorStateList.valueOf(Color.parseColor("#F8F8F8")));
                    holder.tvIndex.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CECED7")));
                    holder.tvValue.setBackgroundResource(R.drawable.test40_dialog_item_right_disable);
                    holder.tvValue.setText("");
                } else {
                    // The listener captures the bound position, so a click on row 0 sends
                    // onMove(0) for question 1.
                    holder.clView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ExLog.d("position : " + position);
                            move(position);
                        }
                    });
                    holder.tvIndex.setTextColor(ColorStateList.valueOf(Color.parseColor("#FFD62D")));
                    holder.tvIndex.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#252530")));
                    holder.tvValue.setBackgroundResource(R.drawable.test40_dialog_item_right_enable);
                    holder.tvValue.setText(checks[position]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return checks.length;
        }
    }

    /**
     * Both numbers are padded to two digits and the total is wrapped in a grey font tag;
     * setIndex(7, 40) shows "07 / 40" with " / 40" in grey.
     */
    public void setIndex(int current_idx, int total_idx) {
        String index = String.format("%02d", current_idx);
        index += "<font color='#999999'>" + " / "
                + String.format("%02d", total_idx) + "</font>";

        mTvSeqNum.setText((Util.fromHtml(index)));
    }

    @Override
    protected void onBack() {
        close();
    }
}
