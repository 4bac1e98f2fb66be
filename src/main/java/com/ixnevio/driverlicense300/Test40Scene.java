/*
 * Runs a timed exam over questions loaded from the database, either fresh or restored from a saved
 * pause record. The scene fills three parallel arrays indexed by question sequence: ids, whether
 * each answer was correct, and each question's checked options. A one-second TimerService tick
 * redraws the remaining time and opens the end popup once the limit passes. Answering a question,
 * pressing back and pausing the view all save the elapsed seconds, and answering also saves the
 * answer, to the pause record. Submitting turns the arrays into a scored history row and deletes
 * the pause record.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Registers itself as its own exit, end-of-question and answer-sheet listener in the constructor,
 * so the callbacks below are driven by the base TestView.
 */
class Test40Scene extends TestView implements TestView.OnExitListener, TestView.OnEndCurrentListener, TestView.OnBtnListener {
    /**
     * Sentinel for mLastCurrent meaning no jump back through the answer sheet is in progress.
     */
    private static final int INIT_LAST = -1;
    private CountDownView mCountDown;
    private boolean mIsPause = false;
    private boolean mIsTestEnd = false;
    /**
     * Limit in seconds, set by start() or setContinue() before the timer ticks; static, so it is
     * shared by every instance.
     */
    private static int mTimeLimit; // 제한시간(초)
    private ArrayList<DataStructs.Question> mTestCases;
    /**
     * Highest sequence reached in forward order plus one; only moving past it advances the stored
     * last sequence.
     */
    private int mLastSeq = 0;
    /**
     * Index the user was on before jumping back to an earlier question, or INIT_LAST.
     */
    private int mLastCurrent = INIT_LAST;
    /**
     * Row id of the pause record; every progress update and the final delete use it.
     */
    private long mTest40PauseId;
    private int[] mTestCaseIds;
    private boolean[] mAnswers;
    private boolean[][] mAnswersChecks;
    public Test40Scene(Context context) {
        super(context);
        setOnExitListener(this);
        setOnEndCurrentListener(this);
        setOnTestPaperListener(this);
        // Pausing from the base view opens the popup with fromBack false.
        setOnTestPauseListener(() ->  pausePopup(false));

        setTitleText(context.getResources().getString(R.string.test40));
        setVisibility(3, true);
        setVisibility(5, false);
        setVisibility(8, true);
        setVisibility(11, false);
        setVisibility(12, true);
        setMode(TestCaseView.TestCaseMode.YELLOW_MODE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != mCountDown) {
            // The count-down overlay covers the whole display, not just this view's content area.
            mCountDown.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (null != mCountDown) {
            mCountDown.layout(0, 0, getDisplayWidth(), getDisplayHeight());
        }
    }

    @Override
    protected void onBack() {
        // Back during the count-down leaves the test, because the exam timer has not started yet.
        // Otherwise the elapsed time is saved and the pause popup opens in its back variant.
        if (null != mCountDown && mCountDown.getVisibility() == View.VISIBLE) {
            mCountDown.cancel();
            exitTest();
        } else {
            // 1. 일시정지 DB에 상태 반영
            // 2. 일시정지 이어풀기 선택화면 표시
            TimerService.getDefaultService().stop();
            // Elapsed time is truncated to whole seconds, e.g. 95,400 ms is stored as 95.
            int elapse = (int)(TimerService.getDefaultService().getElapsedTimeMillis() / 1000);
            // All database access shares MainActivity's lock and opens the helper before use.
            synchronized (MainActivity.pDbLockObj){
                MainActivity.pDBOpenHelper.open();
                MainActivity.pDBOpenHelper.updateTest40Pause(mTest40PauseId, elapse);
            }
            pausePopup(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts only when no count-down is showing and no pause popup is open, so a
        // resume never runs the clock behind a popup.
        if (null == mCountDown || mCountDown.getVisibility() != View.VISIBLE)
        {
            if (!mIsPause)
                TimerService.getDefaultService().start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TimerService.getDefaultService().stop();
        int elapse = (int)(TimerService.getDefaultService().getElapsedTimeMillis() / 1000);
        synchronized (MainActivity.pDbLockObj){
            MainActivity.pDBOpenHelper.open();
            MainActivity.pDBOpenHelper.updateTest40Pause(mTest40PauseId, elapse);
        }
        // pausePopup ignores this call if a popup is already open or the test has ended.
        pausePopup(false);
    }

    /**
     * Loads a new question set and builds the answer arrays; it must run before createTest40Pause,
     * which reads mTestCases.
     */
    public void initTestCases(){
        mTestCases = new ArrayList<>();
        // 문제를 가져온다.
        synchronized (MainActivity.pDbLockObj){
            MainActivity.pDBOpenHelper.open();

            ArrayList<DataStructs.Question> newQues = MainActivity.pDBOpenHelper.getTest40Questions();
            if (newQues.size() > 0){
                // 문제 추가(기존것에)
                mTestCases.addAll(newQues);
            }
        }
        // mTestCases was just created, so an empty result is the case that matters here: it shows
        // a message and leaves the test.
        if (mTestCases == null || mTestCases.size() == 0){
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_load_test_msg), Toast.LENGTH_LONG).show();
            exitTest();
            return;
        }
        mTestCaseIds = new int[mTestCases.size()];
        mAnswers = new boolean[mTestCases.size()];
        mAnswersChecks = new boolean[mTestCases.size()][];

        int idx = 0;
        for(DataStructs.Question q : mTestCases) {
            mTestCaseIds[idx] = q.getId();
            mAnswers[idx] = false;
            // One flag per option, all unchecked at the start.
            boolean[] checks = new boolean[q.getQuestionCategoryNumOption()];
            for(int k = 0; k < q.getQuestionCategoryNumOption(); ++k) {
                checks[k] = false;
            }
            mAnswersChecks[idx++] = checks;
        }

        // Posting runs loadTestCases from the view's message queue instead of inline.
        post(() -> loadTestCases(mTestCases));
    }

    /**
     * Stores the current questions as a new pause record and keeps its id for later updates; if
     * Util.isNull reports the list, it only logs.
     */
    public void createTest40Pause(String language, String version){
        if (!Util.isNull(mTestCases)) {
            synchronized (MainActivity.pDbLockObj){
                MainActivity.pDBOpenHelper.open();
                mTest40PauseId = MainActivity.pDBOpenHelper.createTest40Pause(mTestCases, language, version);
            }
        } else {
            ExLog.d("mTestCases is null or size zero");
        }
    }

    public void start() {
        // The licence time in minutes, or 40 when it is not positive, converted to seconds:
        // licence 30 gives 1800, licence 0 gives 2400.
        mTimeLimit = (DBOpenHelper.license.getTime() > 0 ? DBOpenHelper.license.getTime() : 40) * 60; // 시험 제한시간 (라이선스 시간 또는 40분 * 60 초)
        TimerService.getDefaultService().reset();
        updateTime();

        mCountDown = new CountDownView(getContext());
        addView(mCountDown);
        requestLayout();

        // Cancelling the count-down leaves the test without starting the timer.
        mCountDown.setOnCancelListener(this::exitTest);

        mCountDown.setOnEndListener(() -> {
            removeView(mCountDown);
            // Clearing the field makes onMeasure, onLayout, onBack and onResume treat the
            // count-down as gone.
            mCountDown = null;

            // The handler is bound to the main looper, so updateTime and endPopup run on the UI
            // thread.
            TimerService.useDefaultService(1000, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    ExLog.i("Timer event");
                    updateTime();
                    if (isOutOfTime()) {
                        endPopup(true);
                    }
                }
            }).start();
        });
        mCountDown.start();
    }

