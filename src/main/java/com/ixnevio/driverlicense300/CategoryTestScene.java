/*
 * Runs a question-solving screen on top of TestView, filling it from the local question database
 * in one of several modes: a category, the favorite top-100 list, a text search, the user's
 * favorites, or a word list for today's study. Each start method sets mQuestionViewType and
 * mCategory, reads questions while holding MainActivity.pDbLockObj, passes them to loadTestCases
 * and picks the starting index. In the category modes the current position is saved back to the
 * database as a 1-based progress value whenever next or previous moves. Finishing a question opens
 * a lazily created AnswerResultView over the whole display, whose callbacks retry, replay stored
 * answer checks or advance; back closes that overlay before leaving the screen.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;
import java.util.List;

class CategoryTestScene extends TestView implements
        TestView.OnExitListener, TestView.OnEndCurrentListener, TestView.OnCommentsListener {
    public enum QuestionViewType {
        BASIC, SEARCH, FAVORITE, QUICKTEST, TODAY_STUDY
    };

    private AppCompatImageView mTodayStudyPopView;
    private AppCompatImageButton mTodayStudyBtn;
    protected AnswerResultView mAnswerResultView;

    /**
     * Decides how next, previous, setCurrentIndex, loadOptions and the today-study layout behave;
     * each start method sets it.
     */
    private QuestionViewType mQuestionViewType = QuestionViewType.BASIC;
    /**
     * Non-null only in the category and top-100 modes; while it is null, updateProgress saves
     * nothing.
     */
    private DataStructs.QuestionCategory mCategory = null;

    /**
     * Answer checks of the last finished question, kept so checkAnswers can show them again; null
     * until onEndCurrent first runs.
     */
    protected boolean[] mAnswerChecks;

    public CategoryTestScene(Context context) {
        super(context);

        setDisplayMode(DisplayMode.SELECT_MODE, true);
        setQuestionMode(QuestionMode.SOLVE_MODE);
        setOnExitListener(this);
        setOnEndCurrentListener(this);
        setOnCommentsListener(this);
        setTitleText(context.getResources().getString(R.string.categories_menu_title));
        setTitleRightText("");
        setVisibility(1, true);
        setVisibility(2, true);
        setVisibility(10, true);
        setVisibility(9, true);
        setVisibility(5, true);
        setMode(TestCaseView.TestCaseMode.YELLOW_MODE);

        // The pop image and its toggle button are added hidden and only startByTodayStudy shows
        // them; tapping the image hides it again.
        mTodayStudyPopView = new AppCompatImageView(context);
        mTodayStudyPopView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mTodayStudyPopView.setImageResource(R.drawable.today_study_img);
        mTodayStudyPopView.setOnClickListener(v -> mTodayStudyPopView.setVisibility(View.GONE));
        addView(mTodayStudyPopView);
        int todayStudyPopWidth = getResources().getDimensionPixelSize(R.dimen.today_study_pop_width);
        int todayStudyPopHeight = getResources().getDimensionPixelSize(R.dimen.today_study_pop_height);
        mTodayStudyPopView.setLayoutParams(new LayoutParams(todayStudyPopWidth, todayStudyPopHeight));
        mTodayStudyPopView.setVisibility(View.GONE);

        mTodayStudyBtn = new AppCompatImageButton(context);
        mTodayStudyBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mTodayStudyBtn.setImageResource(R.drawable.today_study_icon);
        mTodayStudyBtn.setBackgroundColor(getResources().getColor(R.color.basic_yellow_color));
        // The icon toggles the pop image between shown and gone.
        mTodayStudyBtn.setOnClickListener(v -> {
            if(mTodayStudyPopView.getVisibility() == View.VISIBLE) {
                mTodayStudyPopView.setVisibility(View.GONE);
            }
            else {
                mTodayStudyPopView.setVisibility(View.VISIBLE);
            }
        });
        addView(mTodayStudyBtn);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.today_study_icon_size);
        mTodayStudyBtn.setLayoutParams(new LayoutParams(iconSize, iconSize));
        mTodayStudyBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Once showResult has created it, the result overlay covers the whole display.
        if(mAnswerResultView != null) {
            mAnswerResultView.layout(0, 0, getDisplayWidth(), getDisplayHeight());
        }
        // The icon's right edge sits blank_space_16 in from the display's right edge and it is
        // centred in the title bar: a 56 px bar and 32 px icon give a top of 12. The pop image
        // hangs below the icon with its right edge 18 px past the icon's; a 1080 px display with a
        // 48 px margin puts the icon at 1000 to 1032 and the image's right edge at 1050.
        if(mQuestionViewType == QuestionViewType.TODAY_STUDY) {
            int popBtnMargin = getResources().getDimensionPixelSize(R.dimen.blank_space_16);
            int popBtnLeft = getDisplayWidth() - popBtnMargin;
            int todayStudyIconSize = getResources().getDimensionPixelSize(R.dimen.today_study_icon_size);
            int popBtnTop = (getResources().getDimensionPixelSize(R.dimen.title_bar_height) - todayStudyIconSize) / 2;

            mTodayStudyBtn.layout(popBtnLeft - todayStudyIconSize, popBtnTop,
                    popBtnLeft, popBtnTop + todayStudyIconSize);
            int popWidth = getResources().getDimensionPixelSize(R.dimen.today_study_pop_width);
            int popHeight = getResources().getDimensionPixelSize(R.dimen.today_study_pop_height);
            mTodayStudyPopView.layout(popBtnLeft + 18 - popWidth, mTodayStudyBtn.getBottom(),
                    popBtnLeft + 18, mTodayStudyBtn.getBottom() + popHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(mAnswerResultView != null) {
            mAnswerResultView.measure(
                    View.MeasureSpec.makeMeasureSpec(getDisplayWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getDisplayHeight(), View.MeasureSpec.EXACTLY));
        }
        // The today-study views are measured only in that mode; in the others they stay gone and
        // unmeasured.
        if(mQuestionViewType == QuestionViewType.TODAY_STUDY) {
            int todayStudyIconSize = getResources().getDimensionPixelSize(R.dimen.today_study_icon_size);
            mTodayStudyBtn.measure(
                    View.MeasureSpec.makeMeasureSpec(todayStudyIconSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(todayStudyIconSize, View.MeasureSpec.EXACTLY));
            int todayStudyPopWidth = getResources().getDimensionPixelSize(R.dimen.today_study_pop_width);
            int todayStudyPopHeight = getResources().getDimensionPixelSize(R.dimen.today_study_pop_height);
            mTodayStudyPopView.measure(
                    View.MeasureSpec.makeMeasureSpec(todayStudyPopWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(todayStudyPopHeight, View.MeasureSpec.EXACTLY));
        }
    }

    /**
     * The popup is removed first so that getLastPopup then returns the one beneath it, which is
     * resumed after the scene.
     */
    protected void clickBackBtn() {
        mApp.removePopup(this);
        mApp.getScene().onResume();
        if(mApp.getLastPopup() != null)
            mApp.getLastPopup().onResume();
    }

    @Override
    protected void onBack() {
        // While the result overlay is showing, back closes it and clears the answer checks instead
        // of leaving the screen.
        if(mAnswerResultView != null && mAnswerResultView.getVisibility() == VISIBLE) {
            mAnswerResultView.setVisibility(GONE);
            retry();
        }
        else {
            clickBackBtn();
        }
    }

    public void startByCategory(DataStructs.QuestionCategory category) {
        // A null category shows a message and returns with nothing loaded and the mode left as it
        // was.
        if(category == null) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_load_test_msg), Toast.LENGTH_LONG).show();
            return;
        }

        mQuestionViewType = QuestionViewType.BASIC;
        mCategory = category;

        ArrayList<DataStructs.Question> testCases = new ArrayList<>();
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            testCases = new ArrayList<>(MainActivity.pDBOpenHelper.getQuestionsByCategoryId(category.getId()));
        }
        if(testCases.isEmpty()) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_load_test_msg), Toast.LENGTH_LONG).show();
            // With no questions the screen backs out; the call is posted so it runs from the
            // message queue after this method returns.
            post(() -> back());
            return;
        }
        loadTestCases(testCases);

        // Stored progress is the 1-based number of the question to resume at; 0 means not started
        // and becomes 1, which updateProgress writes back. Progress 5 resumes at index 4, progress
        // 0 at index 0.
        int progress = mCategory.getProgress();
        if(progress == 0)
            progress += 1;
        updateProgress(progress);
        setCurrentIndex(progress - 1);
    }

    public void startByFavoriteTop100(DataStructs.QuestionCategory category,
                                      List<WebManager.QuestionFavoriteList.QuestionFavoriteItem> top100) {
        if(category == null) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_load_test_msg), Toast.LENGTH_LONG).show();
            return;
        }

        // Runs as BASIC so next and previous save progress; updateProgress sends this category's
        // progress to the top-100 store by its type.
        mQuestionViewType = QuestionViewType.BASIC;
        mCategory = category;

        setTitleText(getResources().getString(R.string.question_category_favorite_top100));
        setTitleRightText(getResources().getString(R.string.question_category_favorite_top100_right_text));

        ArrayList<DataStructs.Question> testCases = new ArrayList<>();
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            // One question is loaded per top-100 item, in list order.
            for(int i = 0; i < top100.size(); i ++) {
                DataStructs.Question question = MainActivity.pDBOpenHelper.getQuestionById(top100.get(i).mQuestionId);
                // An id the local question file lacks is skipped, as the quick test does.
                if (question != null) testCases.add(question);
            }
        }
        if(testCases.isEmpty()) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_load_test_msg), Toast.LENGTH_LONG).show();
            post(() -> back());
            return;
        }
        loadTestCases(testCases);

        // Same resume rule as startByCategory: 0 becomes 1 and the index is one less than the
        // progress.
        int progress = mCategory.getProgress();
        if(progress == 0)
            progress += 1;
        updateProgress(progress);
        setCurrentIndex(progress - 1);
    }

    public void startBySearch(String word, int index) {
        setTitleRightText("");

        mQuestionViewType = QuestionViewType.SEARCH;
        // No category here, so moving through search results saves no progress.
        mCategory = null;

        ArrayList<DataStructs.Question> testCases = new ArrayList<>();
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            testCases = new ArrayList<>(MainActivity.pDBOpenHelper.getQuestionsBySearch(word));
        }
        // Unlike the other modes, an empty result is still loaded and the screen stays open; only
        // a non-empty result sets an index, and a negative index falls back to 0.
        loadTestCases(testCases, word);
        if(testCases.size() > 0) {
            setCurrentIndex((index >= 0) ? index : 0);
        }
    }

    public void startByFavorite(int index) {
        setTitleText(getResources().getString(R.string.favorite_menu));
        setTitleRightText(getResources().getString(R.string.favorite_right_title));

        mQuestionViewType = QuestionViewType.FAVORITE;
        mCategory = null;

        ArrayList<DataStructs.Question> testCases = new ArrayList<>();
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            testCases = new ArrayList<>(MainActivity.pDBOpenHelper.getFavorites());
        }
        // An empty favorites list shows a message and backs out at once, without posting.
        if(testCases.isEmpty()) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_load_test_msg), Toast.LENGTH_LONG).show();
            back();
            return;
        }
        loadTestCases(testCases);
        setCurrentIndex(index);
    }

    public void startByTodayStudy(WebManager.TodayStudy todayStudy) {
        setTitleText(getResources().getString(R.string.category_list_today_study));

        mQuestionViewType = QuestionViewType.TODAY_STUDY;
        mCategory = null;
        // A fixed default title and an empty word list are used when todayStudy is null; otherwise
        // the title is built from todayStudy.mTitle and the words come from its word items.
        String title = "오늘의 집중탐구";
        ArrayList<String> words = new ArrayList<>();
        if(todayStudy != null) {
            for(WebManager.TodayStudy.TodayWordItem wordItem : todayStudy.mWords)
                words.add(wordItem.mWord);
            title = todayStudy.mTitle + " 집중탐구";
        }

        ArrayList<DataStructs.Question> testCases = new ArrayList<>();
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            testCases = new ArrayList<>(MainActivity.pDBOpenHelper.getQuestionsBySearchWords(words));
        }
        if(testCases.isEmpty()) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_today_study_msg), Toast.LENGTH_LONG).show();
            back();
            return;
        }
        // The icon and pop image are shown only after questions have loaded; an empty result
        // returns before reaching this.
        loadTestCases(testCases, title, words);
        setCurrentIndex(0);
        mTodayStudyBtn.setVisibility(View.VISIBLE);
        mTodayStudyPopView.setVisibility(View.VISIBLE);
    }

    protected void updateProgress(int progress) {
        // Only the category modes have a category, so only they save progress.
        if(mCategory == null) return;
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();

            // The top-100 list is recognised by comparing the category type with its localized
            // title string, and its progress goes through a separate update; any other category
            // saves under its own progress id.
            if(mCategory.getType().equals(getResources().getString(R.string.question_category_favorite_top100)))
                MainActivity.pDBOpenHelper.updateFavoriteTop100Progress(progress);
            else
                MainActivity.pDBOpenHelper.updateProgress(progress, mCategory.getProgressId());
        }
    }

    @Override
    public void onExit() {
        back();
    }

    @Override
    public void onComments(String comments) {
        // Returns without opening a popup when Util.isNull flags the comments.
        if(Util.isNull(comments)) return;;

        CommentPopup commentPopup = new CommentPopup(getContext());
        commentPopup.start(comments);
        mApp.showPopup(commentPopup);
    }

    @Override
    public void next() {
        // In BASIC mode with a category, moving stops at the last question, index numQuestion - 1:
        // with 20 questions, index 19 does not advance. Before moving, progress is saved as index
        // + 2, the 1-based number of the next question, so at index 4 it stores 6.
        if(mQuestionViewType == QuestionViewType.BASIC) {
            if((mCategory != null) && (getCurrentIndex() >= mCategory.getNumQuestion() - 1))
                return;
            updateProgress(getCurrentIndex() + 2);
        }
        // Checks are cleared before the move so the next question starts unanswered.
        resetAnswerChecks();
        super.next();
    }

    @Override
    public void previous() {
        if (getCurrentIndex() <= 0)
            return;

        resetAnswerChecks();
        super.previous();

        // Saved after the move as the new index + 1, so going back from index 4 to 3 stores 4.
        if(mQuestionViewType == QuestionViewType.BASIC)
            updateProgress(getCurrentIndex() + 1);;
    }

    @Override
    public void setCurrentIndex(int index) {
        // The counter reads the index back after the superclass call, so it shows where TestView
        // actually settled; search mode wraps it as the search label followed by (3/10), other
        // modes show 3 / 10.
        super.setCurrentIndex(index);
        if(mQuestionViewType == QuestionViewType.SEARCH)
            setBottomContentText(getResources().getString(R.string.search) + "(" + (getCurrentIndex() + 1) + "/" + getQuestions().size() + ")");
        else
            setBottomContentText((getCurrentIndex() + 1) + " / " + getQuestions().size());
    }

    @Override
    protected ArrayList<DataStructs.Answer> loadOptions() {
        // Favorites with a nonzero favorite question id load their options from the favorites
        // answers; every other question uses TestView's options.
        if(mQuestionViewType == QuestionViewType.FAVORITE) {
            if(getCurrent().getFavoriteQuestionId() != 0) {
                ArrayList<DataStructs.Answer> options = new ArrayList<>();
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    options = MainActivity.pDBOpenHelper.getFavoriteAnswers(getCurrent().getFavoriteQuestionId());
                }
                return options;
            }
        }
        return super.loadOptions();
    }

    @Override
    public void onEndCurrent(int index, DataStructs.Question question, boolean[] answerChecks, boolean success) {
        // The checks are stored before the overlay opens so checkAnswers can replay them later.
        mAnswerChecks = answerChecks;
        showResult(success);
    }

    protected void showResult(boolean success) {
        // The overlay is built once, added as a child and followed by requestLayout so onMeasure
        // and onLayout size it to the display; later calls reuse it.
        if(mAnswerResultView == null) {
            mAnswerResultView = new AnswerResultView(getContext());
            // End only hides the overlay; retry and check-answers act on this scene, and next goes
            // through this class's next, which also saves progress.
            mAnswerResultView.setOnAnswerResultListener(new AnswerResultView.OnAnswerResultListener() {
                @Override
                public void onEnd() {
                    mAnswerResultView.setVisibility(View.GONE);
                }

                @Override
                public void onRetry() {
                    retry();
                }

                @Override
                public void onCheckAnswers() {
                    checkAnswers();
                }

                @Override
                public void onNext() {
                    next();
                }
            });
            addView(mAnswerResultView);
            requestLayout();
        }
        mAnswerResultView.setVisibility(View.VISIBLE);
        mAnswerResultView.setResult(success);
        mAnswerResultView.start();
    }

    protected void checkAnswers() {
        // Replays the checks captured in onEndCurrent.
        loadAnswerChecks(mAnswerChecks);
    }

    protected void retry() {
        // Retrying only clears the answer checks; the current index stays where it is.
        resetAnswerChecks();
    }
}
