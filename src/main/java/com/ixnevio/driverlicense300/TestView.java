/*
 * A full-screen quiz screen that shows one question at a time from the list handed to
 * loadTestCases. It hands the question body, options, timer, favorite star and comments to an
 * embedded TestCaseView. Every move, whether from the prev/next bar, the move-to-question bottom
 * sheet or a mode button, goes through setCurrentIndex, and that call rebuilds the screen in
 * loadCurrentTestCase. A boolean array indexed by the ID_ constants decides which optional parts
 * the rebuild touches. Options and favorites are read and written through MainActivity's database
 * helper while holding its lock object, and a completed answer is reported to an
 * OnEndCurrentListener.
 */
package com.ixnevio.driverlicense300;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;

class TestView extends Scene implements View.OnClickListener, TestCaseView.OnTestCaseClickListener
{
    /**
     * The result state handed to TestCaseView.loadTestCase; loadResultType supplies it and returns
     * NONE in this class.
     */
    public enum ResultType
    {
        NONE,
        SUCCESS,
        FAILURE,
    }

    /**
     * SOLVE_MODE closes the comment and resets the checks on each load. QUICK_MODE instead passes
     * a blank check array to validateAnswerChecks (see setCurrentIndex).
     */
    public enum QuestionMode
    {
        SOLVE_MODE,
        QUICK_MODE,
    }
    /**
     * SELECT_MODE adds the dark mode bar with the two mode buttons below the title bar; BASIC_MODE
     * places the contents directly under the title.
     */
    public enum DisplayMode
    {
        BASIC_MODE,
        SELECT_MODE,
    }

    /**
     * These ids index mVisibilities, and several are also set as child view ids so onClick can
     * switch on view.getId(). ID_BOTTOM_OPTION2 must stay the largest, because it sizes that
     * array.
     */
    public static final int ID_EXIT = 0;
    public static final int ID_NEXT = 1;
    public static final int ID_PREV = 2;
    public static final int ID_TIME = 3;
    public static final int ID_CONTENTS = 4;
    public static final int ID_COMMENTS = 5;
    public static final int ID_SOLVE_MODE = 6;
    public static final int ID_QUICK_MODE = 7;
    public static final int ID_TEST_PAPER = 8;
    public static final int ID_BOTTOM_CONTENT = 9;
    public static final int ID_MOVE = 10;
    public static final int ID_FAVORITE = 11;
    public static final int ID_BOTTOM_OPTION2 = 12;

    /**
     * One flag per ID_ constant, 13 entries. The constructor sets them all to true, then clears
     * BOTTOM_CONTENT, BOTTOM_OPTION2, PREV, NEXT, MOVE and TEST_PAPER; loadCurrentTestCase reads
     * them on every question.
     */
    private final boolean[] mVisibilities = new boolean[ID_BOTTOM_OPTION2 + 1];

    private DisplayMode mDisplayMode = DisplayMode.BASIC_MODE;
    private QuestionMode mQuestionMode = QuestionMode.SOLVE_MODE;
    private boolean mIsReverseMode = false;

    /**
     * Stores the layout mode and which side each mode button goes on, then requests layout so
     * onMeasure and onLayout apply them. Whatever the arguments, the quick button is marked
     * selected and highlighted here, until setQuestionMode or a click changes it.
     */
    public void setDisplayMode(DisplayMode displayMode, boolean isReverse) {
        mDisplayMode = displayMode;
        mIsReverseMode = isReverse;
        mDisplaySolveMode.setBackgroundResource(R.drawable.top_mode_bar_btn);
        mDisplayQuickMode.setBackgroundResource(R.drawable.top_mode_bar_btn);
        mDisplaySolveMode.setSelected(false);
        mDisplayQuickMode.setSelected(true);
        mDisplaySolveMode.setTextColor(Color.WHITE);
        mDisplayQuickMode.setTextColor(Color.parseColor("#ffffd62d"));
        requestLayout();
    }

    /**
     * Syncs the button highlight and the TestCaseView color mode with the new mode. Unlike
     * clickSolveMode and clickQuickMode it does not reload the current question, so the check
     * handling of the new mode starts at the next setCurrentIndex.
     */
    public void setQuestionMode(QuestionMode questionMode) {
        mQuestionMode = questionMode;
        if (questionMode == QuestionMode.QUICK_MODE) {
            mDisplaySolveMode.setSelected(false);
            mDisplayQuickMode.setSelected(true);
            mDisplaySolveMode.setTextColor(Color.WHITE);
            mDisplayQuickMode.setTextColor(Color.parseColor("#ffffd62d"));
            setMode(TestCaseView.TestCaseMode.BLUE_MODE);
        } else {
            mDisplaySolveMode.setSelected(true);
            mDisplayQuickMode.setSelected(false);
            mDisplaySolveMode.setTextColor(Color.parseColor("#ffffd62d"));
            mDisplayQuickMode.setTextColor(Color.WHITE);
            setMode(TestCaseView.TestCaseMode.YELLOW_MODE);
        }
    }

    /**
     * mQuestions is set by loadTestCases, and mCurrent is the zero-based position in it.
     * Everything that shows or scores a question reads these two, and getCurrent clamps mCurrent
     * when it falls outside the list.
     */
    private ArrayList<DataStructs.Question> mQuestions;
    private int mCurrent;
    /**
     * Search highlighting inputs kept from loadTestCases and passed to TestCaseView on every
     * question load.
     */
    private String mSearchSentence = null;
    private ArrayList<String> mSearchWords = null;

