/*
 * Renders one answer choice of a test question as an inflated row, and switches its look among
 * five states. load binds an answer, resets the row to NORMAL and fills the number and option
 * text. setState then picks the background selectors, a circular tag, the check icon and the
 * number's visibility from the state, the current mode and whether the view is clickable.
 * setClickable also works as a highlight switch: it selects child views and swaps fonts, so its
 * value changes how CHECKED is drawn. setIsAnswer and setAnswerRateVisibility fill and show an
 * optional row with a count and a percentage.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;

class TestCaseAnswerView extends LinearLayout {
    /**
     * Visual states set by the caller. setState leaves alone any view property that the chosen
     * branch does not set, so parts of a row's earlier look can carry over into the new state.
     */
    public enum State {
        NORMAL,
        CHECKED,
        WRONG,
        RIGHT,
        CHECKED_WRONG
    }

    private DataStructs.Answer mOption;
    /**
     * Mode read by setState; it stays YELLOW_MODE until load supplies one.
     */
    private TestCaseView.TestCaseMode mMode = TestCaseView.TestCaseMode.YELLOW_MODE;
    /**
     * Null until the first setState, which load always calls, so isChecked returns false before
     * load.
     */
    private State mState;

    private ConstraintLayout mClAnswerRow;
    private ConstraintLayout mClAnswerLayout;
    private AppCompatTextView mTvAnwserTag;
    private ConstraintLayout mClAnswerContent;
    private AppCompatTextView mTvAnswerNumber;
    private AppCompatImageView mIvAnswerCheckIcon;
    private AppCompatTextView mTvAnswerText;

    private LinearLayoutCompat mLlAnswerRate;
    private AppCompatTextView mTvWrongRateTitle;
    private AppCompatTextView mTvWrongRate;

    /**
     * Semibold face for plain text and bold face for highlighted text, loaded once in the
     * constructor and swapped by setClickable and load.
     */
    private Typeface mTypeFaceUnselect;
    private Typeface mTypeFaceSelect;

    public TestCaseAnswerView(Context context) {
        super(context);

        // Inflating against this parent without attaching gives the row LinearLayout params built
        // from its XML attributes; addView below then attaches it.
        mClAnswerRow = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.answer_item_wrap, this, false);
        mClAnswerLayout = mClAnswerRow.findViewById(R.id.cl_answer_layout);
        mTvAnwserTag = mClAnswerRow.findViewById(R.id.tv_answer_tag);
        mClAnswerContent = mClAnswerRow.findViewById(R.id.cl_answer_content);
        mTvAnswerNumber = mClAnswerRow.findViewById(R.id.tv_answer_number);
        mIvAnswerCheckIcon = mClAnswerRow.findViewById(R.id.iv_answer_check_icon);
        mTvAnswerText = mClAnswerRow.findViewById(R.id.tv_answer_text);
        mLlAnswerRate = mClAnswerRow.findViewById(R.id.ll_answer_rate);
        mTvWrongRateTitle = mClAnswerRow.findViewById(R.id.tv_wrong_rate_title);
        mTvWrongRate = mClAnswerRow.findViewById(R.id.tv_wrong_rate);


        addView(mClAnswerRow);
        mTypeFaceUnselect = ResourcesCompat.getFont(context, R.font.pretendard_semibold);
        mTypeFaceSelect = ResourcesCompat.getFont(context, R.font.pretendard_bold);
        // Must run after the child lookups above, because this override changes those children; it
        // starts the row highlighted and in bold.
        setClickable(true);
        setDraw();
    }

    public void setDraw() {
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (clickable) {

            mClAnswerLayout.setSelected(true);
            mClAnswerContent.setSelected(true);
            mTvAnswerNumber.setSelected(true);
            mTvAnswerText.setTypeface(mTypeFaceSelect);

        }
        else {

            mClAnswerLayout.setSelected(false);
            mClAnswerContent.setSelected(false);
            mTvAnswerNumber.setSelected(false);
            mTvAnswerText.setTypeface(mTypeFaceUnselect);
        }
    }

    /**
     * Rebinds this view to an answer, so rows can be reused. NORMAL is applied before the text is
     * set, which clears the look of any earlier state. With a null option only that reset happens,
     * and the previous text stays.
     */
    public void load(DataStructs.Answer option, TestCaseView.TestCaseMode mode, ArrayList<String> highlightWords) {
        String change = "";
        mOption = option;
        mMode = mode;

        setState(State.NORMAL);

        if (mOption != null) {

            // non-breaking spaces keep the option text from wrapping at spaces
            change = mOption.getOption().replaceAll(" ", "\u00a0");

            // Highlight words are coloured inside the text after its spaces have been replaced; a
            // null or empty list shows the plain text.
            if (highlightWords != null && !highlightWords.isEmpty())
                mTvAnswerText.setText(Util.getStringByChangeColor(change, highlightWords, getResources().getColor(R.color.search_text_color)));
            else
                mTvAnswerText.setText(change);



            // Zero-padded to two digits: sequence 3 shows as 03, and 12 stays 12.
            mTvAnswerNumber.setText(String.format("%02d",mOption.getSequence()));
            // Undoes the bold face that setClickable(true) applies, so a freshly loaded option
            // starts in the semibold face.
            mTvAnswerText.setTypeface(mTypeFaceUnselect, Typeface.NORMAL);
        }
    }

    public void setState(State state) {
        mState = state;

        // Logs only when an option is bound, because the message reads its sequence and text.
        if (mOption!=null)
            ExLog.d("state : "+mState + " / " + mMode + " / " + isClickable() + " / " + mOption.getSequence() + " / " + mOption.getOption());



        // RIGHT marks the correct answer: a tag with the correct-answer string, the number hidden
        // and the correct check icon shown.
        if (mState == State.RIGHT) {

            mClAnswerLayout.setSelected(true);

            mClAnswerContent.setBackgroundResource(R.drawable.correct_item_selector);

            // 정답 원형 태그 셋
            mTvAnwserTag.setVisibility(View.VISIBLE);
            mTvAnwserTag.setText(getResources().getString(R.string.correct_answer));
            mTvAnwserTag.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1A8F50")));

            // INVISIBLE rather than GONE keeps the number's space in the layout while the icon
            // takes its place.
            mTvAnswerNumber.setVisibility(View.INVISIBLE);
            mTvAnswerNumber.setSelected(false);

            // 정답 체크 표시 셋
            mIvAnswerCheckIcon.setVisibility(View.VISIBLE);
            mIvAnswerCheckIcon.setImageResource(R.drawable.ic_check_correct);
        }
        else if (mState == State.CHECKED) {

            mClAnswerLayout.setSelected(true);

            mClAnswerContent.setSelected(true);
            mClAnswerContent.setBackgroundResource(R.drawable.correct_item_selector);

            // 정답 원형 태그 셋
            mTvAnwserTag.setVisibility(View.VISIBLE);
            mTvAnwserTag.setText(getResources().getString(R.string.correct_answer));
            mTvAnwserTag.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1A8F50")));

            mTvAnswerNumber.setVisibility(View.INVISIBLE);

            // 정답 체크 표시 셋
            mIvAnswerCheckIcon.setVisibility(View.VISIBLE);
            mIvAnswerCheckIcon.setImageResource(R.drawable.ic_check_correct);

            // Outside BLUE_MODE, the correct-answer look set above is replaced. A non-clickable
            // row shows the wrong-answer tag, icon and background and hides the rate row. A
            // clickable row goes back to the plain selector, with the number shown in a different
            // text colour and no tag or icon. In BLUE_MODE, CHECKED keeps the correct-answer look.
            if (mMode != TestCaseView.TestCaseMode.BLUE_MODE) {
                if(!isClickable()) {

                    mClAnswerContent.setBackgroundResource(R.drawable.wrong_item_selector);

                    // 오답 원형 태그 셋
                    mTvAnwserTag.setVisibility(View.VISIBLE);
                    mTvAnwserTag.setText(getResources().getString(R.string.wrong_answer));
                    mTvAnwserTag.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#d22c2c")));

                    mTvAnswerNumber.setVisibility(View.INVISIBLE);

                    // 오답 체크 표시 셋
                    mIvAnswerCheckIcon.setVisibility(View.VISIBLE);
                    mIvAnswerCheckIcon.setImageResource(R.drawable.ic_check_wrong);

                    mLlAnswerRate.setVisibility(View.GONE);
                } else {

                    mClAnswerContent.setBackgroundResource(R.drawable.answer_item_selector);

                    mTvAnwserTag.setVisibility(View.INVISIBLE);

                    mTvAnswerNumber.setVisibility(View.VISIBLE);
                    mTvAnswerNumber.setTextColor(Color.parseColor("#FFD62D"));
                    mTvAnswerNumber.setBackgroundResource(R.drawable.answer_item_number_selector);

                    mIvAnswerCheckIcon.setVisibility(View.INVISIBLE);

                }
            }
        }
        else if (mState == State.NORMAL) {

            // NORMAL restores the unhighlighted row whatever isClickable returns.
            mClAnswerLayout.setSelected(false);
            mClAnswerContent.setSelected(false);
            mClAnswerContent.setBackgroundResource(R.drawable.answer_item_selector);

            mTvAnwserTag.setVisibility(View.INVISIBLE);
            mTvAnswerNumber.setVisibility(View.VISIBLE);
            mTvAnswerNumber.setSelected(false);
            mTvAnswerNumber.setTextColor(Color.parseColor("#F8F8F8"));
            mTvAnswerNumber.setBackgroundResource(R.drawable.answer_item_number_selector);
            // Clears the tint that CHECKED_WRONG puts on the number background; without this, a
            // reused row would keep that tint.
            mTvAnswerNumber.setBackgroundTintList(null);

            mIvAnswerCheckIcon.setVisibility(View.INVISIBLE);
        }
        else if (mState == State.CHECKED_WRONG) {

            // CHECKED_WRONG shows the correct-answer tag and background but keeps the number
            // visible, tinted with the same value as the tag.
            mClAnswerContent.setBackgroundResource(R.drawable.correct_item_selector);
            mClAnswerContent.setSelected(true);

            // 정답 원형 태그 셋
            mTvAnwserTag.setVisibility(View.VISIBLE);
            mTvAnwserTag.setText(getResources().getString(R.string.correct_answer));
            mTvAnwserTag.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a8f50")));

            mTvAnswerNumber.setVisibility(View.VISIBLE);
            mTvAnswerNumber.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1A8F50")));

            // 오답률 안보이게 하기
            mLlAnswerRate.setVisibility(View.GONE);
        }
        else if (mState == State.WRONG) {

            // WRONG shows the wrong-answer tag, background and icon in place of the number.
            mClAnswerContent.setBackgroundResource(R.drawable.wrong_item_selector);
            mClAnswerContent.setSelected(true);
            // 오답 원형 태그 셋
            mTvAnwserTag.setVisibility(View.VISIBLE);
            mTvAnwserTag.setText(getResources().getString(R.string.wrong_answer));
            mTvAnwserTag.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#d22c2c")));

            mTvAnswerNumber.setVisibility(View.INVISIBLE);

            // 오답 체크 표시 셋
            mIvAnswerCheckIcon.setVisibility(View.VISIBLE);
            mIvAnswerCheckIcon.setImageResource(R.drawable.ic_check_wrong);

            // 오답률 안보이게 하기
            mLlAnswerRate.setVisibility(View.GONE);
        }
    }

    public DataStructs.Answer getOption() {
        return mOption;
    }

    /**
     * True only for CHECKED; CHECKED_WRONG and every other state count as unchecked.
     */
    public boolean isChecked() {
        return mState == State.CHECKED;
    }

    /**
     * Clickability follows visibility, so both INVISIBLE and GONE make the rate row non-clickable.
     */
    public void setAnswerRateVisibility(int visibility) {
        mLlAnswerRate.setVisibility(visibility);
        if (visibility == View.VISIBLE)
            mLlAnswerRate.setClickable(true);
        else
            mLlAnswerRate.setClickable(false);
    }

    /**
     * Fills the rate row with a label chosen by isAnswer and the text "wrongOptionCount /
     * supportCount(rate%)", with the counts passed through Util.toNumFormat. For example, 37 and
     * 250 give 37 * 100.0 / 250 = 14.8 before Util.round(..., 1), shown as 37 / 250(14.8%). The
     * division is done in floating point, so a supportCount of 0 does not throw at the division.
     */
    public void setIsAnswer(boolean isAnswer, int supportCount, int wrongOptionCount) {
        double wrongRate = Util.round(wrongOptionCount * 100.0f / supportCount, 1);

        String txtTitle = "";
        if (isAnswer) {
            txtTitle = getContext().getResources().getString(R.string.right_member);
        }
        else {
            txtTitle = getContext().getResources().getString(R.string.wrong_member);
        }

        mTvWrongRateTitle.setText(txtTitle);
        mTvWrongRate.setText(Util.toNumFormat(wrongOptionCount).concat(" / ").concat(Util.toNumFormat(supportCount)).concat("(").concat(String.valueOf(wrongRate)).concat("%)"));
    }
}
