/*
 * Replays one stored test attempt as a review screen. loadResult reads the attempt's per-question
 * records under the shared DB lock, optionally drops the ones answered correctly, and hands the
 * matching questions to the base test view. Index i in mSelectedHistoryQuestions always matches
 * test case i, so options, result type, answer marks and numbering all look up the record at the
 * current index. Moving between questions clears the answer marks first and re-applies the stored
 * ones afterwards. Exit and comment events from the base view come back to this class.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.util.Log;

import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;

class WrongAnswersTestScene extends TestView implements
        TestView.OnExitListener, TestView.OnCommentsListener {

    /**
     * Records kept by loadResult, in the same order as the questions passed to loadTestCases. This
     * stays null until loadResult runs, so every method that reaches getCurrentAnswerResult needs
     * loadResult to have been called first.
     */
    ArrayList<DataStructs.HistoryQuestion> mSelectedHistoryQuestions;
    private OnExitListener mOnExitListener;

    public WrongAnswersTestScene(Context context)  {
        super(context);
        // Returning true consumes every touch on this scene, so touches do not fall through to
        // views underneath it.
        setOnTouchListener((view, motionEvent) -> {
            view.setClickable(false);
            view.performClick();
            return true;
        });

        // Registers this scene as the base view's exit and comments listener, so onExit and
        // onComments below receive those events.
        setOnExitListener(this);
        setOnCommentsListener(this);
        setTitleText(context.getResources().getString(R.string.wrong_note));
        setVisibility(1, true);
        setVisibility(2, true);
        setVisibility(10, true);
        setVisibility(9, true);
        setVisibility(5, true);

        setMode(TestCaseView.TestCaseMode.WRONGNOTE_MODE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Forwards back navigation to the listener set through setOnExitListener; if none is set, back
     * does nothing here.
     */
    @Override
    protected void onBack() {
        if (mOnExitListener != null) {
            mOnExitListener.onExit();
        }
    }

    public void setOnExitListener(OnExitListener onExitListener)
    {
        this.mOnExitListener = onExitListener;
    }

    /**
     * A nonzero wrong-note question id means the question text comes from the saved wrong-note
     * table; otherwise it comes from the main question table. In either branch the record and its
     * question are appended together, so both lists stay index-aligned. Example: records [right,
     * wrong, wrong] with isOnlyWrongQuestions true give two test cases, and case 0 is record 1.
     */
    public void loadResult(int mHistoryId, boolean isOnlyWrongQuestions)  {
        mSelectedHistoryQuestions = new ArrayList<>();
        ArrayList<DataStructs.Question> historyQestions = new ArrayList<>();
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            ArrayList<DataStructs.HistoryQuestion> listQuestionHistory = MainActivity.pDBOpenHelper.getHistoryQuestions(mHistoryId);
            for (DataStructs.HistoryQuestion historyQuestion : listQuestionHistory) {
                if (historyQuestion.getWrongnoteQuestionId() != 0) {
                    Log.i(this.getClass().getName(), "저장된 오답문제 DB 사용");
                    if (isOnlyWrongQuestions && historyQuestion.getRight())
                        continue;
                    historyQestions.add(MainActivity.pDBOpenHelper.getWrongnoteQuestionById(historyQuestion.getWrongnoteQuestionId()));
                    mSelectedHistoryQuestions.add(historyQuestion);
                } else {
                    Log.i(this.getClass().getName(), "실 문제 DB 사용");
                    if (isOnlyWrongQuestions && historyQuestion.getRight())
                        continue;
                    historyQestions.add(MainActivity.pDBOpenHelper.getQuestionById(historyQuestion.getQuestionId()));
                    mSelectedHistoryQuestions.add(historyQuestion);
                }
            }
        }

        // The test cases must be loaded before checkAnswers, because checkAnswers reads the record
        // at the current index.
        this.loadTestCases(historyQestions);
        checkAnswers();
    }

    /**
     * Marks the choices stored in the current record on the options now shown.
     */
    protected void checkAnswers() {
        this.loadAnswerChecks(getCurrentAnswerResult().getChecksBoolArray());
    }

    @Override
    protected ResultType loadResultType() {
        return getCurrentAnswerResult().getRight() ? ResultType.SUCCESS : ResultType.FAILURE;
    }

    @Override
    protected ArrayList<DataStructs.Answer> loadOptions() {
        // Wrong-note questions keep their own answer rows, so they are read by wrong-note id;
        // other questions use the base view's loader.
        if (getCurrentAnswerResult().getWrongnoteQuestionId() != 0) {
            ArrayList<DataStructs.Answer> options = new ArrayList<>();
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                options = MainActivity.pDBOpenHelper.getWrongnoteAnswers(getCurrentAnswerResult().getWrongnoteQuestionId());
            }
            return options;
        } else {
            return super.loadOptions();
        }
    }

    /**
     * Relies on the index alignment built in loadResult.
     */
    private DataStructs.HistoryQuestion getCurrentAnswerResult()
    {
        return mSelectedHistoryQuestions.get(getCurrentIndex());
    }

    @Override
    protected int getCurrentTestCaseNumber()
    {
        // Uses the record's stored sequence plus one, so the number reflects the question's place
        // in the original test rather than in the filtered list. For example, a record with
        // sequence 4 shows 5 even when it is the first case shown.
        return getCurrentAnswerResult().getSequence() + 1;
    }

    public interface OnExitListener {
        void onExit();
    }

    @Override
    public void onExit()
    {
        back();
    }

    @Override
    public void onComments(String comments) {
        // When Util.isNull reports the comments as null, no popup is shown.
        if (Util.isNull(comments))
            return;
        CommentPopup popup = new CommentPopup(getContext());
        popup.start(comments);
        MainActivity.pApp.showPopup(popup);
    }

    @Override
    public void next() {
        // Clears the old case's marks before moving, then checkAnswers applies the new case's
        // stored marks.
        resetAnswerChecks();
        super.next();
        // 객관식 다음 문제 버튼 클릭 했을 때
        checkAnswers();
    }

    @Override
    public void previous() {
        resetAnswerChecks();
        super.previous();
        checkAnswers();
    }

    //현재 시험문제 index 설정
    @Override
    public void setCurrentIndex(int currentIndex) {
        super.setCurrentIndex(currentIndex);
        // Builds a one-based page label; for example, index 2 with 10 questions gives "3 / 10".
        String pageInfo = (currentIndex + 1) + " / " + getQuestions().size();
        setBottomContentText(pageInfo);
        setBottomContentText((currentIndex + 1),getQuestions().size());
    }

    @Override
    protected ArrayList<String> getMoveSequences()
    {
        // Makes one label per kept record, numbered 1..n in filtered order. This differs from
        // getCurrentTestCaseNumber, which uses the original sequence.
        ArrayList<String> list = new ArrayList<>();
        String suffix = getResources().getString(R.string.question_sequence_suffix);
        for(int i = 0; i < mSelectedHistoryQuestions.size(); i++)
            list.add(String.valueOf((i + 1)).concat(suffix));
        return list;
    }
}