    private final TestCaseView mContentsView;
    private final TextView mBottomText;
    private final TitleBar mTitleBar;
    private final AppCompatButton mDisplaySolveMode;
    private final AppCompatButton mDisplayQuickMode;
    private final AppCompatImageView mDisplayBar;

    // 새로운 하단바 구조를 위한 새로운 변수들
    private final View mBottomNavigation;
    private final LinearLayoutCompat mLlPrev;
    private final AppCompatImageView mIvPrevArrow;
    private final AppCompatTextView mTvPrev;
    private final LinearLayoutCompat mLlCenter;
    private final LinearLayoutCompat mLlNext;
    private final AppCompatImageView mIvNextArrow;
    private final AppCompatTextView mTvNext;
    private final AppCompatTextView mTvRightPercent;
    private final AppCompatTextView mTvCurrentIdx;
    private final AppCompatTextView mTvSlash;
    private final AppCompatTextView mTvTotalCount;
    /**
     * Bottom sheet listing one label per question. mMoveSeqList, the list handed to its adapter,
     * is refilled in place by setMoveSpinner before the adapter is notified.
     */
    private final BottomSheetDialog mBottomSheetMoveSeqDialog;
    private final RecyclerView mRvMoveSeq;
    private ArrayList<String> mMoveSeqList = new ArrayList<>();
    private final SpinnerRenewalAdapter mMoveSeqAdapter;
    /**
     * Banner shown above the bottom bar for questions whose category takes two answers;
     * loadCurrentTestCase slides it in and out.
     */
    private final ConstraintLayout mBottomAnswer2Layout;

    /**
     * All callbacks are optional; every call site checks for null before calling.
     */
    private OnExitListener mOnExitListener;
    private OnEndCurrentListener mOnEndCurrentListener;
    private OnCommentsListener mOnCommentsListener;
    private OnBtnListener mOnTestPaperListener;
    private OnBtnListener mOnTestPauseListener;
    public void setOnExitListener(OnExitListener listener)
    {
        mOnExitListener = listener;
    }
    public void setOnEndCurrentListener(OnEndCurrentListener listener) {
        mOnEndCurrentListener = listener;
    }
    public void setOnCommentsListener(OnCommentsListener listener)
    {
        mOnCommentsListener = listener;
    }

    public void setOnTestPaperListener(OnBtnListener listener)
    {
        mOnTestPaperListener = listener;
    }
    public void setOnTestPauseListener(OnBtnListener listener)
    {
        mOnTestPauseListener = listener;
    }

    public void setTitleText(String text) {
        mTitleBar.setText(text);
    }
    public void setTitleRightText(String text) {
        mTitleBar.setRightText(text);
    }

    public void setTimeText(String text)
    {
        mContentsView.setTimeText(text);
    }

