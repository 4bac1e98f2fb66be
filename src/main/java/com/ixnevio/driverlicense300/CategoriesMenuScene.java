/*
 * Builds the category menu screen: a title bar, a search bar, a "today study" strip of rolling
 * words, and a scrolling list of promotion banners, category cards, a favorites button and an ad
 * pager. The constructor reads config from the shared DB helper and starts two web requests. Their
 * replies arrive on a main-thread Handler and fill the favorites-top-100 list and the today-study
 * strip. refresh() rebuilds the list from DB rows and the user's promotions; it runs from start()
 * and onResume(), and start() then slides the rows in. onClick routes taps to searches, favorites,
 * promotions or category tests, and each DB access locks MainActivity.pDbLockObj and calls open()
 * before querying.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.CustomTypefaceSpan;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.ixnevio.driverlicense300.view.VerticalRollingTextView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A Scene that also acts as the single click listener for the favorites button, the today-study
 * strip and every promotion and category row, so onClick has to tell these views apart by identity
 * and by id.
 */
class CategoriesMenuScene extends Scene implements View.OnClickListener {
    private static final int ID_ITEM_BASE = 1;
    /**
     * Items from the latest favorites-top-100 reply. They are held here so refresh can hand them
     * to a freshly rebuilt favorites row, whether the reply arrived before or after the rows were
     * built.
     */
    public List<WebManager.QuestionFavoriteList.QuestionFavoriteItem> mFavoriteTop100 = new ArrayList<>();
    /**
     * Stays null until the today-study reply returns a non-null result; onMeasure, onLayout and
     * the strip's click branch all read null as "no strip".
     */
    public WebManager.TodayStudy mTodayStudy = null;
    private final ScrollView mContentView;
    private final LinearLayoutCompat mList;
    private final CategorySearchBar mSearchBar;
    private final TextView mEmptyTextView;
    /**
     * Category rows in list order; refresh inserts the favorite category first, so index 0 is the
     * favorites row that receives the top-100 items.
     */
    private final List<CategoryItemView> mCategories = new ArrayList<>();
    /**
     * Promotion rows, kept so start() can animate them ahead of the category rows.
     */
    private final List<PromotionItemView> mPromotions = new ArrayList<>();
    private final AdViewPager mAdViewPager;
    private final LinearLayoutCompat mAdViewLayout;
    private final AppCompatImageButton mIbFavorite;
    private final FrameLayout mTodayStudyConstraintLayout;
    private VerticalRollingTextView mRollingTextView;

    private final TitleBar mTitleBar;
    private final int mDisplayWidth;
    private final int mDisplayHeight;
    private final WebManager mWeb;
    /**
     * Left null when DBOpenHelper.license is null at construction, and passed to the web requests
     * in that state.
     */
    private String mLicenseName;
    private final String mLanguage;
    private final String mCurrentFileVersion;
    /**
     * Limits loadBanners to one pager resize and reload per refresh; refresh clears it just before
     * calling loadBanners.
     */
    private boolean mIsBannerLoaded = false;
    /**
     * Spinner shown by start(); either web reply dismisses it if it is still showing.
     */
    private final ProgressDialog pDialog;

    public CategoriesMenuScene(final Context aContext) {
        super(aContext);

        Activity pActivity = (Activity) aContext;
        mDisplayWidth = Util.getDisplayWidth(pActivity);
        mDisplayHeight = Util.getDisplayHeight(pActivity);

        if (DBOpenHelper.license != null) mLicenseName = DBOpenHelper.license.getNameForUrl();

        // String.valueOf turns a missing config value into the text "null" instead of a null
        // reference, so neither field is ever null.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            mLanguage = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language"));
            mCurrentFileVersion = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
        }