    /**
     * Restores a paused exam: the pause id, progress, questions with their saved checks and
     * correctness, and the elapsed time. It then starts the timer at once, without a count-down.
     */
    public void setContinue(DataStructs.Test40Pause pause){
        mTest40PauseId = pause.getId();
        mLastSeq = pause.getLastSequence();

        synchronized (MainActivity.pDbLockObj){
            mTestCases = new ArrayList<>();
            // 문제를 가져온다.
            MainActivity.pDBOpenHelper.open();

            ArrayList<DataStructs.Question> newQues = MainActivity.pDBOpenHelper.getTest40PauseQuestions(mTest40PauseId);
            if (newQues.size() > 0){
                // 문제 추가(기존것에)
                mTestCases.addAll(newQues);
            }
        }

        // 정답, 사용자 체크 데이터 가져오기
        mTestCaseIds = new int[mTestCases.size()];
        mAnswers = new boolean[mTestCases.size()];
        mAnswersChecks = new boolean[mTestCases.size()][];

        int idx = 0;
        for(DataStructs.Question q : mTestCases) {
            mTestCaseIds[idx] = q.getId();
            mAnswers[idx] = q.getIsRight();
            boolean[] checks = new boolean[q.getQuestionCategoryNumOption()];
            // The saved checks are one character per option, where '1' means checked, e.g. "0100"
            // checks only the second option; the string must not be longer than the option count.
            char[] strBit = q.getChecks().toCharArray();
            for(int i=0; i<strBit.length;i++){
                if (strBit[i] == '1'){
                    checks[i] = true;
                }else {
                    checks[i] = false;
                }
            }
            mAnswersChecks[idx++] = checks;
        }
        // 제한시간 설정(초)
        mTimeLimit = (DBOpenHelper.license.getTime() > 0 ? DBOpenHelper.license.getTime() : 40) * 60; // 시험 제한시간 (라이선스 시간 또는 40분 * 60 초)

        // 타이머 설정(일시정지 시간 적용하여)
        TimerService.useDefaultService(1000, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ExLog.i("Timer event");
                updateTime();
                if (isOutOfTime()) {
                    endPopup(true);
                }
            }
        }).start();

        // 이전 일시정지 상태로 타이머 설정
        TimerService.getDefaultService().setTime(pause.getDuration() * 1000);
        updateTime();

        post(() -> {
            loadTestCases(mTestCases);
            // Runs after loadTestCases so the override below can restore the saved checks on the
            // resumed question.
            setCurrentIndex(pause.getLastSequence());
        });
    }

    private void updateTime() {
        int elapsed = (int)(TimerService.getDefaultService().getElapsedTimeMillis() / 1000);
        // Remaining seconds: with a 2400 s limit and 125 s elapsed, left is 2275, shown as 37:55.
        int left = mTimeLimit - elapsed;
        int min = left / 60;
        int sec = left % 60;
        setTimeText(String.format(Locale.getDefault(), " %02d:%02d", min, sec));
    }

    private boolean isOutOfTime() {
        // Compared in milliseconds: a 2400 s limit ends once elapsed reaches 2,400,000 ms.
        return TimerService.getDefaultService().getElapsedTimeMillis() >= mTimeLimit * 1000;
    }

    @Override
    public void onExit() {
        back();
    }

    @Override
    public void onEndCurrent(int sequence, DataStructs.Question question, boolean[] checks, boolean isAnswer) {
        mAnswers[sequence] = isAnswer;
        mAnswersChecks[sequence] = checks;
        if (sequence == mTestCaseIds.length - 1) {
            post(() -> endPopup(false));
        } else {
            post(this::next);
            // 사용자가 선택한 답안을 문자열로 만들어서 DB에 업데이트한다.
            String answer = "";
            for (boolean b : checks) {
                // Encodes checks as a bit string, e.g. {false, true, false, false} becomes "0100",
                // the format setContinue reads back.
                answer = answer.concat(b ? "1" : "0");
            }
            // 목록돌아가기 기능에서 처음으로 푼 문제풀이 일때
            if (sequence + 1 > mLastSeq){
                mLastSeq = sequence + 1;
                int elapse = (int)(TimerService.getDefaultService().getElapsedTimeMillis() / 1000);
                synchronized (MainActivity.pDbLockObj){
                    MainActivity.pDBOpenHelper.open();
                    MainActivity.pDBOpenHelper.updateTest40Pause(mTest40PauseId, mLastSeq, elapse);
                    MainActivity.pDBOpenHelper.updateTest40PauseQuestion(mTest40PauseId, question.getId(), answer, isAnswer);
                }
            }else {//백업해 놓은 상태에서 다시 내가 풀었던 문제를 푸는경우 스텝을 바꾸지 않고 업데이트만...
                int elapse = (int)(TimerService.getDefaultService().getElapsedTimeMillis() / 1000);
                synchronized (MainActivity.pDbLockObj){
                    MainActivity.pDBOpenHelper.open();
                    MainActivity.pDBOpenHelper.updateTest40Pause(mTest40PauseId, elapse);
                    MainActivity.pDBOpenHelper.updateTest40PauseQuestion(mTest40PauseId, question.getId(), answer, isAnswer);
                }
            }
        }
    }

    private void pausePopup(boolean fromBack) {
        // The guard keeps a second popup from opening and blocks pausing after the end popup.
        if (!mIsPause && !mIsTestEnd) { // 팝업창이 여러번 생기는 경우가 있음.
            mIsPause = true;
            TimerService.getDefaultService().stop();
            final Test40PausePopup cancelPopup = new Test40PausePopup(getContext());
            cancelPopup.setOnCloseListener(new Test40PausePopup.OnClickListener() {
                @Override
                public void onClose() {
                    mApp.removeLastPopup();
                    Test40Scene.this.continueTest();
                    mIsPause = false;
                }

                @Override
                public void onSubmit() {
                    mApp.removeLastPopup();
                    Test40Scene.this.submit();
                    mIsPause = false;
                }
            });
            // The popup gets a 1-based question number and the total count.
            cancelPopup.setCurrentIdx(fromBack, getCurrentIndex() + 1,getQuestions().size());
            mApp.showPopup(cancelPopup);
        }
    }

    private void endPopup(boolean isTimeout) {
        // Quitting the timer first stops further ticks from opening more end popups. mIsTestEnd
        // then blocks the pause popup.
        TimerService.getDefaultService().quit();
        mIsTestEnd = true;
        final Test40EndPopup endPopup = new Test40EndPopup(getContext());
        endPopup.setIsTimeout(isTimeout);
        endPopup.setOnCloseListener(() -> {
            mApp.removeLastPopup();
            submit();
        });
        mApp.showPopup(endPopup);
    }

    /**
     * Adds the category score of each correct answer, saves the history with elapsed seconds and
     * timestamps, then deletes the pause record so it cannot be resumed.
     */
    private void submit() {
        TimerService.getDefaultService().quit();
        float score = 0.f;
        for (int i = 0; i < mAnswers.length; ++i) {
            if (mAnswers[i]) {
                score += mTestCases.get(i).getQuestionCategoryScore();
            }
        }
        // 시험 경과시간(ms)
        long historyStartTime = TimerService.getDefaultService().getElapsedTimeMillis();
        long historyEndTime = System.currentTimeMillis();
        // Now minus elapsed gives the time the exam clock began: 1,800,000 ms elapsed puts it
        // thirty minutes before the end time.
        long histroyCreateTime = historyEndTime - historyStartTime;

        int historyId = 0;
        synchronized (MainActivity.pDbLockObj){
            MainActivity.pDBOpenHelper.open();
            String language = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language"));
            String version = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
            historyId = MainActivity.pDBOpenHelper.saveHistory(mTestCaseIds, mAnswers, mAnswersChecks, language, version, score, historyStartTime/1000, MainActivity.pDBOpenHelper.getDateTimeString(histroyCreateTime), MainActivity.pDBOpenHelper.getDateTimeString(historyEndTime));
            MainActivity.pDBOpenHelper.deleteTest40Pause(mTest40PauseId);
        }
        mApp.submitTest40Result(historyId);
    }
    private void continueTest() {
        TimerService.getDefaultService().start();
    }
    private void exitTest() {
        TimerService.getDefaultService().quit();
        mApp.showTest40Menu();
    }

    @Override
    public void onClick() {
        Test40PaperPopupRenewal paperPopup = new Test40PaperPopupRenewal(getContext());
        paperPopup.setOnCloseListener(new Test40PaperPopupRenewal.OnClickListener() {
            @Override
            public void onClose() {
                mApp.removeLastPopup();
            }
            @Override
            public void onMove(int idx) {
                // During a jump back, any index below the saved one is allowed: from a saved 9 the
                // user can go to 6 after 3, and 9 stays saved.
                if (mLastCurrent > INIT_LAST && idx < mLastCurrent){
                    Test40Scene.this.setCurrentIndex(idx);
                    onClose();
                }else if (idx < Test40Scene.this.getCurrentIndex()){

                    // 이동하기 이전 문제 백업(바로가기에서 아래쪽으로 가는 경우)
                    Test40Scene.this.mLastCurrent = Test40Scene.this.getCurrentIndex();
                    // 이동하고자 하는 번호로 이동
                    Test40Scene.this.setCurrentIndex(idx);
                    onClose();
                }
            }
        });
        paperPopup.load(mTestCaseIds, mAnswersChecks);
        paperPopup.setIndex(getCurrentIndex() + 1, getQuestions().size());
        mApp.showPopup(paperPopup);
    }

    @Override
    public void next() {

        // 바로가기에서 아래쪽 문제로 이동한 경우
        // 이동전 문제로 다시 되돌려 놓는다.
        if (mLastCurrent > INIT_LAST){
            int presentIdx = mLastCurrent - 1;
            Test40Scene.this.setCurrentIndex(presentIdx);
            mLastCurrent = INIT_LAST;
        }

        super.next();
    }

    @Override
    public void setCurrentIndex(int idx) {
        super.setCurrentIndex(idx);
        boolean[] checks = mAnswersChecks[idx];
        if (checks != null)
            loadUserChecks(checks);
    }

    @Override
    public void onOptionClick(DataStructs.Answer optionId, boolean isRight) {
        if (mLastCurrent > INIT_LAST){
            ExLog.i("답안지 체크");
            DataStructs.Question currentQuestion = mTestCases.get(getCurrentIndex());
            int numAnswer = currentQuestion.getQuestionCategoryNumAnswer();
            int numOption = currentQuestion.getQuestionCategoryNumOption();
            if(numAnswer < getAnswerCheckCount()) {
                boolean[] checks = new boolean[numOption];
                for(int i = 0; i < numOption; ++i) {
                    checks[i] = (optionId.getSequence() - 1 == i) && isRight;
                }
                resetAnswerChecks();
                loadUserChecks(checks);
            }
        }else {
            ExLog.i("일반 체크 & 체크 취소");
        }
        super.onOptionClick(optionId, isRight);
    }
}