    /**
     * Records the flag and applies it. TIME and FAVORITE are forwarded to the contents view; PREV,
     * NEXT, COMMENTS, MOVE and BOTTOM_CONTENT only take effect at the next loadCurrentTestCase.
     * Any other id shows or hides the child whose view id equals it, if one exists. The id must
     * lie in 0..12 or the array write throws.
     */
    public void setVisibility(int id, boolean visibility)
    {
        mVisibilities[id] = visibility;

        if(id == ID_TIME)
        {
            mContentsView.setTimerMode(visibility);
        }
        else if (id == ID_FAVORITE)
        {
            mContentsView.setFavoriteMode(visibility);
        }
        else if(id == ID_PREV ||
                id == ID_NEXT ||
                id == ID_COMMENTS ||
                id == ID_MOVE ||
                id == ID_BOTTOM_CONTENT)
        {
            // only the flag is stored for these ids
        }
        else
        {
            View v = findViewById(id);
            if(v != null) v.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    protected int getCurrentIndex()
    {
        return mCurrent;
    }

    protected ArrayList<DataStructs.Question> getQuestions()
    {
        return mQuestions;
    }

    /**
     * Returns the question at mCurrent. An out-of-range index is clamped to the last question and
     * written back, e.g. mCurrent 7 with 5 questions becomes 4. An empty list leaves mCurrent at
     * -1 and returns null. mQuestions must already be set.
     */
    protected DataStructs.Question getCurrent()
    {
        try
        {
            return mQuestions.get(mCurrent);
        }
        catch (IndexOutOfBoundsException e)
        {
            mCurrent = mQuestions.size() - 1;
            if(mCurrent < 0)
            {
                return null;
            }
            else
            {
                return mQuestions.get(mCurrent);
            }
        }
    }

    public void setRound(int round)
    {
        mContentsView.setRound(round);
    }

    public void setMode(TestCaseView.TestCaseMode mode)
    {
        mContentsView.setMode(mode);
    }

    public void setVisibleOptionNumCheck(boolean visibility)
    {
        mContentsView.setVisibleOptionNumCheck(visibility);
    }

    /**
     * One-based number for display, e.g. index 0 is question 1.
     */
    protected int getCurrentTestCaseNumber() {
        return mCurrent + 1;
    }

    /**
     * The short overloads all end in the four-argument form, passing null for the search inputs
     * they lack.
     */
    public void loadTestCases(ArrayList<DataStructs.Question> questions)
    {
        loadTestCases(questions, null, null, null);
    }
    public void loadTestCases(ArrayList<DataStructs.Question> questions, String sentence)
    {
        loadTestCases(questions, sentence, null, null);
    }
    public void loadTestCases(ArrayList<DataStructs.Question> questions, String lang, ArrayList<String> words)
    {
        loadTestCases(questions, null, lang, words);
    }
    public void loadTestCases(ArrayList<DataStructs.Question> questions,
                              String sentence,
                              String lang,
                              ArrayList<String> words)
    {
        // A null list counts as zero questions for the totals.
        final int N = (questions == null ? 0 : questions.size());
        mContentsView.setVisibility(VISIBLE);
        mContentsView.setTotalNumber(N);
        
        // 검색 결과 설정
        if(!Util.isNull(sentence))
        {
            mContentsView.setSearchSentence(sentence);
            mContentsView.setSearchResultCount(N);
        }
        if(words != null && !words.isEmpty())
        {
            mContentsView.setSearchWords(N, lang, words);
        }
        
        // totaltext 업데이트
        mTvTotalCount.setText(String.valueOf(N));

        // The search inputs are stored before setCurrentIndex, so the first question load already
        // highlights them.
        mQuestions = questions;
        mSearchSentence = sentence;
        mSearchWords = words;
        // Only a non-empty list selects the first question and fills the move list; with no
        // questions the mode buttons are disabled and nothing is loaded.
        if(N > 0)
        {
            setCurrentIndex(0);
            setMoveSpinner(getMoveSequences());
            mDisplaySolveMode.setEnabled(true);
            mDisplayQuickMode.setEnabled(true);
        }
        else
        {
            mDisplaySolveMode.setEnabled(false);
            mDisplayQuickMode.setEnabled(false);
        }
    }

    /**
     * Reads the answer options of the current question from the database while holding the shared
     * lock, opening the helper first. A current question must exist.
     */
    protected ArrayList<DataStructs.Answer> loadOptions()
    {
        ArrayList<DataStructs.Answer> ret = new ArrayList<DataStructs.Answer>();
        synchronized (MainActivity.pDbLockObj)
        {
            MainActivity.pDBOpenHelper.open();
            return MainActivity.pDBOpenHelper.getAnswers(getCurrent().getId());
        }
    }

    /**
     * Being protected, this can be overridden to supply the result passed to
     * TestCaseView.loadTestCase; here it is always NONE.
     */
    protected ResultType loadResultType()
    {
        return ResultType.NONE;
    }

    /**
     * Rebuilds the screen for mCurrent in a fixed order: banner slide-out, options and question,
     * counter, prev/next state, banner slide-in, move-list scroll, comment panel and favorite
     * star. mOptions is refilled here, and onFavoriteBtnClick later saves it with a favorite.
     */
    private void loadCurrentTestCase()
    {
        // answer2Offset is how far below its resting place the banner starts, and it is also
        // passed to the contents view. It stays 0 unless the banner is enabled and the question
        // takes two answers.
        int answer2Offset = 0;
        int bottomBarHeight =  getResources().getDimensionPixelSize(R.dimen.test40_bottom_two_answers_height);
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.option2_bottom_margin);
        // Only when the two-answer banner is enabled: if it is showing and the new question does
        // not take two answers, it slides down by bar height plus margin and is hidden when the
        // animation ends, unless the current question by then takes two answers.
        if(mVisibilities[ID_BOTTOM_OPTION2]) {
            if (mBottomAnswer2Layout.getVisibility() == VISIBLE && getCurrent().getQuestionCategoryNumAnswer() != 2) {
                ViewUtils.animateFromTransXY(mBottomAnswer2Layout, 0, 0)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(500)
                        .translationY(bottomBarHeight + bottomMargin)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Rechecked when the slide ends, because the user may have moved
                                // on to a two-answer question during the 500 ms animation.
                                if (getCurrent().getQuestionCategoryNumAnswer() != 2)
                                    mBottomAnswer2Layout.setVisibility(GONE);
                            }
                        });
            }
            if (getCurrent().getQuestionCategoryNumAnswer() == 2)
                answer2Offset = bottomBarHeight + bottomMargin;
        }
        // mOptions is final, so it is cleared and refilled with the current question's options
        // before loadTestCase receives it.
        mOptions.clear();
        mOptions.addAll(loadOptions());
        final int number = mCurrent + 1;
        mContentsView.loadTestCase(number,
                getCurrent(),
                mOptions,
                mSearchSentence,
                mSearchWords,
                loadResultType(),
                answer2Offset);
        
        mTvCurrentIdx.setText(String.valueOf(number));

        // On the first question the prev button stays enabled but loses its click listener and
        // takes the #94802C tint, so taps do nothing. Elsewhere it listens and uses #222222.
        // Either flag also reveals the bottom bar.
        if(mVisibilities[ID_PREV])
        {
            mBottomNavigation.setVisibility(VISIBLE);
            
            if(mCurrent == 0){
                mLlPrev.setOnClickListener(null);
                mLlPrev.setEnabled(true);
                mIvPrevArrow.setImageTintList(ColorStateList.valueOf(Color.parseColor("#94802C")));
                mTvPrev.setTextColor(Color.parseColor("#94802C"));
            } else {
                mLlPrev.setOnClickListener(this);
                mLlPrev.setEnabled(true);
                mIvPrevArrow.setImageTintList(ColorStateList.valueOf(Color.parseColor("#222222")));
                mTvPrev.setTextColor(Color.parseColor("#222222"));
            }
        }

        // The same rule for next at the last index, e.g. with 10 questions it stops listening at
        // mCurrent 9.
        if(mVisibilities[ID_NEXT])
        {
            mBottomNavigation.setVisibility(VISIBLE);
            
            if(mCurrent == mQuestions.size() - 1){
                mLlNext.setOnClickListener(null);
                mLlNext.setEnabled(true);
                mIvNextArrow.setImageTintList(ColorStateList.valueOf(Color.parseColor("#94802C")));
                mTvNext.setTextColor(Color.parseColor("#94802C"));
            } else {
                mLlNext.setOnClickListener(this);
                mLlNext.setEnabled(true);
                mIvNextArrow.setImageTintList(ColorStateList.valueOf(Color.parseColor("#222222")));
                mTvNext.setTextColor(Color.parseColor("#222222"));
            }
        }

        // The banner only appears when the bottom content is off and the banner is enabled. For a
        // two-answer question it slides up from answer2Offset to 0, unless it is already visible
        // and at rest. It becomes visible when the animation starts, if the question still takes
        // two answers.
        if(!mVisibilities[ID_BOTTOM_CONTENT] && mVisibilities[ID_BOTTOM_OPTION2])
        {
            if(getCurrent().getQuestionCategoryNumAnswer() == 2)
            {
                if(mBottomAnswer2Layout.getVisibility() != VISIBLE || mBottomAnswer2Layout.getTranslationY() != 0)
                {
                    ViewUtils.animateFromTransXY(mBottomAnswer2Layout, 0, answer2Offset)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(500)
                            .translationY(0)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    if(getCurrent().getQuestionCategoryNumAnswer() == 2)
                                        mBottomAnswer2Layout.setVisibility(VISIBLE);
                                }
                            });
                }
            }
            else
            {
                // At index 0 the banner is hidden at once rather than waiting for a slide-out to
                // end.
                if(getCurrentIndex() == 0)
                {
                    mBottomAnswer2Layout.setVisibility(GONE);
                }
            }
        }

        // Keeps the bottom sheet list scrolled to the current entry.
        if(mVisibilities[ID_MOVE]) mRvMoveSeq.scrollToPosition(getCurrentIndex());

        if(mVisibilities[ID_COMMENTS])
        {
            // 해설 있으면 자동으로 출력해줌
            if(!Util.isNull(getCurrent().getComment()))
            {
                // The panel is only toggled when its visibility differs from the wanted state, so
                // repeated loads leave it untouched.
                if(mContentsView.getCommentVisibility() != VISIBLE)
                {
                    mContentsView.setCommentVisibility(VISIBLE);
                }
            }
            else
            {
                if(mContentsView.getCommentVisibility() == VISIBLE)
                {
                    mContentsView.setCommentVisibility(GONE);
                }
            }
        }

        // The star state is read from the database under the shared lock for every question.
        if(mVisibilities[ID_FAVORITE])
        {
            final boolean isFavorite;
            synchronized (MainActivity.pDbLockObj)
            {
                MainActivity.pDBOpenHelper.open();
                isFavorite = MainActivity.pDBOpenHelper.hasFavoriteQuestion(getCurrent().getId());
            }
            mContentsView.setSelectFavorite(isFavorite);
        }
    }

    public void loadAnswerChecks(boolean[] checks)
    {
        mContentsView.validateAnswerChecks(checks);
    }
    public void loadUserChecks(boolean[] checks) { mContentsView.getUserChecks(checks); }
    public void resetAnswerChecks()
    {
        mContentsView.resetAnswerChecks();
    }
    public int getAnswerCheckCount() {
        return mContentsView.getAnswerCheckCount();
    }

    /**
     * Moves to index and reloads it. In QUICK_MODE a blank array sized to the question's option
     * count goes to validateAnswerChecks, e.g. 4 options give four false entries. In SOLVE_MODE
     * the comment is closed and the checks reset. The index is not range-checked here; getCurrent
     * clamps it when the question is first read.
     */
    public void setCurrentIndex(int index)
    {
        mCurrent = index;
        loadCurrentTestCase();
        if(mQuestionMode == QuestionMode.QUICK_MODE) {
            loadAnswerChecks(new boolean[getCurrent().getQuestionCategoryNumOption()]);
        } else {
            mContentsView.setCommentClose();
            resetAnswerChecks();
        }
    }

    /**
     * Advances one question and stays at the last; nothing reloads when already there.
     */
    public void next()
    {
        int index = mCurrent + 1;
        if(index >= mQuestions.size()) index = mQuestions.size() - 1;
        if(index != mCurrent) setCurrentIndex(index);
    }

    /**
     * Steps back one question and stays at index 0; nothing reloads when already there.
     */
    public void previous()
    {
        int index = mCurrent - 1;
        if(index < 0) index = 0;
        if(index != mCurrent) setCurrentIndex(index);
    }
    
    /**
     * Options of the shown question, refilled by loadCurrentTestCase.
     */
    private final ArrayList<DataStructs.Answer> mOptions = new ArrayList<>();
    /**
     * Network client built with a Handler on the constructing thread's looper; used only to post a
     * newly saved favorite.
     */
    private final WebManager mWeb = new WebManager(new Handler(), ServerInfo.instance());

    /**
     * Builds every child once. Title bar, contents view, mode bar, mode buttons, bottom navigation
     * bar and two-answer banner are added in that order, and the contents view and banner start
     * hidden.
     */
    public TestView(Context context)
    {
        super(context);

        // The drive file domain config is read under the shared lock and passed to the contents
        // view through setDraw.
        String drive_file_domain = "";
        synchronized (MainActivity.pDbLockObj)
        {
            MainActivity.pDBOpenHelper.open();
            drive_file_domain = String.valueOf(MainActivity.pDBOpenHelper.getConfig("drive_file_domain"));
        }

        // Every part starts enabled; the lines below turn off the parts a caller must switch on
        // with setVisibility.
        Arrays.fill(mVisibilities, true);

        mVisibilities[ID_BOTTOM_CONTENT] = false;
        mVisibilities[ID_BOTTOM_OPTION2] = false;
        mVisibilities[ID_PREV] = false;
        mVisibilities[ID_NEXT] = false;
        mVisibilities[ID_MOVE] = false;

        mVisibilities[ID_TEST_PAPER] = false;

        setBackgroundColor(0xffefeef7);

        mTitleBar = new TitleBar(context);
        mTitleBar.setText(context.getResources().getString(R.string.test40));
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(v -> {
            if (mOnExitListener != null)
                mOnExitListener.onExit();
        });
        addView(mTitleBar);

        mContentsView = new TestCaseView(context);
        mContentsView.setDraw(drive_file_domain);
        // mQuestions has not been assigned yet at this point, so the total starts at 0 until
        // loadTestCases sets it.
        int question_cnt = 0;
        if(mQuestions != null){ 
            question_cnt = mQuestions.size(); 
        }
        mContentsView.setTotalNumber(question_cnt);
        mContentsView.setId(ID_CONTENTS);
        mContentsView.setOnTestCaseClickListener(this);
        mContentsView.setOnBackListener(() -> {
            if (mOnExitListener != null)
                mOnExitListener.onExit();
        });
        mContentsView.setOnTestPaperListener(() -> {
            if (mOnTestPaperListener != null)
                mOnTestPaperListener.onClick();
        });
        mContentsView.setOnTestPauseListener(() -> {
            if (mOnTestPauseListener != null)
                mOnTestPauseListener.onClick();
        });
        // Hidden until loadTestCases makes it visible.
        mContentsView.setVisibility(GONE);
        addView(mContentsView);

        mDisplayBar = new AppCompatImageView(context);
        mDisplayBar.setBackgroundColor(0xff252530);
        addView(mDisplayBar);

        Typeface typeface = ResourcesCompat.getFont(context, R.font.pretendard_bold);
        mDisplaySolveMode = new AppCompatButton(context);
        mDisplaySolveMode.setId(ID_SOLVE_MODE);
        mDisplaySolveMode.setText(getResources().getString(R.string.display_solve_mode));
        mDisplaySolveMode.setTextColor(Color.WHITE);
        mDisplaySolveMode.setTypeface(typeface, Typeface.BOLD);
        mDisplaySolveMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_custom_top_text_size));
        mDisplaySolveMode.setOnClickListener(this);
        // Removing the state list animator drops the button's default press elevation animation.
        mDisplaySolveMode.setStateListAnimator(null);

        addView(mDisplaySolveMode);

        mDisplayQuickMode = new AppCompatButton(context);
        mDisplayQuickMode.setId(ID_QUICK_MODE);
        mDisplayQuickMode.setText(getResources().getString(R.string.display_quick_mode));
        mDisplayQuickMode.setTextColor(Color.parseColor("#ffffd62d"));
        mDisplayQuickMode.setTypeface(typeface, Typeface.BOLD);
        mDisplayQuickMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_custom_top_text_size));
        mDisplayQuickMode.setOnClickListener(this);
        mDisplayQuickMode.setStateListAnimator(null);

        addView(mDisplayQuickMode);

        mBottomText = ViewUtils.createTextView(
                context,
                Styles.DefaultFace,
                0,
                getResources().getDimensionPixelSize(R.dimen.dp_basic_text_size),
                0xffffd200);
        mBottomText.setMaxLines(1);
        mBottomText.setEllipsize(TextUtils.TruncateAt.START);

        final int res_height = getResources().getDimensionPixelSize(R.dimen.option2_img_height);
        final int option_full_bottom_margin = getResources().getDimensionPixelSize(R.dimen.option2_bottom_margin);

        ExLog.d("Call TestView");
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // 새로운 하단바 구조 inflate
        mBottomNavigation = inflater.inflate(R.layout.test40_bottom_navigation, this, false);
        mBottomNavigation.setVisibility(GONE);
        addView(mBottomNavigation);
        
        // 기존 ID들을 새로운 뷰들에 매핑
        mLlPrev = mBottomNavigation.findViewById(R.id.ll_prev);
        mIvPrevArrow = mBottomNavigation.findViewById(R.id.iv_prev_arrow);
        mTvPrev = mBottomNavigation.findViewById(R.id.tv_prev);
        mLlCenter = mBottomNavigation.findViewById(R.id.ll_center);
        mLlNext = mBottomNavigation.findViewById(R.id.ll_next);
        mIvNextArrow = mBottomNavigation.findViewById(R.id.iv_next_arrow);
        mTvNext = mBottomNavigation.findViewById(R.id.tv_next);
        mTvRightPercent = mBottomNavigation.findViewById(R.id.tv_right_percent);
        mTvCurrentIdx = mBottomNavigation.findViewById(R.id.tv_current_idx);
        mTvSlash = mBottomNavigation.findViewById(R.id.tv_slash);
        mTvTotalCount = mBottomNavigation.findViewById(R.id.tv_total_count);
        
        // totaltext 초기화
        int questionSize = mQuestions != null ? mQuestions.size() : 0;
        mTvTotalCount.setText(questionSize == 0 ? "0" : String.valueOf(questionSize));
        
        // 버튼 ID 설정
        mLlPrev.setId(ID_PREV);
        // Prev and next take ID_PREV and ID_NEXT as view ids so onClick can route them.
        // loadCurrentTestCase later removes or restores their listeners at the ends of the list.
        mLlPrev.setOnClickListener(this);
        mLlPrev.setStateListAnimator(null);
        
        mLlNext.setId(ID_NEXT);
        mLlNext.setOnClickListener(this);
        mLlNext.setStateListAnimator(null);
        
        // Tapping the center area opens the move bottom sheet through onClick's ID_MOVE branch.
        mLlCenter.setId(ID_MOVE);
        mLlCenter.setOnClickListener(this);

        mBottomSheetMoveSeqDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_spinner, null);
        AppCompatTextView tvTitle = (AppCompatTextView) bottomSheetView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.move_seq_title));
        mBottomSheetMoveSeqDialog.setContentView(bottomSheetView);
        mBottomSheetMoveSeqDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window background is made transparent and the screen behind the sheet is dimmed to
        // 0.85.
        mBottomSheetMoveSeqDialog.getWindow().setDimAmount(0.85f);

        mRvMoveSeq = bottomSheetView.findViewById(R.id.rv_list);
        mRvMoveSeq.setLayoutManager(new LinearLayoutManager(context));

        // The item tag is read as a zero-based question index, and tapping the current one just
        // closes the sheet. Otherwise mCurrent is set next to the target and next() or previous()
        // steps onto it, so the index differs and setCurrentIndex runs. For example, tag 3 sets
        // mCurrent to 2 and next() loads 3; tag 0 sets mCurrent to 1 and previous() loads 0. Tags
        // beyond the list move nothing. Any exception, such as a non-integer tag, is printed and
        // the sheet stays open.
        mMoveSeqAdapter = new SpinnerRenewalAdapter(mMoveSeqList, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    int selectOrder = (int) view.getTag();
                    if(selectOrder == getCurrentIndex()){
                        mBottomSheetMoveSeqDialog.dismiss();
                        return;
                    }
                    if(selectOrder > 0 && selectOrder < getQuestions().size()) {
                        mCurrent = selectOrder - 1;
                        next();
                    } else if(selectOrder == 0) {
                        mCurrent = 1;
                        previous();
                    }

                    mBottomSheetMoveSeqDialog.dismiss();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        mRvMoveSeq.setAdapter(mMoveSeqAdapter);

        mBottomAnswer2Layout = (ConstraintLayout) inflater.inflate(R.layout.select_two_answers_banner, this, false);
        LinearLayoutCompat mLlText = mBottomAnswer2Layout.findViewById(R.id.ll_text);
        // Returning true consumes every touch on the banner text, so it does not reach the views
        // beneath.
        mLlText.setOnTouchListener((v, event) -> true);
        mBottomAnswer2Layout.setVisibility(GONE);
        addView(mBottomAnswer2Layout);
    }

    public interface OnExitListener
    {
        void onExit();
    }
    public interface OnEndCurrentListener {
        /**
         * Receives the zero-based index, the question, the answer checks and whether the contents
         * view judged them correct.
         */
        void onEndCurrent(int idx, DataStructs.Question question, boolean[] answerChecks, boolean result);
    }

    public interface OnCommentsListener
    {
        void onComments(String comments);
    }

    public interface OnBtnListener
    {
        void onClick();
    }

    /**
     * Sizes children against the display. The contents view fills the width, and its height is the
     * display height less the title bar and, in SELECT_MODE, the mode bar. For example, display
     * 2000, title 150 and bar 120 give 1730.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        final int title_height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        final int display_bar_height = getResources().getDimensionPixelSize(R.dimen.custom_top_bar_height);
        final int lr_margin = (getResources().getDimensionPixelSize(R.dimen.test40_lr_margin));
        int view_width = getDisplayWidth();
        int view_height = getDisplayHeight() - title_height;
        
        if(mDisplayMode == DisplayMode.SELECT_MODE)
        {
            view_height -= display_bar_height;
            // The mode buttons get the size onLayout gives them, so their words are placed inside.
            int mode_width = MeasureSpec.makeMeasureSpec(view_width / 2 - getResources().getDimensionPixelSize(R.dimen.lr_basic_margin)
                    - getResources().getDimensionPixelSize(R.dimen.lr_basic_margin2), MeasureSpec.EXACTLY);
            int mode_height = MeasureSpec.makeMeasureSpec(display_bar_height - 2 * getResources().getDimensionPixelSize(R.dimen.display_bar_tb_margin), MeasureSpec.EXACTLY);
            mDisplaySolveMode.measure(mode_width, mode_height);
            mDisplayQuickMode.measure(mode_width, mode_height);
        }

        mContentsView.measure(MeasureSpec.makeMeasureSpec(view_width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(view_height, MeasureSpec.EXACTLY));

        final int basic_margin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
        final int bottom_height_original = getResources().getDimensionPixelSize(R.dimen.test40_bottom_bar_height);
        final int bottom_height = bottom_height_original * 172 / 77;
        final int clear_size = bottom_height_original * 156 / 77;

        int res_real_width = getDisplayWidth() - (basic_margin * 2);
        int res_height = getResources().getDimensionPixelSize(R.dimen.option2_img_height);
        final int option_full_bottom_margin = getResources().getDimensionPixelSize(R.dimen.option2_bottom_margin);

        // 새로운 하단바 구조의 높이
        final int bottom_renewal_height = getResources().getDimensionPixelSize(R.dimen.test40_bottom_bar_renewal_height);

        // 새로운 하단바 구조 measure
        mBottomNavigation.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), 
                MeasureSpec.makeMeasureSpec(getDisplayHeight() - bottom_renewal_height, MeasureSpec.EXACTLY));

        mBottomAnswer2Layout.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), 
                MeasureSpec.makeMeasureSpec(getDisplayHeight() - res_height, MeasureSpec.EXACTLY));

    }

    /**
     * Places children by hand: title bar at the top, mode bar just below it in SELECT_MODE,
     * contents from there to the display bottom. The bottom bar and banner are pinned to the
     * display bottom over the contents.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        final int title_height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        final int display_bar_height = getResources().getDimensionPixelSize(R.dimen.custom_top_bar_height);
        final int btn_height = title_height * 2/3;
        final int btn_width = btn_height * 66/80;
        final int btn_vert = (title_height - btn_height) / 2;
        final int view_margin = (getResources().getDimensionPixelSize(R.dimen.lr_basic_margin));
        final int view_margin_5 = (getResources().getDimensionPixelSize(R.dimen.lr_basic_margin2));
        mTitleBar.layout(0, 0, getDisplayWidth(), title_height);

        int current = title_height;
        if(mDisplayMode == DisplayMode.SELECT_MODE)
        {
            mDisplayBar.layout(0, title_height, getDisplayWidth(), title_height + display_bar_height);
            final int display_bar_margin = getResources().getDimensionPixelSize(R.dimen.display_bar_tb_margin);

            // Reverse puts solve on the left half and quick on the right; otherwise they swap.
            // Each button is inset by view_margin at the outer edge and view_margin_5 from the
            // middle, e.g. width 1080 with margins 40 and 10 gives 40..530 and 550..1040.
            if(mIsReverseMode)
            {
                mDisplayQuickMode.layout(
                        getDisplayWidth() / 2 + view_margin_5,
                        mDisplayBar.getTop() + display_bar_margin,
                        getDisplayWidth() - view_margin,
                        mDisplayBar.getBottom() - display_bar_margin);

                mDisplaySolveMode.layout(
                        view_margin,
                        mDisplayBar.getTop() + display_bar_margin,
                        getDisplayWidth() / 2 - view_margin_5,
                        mDisplayBar.getBottom() - display_bar_margin);
            }
            else
            {
                mDisplaySolveMode.layout(
                        getDisplayWidth() / 2 + view_margin_5,
                        mDisplayBar.getTop() + display_bar_margin,
                        getDisplayWidth() - view_margin,
                        mDisplayBar.getBottom() - display_bar_margin);

                mDisplayQuickMode.layout(
                        view_margin,
                        mDisplayBar.getTop() + display_bar_margin,
                        getDisplayWidth() / 2 - view_margin_5,
                        mDisplayBar.getBottom() - display_bar_margin);
            }

            current += display_bar_height;
        }

        final int lr_margin = (int) getResources().getDimensionPixelSize(R.dimen.test40_lr_margin);
        mContentsView.layout(0, current, getDisplayWidth(), getDisplayHeight());

        final int bottom_height_original = getResources().getDimensionPixelSize(R.dimen.test40_bottom_bar_height);
        final int bottom_height = bottom_height_original * 172 / 77;
        final int clear_size = bottom_height_original * 156 / 77;
        final int basic_margin = (int) getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);

        int res_height = getResources().getDimensionPixelSize(R.dimen.option2_img_height);
        final int option_full_bottom_margin = getResources().getDimensionPixelSize(R.dimen.option2_bottom_margin);

        // 새로운 하단바 구조의 높이
        final int bottom_renewal_height = getResources().getDimensionPixelSize(R.dimen.test40_bottom_bar_renewal_height);

        // 새로운 하단바 구조 레이아웃
        mBottomNavigation.layout(0, getDisplayHeight() - bottom_renewal_height, getDisplayWidth(), getDisplayHeight());
        final int two_answers_height = getResources().getDimensionPixelSize(R.dimen.test40_bottom_two_answers_height);
        mBottomAnswer2Layout.layout(0, getDisplayHeight() - two_answers_height, getDisplayWidth(), getDisplayHeight());
    }

    /**
     * Routes clicks by view id. ID_MOVE highlights the current question's label before showing the
     * sheet; that label is built the same way as in getMoveSequences.
     */
    @Override
    public void onClick(View view)
    {
        final int id = view.getId();

        switch (id)
        {
            case ID_NEXT: next(); break;
            case ID_PREV: previous(); break;
            case ID_MOVE:
                // An already open sheet is dismissed before it is shown again with the updated
                // selection.
                if (mBottomSheetMoveSeqDialog.isShowing()) {
                    mBottomSheetMoveSeqDialog.dismiss();
                }
                String question_sequence_suffix = getResources().getString(R.string.question_sequence_suffix);

                mMoveSeqAdapter.setSelectedItem((mCurrent + 1) + question_sequence_suffix);
                mMoveSeqAdapter.notifyDataSetChanged();
                mBottomSheetMoveSeqDialog.show();

                break;
            case ID_COMMENTS:
                if(mOnCommentsListener != null) mOnCommentsListener.onComments(getCurrent().getComment());
                break;
            case ID_SOLVE_MODE: clickSolveMode(); break;
            case ID_QUICK_MODE: clickQuickMode(); break;
            case ID_TEST_PAPER:
                if(mOnTestPaperListener != null) mOnTestPaperListener.onClick();
                break;
        }
    }

    /**
     * Switches to SOLVE_MODE and reloads the same index, so setCurrentIndex closes the comment and
     * resets the checks.
     */
    protected void clickSolveMode() {
        mDisplaySolveMode.setSelected(true);
        mDisplayQuickMode.setSelected(false);
        mDisplaySolveMode.setTextColor(Color.parseColor("#ffffd62d"));
        mDisplayQuickMode.setTextColor(Color.WHITE);
        setMode(TestCaseView.TestCaseMode.YELLOW_MODE);
        mQuestionMode = QuestionMode.SOLVE_MODE;
        setCurrentIndex(getCurrentIndex());
    }

    /**
     * Switches to QUICK_MODE and reloads the same index. Afterwards, if the contents view's
     * comment layout carries tag 0, a click is performed on it. Any failure, such as a missing or
     * non-integer tag, is only printed.
     */
    protected void clickQuickMode() {
        mDisplaySolveMode.setSelected(false);
        mDisplayQuickMode.setSelected(true);
        mDisplaySolveMode.setTextColor(Color.WHITE);
        mDisplayQuickMode.setTextColor(Color.parseColor("#ffffd62d"));
        setMode(TestCaseView.TestCaseMode.BLUE_MODE);
        mQuestionMode = QuestionMode.QUICK_MODE;
        setCurrentIndex(getCurrentIndex());
        try {
            if(mContentsView.getCommentLayout() != null){
                int commentTag = (int) mContentsView.getCommentLayout().getTag();
                ExLog.d("getCommentLayout().getTag() : " + commentTag);
                if(commentTag == 0){
                    mContentsView.getCommentLayout().performClick();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fires the end-of-question callback only once the number of checked options equals the
     * question's answer count, e.g. on the second check of a two-answer question. The result comes
     * from the contents view scoring those checks.
     */
    @Override
    public void onOptionClick(DataStructs.Answer answer, boolean isSelected) {
        DataStructs.Question question = mContentsView.getTestCase();
        if (question.getQuestionCategoryNumAnswer() == mContentsView.getAnswerCheckCount()) {
            if (mOnEndCurrentListener != null) {
                boolean[] answerChecks = mContentsView.getAnswerChecks();
                boolean result = mContentsView.getResult(answerChecks);
                mOnEndCurrentListener.onEndCurrent(mCurrent, question, answerChecks, result);
            }
        }
    }

    /**
     * The argument is the star's state before the tap: true deletes the favorite, false saves the
     * question with mOptions. Only a successful save starts the web post, which carries the user
     * uuid and the question's language, version and id. The database result is returned, and all
     * of it runs inside the shared lock.
     */
    @Override
    public boolean onFavoriteBtnClick(boolean isFavorite) {
        final boolean result;

        synchronized (MainActivity.pDbLockObj)
        {
            MainActivity.pDBOpenHelper.open();
            if(isFavorite)
            {
                result = MainActivity.pDBOpenHelper.deleteFavorite(getCurrent().getId());
            }
            else
            {
                result = MainActivity.pDBOpenHelper.saveFavoriteQuestion(getCurrent(), mOptions);
                if(result)
                {
                    if(mWeb != null)
                    {
                        mWeb.beginQuestionFavoritePost(
                                UserInfo.instance().uuid(),
                                getCurrent().getLanguage(),
                                getCurrent().getVersion(),
                                getCurrent().getId());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Text of the form "cur/total", with spaces ignored, switches to the counter form, e.g. "3 /
     * 40" gives 3 and 40. Anything else, such as "85%" or a part that fails to parse, is shown as
     * plain text with the counter hidden.
     */
    protected void setBottomContentText(String str)
    {
        try
        {
            String[] strNum = str.replaceAll(" ", "").split("/");
            if(strNum.length == 2)
            {
                setBottomContentText(Integer.parseInt(strNum[0]), Integer.parseInt(strNum[1]));
                return;
            }
        } catch(Exception e)
        {
            e.printStackTrace();
        }
        mTvRightPercent.setText(str);
        mTvRightPercent.setVisibility(VISIBLE);
        mTvCurrentIdx.setVisibility(GONE);
        mTvSlash.setVisibility(GONE);
        mTvTotalCount.setVisibility(GONE);
    }

    /**
     * Shows the counter and hides the plain-text view, the reverse of the string form's fallback.
     */
    protected void setBottomContentText(int cur, int total)
    {
        mTvCurrentIdx.setText(String.format("%d", cur));
        mTvTotalCount.setText(String.format("%d", total));
        mTvRightPercent.setVisibility(View.GONE);
        mTvCurrentIdx.setVisibility(View.VISIBLE);
        mTvSlash.setVisibility(View.VISIBLE);
        mTvTotalCount.setVisibility(View.VISIBLE);
    }

    /**
     * The list is refilled in place, then the adapter is notified.
     */
    protected void setMoveSpinner(ArrayList<String> moveSequences) {
        mMoveSeqList.clear();
        mMoveSeqList.addAll(moveSequences);
        mMoveSeqAdapter.notifyDataSetChanged();
    }

    /**
     * Builds labels 1 to size, each followed by the suffix, so 3 questions give three labels.
     * onClick highlights the current entry using this same form. mQuestions must be set.
     */
    protected ArrayList<String> getMoveSequences() {
        ArrayList<String> moveSequences = new ArrayList<>();
        String question_sequence_suffix = getResources().getString(R.string.question_sequence_suffix);
        for(int i=1; i<=mQuestions.size(); i++) moveSequences.add(i + question_sequence_suffix);

        return moveSequences;
    }

    /**
     * After the base pause, the contents view's video is paused when the view exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        
        // onPause() 호출 확인
        ExLog.d("TestView.onPause() 호출됨");
        
        // 비디오 일시정지
        if (mContentsView != null)
        {
            ExLog.d("TestView.onPause() - 비디오 일시정지 시도");
            mContentsView.pauseVideo();
        }
        else
        {
            ExLog.d("TestView.onPause() - mContentsView가 null입니다");
        }
    }

    /**
     * After the base resume, the contents view's video is resumed when the view exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        
        // onResume() 호출 확인
        ExLog.d("TestView.onResume() 호출됨");
        
        // 비디오 재개
        if (mContentsView != null)
        {
            ExLog.d("TestView.onResume() - 비디오 재개 시도");
            mContentsView.resumeVideo();
        }
        else
        {
            ExLog.d("TestView.onResume() - mContentsView가 null입니다");
        }
    }
}
