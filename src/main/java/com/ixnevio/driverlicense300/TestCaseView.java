/*
 * Builds and drives the screen for one quiz question. setDraw creates the views once: a timer and
 * answer-sheet row, a question container with six answer rows and a comment panel, and a separate
 * ScrollView holding a spacer. loadTestCase then fills those views for each question, loading the
 * image through Picasso or a looping video through a TextureView and MediaPlayer. Taps on an
 * option toggle that row and report it to OnTestCaseClickListener. The caller reads the picks with
 * getAnswerChecks or getResult, marks them with validateAnswerChecks, and unlocks them with
 * resetAnswerChecks. setDraw must run before every other method, because it creates the views they
 * all use.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.PicassoImageGetter;
import com.ixnevio.driverlicense300.util.Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class TestCaseView extends LinearLayout implements View.OnClickListener {

    // 1 - 현재문항번호, 2 - 즐겨찾기, 3 - 타이머, 4 - 타이머이미지, 5 - 답안지, 6 - 일시정지, 10~ - 보기
    private static final int ID_NUMBER = 1, ID_FAVORITE = 2, ID_TIME = 3, ID_TIMER_IMAGE = 4, ID_ANSWER_SHEET = 5, ID_PAUSE = 6, ID_OPTION_BASE = 10;

    /**
     * The mode is stored by setMode and passed to every answer row's load. YELLOW_MODE and
     * WRONGNOTE_MODE use one marking rule in validateAnswerChecks and any other mode uses the
     * other. Only WRONGNOTE_MODE shows the review subtitle and the result mark.
     */
    public enum TestCaseMode {
        YELLOW_MODE, BLUE_MODE, WRONGNOTE_MODE
    }

    private boolean mVisibleOptionNumCheck = false; // 문항이미지 밑 보기 답 누적도 표시 유무 체크
    /**
     * Cleared by validateAnswerChecks and set again by loadTestCase and resetAnswerChecks. While
     * it is false, onClick ignores taps on answer rows.
     */
    private boolean mSelectable = true;

    private LinearLayoutCompat mLlSubtitle;
    private AppCompatTextView mTvSubtitle, mTvSubtitleRound; // 서브타이틀 ; 회차정보
    private View mCategoryFavoriteLayout;
    private AppCompatImageView mIvCategory;
    private AppCompatTextView mTvCategory1, mTvCategory2, mTvCategoryPoint;
    private AppCompatImageButton mIbFavorite;

    private ConstraintLayout mClSearchSentence, mClSearchSentenceEmpty, mClSearchWordsSentence;
    private AppCompatTextView mTvSearchSentenceText, mTvSearchSentenceTotalCount, mTvSearchWordsTitle, mTvSearchWordsCount, mTvSearchWordsSentence;
    private AppCompatButton mBtnSearchBack;

    private ConstraintLayout mAnswerRemainTimeLayout, mClRemainTime;
    private AppCompatButton mBtnAnswerSheet;
    private AppCompatTextView mTvTimer;
    private AppCompatImageButton mIbPause;
    private NestedScrollView mNestedScrollView;
    private AppCompatImageView mIvRight;
    private LinearLayoutCompat mLlCurrentNumber, mLlSubQuestion;
    private AppCompatTextView mTvCurrentNumber, mTvTotalNumber, mTvQuestionTitle, mTvSubQuestion;
    private AppCompatImageView mImage;
    private FrameLayout mImageVideoFrame;
    private TextureView mVideo;
    private ScrollView mContentsView;
    /**
     * A fixed pool of six rows built in setDraw. loadTestCase shows the first options.size() rows
     * and hides the rest, so a question with more than six options makes mAnswerViews.get throw.
     */
    private List<TestCaseAnswerView> mAnswerViews;

    /**
     * Prefix joined to a question's image or movie save path when no downloaded copy exists in the
     * local folder.
     */
    private String mFileDomain;
    /**
     * Holds the current MediaPlayer. loadTestCase releases its player and replaces the listener on
     * every load, so the view keeps at most one player.
     */
    private MediaPlayerSurfaceTextureListener mVideoListener;

    /**
     * The content width for images and video is mDisplayWidth - 2 * mLrMargin. Both values are
     * read in setDraw, so they stay 0 until then.
     */
    private int mDisplayWidth = 0;
    private int mLrMargin = 0;

    private OnTestCaseClickListener mOnTestCaseClickListener;

    public interface OnTestCaseClickListener {
        void onOptionClick(DataStructs.Answer answer, boolean b);
        boolean onFavoriteBtnClick(boolean isFavorite);
    }

    /**
     * Set by loadTestCase. getResult, getAnswerCheckCount, getAnswerChecks, validateAnswerChecks,
     * getUserChecks and resetAnswerChecks all iterate mOptions, so calling them before the first
     * load throws on null.
     */
    private DataStructs.Question mQuestion;
    private ArrayList<DataStructs.Answer> mOptions;
    private TestCaseMode mMode;

    /**
     * Plain callbacks for the search back button, the answer-sheet button and the pause button, in
     * that order. Each one is skipped in onClick while it is null.
     */
    private TestView.OnBtnListener mOnBackListener, mOnTestPaperListener, mOnTestPauseListener;

    private Button mFavorite;

    private LinearLayoutCompat mLlCommentText;
    private AppCompatTextView mTvCommentText;
    private AppCompatImageView mIvCommentArrow;
    private AppCompatImageView mIvCommentTitle;
    private ConstraintLayout mClComment;
    private LinearLayoutCompat mCommentLayout;
    /**
     * Mirrors the last value passed to setCommentVisibility. loadTestCase reads it to decide
     * whether to append the score to the question text.
     */
    private int mCommentVisibility;


    /**
     * Only stores the context. No child view exists until setDraw is called.
     */
    public TestCaseView(Context context) {
        super(context);
    }

    /**
     * Round number shown in the subtitle by setRound.
     */
    private int mRound = 0;

    /**
     * The context must be an Activity, because of the cast used to read the display width. Each
     * call inflates and adds a complete set of child views, so calling it a second time would
     * stack a second copy under the first.
     */
    public void setDraw(String fileDomain) {

        mFileDomain = fileDomain;

        mLrMargin = getContext().getResources().getDimensionPixelSize(R.dimen.test40_result_lr_margin);
        mDisplayWidth = Util.getDisplayWidth((Activity) getContext());

        setOrientation(LinearLayoutCompat.VERTICAL);

        int basicMargin = getResources().getDimensionPixelSize(R.dimen.basic_margin);
        int answerRowLRMargin = getResources().getDimensionPixelSize(R.dimen.test40_tb_margin);
        int answerSmallMargin = getResources().getDimensionPixelSize(R.dimen.answer_small_margin);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated with attachToRoot false so the XML layout params are kept, then added
        // explicitly. The row stays hidden until setTimerMode(true).
        mAnswerRemainTimeLayout = (ConstraintLayout) inflater.inflate(R.layout.fragment_info_row, this, false);
        mAnswerRemainTimeLayout.setVisibility(View.GONE);
        mBtnAnswerSheet = mAnswerRemainTimeLayout.findViewById(R.id.btn_answer_sheet);
        mClRemainTime = mAnswerRemainTimeLayout.findViewById(R.id.cl_remain_time);
        mTvTimer = mAnswerRemainTimeLayout.findViewById(R.id.tv_timer);
        mIbPause = mAnswerRemainTimeLayout.findViewById(R.id.ib_pause);
        // After the ids are replaced, findViewById with the XML ids no longer finds these two
        // views. onClick matches them by the constants instead.
        mBtnAnswerSheet.setId(ID_ANSWER_SHEET);
        mBtnAnswerSheet.setOnClickListener(this);
        mIbPause.setId(ID_PAUSE);
        mIbPause.setOnClickListener(this);
        addView(mAnswerRemainTimeLayout);

        // ---------------------- 컨텐츠 ----------------------
        mNestedScrollView = (NestedScrollView) inflater.inflate(R.layout.fragment_question_container, this, false);
        mLlSubtitle = mNestedScrollView.findViewById(R.id.ll_subtitle);
        mLlSubtitle.setVisibility(View.GONE);
        mTvSubtitle = mNestedScrollView.findViewById(R.id.tv_subtitle);
        mTvSubtitleRound = mNestedScrollView.findViewById(R.id.tv_subtitle_round);

        mCategoryFavoriteLayout = mNestedScrollView.findViewById(R.id.include_category_favorite);
        mIvCategory = mCategoryFavoriteLayout.findViewById(R.id.iv_category);
        mTvCategory1 = mCategoryFavoriteLayout.findViewById(R.id.tv_category1);
        mTvCategory2 = mCategoryFavoriteLayout.findViewById(R.id.tv_category2);
        mTvCategoryPoint = mCategoryFavoriteLayout.findViewById(R.id.tv_category_point);
        mIbFavorite = mCategoryFavoriteLayout.findViewById(R.id.ib_favorite);
        // Removing the state list animator drops the default press elevation animation from the
        // favorite button.
        mIbFavorite.setStateListAnimator(null);
        mIbFavorite.setId(ID_FAVORITE);
        mIbFavorite.setOnClickListener(this);

        mClSearchSentence = mNestedScrollView.findViewById(R.id.cl_search_sentence);
        mTvSearchSentenceText = mNestedScrollView.findViewById(R.id.tv_search_sentence_text);
        mTvSearchSentenceTotalCount = mNestedScrollView.findViewById(R.id.tv_search_sentence_total_count);
        mClSearchSentenceEmpty = mNestedScrollView.findViewById(R.id.cl_search_sentence_empty);
        mBtnSearchBack = mNestedScrollView.findViewById(R.id.btn_search_back);
        // This button keeps its XML id, so onClick matches it by reference rather than by id.
        mBtnSearchBack.setOnClickListener(this);

        mClSearchSentence.setVisibility(View.GONE);
        mClSearchSentenceEmpty.setVisibility(View.GONE);

        // 찾으려는 단어 영역
        mClSearchWordsSentence = mNestedScrollView.findViewById(R.id.cl_search_words_sentence);
        mTvSearchWordsTitle = mClSearchWordsSentence.findViewById(R.id.tv_search_words_title);
        mTvSearchWordsCount = mClSearchWordsSentence.findViewById(R.id.tv_search_words_count);
        mTvSearchWordsSentence = mClSearchWordsSentence.findViewById(R.id.tv_search_words_sentence);
        mClSearchWordsSentence.setVisibility(View.GONE);

        // Added after the timer row, so the question container sits below it in this vertical
        // layout.
        addView(mNestedScrollView);

        mIvRight = mNestedScrollView.findViewById(R.id.iv_right);
        mIvRight.setVisibility(View.GONE);
        mLlCurrentNumber = mNestedScrollView.findViewById(R.id.ll_current_number);
        mTvCurrentNumber = mNestedScrollView.findViewById(R.id.tv_current_number);
        mTvCurrentNumber.setId(ID_NUMBER);
        mTvTotalNumber = mNestedScrollView.findViewById(R.id.tv_total_number);
        mTvQuestionTitle = mNestedScrollView.findViewById(R.id.tv_question_title);
        mImageVideoFrame = mNestedScrollView.findViewById(R.id.fl_image_video);
        mLlSubQuestion = mNestedScrollView.findViewById(R.id.ll_sub_question);
        mTvSubQuestion = mNestedScrollView.findViewById(R.id.tv_sub_question);

        // Receives the six answer rows and then the comment panel, so the comment always appears
        // below the answers.
        LinearLayoutCompat answerItemRow = mNestedScrollView.findViewById(R.id.ll_answer_item_row);

        // A second scroll container placed after the question container. It holds only the spacer
        // added at the end of setDraw, and loadTestCase sets its bottom margin.
        mContentsView = new ScrollView(getContext());
        mContentsView.setVerticalFadingEdgeEnabled(true);
        mContentsView.setFadingEdgeLength(getResources().getDimensionPixelSize(R.dimen.fading_edge));
        addView(mContentsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayoutCompat.VERTICAL);
        mContentsView.addView(contentLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams contentsLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentsLayoutParams.gravity = Gravity.CENTER;
        contentsLayoutParams.setMargins(0, answerSmallMargin, 0, answerSmallMargin);
        mImageVideoFrame.setBackgroundColor(Color.WHITE);
        // The frame is padded by a third of the basic margin on each side. For example, a basic
        // margin of 30 px gives 10 px of white border around the media.
        mImageVideoFrame.setPadding(basicMargin / 3, basicMargin / 3, basicMargin / 3, basicMargin / 3);

        // The image and texture views are created once and added back to mImageVideoFrame on each
        // load, because loadTestCase empties the frame first.
        mImage = new AppCompatImageView(getContext());
        mImage.setScaleType(ImageView.ScaleType.CENTER);

        mVideo = new TextureView(getContext());

        // One params object is shared by all six rows: full width, a top margin of
        // answerSmallMargin and no bottom margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = 0;
        layoutParams.topMargin = answerSmallMargin;

        mAnswerViews = new ArrayList<>();
        // Exactly six rows are built. Each row starts hidden and is shown by loadTestCase only
        // when it holds an option.
        for (int i = 0; i < 6; i++) {
            TestCaseAnswerView answerView = new TestCaseAnswerView(getContext());
            answerView.setId(ID_OPTION_BASE + i);
            answerView.setVisibility(View.GONE);
            answerView.setOnClickListener(this);
            answerItemRow.addView(answerView, layoutParams);
            mAnswerViews.add(answerView);
        }

        // 코멘트 layout
        mCommentLayout = (LinearLayoutCompat) inflater.inflate(R.layout.layout_comment, this, false);
        answerItemRow.addView(mCommentLayout);
        mCommentLayout.setVisibility(View.GONE);
        mCommentVisibility = View.GONE;

        mClComment = mCommentLayout.findViewById(R.id.cl_comment);
        // The tag records whether the comment is open (1) or closed (0). The header click listener
        // and setCommentClose keep it in step with the text's visibility, and getCommentLayout
        // exposes this view.
        mClComment.setTag(0); // 초기값 0으로 설정
        mIvCommentTitle = mCommentLayout.findViewById(R.id.iv_comment_title);
        mIvCommentArrow = mCommentLayout.findViewById(R.id.iv_comment_arrow);
        mLlCommentText = mCommentLayout.findViewById(R.id.ll_comment_text);
        mTvCommentText = mCommentLayout.findViewById(R.id.tv_comment_text);

        mLlCommentText.setVisibility(View.GONE);

        // The open or closed state is decided by the text's visibility, not by the tag. Opening
        // swaps in the open background and the gray circle, shows the text and turns the arrow
        // from 0 to 180 degrees over 500 ms. Closing reverses each step. setFillAfter keeps the
        // arrow at its final angle after the animation ends.
        mClComment.setOnClickListener(v -> {
            if (mLlCommentText.getVisibility() == View.GONE) {
                mClComment.setTag(1);
                mClComment.setBackground(getResources().getDrawable(R.drawable.comment_open_rounded_bg));
                mIvCommentTitle.setBackground(getResources().getDrawable(R.drawable.ic_circle_gray));
                mLlCommentText.setVisibility(View.VISIBLE);
                RotateAnimation rotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new DecelerateInterpolator());
                rotate.setRepeatCount(0);
                rotate.setDuration(500);
                rotate.setFillAfter(true);
                mIvCommentArrow.startAnimation(rotate);
            } else {
                mClComment.setTag(0);
                mClComment.setBackground(getResources().getDrawable(R.drawable.comment_close_rounded_bg));
                mIvCommentTitle.setBackground(getResources().getDrawable(R.drawable.ic_circle_white));
                mLlCommentText.setVisibility(View.GONE);
                RotateAnimation rotate = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new DecelerateInterpolator());
                rotate.setRepeatCount(0);
                rotate.setDuration(500);
                rotate.setFillAfter(true);
                mIvCommentArrow.startAnimation(rotate);
            }
        });

        // 하단 스크롤 더미영역
        View dummy = new View(getContext());
        // A blank view of fixed height, and the only content of mContentsView.
        contentLayout.addView(dummy, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.test40_bottom_scroll_dummy_height)));
    }

    public void setTotalNumber(int nTotal) {
        mTvTotalNumber.setText(String.valueOf(nTotal));
    }

    public void setSearchSentence(String searchSentence) {
        mTvSearchSentenceText.setText(searchSentence);
    }

    public void setSearchResultCount(int count) {
        // For example, a count of 3 produces " (총 3문항)".
        mTvSearchSentenceTotalCount.setText(" (총 " + String.valueOf(count) + "문항)");

        // A zero count shows the empty-result block and hides the category row, the number, the
        // title, the media frame and the sub-question. A positive count shows all of these again
        // except the category row, which keeps its current visibility.
        if (count == 0) {
            mClSearchSentence.setVisibility(View.VISIBLE);
            mClSearchSentenceEmpty.setVisibility(View.VISIBLE);
            mCategoryFavoriteLayout.setVisibility(GONE);
            mLlCurrentNumber.setVisibility(GONE);
            mTvQuestionTitle.setVisibility(GONE);
            mImageVideoFrame.setVisibility(GONE);
            mLlSubQuestion.setVisibility(GONE);
        } else {
            mClSearchSentence.setVisibility(View.VISIBLE);
            mClSearchSentenceEmpty.setVisibility(View.GONE);
            mLlCurrentNumber.setVisibility(View.VISIBLE);
            mTvQuestionTitle.setVisibility(View.VISIBLE);
            mImageVideoFrame.setVisibility(View.VISIBLE);
            mLlSubQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The highlight terms are joined with ", ", so ["a", "b"] becomes "a, b". highlight must not
     * be null, because String.join throws on a null list. A zero count hides the whole block.
     */
    public void setSearchWords(int count, String word, ArrayList<String> highlight) {
        mTvSearchWordsTitle.setText(word);
        mTvSearchWordsSentence.setText(String.join(", ", highlight));
        mTvSearchWordsCount.setText(" (총 " + String.valueOf(count) + "문항)");
        if(count == 0) {
            mClSearchWordsSentence.setVisibility(View.GONE);
        }else {
            mClSearchWordsSentence.setVisibility(View.VISIBLE);
        }
        
    }

    public void setOnTestCaseClickListener(OnTestCaseClickListener onTestCaseListener) {
        mOnTestCaseClickListener = onTestCaseListener;
    }

    public void setOnBackListener(TestView.OnBtnListener listener) {
        mOnBackListener = listener;
    }

    public void setOnTestPaperListener(TestView.OnBtnListener listener) {
        mOnTestPaperListener = listener;
    }

    public void setOnTestPauseListener(TestView.OnBtnListener listener) {
        mOnTestPauseListener = listener;
    }

    /**
     * Shows or hides the whole comment panel and stores the value, which controls whether
     * loadTestCase appends the score to the title.
     */
    public void setCommentVisibility(int visibility) {
        mCommentLayout.setVisibility(visibility);
        mCommentVisibility = visibility;
    }

    public int getCommentVisibility() {
        return mCommentVisibility;
    }

    /**
     * Returns the clickable comment header, whose tag is 1 while the comment is open and 0 while
     * it is closed.
     */
    public ConstraintLayout getCommentLayout() {
        return mClComment;
    }

    /**
     * Does nothing when the comment is already closed. Otherwise it repeats the closing branch of
     * the header click listener, but with a zero-length rotation, so the arrow snaps back at once.
     */
    public void setCommentClose() {
        if (mLlCommentText.getVisibility() == View.VISIBLE) {
            mClComment.setTag(0);
            mClComment.setBackground(getResources().getDrawable(R.drawable.comment_close_rounded_bg));
            mIvCommentTitle.setBackground(getResources().getDrawable(R.drawable.ic_circle_white));
            mLlCommentText.setVisibility(View.GONE);
            RotateAnimation rotate = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setRepeatCount(0);
            rotate.setDuration(0);
            rotate.setFillAfter(true);
            mIvCommentArrow.startAnimation(rotate);
        }

    }

    public void setRound(int round) {
        mRound = round;
        // For example, round 3 produces "(3" followed by the round string and ")".
        mTvSubtitleRound.setText("(" + String.valueOf(mRound) + getResources().getString(R.string.round) + ")");
    }

    /**
     * Only WRONGNOTE_MODE shows the subtitle with the review title and the result mark. The other
     * two modes hide the mark but leave the subtitle's visibility unchanged. Call this before
     * loadTestCase, because load passes the stored mode to every answer row.
     */
    public void setMode(TestCaseMode mode) {
        ExLog.d("setMode : " + mode.toString() + " / " + mode.ordinal());
        mMode = mode;
        if (mMode == TestCaseMode.YELLOW_MODE) {
            mIvRight.setVisibility(View.GONE);
        } else if (mMode == TestCaseMode.BLUE_MODE) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mLlSubtitle.setVisibility(View.VISIBLE);
            mTvSubtitle.setText(getResources().getString(R.string.wrongnote_review_title));
            mIvRight.setVisibility(View.VISIBLE);
        }

        int tbMargin = getResources().getDimensionPixelSize(R.dimen.category_title_tb_margin);
        int lrMargin = getResources().getDimensionPixelSize(R.dimen.category_title_lr_margin);
        invalidate();
    }

    /**
     * Turning the timer on also hides the category and favorite row. Turning it off does not show
     * that row again; setFavoriteMode must be called for that.
     */
    public void setTimerMode(boolean use) {
        mAnswerRemainTimeLayout.setVisibility(use ? View.VISIBLE : View.GONE);
        if (use == true && mCategoryFavoriteLayout.getVisibility() != View.GONE)
            mCategoryFavoriteLayout.setVisibility(View.GONE);
    }

    public void setFavoriteMode(boolean use) {
        ExLog.d("setFavoriteMode : " + use);
        mCategoryFavoriteLayout.setVisibility(use ? View.VISIBLE : View.GONE);
    }

    public void setSelectFavorite(boolean select) {
        mIbFavorite.setSelected(select);
    }

    public void setVisibleOptionNumCheck(boolean visibleOptionNumCheck) {
        this.mVisibleOptionNumCheck = visibleOptionNumCheck;
    }

    public void setTimeText(String time) {
        // Every colon becomes " : " wrapped in a font tag, so "12:05" turns into "12<font
        // color='#6D6D7B'> : </font>05" before Util.fromHtml parses it.
        String spannedText = time.replace(":", "<font color='#6D6D7B'> : </font>");
        mTvTimer.setText(Util.fromHtml(spannedText));
    }

    /**
     * Fills the views for one question. In order it sets the category header, the question text,
     * the image or video, the sub-question, the answer rows, the bottom margin and the comment
     * HTML, then scrolls both scroll views to the top. It sets mSelectable again so that a reused
     * view accepts taps. A non-empty search string takes precedence over highlight wherever both
     * could apply. setDraw must have run, and options must hold at most six entries.
     */
    public void loadTestCase(int questionNum, DataStructs.Question question, ArrayList<DataStructs.Answer> options, String search, ArrayList<String> highlight, TestView.ResultType resultType, int contentsBottomMargin) {

        mSelectable = true;
        mQuestion = question;
        mOptions = options;

        if(Util.checkInteger(mQuestion.getQuestionCategoryScore())) {
            String categoryName = String.format(Locale.getDefault(), "%s (%d%s)",
                    mQuestion.getCategoryName(), (int)Math.floor(mQuestion.getQuestionCategoryScore()),getResources().getString(R.string.point));
        }else {
            String categoryName = String.format(Locale.getDefault(), "%s (%.1f%s)",
                    mQuestion.getCategoryName(), mQuestion.getQuestionCategoryScore(), getResources().getString(R.string.point));
        }


        // The icon is chosen by comparing the view name with localized strings, and sentence
        // questions with exactly one answer get their own icon. A name that matches none of the
        // strings leaves the previous question's icon in place.
        if (mQuestion.getQuestionCategoryViewName().equals(getResources().getString(R.string.question_category_sentence))) {
            if (mQuestion.getQuestionCategoryNumAnswer() == 1)
                mIvCategory.setImageResource(R.drawable.category_list_icon_sentence1);
            else
                mIvCategory.setImageResource(R.drawable.category_list_icon_sentence2);
        } else if (mQuestion.getQuestionCategoryViewName().equals(getResources().getString(R.string.question_category_picture)))
            mIvCategory.setImageResource(R.drawable.category_list_icon_picture);
        else if (mQuestion.getQuestionCategoryViewName().equals(getResources().getString(R.string.question_category_illustration)))
            mIvCategory.setImageResource(R.drawable.category_list_icon_illustration);
        else if (mQuestion.getQuestionCategoryViewName().equals(getResources().getString(R.string.question_category_sign)))
            mIvCategory.setImageResource(R.drawable.category_list_icon_sign);
        else if (mQuestion.getQuestionCategoryViewName().equals(getResources().getString(R.string.question_category_movie)))
            mIvCategory.setImageResource(R.drawable.category_list_icon_movie);

        mTvCategory1.setText(String.format(Locale.getDefault(), "%s", mQuestion.getQuestionCategoryViewName()));
        // For example, 4 options and 1 answer produce " (4지 1답)".
        mTvCategory2.setText(" (" + mQuestion.getQuestionCategoryNumOption() + "지 " + mQuestion.getQuestionCategoryNumAnswer() + "답)");
        // The score is floored, so a score of 2.5 shows as "2점".
        mTvCategoryPoint.setText(String.format("%d%s", (int)Math.floor(mQuestion.getQuestionCategoryScore()), "점"));

        mTvCurrentNumber.setText(String.valueOf(questionNum));

        int mCurOption = 0;
        int duration = mDisplayWidth;
        DecelerateInterpolator interpolator = new DecelerateInterpolator();

        // The mark is set on every load, but it is visible only in WRONGNOTE_MODE.
        if (resultType == TestView.ResultType.SUCCESS) {
            mIvRight.setImageResource(R.drawable.answer_right_o);
        } else {
            mIvRight.setImageResource(R.drawable.answer_right_x);
        }

        // With a search string, the matches in the title are colored and the search banner is
        // shown. With only highlight terms, those terms are colored and the banner is hidden. With
        // neither, the floored score is appended, for example "question (3점)", but only while the
        // comment panel is hidden.
        if(!Util.isNull(search)){
            mTvQuestionTitle.setText(Util.getStringByChangeColor(mQuestion.getQuestion(), search, getResources().getColor(R.color.search_text_color)));
            mClSearchSentence.setVisibility(View.VISIBLE);
            mTvSearchSentenceText.setText(search);

        }else if(highlight != null && !highlight.isEmpty()) {
             mTvQuestionTitle.setText(Util.getStringByChangeColor(mQuestion.getQuestion(), highlight, getResources().getColor(R.color.search_text_color)));
             mClSearchSentence.setVisibility(View.GONE);
        }else {
            if(mCommentVisibility == View.GONE) {
                mTvQuestionTitle.setText(mQuestion.getQuestion() + " (" + (int)Math.floor(mQuestion.getQuestionCategoryScore()) + "점)");
            } else {
                mTvQuestionTitle.setText(mQuestion.getQuestion());
            }
            mClSearchSentence.setVisibility(View.GONE);
        }

        // The image may still carry the fixed-size params from a previous video load. They are
        // reset to full width and wrap-content height before the view is reused.
        FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) mImage.getLayoutParams();
        if (imageLayoutParams != null) {
            imageLayoutParams.width = LayoutParams.MATCH_PARENT;
            imageLayoutParams.height = LayoutParams.WRAP_CONTENT;
            mImage.setLayoutParams(imageLayoutParams);
        }
        // Clears the bitmap, the black placeholder background and every child of the frame, so
        // nothing from the previous question remains visible.
        mImage.setImageBitmap(null);
        mImage.setBackground(null);
        mImageVideoFrame.removeAllViews();

        // Picasso loads the downloaded copy from the image folder when it exists, and otherwise
        // mFileDomain plus the save path. Both paths go through ImageTransformation, which does
        // the scaling.
        if (!Util.isNull(mQuestion.getImageSavePath())) {
            mImageVideoFrame.addView(mImage);
            File downloadImage = new File(FileDownloadAsyncTask.FolderPath.IMAGE.getPath(getContext()) + mQuestion.getImageFileName());
            if (downloadImage.exists()) {
                Picasso.get()
                        .load(downloadImage)
                        .transform(new ImageTransformation())
                        .into(mImage);
            } else {
                Picasso.get()
                        .load(mFileDomain + mQuestion.getImageSavePath())
                        .transform(new ImageTransformation())
                        .into(mImage);
            }
        }

        // The old listener is detached and any old player released before a new one is built. This
        // keeps a late surface callback from preparing the previous question's player.
        mVideo.setSurfaceTextureListener(null);
        if (mVideoListener != null && mVideoListener.mPlayer != null) {
            mVideoListener.mPlayer.release();
            mVideoListener.mPlayer = null;
        }
        mVideoListener = null;
        if (!Util.isNull(mQuestion.getMovieSavePath())) {

            // Until the video is prepared, the image view is a black placeholder at a 740:450
            // ratio of the content width. For example, a width of 1080 with a margin of 40 gives
            // 1000 x 608, since 1000 * 450 / 740 = 608.1 is truncated.
            int videoScaleX = 740, videoScaleY = 450;
            int scaledWidth = mDisplayWidth - mLrMargin * 2;
            int scaledHeight = scaledWidth * videoScaleY / videoScaleX;

            mImage.setBackgroundColor(getResources().getColor(R.color.black));
            // The TextureView starts at 1 x 1 and is resized by initVideoView once the player is
            // prepared. It is attached now so that its surface can become available.
            mImageVideoFrame.addView(mVideo, new FrameLayout.LayoutParams(1, 1));
            mImageVideoFrame.addView(mImage, new FrameLayout.LayoutParams(scaledWidth, scaledHeight));

            // The player only receives its surface and starts preparing when the listener's
            // onSurfaceTextureAvailable runs.
            MediaPlayer mediaPlayer = getInitPlayer();
            mVideoListener = new MediaPlayerSurfaceTextureListener(mediaPlayer);
            mVideo.setSurfaceTextureListener(mVideoListener);

            ExLog.d("setSurfaceTextureListener");
        }

        // The frame is shown with a 200 ms slide when there is an image or a movie, and hidden
        // otherwise.
        if (!Util.isNull(mQuestion.getImageSavePath()) || !Util.isNull(mQuestion.getMovieSavePath())) {
            mImageVideoFrame.setVisibility(View.VISIBLE);
            ViewUtils.animateFromTransXY(mImageVideoFrame, duration, 0f).setInterpolator(interpolator).setDuration(200).setStartDelay(mCurOption).translationX(0f);
        } else {
            mImageVideoFrame.setVisibility(View.GONE);
        }

        // The sub-question follows the same coloring precedence as the title: search first, then
        // the highlight terms.
        if (!Util.isNull(mQuestion.getSubQuestion())) {
            mLlSubQuestion.setVisibility(View.VISIBLE);
            String subQuestion = mQuestion.getSubQuestion();
            if(!Util.isNull(search)){
                mTvSubQuestion.setText(Util.getStringByChangeColor(subQuestion, search, getResources().getColor(R.color.search_text_color)));
            }else  if(highlight != null && !highlight.isEmpty()) {
                mTvSubQuestion.setText(Util.getStringByChangeColor(subQuestion, highlight, getResources().getColor(R.color.search_text_color)));
            }else {
                mTvSubQuestion.setText(subQuestion);
            }
        } else {
            mLlSubQuestion.setVisibility(View.GONE);
        }

        // Terms passed to each answer row for coloring: only the search string if there is one,
        // else every highlight term, else an empty list.
        ArrayList<String> temp = new ArrayList<>();
        if(!Util.isNull(search)){
            temp.add(search);
        }else if(highlight != null && !highlight.isEmpty()) {
            temp.addAll(highlight);
        }

        // Rows 0 to n-1 receive the options in order and are reset to NORMAL and clickable, which
        // clears marks left by a previous validation. Index i also selects that option's count
        // from the question for the answer-rate display.
        int i = 0;
        for (DataStructs.Answer answer : mOptions) {
            TestCaseAnswerView view = mAnswerViews.get(i);
            view.setVisibility(View.VISIBLE);
            view.setClickable(true);
            view.load(answer, mMode, temp);
            view.setState(TestCaseAnswerView.State.NORMAL);

            if (mVisibleOptionNumCheck) {
                view.setAnswerRateVisibility(View.VISIBLE);
                view.setIsAnswer(
                        answer.isAnswer(),
                        mQuestion.getNumTotal(),
                        mQuestion.getOptionNumChecks(i));
            } else {
                view.setAnswerRateVisibility(View.GONE);
            }
            i++;
        }

        // The remaining rows, up to six, are hidden and loaded with null so that none keeps an
        // option from an earlier question.
        for (; i < 6; i++) {
            TestCaseAnswerView view = mAnswerViews.get(i);
            view.setVisibility(View.GONE);
            view.load(null, mMode, temp);
            view.setAnswerRateVisibility(View.GONE);
        }


        // 하단 여백이 2답 높이보다 크면 그만큼 빼서 적용
        int twoAnswersHeight = getResources().getDimensionPixelSize(R.dimen.test40_bottom_two_answers_height);

        // Worked example: with a two-answer height of 200, a margin of 500 becomes 300, while a
        // margin of 150 is used unchanged.
        LinearLayout.LayoutParams pageLayoutParams = (LinearLayout.LayoutParams) mContentsView.getLayoutParams();
        if (contentsBottomMargin > twoAnswersHeight) {
            pageLayoutParams.bottomMargin = contentsBottomMargin - twoAnswersHeight;
        } else {
            pageLayoutParams.bottomMargin = contentsBottomMargin;
        }
        mContentsView.setLayoutParams(pageLayoutParams);

        // 코멘트 생성
        String commentText = mQuestion.getComment();
        // The comment text goes through Util.nl2br and then Util.htmlBreakStrategy before
        // Html.fromHtml. PicassoImageGetter receives the image download folder for any images
        // embedded in the comment.
        File imagePath = new File(FileDownloadAsyncTask.FolderPath.IMAGE.getPath(getContext()));
        String htmlCommentString = Util.nl2br(commentText);
        String html = Util.htmlBreakStrategy(htmlCommentString);
        mTvCommentText.setText(Html.fromHtml(html, new PicassoImageGetter(getContext(), Picasso.get(), mTvCommentText, imagePath), null));

        // Both scroll containers return to the top, so a new question never opens at the previous
        // question's scroll offset.
        mContentsView.scrollTo(0, 0);
        mNestedScrollView.scrollTo(0, 0);

        requestLayout();
    }

    /**
     * Returns a new player that has not been prepared, pointed at the downloaded movie when it
     * exists and otherwise at mFileDomain plus the movie save path. A failing setDataSource is
     * only printed, and the player is still returned without a source.
     */
    private MediaPlayer getInitPlayer() {
        MediaPlayer result = null;
        File downloadMovie = new File(FileDownloadAsyncTask.FolderPath.MOVIE.getPath(getContext()) + mQuestion.getMovieFileName());
        if (downloadMovie.exists()) {
            try {
                result = new MediaPlayer();
                result.setDataSource(getContext(), Uri.parse(downloadMovie.getAbsolutePath()));
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            try {
                result = new MediaPlayer();
                result.setDataSource(mFileDomain + mQuestion.getMovieSavePath());
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Dispatch order: the search back button by reference, then favorite, answer sheet and pause
     * by id, and finally the answer rows, whose ids run from 10 to 15.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (view == mBtnSearchBack) {
            if (mOnBackListener != null)
                mOnBackListener.onClick();
            return;
        }

        // The button flips its selected state only when the listener returns true. Otherwise a
        // toast shows the delete-error string if the button is currently selected, or the
        // register-error string if it is not. With no listener set, the tap does nothing.
        if (id == ID_FAVORITE) {
            if (mOnTestCaseClickListener != null) {
                if (mOnTestCaseClickListener.onFavoriteBtnClick(mIbFavorite.isSelected())) {
                    mIbFavorite.setSelected(!mIbFavorite.isSelected());
                } else {
                    Toast.makeText(getContext(), mIbFavorite.isSelected() ? getResources().getString(R.string.favorite_delete_error_msg) : getResources().getString(R.string.favorite_regist_error_msg), Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }

        if (id == ID_ANSWER_SHEET) {
            if (mOnTestPaperListener != null)
                mOnTestPaperListener.onClick();
            return;
        }

        if (id == ID_PAUSE) {
            if (mOnTestPauseListener != null)
                mOnTestPauseListener.onClick();
            return;
        }

        // A tap toggles the row between NORMAL and CHECKED and reports the new checked state. Taps
        // are ignored after validateAnswerChecks until resetAnswerChecks or the next loadTestCase.
        if (id >= ID_OPTION_BASE && mSelectable) {
            TestCaseAnswerView answerView = mAnswerViews.get(id - ID_OPTION_BASE);
            answerView.setState(answerView.isChecked() ? TestCaseAnswerView.State.NORMAL : TestCaseAnswerView.State.CHECKED);
            requestLayout();
            if (mOnTestCaseClickListener != null)
                mOnTestCaseClickListener.onOptionClick(answerView.getOption(), answerView.isChecked());
        }
    }

    public DataStructs.Question getTestCase() {
        return mQuestion;
    }

    /**
     * Returns true only when every option's check matches its isAnswer flag, so one missing or
     * extra pick fails. For example, answers {T,F,F,T} with checks {T,F,F,F} give false.
     * answerChecks needs at least mOptions.size() entries.
     */
    public boolean getResult(boolean[] answerChecks) {
        for (int index = 0; index < mOptions.size(); index++) {
            boolean cur = answerChecks[index];
            boolean answer = mOptions.get(index).isAnswer();
            if (cur != answer)
                return false;
        }

        return true;
    }

    /**
     * Counts the checked rows among the loaded options only. Hidden rows are never counted.
     */
    public int getAnswerCheckCount() {
        int result = 0;
        for (int index = 0; index < mOptions.size(); index++) {

            TestCaseAnswerView av = mAnswerViews.get(index);
            if (av.isChecked())
                result++;
        }
        return result;
    }

    /**
     * Takes a snapshot of each option row's checked state, sized to mOptions. It is the array
     * format that getResult and validateAnswerChecks expect.
     */
    public boolean[] getAnswerChecks() {
        int size = mOptions.size();
        boolean[] answerChecks = new boolean[size];
        for (int index = 0; index < size; index++) {
            TestCaseAnswerView av = mAnswerViews.get(index);
            answerChecks[index] = av.isChecked();
        }
        return answerChecks;
    }

    /**
     * Locks input and disables every row, then marks each one. In YELLOW_MODE and WRONGNOTE_MODE a
     * checked correct option becomes RIGHT, a checked wrong option stays CHECKED, an unchecked
     * correct option becomes CHECKED_WRONG, and the rest are NORMAL. In any other mode correct
     * options become CHECKED, checked wrong options become WRONG, and the rest are NORMAL. For
     * example, with A correct and only B picked, yellow mode gives A CHECKED_WRONG and B CHECKED,
     * while blue mode gives A CHECKED and B WRONG.
     */
    public void validateAnswerChecks(boolean[] answerCheck) {
        mSelectable = false;

        if (mMode == TestCaseMode.WRONGNOTE_MODE || mMode == TestCaseMode.YELLOW_MODE) {
            for (int index = 0; index < mOptions.size(); index++) {

                TestCaseAnswerView answerView = mAnswerViews.get(index);
                DataStructs.Answer option = answerView.getOption();

                answerView.setClickable(false);

                answerView.setState(
                        (answerCheck[index] && option.isAnswer()) ? TestCaseAnswerView.State.RIGHT :
                                (answerCheck[index] && !option.isAnswer()) ? TestCaseAnswerView.State.CHECKED :
                                        option.isAnswer() ? TestCaseAnswerView.State.CHECKED_WRONG :
                                                TestCaseAnswerView.State.NORMAL);
            }
        } else {

            for (int index = 0; index < mOptions.size(); index++) {
                TestCaseAnswerView answerView = mAnswerViews.get(index);
                DataStructs.Answer option = answerView.getOption();

                answerView.setClickable(false);

                answerView.setState(option.isAnswer() ? TestCaseAnswerView.State.CHECKED : answerCheck[index] ? TestCaseAnswerView.State.WRONG : TestCaseAnswerView.State.NORMAL);
            }
        }
    }

    /**
     * Returns nothing. It only sets rows to CHECKED where userCheck is true, and every other row
     * keeps its current state and clickability.
     */
    public void getUserChecks(boolean[] userCheck) {
        for (int index = 0; index < mOptions.size(); index++) {

            TestCaseAnswerView answerView = mAnswerViews.get(index);

            if (userCheck[index])
                answerView.setState(TestCaseAnswerView.State.CHECKED);

        }
    }

    /**
     * Re-enables selection and returns every loaded row to NORMAL and clickable, undoing
     * validateAnswerChecks.
     */
    public void resetAnswerChecks() {
        mSelectable = true;

        for (int index = 0; index < mOptions.size(); index++) {

            TestCaseAnswerView answerView = mAnswerViews.get(index);

            answerView.setClickable(true);

            answerView.setState(TestCaseAnswerView.State.NORMAL);
        }
    }

    /**
     * Binds one player to the TextureView's surface. When the surface appears, it wraps it in a
     * Surface and prepares the player; when the surface is destroyed, it stops and releases both.
     * loadTestCase may also release mPlayer directly and set it to null.
     */
    private class MediaPlayerSurfaceTextureListener implements TextureView.SurfaceTextureListener {

        MediaPlayer mPlayer;
        private Surface mSurface;

        MediaPlayerSurfaceTextureListener(MediaPlayer mediaPlayer) {
            mPlayer = mediaPlayer;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mSurface = new Surface(surface);
            // After an earlier destruction has released the player, a new one is created here, so
            // a surface that returns starts playback again.
            if (mPlayer == null) mPlayer = getInitPlayer();
            if (mPlayer != null) {
                initMediaPlayer(mPlayer, mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }

            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }

            System.gc();

            // Returning true lets the TextureView release the SurfaceTexture itself once this
            // callback returns.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    /**
     * Preparation is asynchronous. When it finishes, the placeholder image is removed, the
     * TextureView is resized, and looping playback starts on the music stream. An
     * IllegalStateException, such as from a player with no data source, is only printed.
     */
    private void initMediaPlayer(MediaPlayer mediaPlayer, Surface surface) {
        try {
            mediaPlayer.setOnPreparedListener(mediaPlayer1 -> {
                mImageVideoFrame.removeView(mImage);
                initVideoView(mediaPlayer1);
                mediaPlayer1.start();
            });

            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);

            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizes the TextureView to the content width while keeping the video's aspect ratio. For
     * example, a 1280x720 video with a content width of 1000 gives 1000 x 562. When the player
     * reports a zero size, the 740:450 placeholder ratio is used instead.
     */
    private void initVideoView(MediaPlayer mediaPlayer) {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        int scaledWidth;
        int scaledHeight;

        if (videoWidth > Util.getDisplayWidth(((Activity) getContext()))) {
            scaledWidth = mDisplayWidth - mLrMargin * 2;
            scaledHeight = videoHeight * scaledWidth / videoWidth;
        } else if (videoWidth > 0 && videoHeight > 0) {
            scaledWidth = mDisplayWidth - mLrMargin * 2;
            scaledHeight = videoHeight * scaledWidth / videoWidth;
        } else {
            int videoScaleX = 740, videoScaleY = 450;
            scaledWidth = mDisplayWidth - mLrMargin * 2;
            scaledHeight = scaledWidth * videoScaleY / videoScaleX;
        }

        FrameLayout.LayoutParams videoParam = new FrameLayout.LayoutParams(scaledWidth, scaledHeight);
        videoParam.gravity = Gravity.CENTER;
        mVideo.setLayoutParams(videoParam);

        ExLog.d("scaledWidth : " + scaledWidth + " / scaledHeight : " + scaledHeight);
        requestLayout();
    }

    /**
     * A Picasso transformation that scales the bitmap to the content width times the question's
     * imageRate, using 1.0 when the rate is zero or negative, and keeps the aspect ratio. For
     * example, a content width of 1000, a rate of 0.8 and a 500x250 source give 800x400. The
     * question is captured at construction, so a late callback still scales for the question it
     * was built for.
     */
    private class ImageTransformation implements Transformation {
        private final DataStructs.Question mTargetQuestion = mQuestion;

        @Override
        public Bitmap transform(Bitmap src) {

            double rate = mTargetQuestion.getImageRate() <= 0.0 ? 1.0 : mTargetQuestion.getImageRate();

            int CONTENT_IMAGE_WIDTH = (int) ((mDisplayWidth - mLrMargin * 2) * rate);
            int CONTENT_IMAGE_HEIGHT = CONTENT_IMAGE_WIDTH * src.getHeight() / src.getWidth();

            Bitmap result = null;
            try {
                result = Bitmap.createScaledBitmap(src, CONTENT_IMAGE_WIDTH, CONTENT_IMAGE_HEIGHT, true);
                // The source is recycled only when a new bitmap was made, because
                // createScaledBitmap returns the same bitmap when the size already matches.
                if (result != src)
                    src.recycle();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return src;
            }
            return result;
        }

        @Override
        public String key() {
            // The cache key combines the question id and the image file name, so cached results
            // for different questions do not collide.
            return String.format(Locale.getDefault(), "test_img_%d%s", mTargetQuestion.getId(), mTargetQuestion.getImageFileName());
        }
    }

    /**
     * Pauses only when a player exists and is playing. Any exception is logged rather than thrown.
     */
    public void pauseVideo() {
        ExLog.d("TestCaseView.pauseVideo() 호출됨");
        if (mVideoListener != null && mVideoListener.mPlayer != null) {
            try {
                if (mVideoListener.mPlayer.isPlaying()) {
                    mVideoListener.mPlayer.pause();
                    ExLog.d("TestCaseView - 비디오 일시정지 성공");
                } else {
                    ExLog.d("TestCaseView - 비디오가 이미 일시정지 상태입니다");
                }
            } catch (Exception e) {
                ExLog.e("TestCaseView - 비디오 일시정지 오류: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            ExLog.d("TestCaseView.pauseVideo() - mVideoListener 또는 mPlayer가 null입니다");
        }
    }

    /**
     * Starts the current player only when it exists and is not playing. Any exception is logged
     * rather than thrown.
     */
    public void resumeVideo() {
        ExLog.d("TestCaseView.resumeVideo() 호출됨");
        if (mVideoListener != null && mVideoListener.mPlayer != null) {
            try {
                if (!mVideoListener.mPlayer.isPlaying()) {
                    mVideoListener.mPlayer.start();
                    ExLog.d("TestCaseView - 비디오 재개 성공");
                } else {
                    ExLog.d("TestCaseView - 비디오가 이미 재생 중입니다");
                }
            } catch (Exception e) {
                ExLog.e("TestCaseView - 비디오 재개 오류: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            ExLog.d("TestCaseView.resumeVideo() - mVideoListener 또는 mPlayer가 null입니다");
        }
    }
}