        // The Handler runs on the main looper, so the reply handling below can touch views
        // directly.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // 즐겨찾기 TOP 100 응답
                if (msg.what == WebManager.MSGID_QUESTION_FAVORITE_TOP100_POST) {
                    // pDialog is only assigned later in this constructor; the null check covers a
                    // reply that is handled before that happens.
                    if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();

                    WebManager.QuestionFavoriteList pResult = mWeb.endQuestionFavoriteTop100(msg);
                    if(pResult != null && pResult.mItems != null){

                        // The shared list is refilled in place. If rows already exist, the
                        // favorites row gets its own copy now; if they do not, refresh hands the
                        // list over when it builds them.
                        mFavoriteTop100.clear();
                        mFavoriteTop100.addAll(pResult.mItems);

                        if (!mCategories.isEmpty())
                            mCategories.get(0).setFavoriteTop100(mFavoriteTop100);
                    }
                }else if(msg.what == WebManager.MSGID_TODAY_STUDY){ // today study 응답

                    if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();

                    // A null result keeps any earlier mTodayStudy; a non-null one replaces it, and
                    // initTodayStudy then shows or hides the strip.
                    WebManager.TodayStudy todayStudy = mWeb.endTodayStudy(msg);

                    if (todayStudy != null){
                        mTodayStudy = todayStudy;
                        initTodayStudy();
                    }
                }

            }
        }, ServerInfo.instance());

        // Both requests start before any view is built; only the Handler above consumes their
        // replies.
        mWeb.beginQuestionFavoriteTop100Post(mCurrentFileVersion,mLanguage,mLicenseName);
        mWeb.beginTodayStudy(mCurrentFileVersion,mLanguage,mLicenseName);

        setBackgroundColor(0xFFEFEEF7);
        // 상단 타이틀 bar
        mTitleBar = new TitleBar(aContext);
        mTitleBar.setText(aContext.getResources().getString(R.string.categories_menu_title));
        // The title bar's exit button goes through back(), which leads to onBack below.
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(view -> back());
        addView(mTitleBar);

        // 검색바
        mSearchBar = new CategorySearchBar(aContext);
        // Hides the keyboard, validates the query, checks the local DB for matches under the
        // shared lock, stops the rolling words, and then opens the search test.
        mSearchBar.getButton(1).setOnClickListener(v -> {
            mSearchBar.hideKeyBoard();
            // edit value
            String search = mSearchBar.getEditText(0).getText().toString();

            // A blank or whitespace-only query shows empty_search_sentence. Otherwise the
            // untrimmed length must be 2 to 20 characters: "a" is rejected with
            // category_search_empty_msg, while "ab" goes ahead.
            if(!TextUtils.isEmpty(search) && !search.trim().equals("")){
                if(search.length() >= 2 && search.length() <= 20){
                    boolean hasSearch;

                    synchronized (MainActivity.pDbLockObj) {
                        MainActivity.pDBOpenHelper.open();
                        hasSearch = MainActivity.pDBOpenHelper.hasQuestionBySearch(search);
                    }
                    stopRolling();

                    // The search test opens in both branches; the hash-tag post to the server is
                    // sent only when the local DB found matching questions.
                    if(hasSearch){
                        mApp.testCategoryBySearch(search, 0);
                        mWeb.beginHashTagPost(UserInfo.instance().uuid(), mLanguage, mCurrentFileVersion, search, false, mLicenseName);
                    } else {
                        mApp.testCategoryBySearch(search, 0);
                    }
                }else{
                    Toast.makeText(getContext(), getResources().getString(R.string.category_search_empty_msg), Toast.LENGTH_SHORT).show();
                }
            } else{
                Toast.makeText(getContext(), getResources().getString(R.string.empty_search_sentence), Toast.LENGTH_SHORT).show();
            }
        });

        //search 내 엔터 클릭
        mSearchBar.getEditText(0).setOnEditorActionListener((textView, i, keyEvent) -> {
            // Maps the keyboard's search action onto the same button handler; returning false lets
            // the editor still run its default action handling.
            if(i == EditorInfo.IME_ACTION_SEARCH) mSearchBar.getButton(1).performClick();
            return false;
        });
        addView(mSearchBar);

        // today study
        mTodayStudyConstraintLayout = (FrameLayout) LayoutInflater.from(aContext).inflate(R.layout.categories_list_item_todaystudy, this, false);
        addView(mTodayStudyConstraintLayout);
        mTodayStudyConstraintLayout.setOnClickListener(this);

        // 데이터가 없습니다.
        String emptyCategoryMsg = getContext().getResources().getString(R.string.category_menu_empty_msg1)
                + " \"" + DBOpenHelper.license.getName() + "\" "
                + getContext().getResources().getString(R.string.category_menu_empty_msg2);

        mEmptyTextView = ViewUtils.createTextView(getContext(), Styles.DefaultFace, 0,
                getResources().getDimensionPixelSize(R.dimen.basic_text_size),
                getResources().getColor(R.color.empty_msg_text_color));
        mEmptyTextView.setText(emptyCategoryMsg);
        mEmptyTextView.setGravity(Gravity.CENTER);
        // Starts INVISIBLE rather than GONE; onLayout positions it either way, and refresh
        // switches it on only when there are no category rows.
        mEmptyTextView.setVisibility(View.INVISIBLE);
        addView(mEmptyTextView);

        // 하단 스크롤
        mContentView = new ScrollView(aContext);
        mContentView.setVerticalFadingEdgeEnabled(true);
        addView(mContentView);

        // 카테고리 내용 + 배너 표시
        mList = new LinearLayoutCompat(aContext);
        mList.setOrientation(LinearLayoutCompat.VERTICAL);
        mList.setGravity(Gravity.CENTER);

        // 위 아래 20, 좌우 0
        int paddingY = getResources().getDimensionPixelSize(R.dimen.blank_space_20);
        mList.setPadding(0, paddingY, 0, paddingY);
        // Full-width rows with wrapped height inside the ScrollView, so the list scrolls once its
        // rows are taller than the content area.
        mContentView.addView(mList, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        /** 하단 배너 */
        mAdViewLayout = new LinearLayoutCompat((getContext()));
        // The pager uses the "category_test" banner position, the same key loadBanners reads from
        // the DB.
        mAdViewPager = new AdViewPager(getContext(), "category_test");
        // adviewpager 아이템에 추가
        mAdViewLayout.addView(mAdViewPager);

        // 즐겨찾기 버튼
        mIbFavorite = new AppCompatImageButton(aContext);
        mIbFavorite.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mIbFavorite.setImageResource(R.drawable.categories_favorite_button);
        mIbFavorite.setBackground(null);
        mIbFavorite.setOnClickListener(this);
        // A null state-list animator means pressing the button runs no state-driven animation.
        mIbFavorite.setStateListAnimator(null);

        // Themed wrapper so the spinner dialog uses the device-default light theme, independent of
        // the scene's context theme.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));

        // This first call runs before mAdViewLayout has a parent, so its layout params are null
        // and at most the reload happens; refresh clears mIsBannerLoaded and calls again once the
        // container is in the list.
        loadBanners();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        /** 크기 (상단바, 검색창 설정) */
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int searchBarHeight = getResources().getDimensionPixelSize(R.dimen.search_bar_height);

        int bottomSize = getResources().getDimensionPixelSize(R.dimen.bottom_logo_width);
        int padding = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
        int favoriteButtonHeight = getResources().getDimensionPixelSize(R.dimen.test40_bottom_bar_height) * 192 / 77;

        mTitleBar.layout(0, 0, mDisplayWidth, titleBarHeight);
        mSearchBar.layout(0, titleBarHeight, mDisplayWidth, titleBarHeight + searchBarHeight);

        int todayStudyHeight = 0;
        // The strip height stays zero unless a study was loaded and the strip is VISIBLE, so a
        // GONE strip collapses and the content starts directly under the search bar.
        if(mTodayStudy != null && mTodayStudyConstraintLayout.getVisibility() == View.VISIBLE)
           todayStudyHeight = getResources().getDimensionPixelSize(R.dimen.today_study_height);

        mTodayStudyConstraintLayout.layout(0, titleBarHeight + searchBarHeight,
                mDisplayWidth, titleBarHeight + searchBarHeight + todayStudyHeight);
        // The empty message covers everything from below the title bar to the bottom, so it
        // overlaps the search bar and the content area.
        mEmptyTextView.layout(0, titleBarHeight, mDisplayWidth, mDisplayHeight);

        mContentView.layout(0, titleBarHeight + searchBarHeight + todayStudyHeight, mDisplayWidth, mDisplayHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures first; the children below are then measured again at exact sizes so they
        // match the bounds onLayout gives them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /** titlebar, searchbar height에 따라 달라짐 (조정) */
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int searchBarHeight = getResources().getDimensionPixelSize(R.dimen.search_bar_height);
        int todayStudyHeight = 0;
        // Here only a loaded mTodayStudy counts; unlike onLayout, the strip's visibility is not
        // checked.
        if(mTodayStudy != null)
            todayStudyHeight = getResources().getDimensionPixelSize(R.dimen.today_study_height);

        mSearchBar.measure(MeasureSpec.makeMeasureSpec(mDisplayWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(searchBarHeight, MeasureSpec.EXACTLY));
        mEmptyTextView.measure(MeasureSpec.makeMeasureSpec(mDisplayWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mDisplayHeight - titleBarHeight, MeasureSpec.EXACTLY));
        // The content height is the display height minus the stacked bars; for example 1920 − (56
        // + 48 + 80) = 1736 px.
        mContentView.measure(MeasureSpec.makeMeasureSpec(mDisplayWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mDisplayHeight - (titleBarHeight + searchBarHeight + todayStudyHeight), MeasureSpec.EXACTLY));
        mTodayStudyConstraintLayout.measure(MeasureSpec.makeMeasureSpec(mDisplayWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(todayStudyHeight, MeasureSpec.EXACTLY));
    }

    public void start() {
        // Shows the spinner before rebuilding; it stays up until a web reply dismisses it.
        pDialog.show();
        refresh();

        // Each row starts one display width to the right and slides to zero over 200 ms with
        // deceleration. The shared idx staggers starts by 100 ms, promotions first: two promotions
        // and three categories start at 0, 100, 200, 300 and 400 ms.
        int tt = mDisplayWidth;

        Interpolator interpolator = new DecelerateInterpolator();

        int idx = 0;
        if (mPromotions.size() > 0) {
            for (PromotionItemView item : mPromotions) {
                ViewUtils.animateFromTransXY(item, tt, 0).translationX(0).setInterpolator(interpolator).setDuration(200).setStartDelay(idx * 100);
                idx++;
            }
        }

        for (CategoryItemView item : mCategories) {
            ViewUtils.animateFromTransXY(item, tt, 0).translationX(0).setInterpolator(interpolator).setDuration(200).setStartDelay(idx * 100);
            idx++;
        }
    }

    /**
     * today study 데이터 설정
     */
    public void initTodayStudy() {
        // The strip is hidden when no study is loaded or when it has no words; otherwise it is
        // shown and its words start rolling.
        if (mTodayStudyConstraintLayout != null) {
            if (mTodayStudy == null || mTodayStudy.mWords.isEmpty()) {
                // today study item 전체를 gone 상태로 만들기
                mTodayStudyConstraintLayout.setVisibility(View.GONE);
            } else {
                // 불러오고 난 후 visible 로 만들기
                mTodayStudyConstraintLayout.setVisibility(View.VISIBLE);
                // findViewById searches the scene's descendants, which is how it finds the rolling
                // view inside the inflated strip layout.
                mRollingTextView = findViewById(R.id.rolling_text_view);
                // Each word is wrapped in parentheses, so "brake" becomes the label "(brake)".
                for (WebManager.TodayStudy.TodayWordItem item : mTodayStudy.mWords)
                    mRollingTextView.addLabel("(" + item.mWord + ")");

                mRollingTextView.startRolling();
            }
            // Invalidate and relayout so onMeasure and onLayout recompute the strip height after
            // its visibility changes.
            invalidate();
            requestLayout();
        }
    }

    /**
     * 전체 화면을 새로 고침한다.
     */
    private void refresh() {
        // Refreshes the strip first, then rebuilds every list row from the DB and the user's
        // promotions, and finally re-adds the favorites button and banner container.
        initTodayStudy();
        List<HashMap<String, Object>> categories;
        String driveFileDomain;

        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            // The domain is prefixed to each category's remote icon path in loadCategory.
            driveFileDomain = String.valueOf(MainActivity.pDBOpenHelper.getConfig("drive_file_domain"));

            categories = MainActivity.pDBOpenHelper.getCategories();

            // 즐겨찾기 count 를 가져와서 카테고리 가장 최상단에 추가 한다.
            HashMap<String, Object> pData = MainActivity.pDBOpenHelper.getFavoriteCategory();
            // The favorite category is prepended, so it becomes list index 0, the row that
            // receives the top-100 items.
            categories.add(0, pData);
        }

        // Everything is cleared before the rebuild; removeAllViews also detaches mIbFavorite and
        // mAdViewLayout, which is why both are added again below.
        mCategories.clear();
        mPromotions.clear();
        mList.removeAllViews();

        if (UserInfo.instance().getPromotions() != null && UserInfo.instance().getPromotions().size() > 0) {
            for (WebManager.AccessInitItem.PromotionItem promotion : UserInfo.instance().getPromotions()) {
                PromotionItemView itemView = new PromotionItemView(getContext());
                // A promotion gets the id 0 − mId, so an mId of 5 gives −5; onClick treats any id
                // below 1 as a promotion.
                itemView.setId(0 - promotion.mId);
                itemView.setOnClickListener(this);
                itemView.loadPromotion(promotion);
                mList.addView(itemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mPromotions.add(itemView);
            }
        }

        for (HashMap<String, Object> category : categories) {
            CategoryItemView itemView = new CategoryItemView(getContext());
            if (category.containsKey("id"))
                itemView.setId(Integer.parseInt(String.valueOf(category.get("id"))) + 1);

            itemView.setOnClickListener(this);
            itemView.loadCategory(new DataStructs.QuestionCategory(category), driveFileDomain);
            mList.addView(itemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mCategories.add(itemView);
        }

        // The empty message appears only when no category rows were built.
        if(mCategories.size() == 0){
            mEmptyTextView.setVisibility(View.VISIBLE);
        }else{
            mEmptyTextView.setVisibility(View.INVISIBLE);

            mCategories.get(0).setFavoriteTop100(mFavoriteTop100);

            // The favorites button is 1.5 times the favorite_btn dimensions, so 40×30 px becomes
            // 60×45. It is centered below the rows with a blank_space_24 top margin.
            float str = 1.5f;
            int width = (int) (getResources().getDimensionPixelSize(R.dimen.favorite_btn_width) * str);
            int height = (int) (getResources().getDimensionPixelSize(R.dimen.favorite_btn_height) * str);

            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(width, height);
            iconLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.blank_space_24);
            iconLayoutParams.gravity = Gravity.CENTER;

            // Appended after the last category row.
            mList.addView(mIbFavorite, iconLayoutParams);

            // The pager is removed from its container before being re-added, because adding a view
            // that already has a parent throws.
            if(mAdViewLayout != null) mAdViewLayout.removeAllViews();
            mAdViewLayout.addView(mAdViewPager);
            // The container is inserted at child index 3 of the list; with no promotions, it lands
            // after the favorites row and the first two categories.
            mList.addView(mAdViewLayout, 3, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // Cleared so the loadBanners call below can size and reload the pager again for the
            // rebuilt list.
            mIsBannerLoaded = false;

            loadBanners();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on resume makes each row show the progress now stored in the DB, for example
        // after a test just finished.
        refresh();

        if(mSearchBar != null) mSearchBar.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Rolling stops while the scene is paused; it starts again only when initTodayStudy runs,
        // which refresh does on resume.
        stopRolling();
    }

    @Override
    protected void onBack() {
        stopRolling();
        // Stops the rolling words before handing control back to the home screen.
        mApp.showHome();
    }
    private void stopRolling(){

        ExLog.d("오늘의 집중탐구 롤링 종료");
        if(mRollingTextView != null) mRollingTextView.stopRolling();
    }
    @Override
    public void onClick(View v) {
        // Dispatch order: the favorites button, then the today-study strip, then rows told apart
        // by id sign (promotions below 1, categories from 1 up).
        if (v == mIbFavorite) {
            // 즐겨 찾기 선택시
            boolean hasFavorite;
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                // Under the DB lock, checks whether any favorite questions exist before choosing
                // between the favorites test and the notice.
                hasFavorite = MainActivity.pDBOpenHelper.hasFavorites();
            }

            if (hasFavorite) {

                stopRolling();
                mApp.testCategoryPopupByFavorite(0);
            } else { // 즐겨찾기 문제가 없을때, 공지 표시

                // Both notice buttons only remove the popup.
                NoticePopup noticePopup = new NoticePopup(getContext());
                noticePopup.setTitleText(getResources().getString(R.string.my_favorite_title));
                noticePopup.setMessage(getResources().getString(R.string.no_favorite_msg));
                noticePopup.setButtonText(getResources().getString(R.string.submit));
                noticePopup.setOnClickListener(new NoticePopup.OnClickListener() {
                    @Override
                    public void onClose() {
                        mApp.removePopup(noticePopup);
                    }

                    @Override
                    public void onSubmit() {
                        mApp.removePopup(noticePopup);
                    }
                });
                mApp.showPopup(noticePopup);
            }
        } else if (v == mTodayStudyConstraintLayout) {
            // A tap on the strip does nothing until a study has been loaded.
            if(mTodayStudy != null){
                stopRolling();
                mApp.testCategoryTodayStudy(mTodayStudy);
            }
        }else {

            // The keyboard is hidden for any row tap, before the row type is decided.
            mSearchBar.hideKeyBoard();
            if (v.getId() < 1) {
                stopRolling();

                final PromotionItemView promotionItemView = (PromotionItemView) v;
                final WebManager.AccessInitItem.PromotionItem promotion = promotionItemView.getPromotion();
                // Direct promotions post the click and open the decoded direct URL, and the return
                // skips the slide web view. If decoding throws, the post has already started but
                // no URL is opened.
                if (promotion.mIsDirect && !Util.isNull(promotion.mDirectUrl)) {
                    try {
                        mWeb.beginPromotionDirectUrlPost(UserInfo.instance().uuid(), promotion.mId, promotion.mDirectUrl);
                        Util.goAppUrl(getContext(), ServerInfo.instance(), null, null,
                                URLDecoder.decode(promotion.mDirectUrl, "UTF-8"),
                                UserInfo.instance().uuid(),getClass().getName(),promotion.mBtnSavePath);
                    } catch (UnsupportedEncodingException e) {
                        // 예외처리
                        e.getStackTrace();
                    }
                    return;
                }

                // slide webview popup 열어준다.
                String url = promotion.mUrl + ",Hash/" + UserInfo.instance().uuid() + "/";
                _SlideWebViewPopup pPopup = new _SlideWebViewPopup(getContext());
                pPopup.setOnPopupListener(new _SlideWebViewPopup.OnPopupListener() {
                    @Override
                    public void onComplete(MainPopup.CompleteType aType, String... args) {
                        if (aType == MainPopup.CompleteType.EXIT_POPUP) { // 팝업창 나가기
                            mApp.removeLastPopup();

                        } else if (aType == MainPopup.CompleteType.GO_PROMOTION_LINK) {
                            String decodeLink = null;
                            try {
                                // args[1] holds the encoded link; if decoding throws, decodeLink
                                // stays null and is still passed to goAppUrl.
                                decodeLink = URLDecoder.decode(args[1], "UTF-8");
                                ExLog.i("decodeLink : " + decodeLink);
                            } catch (UnsupportedEncodingException e) {
                                // 예외처리
                                e.getStackTrace();
                            }
                            Util.goAppUrl(CategoriesMenuScene.this.getContext(), ServerInfo.instance(), null, null,
                                    decodeLink,
                                    UserInfo.instance().uuid(), getClass().getName(),promotion.mBtnSavePath);
                        } else if (aType == MainPopup.CompleteType.PRIVATE_INFO_POPUP) { // 개인정보 약관 팝업창
                            // The privacy popup title joins the menu title, the promotion string
                            // and the privacy title string.
                            PrivacyPopup pPopup = new PrivacyPopup(CategoriesMenuScene.this.getContext(), CategoriesMenuScene.this.getResources().getString(R.string.categories_menu_title) + " "
                                    + CategoriesMenuScene.this.getResources().getString(R.string.promotion) + "_" + CategoriesMenuScene.this.getResources().getString(R.string.privacy_title));
                            pPopup.create();
                            mApp.showPopup(pPopup);
                        }
                    }
                });
                pPopup.start(url);
                mApp.showPopup(pPopup);

            } else {
                CategoryItemView itemView = (CategoryItemView) v;
                final DataStructs.QuestionCategory category = itemView.getCategory();

                // A saved progress between 1 and the question count asks whether to restart or
                // continue, as with 12 of 40. A progress of 0, or one above the count, starts over
                // without asking.
                if (category.getProgress() > 0 && category.getProgress() <= category.getNumQuestion()) {
                    // progress 불러오기
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getResources().getString(R.string.categories_menu_title));
                    bundle.putBoolean("is_category", true);
                    bundle.putString("category_type1", category.getType());
                    // Option and answer counts in the same form as the row title: 4 options and 1
                    // answer give "(4지1답)".
                    bundle.putString("category_type2", "(" + category.getNumOption() + "지"+ category.getNumAnswer() + "답)");
                    bundle.putString("category_viewname", category.getViewName());
                    bundle.putString("message", getResources().getString(R.string.confirm_progress));
                    bundle.putInt("progress", category.getProgress());
                    bundle.putInt("max", category.getNumQuestion());

                    ProgressPopup progressPopup = new ProgressPopup(getContext(), getResources().getString(R.string.categories_menu_title) + "_"
                            + getResources().getString(R.string.progress) + " " + getResources().getString(R.string.popup_guide));
                    progressPopup.setArguments(bundle);
                    // "New" resets the stored progress to 0 before starting. The favorites-top-100
                    // test is used whenever this row holds any top-100 items.
                    progressPopup.setNewListener(_v -> {
                        stopRolling();
                        if (itemView.getFavoriteTop100().size() > 0) // 즐겨찾기 top100 문제가 있을떄
                            mApp.testCategoryFavoriteTop100(itemView.updateProgressFavorite(0), itemView.getFavoriteTop100());
                        else
                            mApp.testCategory(itemView.updateProgress(0));
                        // progress를 0으로 초기화하여 처음부터 시작한다.
                        MainActivity.pApp.removePopup(progressPopup);
                    });
                    // "Continue" starts with the category as loaded, keeping its saved progress.
                    progressPopup.setContinueButton(_v -> {
                        stopRolling();
                        if (itemView.getFavoriteTop100().size() > 0) // 즐겨찾기 top100 문제가 있을떄
                            mApp.testCategoryFavoriteTop100(category, itemView.getFavoriteTop100());
                        else
                            mApp.testCategory(category);

                        MainActivity.pApp.removePopup(progressPopup);
                    });
                    progressPopup.setCloseButton(_v -> mApp.removePopup(progressPopup));
                    mApp.showPopup(progressPopup);
                } else {
                    // Without the popup, the progress is reset to 0 and the test starts at once.
                    stopRolling();
                    if (!itemView.getFavoriteTop100().isEmpty())
                        mApp.testCategoryFavoriteTop100(itemView.updateProgressFavorite(0), itemView.getFavoriteTop100());
                    else
                        mApp.testCategory(itemView.updateProgress(0));
                }
            }
        }
    }
    /** 카테고리 배너 */

    public void loadBanners() {
        // Reads the "category_test" banner position and its banners, and looks in each banner's
        // folder for files whose names contain the banner's name fragment. The first match per
        // refresh sizes and reloads the pager; a missing folder or no match hides the pager info.
        DataStructs.BannerPosition pData;

        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            pData = MainActivity.pDBOpenHelper.getBannerPosition("category_test");
        }

        if(!Util.isNull(pData)){
            int mId = pData.getId();
            List<DataStructs.Banner> mBanners;

            synchronized (MainActivity.pDbLockObj){
                MainActivity.pDBOpenHelper.open();
                mBanners = MainActivity.pDBOpenHelper.getBanners(mId);
            }

            for(DataStructs.Banner banner : mBanners){
                File file = new File(banner.getFolderPath());

                File[] fs;

                if (file.exists() && !Util.isNull(banner.getContainFileName())) {
                    // Filters by substring, so any file whose name contains the fragment counts as
                    // a match.
                    fs = file.listFiles((dir, name) -> name.contains(banner.getContainFileName()));
                } else fs = null;

                if (fs != null) {
                    if (fs.length > 0) {
                        if (pData.getPosition().equals("category_test")) {
                            if(!mIsBannerLoaded) {
                                if (pData.getWidth() > 0 && pData.getHeight() > 0) {
                                    if (mAdViewLayout != null) {
                                        // These are the container's layout params; after their
                                        // height is set, they are applied to the pager itself.
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAdViewLayout.getLayoutParams();

                                        if (params != null) {
                                            float ratio = Util.calcDisplayWidthRatio((Activity) getContext(), pData.getWidth());

                                            // The height is the stored height times the width
                                            // ratio from Util.calcDisplayWidthRatio, so a ratio of
                                            // 1.5 turns 100 px into 150.
                                            params.height = (int) (pData.getHeight() * ratio); // 실제 계산할 비율

                                            mAdViewPager.setLayoutParams(params);
                                        }
                                    }
                                }
                                // The reload and the flag happen even when sizing was skipped
                                // because the position had no size or the params were null.
                                mAdViewPager.reload();

                                mIsBannerLoaded = true;
                            }
                        }
                    } else {
                        if (pData.getPosition().equals("category_test")) {
                            // With an existing folder but no matching file, only the pager info is
                            // hidden; the pager view itself stays in the list.
                            mAdViewPager.setPagerViewInfoVisibility(View.GONE);
                        }
                    }
                } else {
                    if (pData.getPosition().equals("category_test")) {
                        mAdViewPager.setPagerViewInfoVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * A list row that wraps the inflated banner layout; loadPromotion keeps the promotion for
     * onClick and loads its image with Picasso, showing a gray placeholder until it arrives.
     */
    private static class PromotionItemView extends LinearLayoutCompat {
        private final ImageButton ibBanner;
        private WebManager.AccessInitItem.PromotionItem mPromotion;

        public PromotionItemView(Context aContext) {
            super(aContext);

            // Inflated with attachToRoot false and added explicitly, so this row is the banner's
            // direct parent.
            ConstraintLayout bannerView = (ConstraintLayout) LayoutInflater.from(aContext).inflate(R.layout.categories_list_item_banner, this, false);
            addView(bannerView);

            ibBanner = bannerView.findViewById(R.id.ib_banner);
        }

        public void loadPromotion(WebManager.AccessInitItem.PromotionItem promotion) {
            mPromotion = promotion;
            Picasso.get().load(mPromotion.mBtnSavePath)
                    .placeholder(R.drawable.default_ad_bottom_gray)
                    .into(ibBanner);
        }

        public WebManager.AccessInitItem.PromotionItem getPromotion() {
            return mPromotion;
        }
    }

    /**
     * A list row that wraps the inflated category card. It holds the category shown, plus its own
     * copy of the favorites-top-100 items that decide which test a tap starts.
     */
    private static class CategoryItemView extends LinearLayoutCompat {
        private final ConstraintLayout clCategoryWrap;
        private final AppCompatImageView ivItemTitle;
        private final AppCompatImageView ivIcon;
        private final AppCompatTextView tvTitle;
        private final AppCompatTextView tvProgressCurrent;
        private final AppCompatTextView tvProgressTotal;
        private final ProgressBar pbProgress;
        private final List<WebManager.QuestionFavoriteList.QuestionFavoriteItem> mFavoriteItems = new ArrayList<>();

        private DataStructs.QuestionCategory category;

        public CategoryItemView(Context aContext) {
            super(aContext);

            CardView cardView = (CardView) LayoutInflater.from(aContext).inflate(R.layout.categories_list_item_card, this, false);
            addView(cardView);

            clCategoryWrap = cardView.findViewById(R.id.cl_category_wrap);
            ivItemTitle = cardView.findViewById(R.id.iv_item_title);
            ivIcon = cardView.findViewById(R.id.item_icon);
            tvTitle = cardView.findViewById(R.id.item_title);
            tvProgressCurrent = cardView.findViewById(R.id.item_progress_current);
            tvProgressTotal = cardView.findViewById(R.id.item_progress_total);
            pbProgress = cardView.findViewById(R.id.item_progress_bar);
        }

        /**
         * Chooses the icon and colors, builds the styled title, and fills the progress text and
         * bar from the category.
         */
        public void loadCategory(DataStructs.QuestionCategory aCategory, String driveFileDomain) {
            Context c = getContext();
            category = aCategory;
            ExLog.d("category.getType() : " + category.getType());
            // new_icon_save_path가 없을 경우 기존에 설치되어있는 아이콘들을 노출
            if(Util.isNull(category.getNewIconSavePath())) {
                clCategoryWrap.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivItemTitle.setVisibility(View.GONE);
                ivIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#eef0f4")));
                tvProgressTotal.setTextColor(Color.parseColor("#BDBDBD"));

                // 배경과 메인색이 달라지는 프로그래스바 백그라운드
                Drawable progress = getResources().getDrawable(R.drawable.progressbar_gradient);
                pbProgress.setProgressDrawable(progress);

                if (category.getType().equals(getResources().getString(R.string.question_category_favorite_top100))) {
                    ivIcon.setImageResource(R.drawable.category_list_icon_favorite);
                    ivIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    clCategoryWrap.setBackgroundColor(Color.parseColor("#FFCE14"));
                    tvProgressTotal.setTextColor(Color.parseColor("#6A635D"));
                    ivItemTitle.setVisibility(View.VISIBLE);

                    Drawable progress2 = getResources().getDrawable(R.drawable.progressbar_gradient2);
                    pbProgress.setProgressDrawable(progress2);
                }else if (category.getType().equals(getResources().getString(R.string.question_category_sentence))) {
                    // Sentence categories use one icon for single-answer questions and another for
                    // any other answer count.
                    if (category.getNumAnswer() == 1) ivIcon.setImageResource(R.drawable.category_list_icon_sentence1);
                    else ivIcon.setImageResource(R.drawable.category_list_icon_sentence2);
                } else if (category.getType().equals(getResources().getString(R.string.question_category_picture))) {
                    ivIcon.setImageResource(R.drawable.category_list_icon_picture);
                } else if (category.getType().equals(getResources().getString(R.string.question_category_illustration))) {
                    ivIcon.setImageResource(R.drawable.category_list_icon_illustration);
                } else if (category.getType().equals(getResources().getString(R.string.question_category_sign))) {
                    ivIcon.setImageResource(R.drawable.category_list_icon_sign);
                } else if (category.getType().equals(getResources().getString(R.string.question_category_movie))) {
                    ivIcon.setImageResource(R.drawable.category_list_icon_movie);
                }
            } else {
                // The local path is the QUESTION folder path concatenated directly with the icon
                // file name, so the folder path must end with a separator.
                File categoryFile = new File(FileDownloadAsyncTask.FolderPath.QUESTION.getPath(c) + category.getNewIconFileName());
                if(categoryFile.exists()) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(categoryFile.getAbsolutePath());
                        ivIcon.setImageBitmap(bitmap);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                } else {
                    // When the file is missing, the icon is fetched from the drive domain plus the
                    // save path, with a text placeholder shown meanwhile.
                    Picasso.get().load(driveFileDomain + category.getNewIconSavePath()).placeholder(R.drawable.icon_category_text).into(ivIcon);
                }
            }

            String title, desc;

            // Unlike the resource-string checks above, this compares against a literal; the
            // favorites row shows its type as the title with no option/answer suffix.
            if(category.getType().equals("즐겨찾기 TOP 100")){ // 즐겨찾기에 대해 title 분리
                title = category.getType();
                desc = "";
            }else{
                title = category.getViewName();
                desc = "(" + category.getNumOption() + "지"+ category.getNumAnswer() + "답)";
            }

            // The title is 19 dip, bold and #222222, and the suffix is 17 dip, regular and
            // #555555; each span covers its whole part, and an empty suffix gets zero-length
            // spans.
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            SpannableString spannableStringTitle = new SpannableString(title);
            spannableStringTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringTitle.setSpan(new AbsoluteSizeSpan(19, true), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringTitle.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(c, R.font.pretendard_bold)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(spannableStringTitle);
            SpannableString spannableStringDesc = new SpannableString(desc);
            spannableStringDesc.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), 0, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringDesc.setSpan(new AbsoluteSizeSpan(17, true), 0, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringDesc.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(c, R.font.pretendard_regular)), 0, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(spannableStringDesc);
            tvTitle.setText(spannable);

            // With progress 12 and 40 questions, the texts read "12" and " / 40", and the bar has
            // max 40 and progress 12.
            tvProgressCurrent.setText(String.format(Locale.getDefault(), "%d", aCategory.getProgress())); // 현재 풀고 있는 progress value
            tvProgressTotal.setText(String.format(Locale.getDefault(), " / %d", aCategory.getNumQuestion())); // 총 문제 몇개 있는지
            pbProgress.setMax(aCategory.getNumQuestion());
            pbProgress.setProgress(aCategory.getProgress());
        }

        /**
         * 해당 카테고리 문제 풀이 상태 값을 업데이트
         *
         * @param progress    문제 풀이 상태 값
         */
        public DataStructs.QuestionCategory updateProgress(int progress) {
            // A row that has not loaded a category returns null without touching the DB.
            if (category == null)
                return null;

            try {
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    // Writes the progress to the category's progress row, then re-reads the
                    // category by id, so the returned object and the views hold the stored values.
                    MainActivity.pDBOpenHelper.updateProgress(progress, category.getProgressId());
                    category = new DataStructs.QuestionCategory(MainActivity.pDBOpenHelper.getCategory(category.getId()));
                }
                tvProgressCurrent.setText(String.format(Locale.getDefault(), "%d", category.getProgress()));
                pbProgress.setProgress(category.getProgress());

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure returns null, and since the views are set only after the DB step,
                // they keep their old values.
                return null;
            }
            return category;
        }

        /***
         * 즐겨찾기 top 100에 대한 progress 처리
         */
        public DataStructs.QuestionCategory updateProgressFavorite(int progress){
            // Stores the top-100 progress and reloads the favorite category, so this row's
            // category becomes the favorites one; there is no null check as in updateProgress.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                MainActivity.pDBOpenHelper.updateFavoriteTop100Progress(progress);
                category = new DataStructs.QuestionCategory(MainActivity.pDBOpenHelper.getFavoriteCategory());
            }
            tvProgressCurrent.setText(String.format(Locale.getDefault(), "%d", category.getProgress()));
            pbProgress.setProgress(category.getProgress());
            return category;
        }

        public DataStructs.QuestionCategory getCategory() {
            return category;
        }

        /**
         * Copies the items into this row's own list, so later changes to the caller's list do not
         * reach it until this is called again.
         */
        public void setFavoriteTop100(List<WebManager.QuestionFavoriteList.QuestionFavoriteItem> items){
            mFavoriteItems.clear();
            mFavoriteItems.addAll(items);
        }

        /**
         * Returns the row's live list, not a copy.
         */
        public List<WebManager.QuestionFavoriteList.QuestionFavoriteItem> getFavoriteTop100(){
            return mFavoriteItems;
        }
    }
}
