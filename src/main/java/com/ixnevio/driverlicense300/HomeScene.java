/*
 * Builds the home screen scene: it inflates the main layout into a full-size child, wires the menu
 * buttons to navigation calls on mApp, and fills three banner slots, a recommended-academy
 * carousel and a "last viewed academy" card. Banner pagers are refreshed by loadBanners, which a
 * background polling thread from checkLoadBanner posts to the main thread once a second until all
 * three slots are marked loaded. Academy recommendations come from a WebManager search whose
 * main-thread handler copies results into mAcademyItems, the same list the carousel adapter reads.
 * reload resets the banner flags and redraws the last-academy card before showFloatingButton,
 * because that method checks the card's visibility to decide whether a bottom-anchored button may
 * appear.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.ixnevio.driverlicense300.view.FloatingButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class HomeScene extends Scene implements View.OnClickListener {
    private final View mContainer;
    private final View mTempView;
    private final AppCompatTextView mTvAddress;
    private final AppCompatTextView mTvLicenseType;

    private final LinearLayoutCompat mTopAdViewLayout;
    private final AdViewPager mTopAdViewPager;
    /**
     * Set once the main_top pager has been reloaded with banner files found on disk; loadBanners
     * skips the slot while true and the polling thread stops only when all three flags are true.
     */
    private boolean mIsTopBannerLoaded = false;

    private final LinearLayoutCompat mBottom1AdViewLayout;
    private final AdViewPager mBottom1AdViewPager;
    private boolean mIsBottom1BannerLoaded = false;

    private final LinearLayoutCompat mBottom2AdViewLayout;
    private final AdViewPager mBottom2AdViewPager;
    private boolean mIsBottom2BannerLoaded = false;

    /**
     * Background poller started by checkLoadBanner; any previous instance is interrupted first so
     * only the latest one keeps posting loadBanners.
     */
    private Thread mLoadBannerThread;
    private int mTopBannerHeight = 0;

    /**
     * Created at most once by showFloatingButton; a non-null value means later calls only reset
     * its expanded state.
     */
    private FloatingButton mFloatingButton = null;

    private final AppCompatImageButton mIbMenuTest40;
    private final AppCompatImageButton mIbMenuCategories;
    private final AppCompatImageButton mIbMenuQuickTest;
    private final AppCompatImageButton mIbMenuWrongnoteReview;
    private final AppCompatButton mBtnRecommendMore;
    private RecyclerView mRecomAcademyRecyclerView;
    private RecommendAcademyAdapter mRecommendAcademyAdapter;
    /**
     * Owned by the scene but handed by reference to the adapter, so it must be changed in place
     * (clear/addAll), never reassigned, or the carousel would keep showing the old list.
     */
    private List<WebManager.AcademySearchList.AcademyListItem> mAcademyItems = new ArrayList<>();

    private WebManager mWeb;
    /**
     * Coordinates and location text used for the latest academy search; re-read from UserInfo
     * before the first search and before each retry.
     */
    private double mLatitude;
    private double mLongitude;
    private String mLocation;

    private final CardView mLastAcademyWrap;
    private final AppCompatImageView mLastAcademyThumb;
    private final AppCompatTextView mLastAcademySubTitle;
    private final AppCompatTextView mLastAcademyTitle;
    private final AppCompatImageView mLastAcademyIsRecommend;
    private final LinearLayoutCompat mLastAcademyCloseWrap;

    private OnAcademyItemListener mOnAcademyItemListener;

    /**
     * Receives the "more" request from the recommend button; with no listener set the click does
     * nothing.
     */
    public void setOnAcademyItemListener(OnAcademyItemListener listener) {
        mOnAcademyItemListener = listener;
    }

    public interface OnAcademyItemListener {
        void onSelectedItem(WebManager.AcademySearchList.AcademyListItem item);
        void onSelectMore();
    }

    /**
     * Called from onClick for mBtnRecommendMore; safely ignored when no listener was registered.
     */
    private void selectMore() {
        if (mOnAcademyItemListener != null) {
            mOnAcademyItemListener.onSelectMore();
        }
    }

    private void selectedItem(WebManager.AcademySearchList.AcademyListItem item) {
        if (mOnAcademyItemListener != null) {
            mOnAcademyItemListener.onSelectedItem(item);
        }
    }


    public HomeScene(Context context) {
        super(context);

        {
            // Added before the inflated container, so it sits first in the child order beneath the
            // home layout.
            SurfaceView surfaceView = new SurfaceView(context);
            addView(surfaceView);
        }

        // Inflated without attaching (third argument false) so it can be configured before addView
        // at the end of the constructor.
        mContainer = LayoutInflater.from(context).inflate(R.layout.fragment_home, this, false);
        mTempView = mContainer.findViewById(R.id.temp_view);
        mTvAddress = mContainer.findViewById(R.id.tv_address);
        mTvLicenseType = mContainer.findViewById(R.id.tv_license_type);
        mTvLicenseType.setOnClickListener(this);

        // Reads the selected license name at construction; onResume refreshes it later and falls
        // back to a placeholder when no license is set.
        mTvLicenseType.setText(DBOpenHelper.license.getName());
        mTvAddress.setText(Util.changeLocation(UserInfo.instance().getLastLocation()));

        mTopAdViewLayout = mContainer.findViewById(R.id.ll_top_ad_layout);
        // Each pager is given a position key that matches the keys loadBanners and reloadBanner
        // use for the same slot.
        mTopAdViewPager = new AdViewPager(context, "main_top");
        mTopAdViewLayout.addView(mTopAdViewPager);

        mBottom1AdViewLayout = mContainer.findViewById(R.id.ll_bottom1_ad_layout);
        mBottom1AdViewPager = new AdViewPager(context, "main_bottom1");
        mBottom1AdViewLayout.addView(mBottom1AdViewPager);

        mBottom2AdViewLayout = mContainer.findViewById(R.id.ll_bottom2_ad_layout);
        mBottom2AdViewPager = new AdViewPager(context, "main_bottom2");
        mBottom2AdViewLayout.addView(mBottom2AdViewPager);

        mIbMenuTest40 = mContainer.findViewById(R.id.ib_menu_test40);
        mIbMenuTest40.setOnClickListener(this);

        mIbMenuCategories = mContainer.findViewById(R.id.ib_menu_categories);
        mIbMenuCategories.setOnClickListener(this);

        mIbMenuQuickTest = mContainer.findViewById(R.id.ib_menu_quick_test);
        mIbMenuQuickTest.setOnClickListener(this);

        mIbMenuWrongnoteReview = mContainer.findViewById(R.id.ib_menu_wrongnote_review);
        mIbMenuWrongnoteReview.setOnClickListener(this);

        mBtnRecommendMore = mContainer.findViewById(R.id.btn_recommend_more);
        mBtnRecommendMore.setOnClickListener(this);

        mRecomAcademyRecyclerView = mContainer.findViewById(R.id.rv_recommend_academy);
        mRecommendAcademyAdapter = new RecommendAcademyAdapter(getContext(), mAcademyItems, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter sets the tag to the bound position just before calling this
                // listener, so the tag is the index into mAcademyItems.
                final int index = (int) v.getTag();

                // Item 클릭 이벤트 처리
                ExLog.d("mRecommendAcademyAdapter : " + index);

                WebManager.AcademySearchList.AcademyListItem item = mAcademyItems.get(index);
                mApp.showAcademy(item.mId, item.mTitle, UserInfo.instance().getLastLocation(), false, 0);
            }


        } );
        mRecomAcademyRecyclerView.setAdapter(mRecommendAcademyAdapter);

        // Handler bound to the main looper so result processing and adapter updates run on the UI
        // thread.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 교육장 목록 조회 완료
                    case WebManager.MSGID_ACADEMY_SEARCH_LIST:
                        // A null result is handled as a failure and triggers a retry below; a
                        // non-null but empty result leaves the previous recommendations on screen.
                        WebManager.AcademySearchList academySearchList = mWeb.endAcademySearchList(msg);
                        if (academySearchList != null) {
                            if (!academySearchList.mAcademyItems.isEmpty()) {
                                // Replaces the contents of the shared list in place so the
                                // adapter, which holds the same reference, sees the new items
                                // after notifyDataSetChanged.
                                mAcademyItems.clear();
                                mAcademyItems.addAll(academySearchList.mAcademyItems);
                                mRecommendAcademyAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Retries one second later with freshly read location data; as long as
                            // each response yields null the search keeps repeating every second.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                mLatitude = UserInfo.instance().getLastLatitude();
                                mLongitude = UserInfo.instance().getLastLongitude();
                                mLocation = UserInfo.instance().getLastLocation();
                                mWeb.beginAcademySearchListMain(mLatitude, mLongitude, DBOpenHelper.license.getName());
                            }, 1000);
                        }
                        break;
                }
            }
        }, ServerInfo.instance());
        mLatitude = UserInfo.instance().getLastLatitude();
        mLongitude = UserInfo.instance().getLastLongitude();
        mLocation = UserInfo.instance().getLastLocation();
        // 추천 교육장목록을 업데이트하자
        mWeb.beginAcademySearchListMain(mLatitude, mLongitude, DBOpenHelper.license.getName());

        mLastAcademyWrap = mContainer.findViewById(R.id.cv_last_academy_wrap);
        // Hidden until reloadLastAcademy decides there is an unseen last academy to show.
        mLastAcademyWrap.setVisibility(View.GONE);
        mLastAcademyThumb = mLastAcademyWrap.findViewById(R.id.iv_last_academy_thumb);
        // Thumbnail, subtitle, title and recommend badge all route to the same "open last academy"
        // branch in onClick; the close wrapper hides the card instead.
        mLastAcademyThumb.setOnClickListener(this);
        mLastAcademySubTitle = mLastAcademyWrap.findViewById(R.id.tv_last_academy_subtitle);
        mLastAcademySubTitle.setOnClickListener(this);
        mLastAcademyTitle = mLastAcademyWrap.findViewById(R.id.tv_last_academy_title);
        mLastAcademyTitle.setOnClickListener(this);
        mLastAcademyIsRecommend = mLastAcademyWrap.findViewById(R.id.iv_last_academy_recommend);
        mLastAcademyIsRecommend.setOnClickListener(this);
        mLastAcademyCloseWrap = mLastAcademyWrap.findViewById(R.id.ll_last_academy_close_wrap);
        mLastAcademyCloseWrap.setOnClickListener(this);

        addView(mContainer);
        // Runs one synchronous pass now; checkLoadBanner later keeps polling for slots still not
        // loaded.
        loadBanners();
    }

    private void showFloatingButton() {
        // Nothing is shown when UserInfo holds no floating button configuration.
        final WebManager.AccessInitItem.FloatingButtonItem floatingButtonItem = UserInfo.instance().getMainFloatingButton();
        if(floatingButtonItem == null) return;
        try  {
            // Start and end strings must match this pattern; an unparsable value throws
            // ParseException, which skips the rest of the window check and lets the button be
            // shown.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Check if the current date is within the date range
            Date startDate = null;
            if(!Util.isNull(floatingButtonItem.mStartDatetime)) startDate = dateFormat.parse(floatingButtonItem.mStartDatetime);
            Date endDate = null;
            if(!Util.isNull(floatingButtonItem.mEndDatetime)) endDate = dateFormat.parse(floatingButtonItem.mEndDatetime);
            Date currentDate = new Date();
            // Returns without showing when now is before the start time or after the end time; a
            // missing bound is treated as open-ended.
            if(startDate != null) { if(startDate.after(currentDate)) return; }
            if(endDate != null) { if(endDate.before(currentDate)) return; }
        }
        catch (ParseException e) {  }

        // While the last-academy card is visible, buttons whose position starts with "bottom_" are
        // suppressed; closing the card calls this method again so they can appear then.
        if(isShowLastAcademy()) {
            if(floatingButtonItem.mPosition.startsWith("bottom_")) return;
        }

        // Guards creation so repeated calls from reload or the close handler never add a second
        // button to the container.
        if(mFloatingButton == null) {
            // floating 버튼이 하나만 생성될 수 있도록
            mFloatingButton = new FloatingButton(getContext(), floatingButtonItem.mIconSavePath, floatingButtonItem.mIsFullImage, floatingButtonItem.mText, floatingButtonItem.mPosition, floatingButtonItem.mAnimDuration,
                    floatingButtonItem.mVerticalPadding, floatingButtonItem.mTextColor, floatingButtonItem.mBgColor, new FloatingButton.OnFloatingButtonClickListener() {
                @Override
                public void onButtonTapped(boolean isExpanded) {
                    // The click type string selects the action; an unrecognised type makes a tap
                    // do nothing.
                    switch (floatingButtonItem.mClickType) {
                        case "url": {
                            Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, floatingButtonItem.mClickUrl, UserInfo.instance().uuid(), getClass().getName(), null);
                        }
                        break;
                        case "slide_webview": {
                            SlideWebViewPopup slideWebViewPopup = new SlideWebViewPopup(getContext());
                            // The popup removes itself from the popup stack when it reports the
                            // EXIT_POPUP completion type.
                            slideWebViewPopup.setOnPopupListener((type, data) -> {
                                if(type == MainPopup.CompleteType.EXIT_POPUP) {
                                    MainActivity.pApp.removeLastPopup();
                                }
                            });
                            slideWebViewPopup.start(floatingButtonItem.mClickUrl, "", "");
                            MainActivity.pApp.showPopup(slideWebViewPopup);
                        }
                        break;
                        case "go_event": {
                            MainActivity.pApp.showEntryBoxDetailByEntryId(floatingButtonItem.mEntryId);
                        }
                        break;
                        case "go_test40": {
                            MainActivity.pApp.showTest40Menu();
                        }
                        break;
                        case "go_alarm": {
                            MainActivity.pApp.showAlarmDetail(floatingButtonItem.mAlarmId, "", "", false);
                        }
                        break;
                    }
                }
            });
            // A fixed id is needed because ConstraintSet connects views by id.
            mFloatingButton.setId(12345);
            ViewGroup.LayoutParams containerParam = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ((ConstraintLayout) mContainer).addView(mFloatingButton, containerParam);
            // Constraint 설정
            ConstraintSet cs = new ConstraintSet();
            // Cloning first copies the existing constraints of the container so applying the set
            // does not drop the layout's own children's constraints.
            cs.clone((ConstraintLayout) mContainer);
            cs.connect(mFloatingButton.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            cs.connect(mFloatingButton.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            cs.connect(mFloatingButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            cs.connect(mFloatingButton.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, 4, 0);
            cs.applyTo((ConstraintLayout) mContainer);

            // Delayed "scroll stopped" actions are queued here so each new scroll end can cancel
            // the previous pending one.
            Handler scrollHandler = new Handler();
            Runnable onScrollStoppedRunnable = new Runnable() {
                @Override
                public void run() {
                    // After scrolling stops, waits mHoldDuration seconds and then reverses the
                    // state set when scrolling started; e.g. mHoldDuration 1.5 gives a 1500 ms
                    // delay before setExpanded.
                    if (floatingButtonItem.mAnimType.equals("scroll_expand_to_close")) {
                        if (!mFloatingButton.getExpanded()) {
                            // 닫힌 상태를 일정 시간 유지한 후, 열도록 한다
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mFloatingButton.setExpanded(true);
                                }
                            }, (long)(floatingButtonItem.mHoldDuration * 1000.0));
                        }
                    } else {
                        if (mFloatingButton.getExpanded()) {
                            // 열린 상태를 일정 시간 유지한 후, 닫도록 한다
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mFloatingButton.setExpanded(false);
                                }
                            }, (long)(floatingButtonItem.mHoldDuration * 1000.0));
                        }
                    }
                }
            };
            // 스크롤을 트랙하여 애니메이션을 실행한다.
            NestedScrollView nestedScrollView = findViewById(R.id.nsv_main);
            if(nestedScrollView != null) {
                nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                    // Per-gesture state kept in the anonymous listener: start Y of the touch,
                    // whether movement has passed the threshold, and the time measured for the
                    // long-press check.
                    private float initialTouchY = 0;
                    private boolean isScrollingStarted = false;
                    private long touchStartTime = 0;
                    private static final int LONG_PRESS_THRESHOLD = 500;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Gestures are only tracked once the button exists; the listener is
                        // attached only in the creation branch anyway.
                        if(mFloatingButton != null) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    touchStartTime = System.currentTimeMillis();
                                    initialTouchY = event.getY();
                                    isScrollingStarted = false;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    float deltaY = event.getY() - initialTouchY;
                                    // Movement counts as scrolling once the absolute Y distance
                                    // exceeds the value Util.pxToDp returns for 1.0f; the state
                                    // change happens once per gesture because isScrollingStarted
                                    // then stays true.
                                    if (!isScrollingStarted && Math.abs(deltaY) > Util.pxToDp(getContext(), 1.0f)) {
                                        // Restarts the timer when scrolling begins, so the
                                        // long-press duration is measured from the first scroll
                                        // movement, not from ACTION_DOWN.
                                        if(!isScrollingStarted) touchStartTime = System.currentTimeMillis();
                                        isScrollingStarted = true;

                                        // The first scroll movement moves the button to the
                                        // opposite of its resting state: collapse for
                                        // scroll_expand_to_close, expand for every other type.
                                        if (floatingButtonItem.mAnimType.equals("scroll_expand_to_close")) {
                                            // 스크롤이 시작되면 버튼을 닫아주도록 한다
                                            if (mFloatingButton.getExpanded()) {
                                                mFloatingButton.setExpanded(false);
                                            }
                                        } else {
                                            // 스크롤이 시작되면 버튼이 열리도록 해준다
                                            if (!mFloatingButton.getExpanded()) {
                                                mFloatingButton.setExpanded(true);
                                            }
                                        }
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    // Taps that never crossed the movement threshold do nothing
                                    // here.
                                    if (isScrollingStarted) {
                                        isScrollingStarted = false;
                                        final long clickDurationTime = System.currentTimeMillis() - touchStartTime;
                                        // Base delay before the stop action; a short gesture adds
                                        // the animation time, e.g. mAnimDuration 0.3 and a 200 ms
                                        // gesture gives 100 + 300 = 400 ms, while a 600 ms gesture
                                        // (at least 500) keeps 100 ms.
                                        long startAnimTimer = 100;
                                        if (clickDurationTime >= LONG_PRESS_THRESHOLD) {
                                            ExLog.i("롱프레스 감지됨! " + clickDurationTime);
                                        } else {
                                            startAnimTimer += (long) (floatingButtonItem.mAnimDuration * 1000.0);
                                            ExLog.i("짧은터치 감지됨! " + clickDurationTime);
                                        }
                                        // 현재 가동중인 대기 애니메이션을 취소
                                        scrollHandler.removeCallbacks(onScrollStoppedRunnable);
                                        // 스크롤이 멈추면 일정 시간 후 애니메이션이 시작되도록 한다
                                        scrollHandler.postDelayed(onScrollStoppedRunnable, startAnimTimer);
                                    }
                                    break;
                            }
                        }
                        // Returning false leaves the event unconsumed so the scroll view still
                        // scrolls normally.
                        return false;
                    }
                });
            }
        }

        // Runs on every call, including ones that reuse an existing button, so each reload resets
        // it to its starting state.
        if(mFloatingButton != null) {
            switch (floatingButtonItem.mAnimType) {
                case "scroll_expand_to_close":
                    // 닫힌상태에서 열리도록 시작
                    mFloatingButton.setExpanded(false, false); // instant collapse
                    // Collapsed instantly, then expanded with the normal (animated) call, so the
                    // button visibly opens on entry.
                    mFloatingButton.setExpanded(true);
                    break;
                case "scroll_once_open_close_to_expand":
                    // 열린상태로 시작
                    mFloatingButton.setExpanded(true, false); // instant expand
                    // 첫 시작 버튼 대기 시간 후 닫히도록 한다
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFloatingButton.setExpanded(false);
                        }
                    }, (long)(floatingButtonItem.mStartHoldDuration * 1000.0));
                    break;
                default:
                    // 닫힌상태로 시작
                    mFloatingButton.setExpanded(false, false); // instant collapse
                    break;
            }
        }
    }

    /**
     * Refreshes everything the home screen shows when it is brought back: banner flags are cleared
     * so polling runs again, and the last-academy card is redrawn before showFloatingButton reads
     * its visibility.
     */
    public void reload() {
        resume();

        mIsTopBannerLoaded = false;
        mIsBottom1BannerLoaded = false;
        mIsBottom2BannerLoaded = false;
        checkLoadBanner();

        // last 교육장 정보 표시
        reloadLastAcademy();
        showFloatingButton();

        // Uses the current stored location directly, without updating
        // mLatitude/mLongitude/mLocation.
        mWeb.beginAcademySearchListMain(UserInfo.instance().getLastLatitude(), UserInfo.instance().getLastLongitude(), DBOpenHelper.license.getName());
    }

    /**
     * Used by showFloatingButton to block bottom-positioned buttons while the card is on screen.
     */
    private boolean isShowLastAcademy() {
        return mLastAcademyWrap.getVisibility() == View.VISIBLE;
    }

    // last 교육장 정보 표시
    private void reloadLastAcademy() {
        // Shows the card only when an academy id is stored (non-zero) and it has not been
        // dismissed; mTempView is shown and hidden together with the card.
        if (UserInfo.instance().getLastAcademyId() != 0 && !UserInfo.instance().getLastAcademyAlreadyShow()) {
            mLastAcademyWrap.setVisibility(View.VISIBLE);
            // The subtitle wording depends on whether the stored academy type is "indoor_academy";
            // any other type uses the second label.
            mLastAcademySubTitle.setText(String.format("최근 본 %s 이어보기", UserInfo.instance().getLastAcademyType().equals("indoor_academy") ? "운전연습장" : "운전학원"));
            mLastAcademyTitle.setText(UserInfo.instance().getLastAcademyTitle());
            if (UserInfo.instance().getLastAcademyIsRecommend()) {
                mLastAcademyIsRecommend.setVisibility(View.VISIBLE);
            } else {
                mLastAcademyIsRecommend.setVisibility(View.GONE);
            }
            // The context is cast to Activity, so this scene must be created with an Activity
            // context; the image load is skipped if that activity is destroyed or finishing.
            Activity activity = (Activity) getContext();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && mLastAcademyThumb != null) {
                Drawable defaultThumb = ResourcesCompat.getDrawable(getResources(), R.drawable.default_academy_gray1, null);
                RequestBuilder rb = Glide.with(mLastAcademyThumb.getContext()).asBitmap()
                        .load(UserInfo.instance().getLastAcademyThumbSavePath())
                        .error(defaultThumb);
                // Loads the saved thumbnail path asynchronously, showing the gray default drawable
                // when loading fails.
                rb.into(mLastAcademyThumb);
            }

            mTempView.setVisibility(View.VISIBLE);
        } else {
            mLastAcademyWrap.setVisibility(View.GONE);
            mTempView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads all three pagers unconditionally, without touching the loaded flags.
     */
    public void reloadBanners() {
        mTopAdViewPager.reload();
        mBottom1AdViewPager.reload();
        mBottom2AdViewPager.reload();
    }

    /**
     * Unknown position keys are ignored; the keys match those given to the pagers in the
     * constructor.
     */
    public void reloadBanner(String position) {
        if (position.equals("main_top")) {
            mTopAdViewPager.reload();
        } else if (position.equals("main_bottom1")) {
            mBottom1AdViewPager.reload();
        } else if (position.equals("main_bottom2")) {
            mBottom2AdViewPager.reload();
        }
    }

    /**
     * Passes 0, 1 and 2 map to main_top, main_bottom1 and main_bottom2; a slot already flagged as
     * loaded is skipped, and a slot with no stored position record is skipped too.
     */
    private void loadBanners() {
        for (int loopCount = 0; loopCount < 3; ++loopCount) {
            DataStructs.BannerPosition bannerPosition;
            // Database access is serialized on the shared lock and the helper is opened before
            // each query.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                if (loopCount == 0) {
                    bannerPosition = MainActivity.pDBOpenHelper.getBannerPosition("main_top");
                    if (mIsTopBannerLoaded)
                        continue;
                } else if (loopCount == 1) {
                    bannerPosition = MainActivity.pDBOpenHelper.getBannerPosition("main_bottom1");
                    if (mIsBottom1BannerLoaded)
                        continue;
                } else {
                    bannerPosition = MainActivity.pDBOpenHelper.getBannerPosition("main_bottom2");
                    if (mIsBottom2BannerLoaded)
                        continue;
                }
            }
            // No configured position for this slot means nothing to load; the flag stays false so
            // later polls try again.
            if (Util.isNull(bannerPosition))
                continue;
            int bannerPositionId = bannerPosition.getId();
            ArrayList<DataStructs.Banner> bannerList = new ArrayList<>();
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                bannerList = MainActivity.pDBOpenHelper.getBanners(bannerPositionId);
            }
            for (DataStructs.Banner banner : bannerList) {
                File bannerFolder = new File(banner.getFolderPath());
                File[] bannerFiles = null;
                if (bannerFolder.exists() && !Util.isNull(banner.getContainFileName())) {
                    // A banner counts as available only when its folder exists and holds at least
                    // one file whose name contains the banner's file-name fragment.
                    bannerFiles = bannerFolder.listFiles((dir, name) -> name.contains(banner.getContainFileName()));
                }

                if (bannerFiles != null && bannerFiles.length > 0) {
                    // The top slot stops scanning at the first banner with files; the bottom slots
                    // keep looping but their set flag prevents a second reload.
                    if (bannerPosition.getPosition().equals("main_top") && !mIsTopBannerLoaded) {
                        mTopAdViewPager.reload();

                        mIsTopBannerLoaded = true;
                        break;
                    } else if (bannerPosition.getPosition().equals("main_bottom1") && !mIsBottom1BannerLoaded) {
                        // Scales the slot height to the screen when both stored dimensions are
                        // positive; e.g. width 360, height 100 and a ratio of 3.0 from
                        // Util.calcDisplayWidthRatio give a 300 px slot.
                        if (bannerPosition.getWidth() > 0 && bannerPosition.getHeight() > 0) {
                            // 배너의 사이즈를 구하여
                            float bRatio = Util.calcDisplayWidthRatio((Activity) getContext(), bannerPosition.getWidth());
                            int bHeight = (int) ((float) bannerPosition.getHeight() * bRatio);

                            // layout params로 변경
                            ViewGroup.LayoutParams lp = mBottom1AdViewLayout.getLayoutParams();
                            lp.height = bHeight;
                            mBottom1AdViewLayout.setLayoutParams(lp);
                        }

                        mBottom1AdViewPager.reload();

                        mIsBottom1BannerLoaded = true;
                    } else if (bannerPosition.getPosition().equals("main_bottom2") && !mIsBottom2BannerLoaded) {
                        if (bannerPosition.getWidth() > 0 && bannerPosition.getHeight() > 0) {
                            // 배너의 사이즈를 구하여
                            float bRatio = Util.calcDisplayWidthRatio((Activity) getContext(), bannerPosition.getWidth());
                            int bHeight = (int) ((float) bannerPosition.getHeight() * bRatio);

                            // layout params로 변경
                            ViewGroup.LayoutParams lp = mBottom2AdViewLayout.getLayoutParams();
                            lp.height = bHeight;
                            mBottom2AdViewLayout.setLayoutParams(lp);
                        }

                        mBottom2AdViewPager.reload();

                        mIsBottom2BannerLoaded = true;
                    }
                } else {
                    // A banner with no files hides the pager's info view for its slot; the flag
                    // stays false so the slot is retried on the next poll.
                    if (bannerPosition.getPosition().equals("main_top")) {
                        mTopAdViewPager.setPagerViewInfoVisibility(View.GONE);
                    } else if (bannerPosition.getPosition().equals("main_bottom1")) {
                        mBottom1AdViewPager.setPagerViewInfoVisibility(View.GONE);
                    } else {
                        mBottom2AdViewPager.setPagerViewInfoVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private ArrayList<WebManager.MainTopBanner.MainTopBannerItem> getTopBanners() {
        ArrayList<WebManager.MainTopBanner.MainTopBannerItem> rtnItems = new ArrayList<>();
        // 기본 보여지는 배너
        rtnItems.addAll(getUseableTopBanners(UserInfo.instance().getMainTopBannerInfos()));
        // 지역할당 배너
        rtnItems.addAll(getUseableTopBanners(UserInfo.instance().getRegionMainTopBannerInfos()));

        return rtnItems;
    }

    /**
     * Given a banner list, returns a new list with the entries to use; getTopBanners concatenates
     * the default and region-assigned results in that order.
     */
    private ArrayList<WebManager.MainTopBanner.MainTopBannerItem> getUseableTopBanners(ArrayList<WebManager.MainTopBanner.MainTopBannerItem> bannerItems) {
        ArrayList<WebManager.MainTopBanner.MainTopBannerItem> rtnItems = new ArrayList<>();

        return rtnItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The container is forced to exactly the size this scene was given, whatever its own
        // layout params say.
        int wms = MeasureSpec.getSize(widthMeasureSpec);
        int hms = MeasureSpec.getSize(heightMeasureSpec);

        mContainer.measure(MeasureSpec.makeMeasureSpec(wms, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(hms, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container receives the full bounds passed to this scene.
        mContainer.layout(l, t, r, b);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startAnimation();
        // Each start restarts polling so slots not yet loaded keep being retried.
        checkLoadBanner();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkLoadBanner();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Interrupting wakes the poller from sleep with InterruptedException, which ends its loop
        // so no more loadBanners posts are queued after detach.
        if (mLoadBannerThread != null) {
            mLoadBannerThread.interrupt();
            mLoadBannerThread = null;
        }
        super.onDetachedFromWindow();
    }

    private void checkLoadBanner() {
        // Stops any earlier poller so at most one thread per scene posts banner loads.
        if (mLoadBannerThread != null) {
            mLoadBannerThread.interrupt();
            mLoadBannerThread = null;
        }

        mLoadBannerThread = new Thread(() -> {
            ExLog.d("mLoadBannerThread start");
            try {
                // Polls every second until all three flags are true; loadBanners itself runs on
                // the main thread because it touches views, and the flags it sets end this loop.
                while (!mIsTopBannerLoaded || !mIsBottom1BannerLoaded || !mIsBottom2BannerLoaded) {
                    Thread.sleep(1000);
                    // UI 관련이므로 main 쪽으로 throw
                    new Handler(Looper.getMainLooper()).post(() -> {
                        loadBanners();
                    });
                }
            } catch (InterruptedException | RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ExLog.d("mLoadBannerThread end");
        });
        mLoadBannerThread.start();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
    }

    @Override
    public void onClick(View v) {
        ExLog.d("onClick");
        if (v == mTvLicenseType) {
            mApp.showLicenseBottomSheet();
        } else if (v == mIbMenuTest40) {
            mApp.showTest40Menu();
        } else if (v == mIbMenuCategories) {
            mApp.showCategoryMenu();
        } else if (v == mIbMenuQuickTest) {
            mApp.showQuickTestMenu();
        } else if (v == mIbMenuWrongnoteReview) {
            mApp.wrongAnswersHistory(false);
        }  else if (v == mBtnRecommendMore) {
            selectMore();
        } else if (v == mLastAcademyCloseWrap) {
            // Records the dismissal so reloadLastAcademy keeps the card hidden, then tries the
            // floating button again since a bottom-positioned one may have been suppressed while
            // the card was visible.
            UserInfo.instance().setShowLastAcademy();
            mLastAcademyWrap.setVisibility(View.GONE);
            mTempView.setVisibility(View.GONE);
            if(mFloatingButton == null) showFloatingButton();
        } else if (v == mLastAcademySubTitle || v == mLastAcademyTitle ||
                v == mLastAcademyIsRecommend || v == mLastAcademyThumb) {
            // Opens the stored last academy with its id, title and the last known location.
            mApp.showAcademy(UserInfo.instance().getLastAcademyId(), UserInfo.instance().getLastAcademyTitle(),
                    UserInfo.instance().getLastLocation());
        }
    }

    @Override
    protected void onBack() {
        // Back from the home scene leaves the app instead of navigating to a previous scene.
        mApp.exit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the license label and address each resume, since either may have changed in
        // another scene.
        if (mTvLicenseType != null) {
            if (DBOpenHelper.license != null) {
                mTvLicenseType.setText(DBOpenHelper.license.getName());
            } else {
                mTvLicenseType.setText("미선택");
            }
        }

        if (mTvAddress != null) {
            String moveText = Util.changeLocation(UserInfo.instance().getLastLocation());
            mTvAddress.setText(moveText);
        }
    }

    private void startAnimation() {
    }

    /**
     * Horizontal carousel adapter over the list it is given; it shares that list with the scene,
     * so changes made by the scene show after notifyDataSetChanged.
     */
    public class RecommendAcademyAdapter extends RecyclerView.Adapter<RecommendAcademyAdapter.ViewHolder> {
        private Context context;
        private List<WebManager.AcademySearchList.AcademyListItem> items;
        private OnClickListener onClickListener;

        public RecommendAcademyAdapter(Context context, List<WebManager.AcademySearchList.AcademyListItem> items, OnClickListener onClickListener) {
            this.context = context;
            this.items = items;
            this.onClickListener = onClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.academy_recommend_item_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // item margin
            if (position == 0 || (position + 1) == getItemCount()) {
                // 첫번째 or 마지막이면 여백을 남기자
                int itemWidth =  (int) context.getResources().getDimensionPixelSize(R.dimen.renewal_academy_search_main_width);
                int itemHeight = (int) context.getResources().getDimensionPixelSize(R.dimen.renewal_academy_search_main_height);

                int closeMarginSize =  (int) context.getResources().getDimensionPixelSize(R.dimen.blank_space_20);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                if(position == 0) layoutParams.setMargins(closeMarginSize,0, 0,0);
                else  layoutParams.setMargins(0,0,closeMarginSize,0);

                holder.clMain.setLayoutParams(layoutParams);

            } else {
                int itemWidth =  (int) context.getResources().getDimensionPixelSize(R.dimen.renewal_academy_search_main_width);
                int itemHeight =  (int) context.getResources().getDimensionPixelSize(R.dimen.renewal_academy_search_main_height);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                // Margins are set to zero explicitly because a recycled holder may still carry an
                // edge item's margin.
                layoutParams.setMargins(0,0,0,0);

                // 초기 여백이 남겨져 있을 우려가 있으니 넣어준다.
                holder.clMain.setLayoutParams(layoutParams);
            }


            WebManager.AcademySearchList.AcademyListItem item = items.get(position);

            // The recommend badge appears only when the item is recommended and its status is
            // exactly "enable".
            if(item.mIsRecommend && item.mRecommendStatus.equals("enable")) {
                // 추천 배너
                holder.ivRecomBanner.setVisibility(View.VISIBLE);
            } else {
                holder.ivRecomBanner.setVisibility(View.GONE);
            }
            holder.tvName.setText(item.mTitle);
            // Point and distance strings are parsed as doubles and shown with one decimal in the
            // default locale, e.g. "4.26" becomes "4.3" and distance "2.04" becomes "2.0km".
            holder.tvRating.setText(String.format("%.1f", Double.valueOf(item.mPoint)));
            // review
            String tempReview = item.mNumReview;
            try {
                // Formats the review count via Util.toNumFormat when it parses as an int;
                // otherwise the raw string is kept.
                tempReview = Util.toNumFormat(Integer.parseInt(tempReview));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A plus sign marks a capped count, then the whole value is wrapped in parentheses,
            // e.g. "(1,200+)" if toNumFormat inserts grouping separators.
            if (item.mNumReviewHasPlus) tempReview = tempReview + "+";
            holder.tvReview.setText("(" +tempReview+ ")");
            holder.tvDistance.setText(String.format("%.1f", Double.valueOf(item.mDistance)) + "km");

            Drawable defaultThumb = context.getResources().getDrawable(R.drawable.default_academy_gray);
            Glide.with(context)
                    .asBitmap()
                    .load(item.mThumbSavePath)
                    .error(defaultThumb)
                    .into(holder.ivAcademyImg);

            // Tags the clicked view with this bound position right before delegating, which is how
            // the scene's listener finds the item index.
            holder.btnCardView.setOnClickListener(v -> {
                v.setTag(position);
                onClickListener.onClick(v);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the item's views looked up once per inflated row so binding does not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout clMain;
            AppCompatImageView ivRecomBanner;
            AppCompatImageView ivAcademyImg;
            AppCompatTextView tvName;
            AppCompatTextView tvRating;
            AppCompatTextView tvReview;
            AppCompatTextView tvDistance;

            AppCompatButton btnCardView;

            public ViewHolder(View view) {
                super(view);

                clMain = view.findViewById(R.id.cl_main);
                ivRecomBanner = view.findViewById(R.id.iv_recommend_banner);
                ivAcademyImg = view.findViewById(R.id.iv_academy_img);
                tvName = view.findViewById(R.id.tv_academy_name);
                tvRating = view.findViewById(R.id.tv_rating);
                tvReview = view.findViewById(R.id.tv_review);
                tvDistance = view.findViewById(R.id.tv_distance);
                btnCardView = view.findViewById(R.id.btn_cardview);
            }
        }
    }
}
