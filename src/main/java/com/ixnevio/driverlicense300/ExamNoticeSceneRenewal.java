/*
 * Shows a two-tab screen in one RecyclerView. The exam notice tab lists guide items fetched with
 * WebManager.beginExamGuides; the guide tab lists test centers or academies, fetched page by page.
 * Every row is an int in mViewList, and the adapter reads that same list, so the main-looper
 * handler rebuilds the list and then notifies the adapter each time a reply arrives. Requests come
 * from start(), reload(), the tab and sub-tab listeners bound in the adapter, and the scroll
 * listener when the last row becomes visible; each shows pDialog, and the handler dismisses it.
 * Two AdViewPager instances move into whichever holder binds ad row 0 or 8, and loadBanners sizes
 * and reloads them from banner rows in the local database.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A Scene whose only child is the inflated container. The row list, paging counter and tab flags
 * live here, and the inner adapter reads and writes them directly, so the adapter has to stay a
 * non-static inner class.
 */
public class ExamNoticeSceneRenewal extends Scene {
    /**
     * Row kinds stored in mViewList. onBindViewHolder uses these values to pick a section of the
     * one shared layout; the value 4 is not used.
     */
    private static final int VIEW_TYPE_AD_ITEM = 0;
    private static final int VIEW_TYPE_TOP_MENU = 1;
    private static final int VIEW_TYPE_NOTICE_SUB_MENU = 2;
    private static final int VIEW_TYPE_GUIDE_SUB_MENU = 3;
    private static final int VIEW_TYPE_NOTICE_ITEM = 5;
    private static final int VIEW_TYPE_GUIDE_ITEM = 6;

    /**
     * Maps mSelectedType to the type string sent to beginDriveGuideList: 0 gives "license" and 1
     * gives "partner". loadDriveGuideList only reaches this lookup with 0, while the paging
     * listener looks up whichever sub-tab is selected.
     */
    private final HashMap<Integer, String> mTypeMap = new HashMap<Integer, String>() {{
       put(0, "license");
       put(1, "partner");
    }};
    /**
     * One entry per RecyclerView row, each a VIEW_TYPE value. The adapter holds this same list as
     * itemTypes, so getItemCount follows it directly. Every change must be followed by a notify
     * call before the next layout pass, or RecyclerView sees a row count it was not told about.
     */
    private final ArrayList<Integer> mViewList = new ArrayList<>();
    /**
     * Exam guide items from the last non-empty exam guide reply. They are handed to the adapter by
     * reference, and the adapter maps NOTICE_ITEM rows back to indexes in this list.
     */
    private final ArrayList<WebManager.ExamGuide.Item> mMenus = new ArrayList<>();
    /**
     * Academy or test-center items collected across pages. The adapter holds the same list, and
     * row position p maps to index p - 3, after the three header rows.
     */
    private final List<WebManager.AcademySearchList.AcademyListItem> mAcademyItems = new ArrayList<>();

    private final ConstraintLayout mContainer;
    private final RecyclerView mRvExamNotice;
    private final LinearLayoutCompat mLlExamEmpty;
    private final ExamNoticeAdapter mExamNoticeAdapter;
    private final ProgressDialog pDialog;
    private final WebManager mWeb;
    private final AdViewPager mTopAdViewPager;
    private final AdViewPager mMiddleAdViewPager;

    /**
     * Page number of the guide list. loadDriveGuideList resets it to 1 and the scroll listener
     * increments it. When a reply arrives with the value 1, the handler treats it as a fresh list
     * and clears rows and items.
     */
    private int mPaging = 1;
    /**
     * Set from DBOpenHelper.license in start(). It stays null when no license is set, and null is
     * then passed to the guide requests.
     */
    private String mLicenseName = null;
    /**
     * 0 while tvDrivingTestCenter is selected, 1 while tvAcademy is. Written by the sub-menu row's
     * bind and click handlers, and read whenever a guide request is built.
     */
    private int mSelectedType = 0;
    /**
     * True once loadBanners has sized and reloaded the top pager. While it is false, each bind of
     * row 0 calls loadBanners again. reload() clears only this flag, not the middle one.
     */
    private boolean mIsTopBannerLoaded = false;
    private boolean mIsMiddleBannerLoaded = false;
    /**
     * Keeps the paging listener from sending another request. It is set when the listener sends a
     * page request and by every exam guide reply. It is cleared by both load methods and by a page
     * that returns items, and set again by an empty page, which ends paging.
     */
    private boolean isScrollLock = false;
    /**
     * Which top tab is shown. The paging listener reads it too and only pages while the guide tab
     * is active.
     */
    private boolean isExamNoticeSelected = true;
    /**
     * Which guide sub-tab is shown; binding the sub-menu row derives mSelectedType from it.
     */
    private boolean isDrivingTestCenterSelected = true;

    /**
     * Builds the view tree, the adapter, both pagers and the WebManager whose handler drives all
     * list updates. No request is sent until start() or reload() runs.
     */
    public ExamNoticeSceneRenewal(Context context) {
        super(context);

        // Inflated with attachToRoot false and added explicitly, so that onMeasure and onLayout
        // below can size and place it by hand.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_testguide_main,
                this,
                false);
        addView(mContainer);

        mRvExamNotice = mContainer.findViewById(R.id.rv_exam_notice);
        mLlExamEmpty = mContainer.findViewById(R.id.ll_exam_empty);

        // The adapter receives mViewList itself, so rows added by the handler become visible on
        // the next notify call.
        mExamNoticeAdapter = new ExamNoticeAdapter(context, mViewList);
        // These position names are the same ones loadBanners passes to getBannerPosition when it
        // sizes each pager.
        mTopAdViewPager = new AdViewPager(context, "exam_guide_top");
        mMiddleAdViewPager = new AdViewPager(context, "exam_guide_center");
        mExamNoticeAdapter.setAdViewPager(mTopAdViewPager, mMiddleAdViewPager);
        mRvExamNotice.setLayoutManager(new LinearLayoutManager(context));
        mRvExamNotice.setAdapter(mExamNoticeAdapter);
        // Infinite scroll for the guide tab. It reacts only when scrolling settles to idle, so one
        // fling that ends at the bottom produces at most one request.
        mRvExamNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null != lm) {
                    int lastVisiblePos = lm.findLastVisibleItemPosition();
                    int itemTotalCount = lm.getItemCount();
                    // All three checks matter. isScrollLock prevents a second request while one is
                    // pending and after an empty page. The tab check keeps the exam notice list,
                    // which is not paged, from triggering a request.
                    if (!isScrollLock && !isExamNoticeSelected && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 마지막 아이템이 화면에 보이게 된 경우
                        if (lastVisiblePos >= itemTotalCount - 1) {
                            pDialog.show();
                            isScrollLock = true;
                            // The counter is raised before the call so that the reply, seeing
                            // mPaging above 1, appends rows instead of clearing them. Example:
                            // after the first page mPaging goes from 1 to 2, and the reply adds
                            // its rows below the existing ones.
                            mPaging++;
                            // Both sub-tabs page through beginDriveGuideList. The type string
                            // comes from mTypeMap, so with mSelectedType 1 the request carries
                            // "partner".
                            mWeb.beginDriveGuideList(
                                    mTypeMap.get(mSelectedType),
                                    UserInfo.instance().getLastLatitude(),
                                    UserInfo.instance().getLastLongitude(),
                                    mPaging,
                                    UserInfo.instance().getLastLocation(),
                                    mLicenseName);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx,
                                   int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // pDialog and mWeb are assigned after the scroll listener is registered. This works
        // because the listener reads these fields only when it fires, after the constructor has
        // returned.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(),
                android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));

        // Replies are delivered to a Handler on the main looper, so every change to mViewList and
        // every adapter notify happens on the UI thread. Each reply is parsed with the end call
        // that matches its message id.
        mWeb = new WebManager(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Drive-guide and academy-search replies are handled the same way; only
                        // the end call that parses the message differs.
                        if(msg.what == WebManager.MSGID_DRIVE_GUIDE) {
                            WebManager.DriveGuideList result = mWeb.endDriveGuideList(msg);
                            // On the first page the old rows are dropped and replaced by the three
                            // guide header rows. The adapter is told at once, so it does not later
                            // bind positions that no longer exist.
                            if(mPaging == 1) {
                                mAcademyItems.clear();
                                mViewList.clear();
                                mViewList.add(VIEW_TYPE_AD_ITEM);
                                mViewList.add(VIEW_TYPE_TOP_MENU);
                                mViewList.add(VIEW_TYPE_GUIDE_SUB_MENU);
                                mExamNoticeAdapter.notifyDataSetChanged();
                            }
                            // A null result counts as a network failure: a toast is shown and the
                            // rows stay as they are. An empty page sets the lock, so the listener
                            // stops asking for more.
                            if(result != null) {
                                if (result.mAcademyItems.size() != 0) {
                                    isScrollLock = false;
                                    // checkAcademyList appends one GUIDE_ITEM row per item and
                                    // adds the items to mAcademyItems.
                                    checkAcademyList(result.mAcademyItems);
                                } else {
                                    isScrollLock = true;
                                }
                            } else {
                                Toast.makeText(getContext(),
                                        getContext().getResources().getString(R.string.network_error_message),
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        } else if(msg.what == WebManager.MSGID_ACADEMY_SEARCH_LIST) {
                            // Same flow as the drive-guide reply above, for the academy search
                            // request that sub-tab 1 uses on its first page.
                            WebManager.AcademySearchList result = mWeb.endAcademySearchList(msg);
                            if(mPaging == 1) {
                                mAcademyItems.clear();
                                mViewList.clear();
                                mViewList.add(VIEW_TYPE_AD_ITEM);
                                mViewList.add(VIEW_TYPE_TOP_MENU);
                                mViewList.add(VIEW_TYPE_GUIDE_SUB_MENU);
                                mExamNoticeAdapter.notifyDataSetChanged();
                            }
                            if(result != null) {
                                if (result.mAcademyItems.size() != 0) {
                                    isScrollLock = false;
                                    checkAcademyList(result.mAcademyItems);
                                } else {
                                    isScrollLock = true;
                                }
                            } else {
                                Toast.makeText(getContext(),
                                        getContext().getResources().getString(R.string.network_error_message),
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        } else if (msg.what == WebManager.MSGID_EXAM_GUIDE) {
                            // The exam notice list is not paged, so the lock is set whatever the
                            // reply contains.
                            isScrollLock = true;
                            WebManager.ExamGuide result = mWeb.endExamGuides(msg);
                            if(result != null) {
                                // Rows are rebuilt only for a non-empty list. With seven items the
                                // rows are AD, TOP_MENU, NOTICE_SUB_MENU, five NOTICE_ITEM, AD and
                                // two NOTICE_ITEM, eleven rows in all. The middle ad lands at
                                // position 8, the position onBindViewHolder treats as the middle
                                // ad.
                                if (result.mExamGuides.size() > 0) {
                                    mMenus.clear();
                                    mMenus.addAll(result.mExamGuides);
                                    mViewList.clear();
                                    mViewList.add(VIEW_TYPE_AD_ITEM);
                                    mViewList.add(VIEW_TYPE_TOP_MENU);
                                    mViewList.add(VIEW_TYPE_NOTICE_SUB_MENU);
                                    for(int i = 0; i < mMenus.size(); i++) {
                                        mViewList.add(VIEW_TYPE_NOTICE_ITEM);
                                        // The extra ad row follows the fifth item (i == 4), which
                                        // puts it at position 3 + 5 = 8. With four items or fewer
                                        // there is no middle ad row.
                                        if(i == 4) {
                                            mViewList.add(VIEW_TYPE_AD_ITEM);
                                        }
                                    }
                                    // The adapter keeps a reference to mMenus, so later changes to
                                    // the list show through after a notify.
                                    mExamNoticeAdapter.setExamGuideItems(mMenus);
                                }
                            } else {
                                Toast.makeText(getContext(),
                                        getContext().getResources().getString(R.string.network_error_message),
                                        Toast.LENGTH_LONG)
                                        .show();
                            }

                            // An empty mMenus shows the empty-state view and skips the notify.
                            // Otherwise the rebuilt rows are published and the empty view is
                            // hidden.
                            if(mMenus.size() == 0) {
                                mLlExamEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mExamNoticeAdapter.notifyDataSetChanged();
                                mLlExamEmpty.setVisibility(View.GONE);
                            }
                        }

                        // This runs for every message the handler receives, handled or not, so any
                        // reply ends the spinner.
                        if(pDialog != null) {
                            if(pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    }
                }, ServerInfo.instance());
    }

    /**
     * Shows only the ad and tab header rows, reads the license name, then asks for the exam guide
     * list; the exam guide reply fills in the remaining rows. The tab flags are not changed here.
     */
    public void start() {
        mViewList.clear();
        mViewList.add(VIEW_TYPE_AD_ITEM);
        mViewList.add(VIEW_TYPE_TOP_MENU);
        mExamNoticeAdapter.notifyDataSetChanged();

        // DBOpenHelper.license is a static field. When it is null, mLicenseName keeps its previous
        // value, which is null on the first start.
        if (DBOpenHelper.license != null) {
            mLicenseName = DBOpenHelper.license.getNameForUrl();
        }

        mWeb.beginExamGuides(
                UserInfo.instance().getLastLatitude(),
                UserInfo.instance().getLastLongitude());
        pDialog.show();
    }

    /**
     * Clearing the top banner flag makes the next bind of row 0 run loadBanners again. The tab
     * flag decides which list is fetched.
     */
    public void reload() {
        mIsTopBannerLoaded = false;
        if(isExamNoticeSelected) {
            loadExamNotice();
        } else {
            loadDriveGuideList();
        }
    }

    /**
     * The header rows are notified here; the exam guide reply rebuilds and notifies the rest.
     */
    private void loadExamNotice() {
        // mMenus is cleared along with the rows, so if the reply fails or is empty the handler
        // finds an empty list and shows the empty view.
        mViewList.clear();
        mViewList.add(VIEW_TYPE_AD_ITEM);
        mViewList.add(VIEW_TYPE_TOP_MENU);
        mMenus.clear();
        mExamNoticeAdapter.notifyDataSetChanged();
        // The handler sets the lock again when the exam guide reply arrives.
        this.isScrollLock = false;
        mWeb.beginExamGuides(
                UserInfo.instance().getLastLatitude(),
                UserInfo.instance().getLastLongitude());
        pDialog.show();
    }

    private void loadDriveGuideList() {
        // Rows are not cleared here. With mPaging back at 1, the reply handler clears them before
        // appending, so the old list stays visible until the reply arrives.
        pDialog.show();
        this.isScrollLock = false;
        mPaging = 1;
        // Sub-tab 0 requests the drive guide list with the type "license"; any other value uses
        // the academy search request with "distance" as its fourth argument. Both replies go
        // through the same page-1 handling.
        if(mSelectedType == 0) {
            mWeb.beginDriveGuideList(
                    mTypeMap.get(mSelectedType),
                    UserInfo.instance().getLastLatitude(),
                    UserInfo.instance().getLastLongitude(),
                    mPaging,
                    UserInfo.instance().getLastLocation(),
                    mLicenseName);
        } else {
            mWeb.beginAcademySearchListDriveGuide(
                    UserInfo.instance().getLastLatitude(),
                    UserInfo.instance().getLastLongitude(),
                    mPaging,
                    "distance",
                    mLicenseName);
        }
    }

    /**
     * Appends one page of items. When mAcademyItems is still empty, as after a page-1 reply
     * cleared it, the three guide header rows are rebuilt first so the items land at positions 3
     * and up. Example: a first page of 10 gives 13 rows; a second page of 10 brings mViewList to
     * 23 rows and mAcademyItems to 20, matching position - 3 in the adapter.
     */
    private void checkAcademyList(List<WebManager.AcademySearchList.AcademyListItem> items) {
        if(mAcademyItems.size() == 0) {
            mViewList.clear();
            mViewList.add(VIEW_TYPE_AD_ITEM);
            mViewList.add(VIEW_TYPE_TOP_MENU);
            mViewList.add(VIEW_TYPE_GUIDE_SUB_MENU);
        }

        for(int i = 0; i < items.size(); i++) {
            mViewList.add(VIEW_TYPE_GUIDE_ITEM);
        }
        mAcademyItems.addAll(items);
        // setAcademyListItems stores the reference. It is needed on the first page, when the
        // adapter's field is still null and a GUIDE_ITEM bind would have nothing to read.
        mExamNoticeAdapter.setAcademyListItems(mAcademyItems);

        // Only a non-empty list notifies the adapter and hides the empty view.
        if(mAcademyItems.size() == 0) {
            mLlExamEmpty.setVisibility(View.VISIBLE);
        } else {
            mExamNoticeAdapter.notifyDataSetChanged();
            mLlExamEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Back from this scene always goes to the home screen through mApp.
     */
    @Override
    protected void onBack() {
        mApp.showHome();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // The container is measured to exactly this view's width and height from both specs, so it
        // fills the scene whatever its own layout params say.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);

        mContainer.measure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed,
                            int l,
                            int t,
                            int r,
                            int b) {
        // The container is placed at the origin with the display size from the Scene base class,
        // not with the l, t, r, b bounds passed in.
        mContainer.layout(
                0,
                0,
                getDisplayWidth(),
                getDisplayHeight());
    }

    /**
     * Reloads both pagers' content, then rebinds every AD row so the holder that owns each pager
     * reattaches and refreshes it. The loop scans mViewList because the middle ad row exists only
     * in the exam notice list.
     */
    public void reloadBanners() {
        mTopAdViewPager.reload();
        mMiddleAdViewPager.reload();
        for(int i = 0; i < mViewList.size(); i++) {
            if(mViewList.get(i) == VIEW_TYPE_AD_ITEM) {
                mExamNoticeAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Reads the two banner positions from the local database. For each banner with matching image
     * files it sizes and reloads the matching pager; otherwise it hides that pager's info view.
     * The loaded flags make later binds skip this work once a pager has been set up.
     */
    public void loadBanners() {
        DataStructs.BannerPosition position;

        // j is 0 for the top position and 1 for the center position, and each pass does its own
        // lookups.
        for(int j = 0; j < 2; j++) {
            // Each database access opens the shared helper and runs under MainActivity.pDbLockObj,
            // so these reads do not overlap with other code holding the same lock.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                if (j == 0) {
                    position = MainActivity.pDBOpenHelper.getBannerPosition("exam_guide_top");
                } else {
                    position = MainActivity.pDBOpenHelper.getBannerPosition("exam_guide_center");
                }
            }
            // A position missing from the database skips that pager entirely, and neither loaded
            // flag changes.
            if (!Util.isNull(position)) {
                int bPosId = position.getId();
                ArrayList<DataStructs.Banner> bannerList = new ArrayList<>();
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    bannerList = MainActivity.pDBOpenHelper.getBanners(bPosId);
                }

                for (DataStructs.Banner b : bannerList) {

                    // Image files are those in the banner's folder whose names contain
                    // getContainFileName. When the folder does not exist or the name check fails,
                    // imgFiles stays null.
                    File imgFolder = new File(b.getFolderPath());
                    File[] imgFiles = null;
                    if (imgFolder.exists() && !Util.isNull(b.getContainFileName())) {
                        imgFiles = imgFolder.listFiles((dir, name) -> name.contains(b.getContainFileName()));
                    }

                    // Only the "basic" style drives a pager; any other style hides the info view
                    // for that position.
                    if (b.getStyle().equals("basic")) {
                        if(!Util.isNull(imgFiles)) {
                            if (position.getPosition().equals("exam_guide_top")
                                    && !mIsTopBannerLoaded) {
                                // getLayoutParams is null until the pager has been added to a
                                // parent. Before row 0 is bound nothing happens here and
                                // mIsTopBannerLoaded stays false, so the next bind retries.
                                ViewGroup.LayoutParams params = mTopAdViewPager.getLayoutParams();
                                if (params != null) {
                                    // The top pager always takes the default_ad_height dimension.
                                    // setLayoutParams is called only when the height differs, so a
                                    // rebind does not request a needless layout.
                                    if (params.height != getResources().getDimensionPixelSize(R.dimen.default_ad_height)) {
                                        params.height = getResources().getDimensionPixelSize(R.dimen.default_ad_height);
                                        mTopAdViewPager.setLayoutParams(params);
                                    }
                                    mTopAdViewPager.reload();
                                    mIsTopBannerLoaded = true;
                                }
                            } else if(position.getPosition().equals("exam_guide_center")
                                    && !mIsMiddleBannerLoaded) {
                                ViewGroup.LayoutParams params = mMiddleAdViewPager.getLayoutParams();
                                if (params != null) {
                                    // The middle pager's height is the position's stored height
                                    // scaled by the ratio that Util.calcDisplayWidthRatio returns
                                    // for the stored width, truncated by the int cast. Example: a
                                    // stored height of 200 with a ratio of 1.5 gives 300 pixels.
                                    // Without both sizes the height is left unchanged.
                                    if (position.getWidth() > 0 && position.getHeight() > 0) {
                                        // getContext() must be an Activity here, or the cast
                                        // throws ClassCastException.
                                        float widthRatio = Util.calcDisplayWidthRatio((Activity) getContext(),
                                                position.getWidth());
                                        params.height = (int) (position.getHeight() * widthRatio);
                                        mMiddleAdViewPager.setLayoutParams(params);
                                    }
                                    mMiddleAdViewPager.reload();
                                    mIsMiddleBannerLoaded = true;
                                }
                            }
                        } else {
                            // 배너 파일이 없으면 숨김.
                            if (position.getPosition().equals("exam_guide_top")) {
                                mTopAdViewPager.setPagerViewInfoVisibility(View.GONE);
                            } else if(position.getPosition().equals("exam_guide_center")) {
                                mMiddleAdViewPager.setPagerViewInfoVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (position.getPosition().equals("exam_guide_top")) {
                            mTopAdViewPager.setPagerViewInfoVisibility(View.GONE);
                        } else if(position.getPosition().equals("exam_guide_center")) {
                            mMiddleAdViewPager.setPagerViewInfoVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every row uses one layout that holds all six sections; onBindViewHolder shows one section by
     * the row's type and hides the rest. getItemViewType is not overridden, so RecyclerView treats
     * all rows as one type and can recycle any holder into any row. That is why every bind resets
     * every section.
     */
    public class ExamNoticeAdapter extends RecyclerView.Adapter<ExamNoticeAdapter.ViewHolder> {
        private List<Integer> itemTypes;
        private List<WebManager.AcademySearchList.AcademyListItem> academyListItems;
        private List<WebManager.ExamGuide.Item> examGuideItems;
        /**
         * The holder layouts that currently contain the top and middle pagers, null until first
         * bound. They are used to detach a pager from its old holder before adding it to a new
         * one.
         */
        private ConstraintLayout clTopAdViewLayout = null;
        private ConstraintLayout clMiddleAdViewLayout = null;
        private AdViewPager topAdViewPager;
        private AdViewPager middleAdViewPager;
        private Context context;

        /**
         * itemTypes is the scene's mViewList, held by reference rather than copied.
         */
        public ExamNoticeAdapter(Context context,
                                 List<Integer> itemTypes) {
            this.context = context;
            this.itemTypes = itemTypes;
        }

        public void setAdViewPager(AdViewPager topAdViewPager, AdViewPager middleAdViewPager) {
            this.topAdViewPager = topAdViewPager;
            this.middleAdViewPager = middleAdViewPager;
        }

        /**
         * Stores the list reference. GUIDE_ITEM binds read from it, so it must be set before such
         * a row is bound.
         */
        public void setAcademyListItems(List<WebManager.AcademySearchList.AcademyListItem> items) {
            this.academyListItems = items;
        }

        /**
         * NOTICE_ITEM binds read from this list. The exam guide handler sets it before notifying.
         */
        public void setExamGuideItems(List<WebManager.ExamGuide.Item> items) {
            this.examGuideItems = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            // The viewType argument is not used, because every holder gets the full layout.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.exam_notice_all_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder,
                                     int position) {
            // The row kind comes from the shared list, not from getItemViewType.
            int viewType = itemTypes.get(position);
            ExLog.d("position : " + position  + " / " + viewType);
            // All sections are hidden first, because this holder may last have shown any other
            // kind of row.
            holder.viewAd.setVisibility(View.GONE);
            holder.viewTopMenu.setVisibility(View.GONE);
            holder.viewNoticeMenu.setVisibility(View.GONE);
            holder.viewDriveMenu.setVisibility(View.GONE);
            holder.viewExamNoticeItem.setVisibility(View.GONE);
            holder.viewDriveGuideItem.setVisibility(View.GONE);
            if(viewType == VIEW_TYPE_AD_ITEM) {
                holder.viewAd.setVisibility(View.VISIBLE);

                // Each ad pager is a single view moved into whichever holder binds its row. A view
                // can have only one parent, so the pager is removed from the layout that held it
                // last before addView; on a rebind that may be this same layout.
                if(position == 0) {
                    // A holder recycled from row 8 may still contain the middle pager. Removing it
                    // here keeps one pager per container.
                    holder.viewAd.removeView(middleAdViewPager);
                    if(clTopAdViewLayout == null) {
                        holder.viewAd.addView(topAdViewPager);
                    } else {
                        clTopAdViewLayout.removeView(topAdViewPager);
                        holder.viewAd.addView(topAdViewPager);
                    }
                    // The top ad container takes the fixed default ad height; the middle one keeps
                    // whatever height its layout gives.
                    ViewGroup.LayoutParams params = holder.viewAd.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.default_ad_height);
                    holder.viewAd.setLayoutParams(params);

                    // Remembered so the next bind of row 0 can detach the pager from this holder.
                    clTopAdViewLayout = holder.viewAd;
                    clTopAdViewLayout.requestLayout();
                    clTopAdViewLayout.invalidate();

                    // loadBanners runs after addView because it needs the pager's layout params,
                    // which exist only once the pager has a parent.
                    if(!mIsTopBannerLoaded) {
                        loadBanners();
                    }
                } else if(position == 8) {
                    holder.viewAd.removeView(topAdViewPager);
                    if (clMiddleAdViewLayout == null) {
                        holder.viewAd.addView(middleAdViewPager);
                    } else {
                        clMiddleAdViewLayout.removeView(middleAdViewPager);
                        holder.viewAd.addView(middleAdViewPager);
                    }

                    clMiddleAdViewLayout = holder.viewAd;

                    if (!mIsMiddleBannerLoaded) {
                        loadBanners();
                    }
                }
            } else if(viewType == VIEW_TYPE_TOP_MENU) {
                // Both tab buttons are styled from isExamNoticeSelected on every bind, since a
                // recycled holder may carry the other state.
                holder.viewTopMenu.setVisibility(View.VISIBLE);
                if(isExamNoticeSelected) {
                    holder.btnExamNotice.setSelected(true);
                    holder.btnExamNotice.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                    holder.btnExamNotice.setTextColor(Color.parseColor("#222222"));
                    holder.btnExamGuide.setSelected(false);
                    holder.btnExamGuide.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
                    holder.btnExamGuide.setTextColor(Color.parseColor("#999999"));
                } else {
                    holder.btnExamNotice.setSelected(false);
                    holder.btnExamNotice.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
                    holder.btnExamNotice.setTextColor(Color.parseColor("#999999"));
                    holder.btnExamGuide.setSelected(true);
                    holder.btnExamGuide.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                    holder.btnExamGuide.setTextColor(Color.parseColor("#222222"));
                }
                // Listeners are replaced on each bind. They capture this holder, so their
                // restyling applies to the row currently shown.
                holder.btnExamNotice.setOnClickListener((view) -> {
                    ExLog.d("btnExamNotice click");
                    if(isExamNoticeSelected) {
                        // 이미 선택되어져 있는 상태이므로.
                    } else {
                        holder.btnExamNotice.setSelected(true);
                        holder.btnExamNotice.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                        holder.btnExamNotice.setTextColor(Color.parseColor("#222222"));
                        holder.btnExamGuide.setSelected(false);
                        holder.btnExamGuide.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
                        holder.btnExamGuide.setTextColor(Color.parseColor("#999999"));
                        // The flag is set before reload(), so reload() takes the exam notice
                        // branch and clears the top banner flag.
                        isExamNoticeSelected = true;
                        reload();
                        loadExamNotice();
                    }
                });
                holder.btnExamGuide.setOnClickListener((view) -> {
                    ExLog.d("btnExamGuide click");
                    if(isExamNoticeSelected) {
                        holder.btnExamNotice.setSelected(false);
                        holder.btnExamNotice.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
                        holder.btnExamNotice.setTextColor(Color.parseColor("#999999"));
                        holder.btnExamGuide.setSelected(true);
                        holder.btnExamGuide.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                        holder.btnExamGuide.setTextColor(Color.parseColor("#222222"));
                        // loadDriveGuideList reads mSelectedType, which still holds the sub-tab
                        // chosen last, or 0 if none was chosen.
                        isExamNoticeSelected = false;
                        loadDriveGuideList();
                    } else {
                        // 이미 선택되어져 있는 상태이므로.
                    }
                });
            } else if(viewType == VIEW_TYPE_NOTICE_SUB_MENU) {
                // Each of the two buttons opens a web popup on its own fixed page, with an empty
                // request body and the black web view title color.
                holder.viewNoticeMenu.setVisibility(View.VISIBLE);
                holder.ibExamWrite.setOnClickListener(view -> {
                    WebViewScene wv = new WebViewScene(getContext());
                    wv.setDraw(false);
                    // 필기시험
                    String url = "https://www.app.example/ExamGuide/,Type/WrittenExam/";
                    wv.init(getResources().getString(R.string.exam_notice_title),
                            url,
                            "".getBytes(),
                            getContext().getResources().getColor(R.color.pop_webview_top_color_black),
                            -1,
                            -1,
                            false);
                    mApp.showPopup(wv);
                });
                holder.ibExamDrive.setOnClickListener(view -> {
                    WebViewScene wv = new WebViewScene(getContext());
                    wv.setDraw(false);
                    // 기능시험
                    String url = "https://www.app.example/ExamGuide/,Type/SkillExam/";
                    wv.init(getResources().getString(R.string.exam_guide_title),
                            url,
                            "".getBytes(),
                            getContext().getResources().getColor(R.color.pop_webview_top_color_black),
                            -1,
                            -1,
                            false);
                    mApp.showPopup(wv);
                });
            } else if(viewType == VIEW_TYPE_GUIDE_SUB_MENU) {
                holder.viewDriveMenu.setVisibility(View.VISIBLE);
                // Binding this row writes mSelectedType from isDrivingTestCenterSelected, so the
                // two stay in step even after a rebind.
                if(isDrivingTestCenterSelected) {
                    mSelectedType = 0;
                    holder.tvDrivingTestCenter.setSelected(true);
                    holder.tvDrivingTestCenter.setTextAppearance(getContext(), R.style.Body16_prtd_bold);
                    holder.tvDrivingTestCenter.setTextColor(Color.parseColor("#FFD62D"));
                    holder.tvAcademy.setSelected(false);
                    holder.tvAcademy.setTextAppearance(getContext(), R.style.Body16_semibold);
                    holder.tvAcademy.setTextColor(Color.parseColor("#222222"));
                } else {
                    mSelectedType = 1;
                    holder.tvDrivingTestCenter.setSelected(false);
                    holder.tvDrivingTestCenter.setTextAppearance(getContext(), R.style.Body16_semibold);
                    holder.tvDrivingTestCenter.setTextColor(Color.parseColor("#222222"));
                    holder.tvAcademy.setSelected(true);
                    holder.tvAcademy.setTextAppearance(getContext(), R.style.Body16_prtd_bold);
                    holder.tvAcademy.setTextColor(Color.parseColor("#FFD62D"));
                }
                // Tapping the sub-tab that is already selected does nothing. Tapping the other one
                // switches mSelectedType, restyles both labels and reloads the guide list from
                // page 1.
                holder.tvDrivingTestCenter.setOnClickListener((view) -> {
                    ExLog.d("tvDrivingTestCenter click");
                    if(isDrivingTestCenterSelected) {
                        // 이미 선택되어져 있는 상태이므로.
                    } else {
                        mSelectedType = 0;
                        holder.tvDrivingTestCenter.setSelected(true);
                        holder.tvDrivingTestCenter.setTextAppearance(getContext(), R.style.Body16_prtd_bold);
                        holder.tvDrivingTestCenter.setTextColor(Color.parseColor("#FFD62D"));
                        holder.tvAcademy.setSelected(false);
                        holder.tvAcademy.setTextAppearance(getContext(), R.style.Body16_semibold);
                        holder.tvAcademy.setTextColor(Color.parseColor("#222222"));
                        isDrivingTestCenterSelected = true;
                        loadDriveGuideList();
                    }
                });
                holder.tvAcademy.setOnClickListener((view) -> {
                    ExLog.d("tvAcademy click");
                    if (isDrivingTestCenterSelected) {
                        mSelectedType = 1;
                        holder.tvDrivingTestCenter.setSelected(false);
                        holder.tvDrivingTestCenter.setTextAppearance(getContext(), R.style.Body16_semibold);
                        holder.tvDrivingTestCenter.setTextColor(Color.parseColor("#222222"));
                        holder.tvAcademy.setSelected(true);
                        holder.tvAcademy.setTextAppearance(getContext(), R.style.Body16_prtd_bold);
                        holder.tvAcademy.setTextColor(Color.parseColor("#FFD62D"));
                        isDrivingTestCenterSelected = false;
                        loadDriveGuideList();
                    } else {
                        // 이미 선택되어져 있는 상태이므로.
                    }
                });
            } else if(viewType == VIEW_TYPE_NOTICE_ITEM) {
                holder.viewExamNoticeItem.setVisibility(View.VISIBLE);

                // Maps the row to an exam guide index, skipping the three header rows and, from
                // position 9 on, the middle ad at position 8. Examples: position 3 gives index 0,
                // position 7 gives index 4 and position 9 gives index 5.
                int index = position > 7 ? position - 4 : position - 3;
                WebManager.ExamGuide.Item item = examGuideItems.get(index);
                holder.tvTitle.setText(item.mTitle);

                // The icon is chosen by comparing the title with nine string resources, checked in
                // order until one matches.
                if(item.mTitle.equals(getResources().getString(R.string.exam_notice_title_1))) {
                    holder.ivIcon.setImageResource(R.drawable.test_guide_1);
                } else if(item.mTitle.equals(getResources().getString(R.string.exam_notice_title_2))) {
                    holder.ivIcon.setImageResource(R.drawable.test_guide_2);
                } else if(item.mTitle.equals(getResources().getString(R.string.exam_notice_title_3))) {
                    holder.ivIcon.setImageResource(R.drawable.test_guide_3);
                } else if(item.mTitle.equals(getResources().getString(R.string.exam_notice_title_4))) {
                    holder.ivIcon.setImageResource(R.drawable.test_guide_4);
                } else if(item.mTitle.equals(getResources().getString(R.string.exam_notice_title_5))) {
                    holder.ivIcon.setImageResource(R.drawable.test_guide_5);
                } else if(item.mTitle.equals(getResources().getString(R.string.exam_notice_title_6))) {
                    holder.ivIcon.setImageResource(R.drawable.test_guide_6);
                } else if(item.mTitle.equals(getResources().getString(R.string.exam_notice_title_7))) {
                    holder.ivIcon.setImageResource(R.drawable.test_guide_7);
                } else if(item.mTitle.equals(getResources().getString(R.string.exam_notice_title_8))) {
                    holder.ivIcon.setImageResource(R.drawable.test_guide_8);
                } else if(item.mTitle.equals(getResources().getString(R.string.exam_notice_title_9))) {
                    holder.ivIcon.setImageResource(R.drawable.test_guide_9);
                }

                ExLog.d("item : " + item.mTitle + " / " + item.mUrl);
                holder.llContainer.setOnClickListener(v -> {
                    // The click sends the latitude and longitude stored in UserInfo, each passed
                    // through Crypto.encryptAES128, as a "latitude=...&longitude=..." body handed
                    // to WebViewScene.init.
                    StringBuilder params = new StringBuilder();
                    params.append("latitude=" + Crypto.encryptAES128(String.valueOf(UserInfo.instance().getLastLatitude())));
                    params.append("&longitude=" + Crypto.encryptAES128(String.valueOf(UserInfo.instance().getLastLongitude())));

                    WebViewScene webViewScene = new WebViewScene(getContext());
                    webViewScene.setDraw(false);
                    if(item.mUrl.startsWith("http://203.0.113.10/")) {
                        item.mUrl = item.mUrl.replace("http://203.0.113.10/", "http://203.0.113.10:18080/");
                    }
                    webViewScene.init(
                            item.mTitle,
                            item.mUrl,
                            params.toString().getBytes()
                    );
                    mApp.showPopup(webViewScene);
                });
            } else if(viewType == VIEW_TYPE_GUIDE_ITEM) {
                // Each guide row starts with the default background and no event line. Only
                // recommended academies change these below, so resetting them here stops a
                // recycled holder from keeping a white background or an old event line.
                holder.viewDriveGuideItem.setVisibility(View.VISIBLE);
                holder.viewDriveGuideItem.setBackgroundColor(Color.parseColor("#EFEEF7"));
                holder.tvAcademyEvent.setVisibility(View.GONE);

                WebManager.AcademySearchList.AcademyListItem item = academyListItems.get(position - 3);

                // Labels depend on mType. "license_test_course" gets a single test-center label;
                // "indoor_academy" and every other type get a type label, preceded by a recommend
                // label when mIsRecommend is true and mRecommendStatus is "enable". mType must not
                // be null, because equals is called on it.
                if(item.mType.equals("license_test_course")) {
                    holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_license_test_center));
                    holder.tvAcademyLabel1.setTextColor(Color.parseColor("#2F73D9"));
                    holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#D5E8F6")));
                    holder.tvAcademyLabel1.setVisibility(View.VISIBLE);
                    holder.tvAcademyLabel2.setVisibility(View.GONE);
                    holder.tvRecommend.setVisibility(View.GONE);
                } else if(item.mType.equals("indoor_academy")) {
                    // indoor 인 경우에는 recommend 가 우선순위로 더 높음.
                    if(item.mIsRecommend && item.mRecommendStatus.equals("enable")) {
                        // 추천 O, 전문연수학원.
                        holder.viewDriveGuideItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                        holder.tvAcademyLabel1.setTextColor(Color.parseColor("#DD6D16"));
                        holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));
                        holder.tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_indoor_academy));
                        holder.tvAcademyLabel2.setTextColor(Color.parseColor("#5555DF"));
                        holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DFDFFB")));
                        holder.tvAcademyLabel1.setVisibility(View.VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(View.VISIBLE);
                        holder.tvRecommend.setVisibility(View.VISIBLE);

                        // 이벤트 문구가 있다면 넣어주고 없다면 gone.
                        if(!Util.isNull(item.mEventSentence)) {
                            holder.tvAcademyEvent.setVisibility(View.VISIBLE);
                            // Spaces become no-break spaces (U+00A0), so the TextView does not
                            // wrap the line at those spaces.
                            holder.tvAcademyEvent.setText(item.mEventSentence.replaceAll(" ", "\u00A0"));
                        }
                    } else {
                        // 추천 X, 전문연수학원 O.
                        holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_indoor_academy));
                        holder.tvAcademyLabel1.setTextColor(Color.parseColor("#5555DF"));
                        holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DFDFFB")));
                        holder.tvAcademyLabel1.setVisibility(View.VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(View.GONE);
                        holder.tvRecommend.setVisibility(View.GONE);
                    }
                } else {
                    // mRecommendStatus is read only when mIsRecommend is true, because of the
                    // short-circuit &&.
                    if(item.mIsRecommend && item.mRecommendStatus.equals("enable")) {
                        // 추천 학원 관련 레이블 및 색상값 변경 후 나머지 레이블 설정 해주면 됨.
                        holder.viewDriveGuideItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                        holder.tvAcademyLabel1.setTextColor(Color.parseColor("#DD6D16"));
                        holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));

                        // With a recommendation the type goes into the second label. Without one,
                        // in the branch below, it goes into the first label and the second is
                        // hidden.
                        if (item.mType.equals("exam_academy")) {
                            holder.tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_exam_academy));
                            holder.tvAcademyLabel2.setTextColor(Color.parseColor("#137777"));
                            holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1F5EA")));
                        } else {
                            holder.tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_academy));
                            holder.tvAcademyLabel2.setTextColor(Color.parseColor("#BA5EA7"));
                            holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFD9EB")));
                        }

                        holder.tvAcademyLabel1.setVisibility(View.VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(View.VISIBLE);
                        holder.tvRecommend.setVisibility(View.VISIBLE);

                        // 이벤트 문구가 있다면 넣어주고 없다면 gone.
                        if(!Util.isNull(item.mEventSentence)) {
                            holder.tvAcademyEvent.setVisibility(View.VISIBLE);
                            holder.tvAcademyEvent.setText(item.mEventSentence.replaceAll(" ", "\u00A0"));
                        }
                    } else {
                        // 추천 학원이 아니므로 관련 레이블은 Gone 처리 및 내부 속성값 처리안함.
                        if (item.mType.equals("exam_academy")) {
                            holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_exam_academy));
                            holder.tvAcademyLabel1.setTextColor(Color.parseColor("#137777"));
                            holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1F5EA")));
                        } else {
                            holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_academy));
                            holder.tvAcademyLabel1.setTextColor(Color.parseColor("#BA5EA7"));
                            holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFD9EB")));
                        }

                        holder.tvAcademyLabel1.setVisibility(View.VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(View.GONE);
                        holder.tvRecommend.setVisibility(View.GONE);
                    }
                }

                // mAddress must not be null, because replaceAll is called on it.
                holder.tvAcademyName.setText(item.mTitle);
                holder.tvAcademyDistance.setText(Util.calculateDistance(item.mDistance));
                holder.tvAddress.setText(item.mAddress.replaceAll(" ", "\u00A0"));

                // The name, the course button and the image all open the same course popup. The
                // boolean argument is true while the academy sub-tab is selected.
                holder.tvAcademyName.setOnClickListener(v -> {
                    mApp.showDriveGuideCoursePopup(item.mId,
                            item.mTitle,
                            item.mPhone,
                            item.mThumbSavePath,
                            mSelectedType == 1,
                            item.mType);
                });
                holder.tvCourseView.setOnClickListener(v -> {
                    mApp.showDriveGuideCoursePopup(item.mId,
                            item.mTitle,
                            item.mPhone,
                            item.mThumbSavePath,
                            mSelectedType == 1,
                            item.mType);
                });
                holder.ivAcademyImg.setOnClickListener(v -> {
                    mApp.showDriveGuideCoursePopup(item.mId,
                            item.mTitle,
                            item.mPhone,
                            item.mThumbSavePath,
                            mSelectedType == 1,
                            item.mType);
                });

                // call.
                if(Util.isNull(item.mPhone)) {
                    // With no phone the call view is disabled and unselected. A listener left from
                    // an earlier bind stays attached, but a disabled view does not perform clicks.
                    holder.tvCall.setSelected(false);
                    holder.tvCall.setClickable(false);
                    holder.tvCall.setEnabled(false);
                } else {
                    holder.tvCall.setTag(position);
                    holder.tvCall.setSelected(true);
                    holder.tvCall.setClickable(true);
                    holder.tvCall.setEnabled(true);
                    // The call goes through Util.callAndSaveContact with the call-type string for
                    // this screen and the user's uuid.
                    holder.tvCall.setOnClickListener(v -> {
                        Util.callAndSaveContact(getContext(),
                                ServerInfo.instance(),
                                item.mPhone,
                                item.mTitle,
                                getContext().getResources().getString(R.string.call_type_drive_guide),
                                UserInfo.instance().uuid());
                    });
                }

                // homepage.
                if(Util.isNull(item.mUrl)) {
                    // Same enable rule as the call view, based on mUrl instead of mPhone.
                    holder.tvHomepage.setSelected(false);
                    holder.tvHomepage.setClickable(false);
                    holder.tvHomepage.setEnabled(false);
                } else {
                    holder.tvHomepage.setTag(position);
                    holder.tvHomepage.setSelected(true);
                    holder.tvHomepage.setClickable(true);
                    holder.tvHomepage.setEnabled(true);
                    holder.tvHomepage.setOnClickListener(v -> {
                        // getClass() here returns the adapter's class,
                        // ExamNoticeSceneRenewal$ExamNoticeAdapter, because a lambda's this is the
                        // enclosing adapter instance.
                        Util.goAppUrl(getContext(),
                                ServerInfo.instance(),
                                null,
                                null,
                                item.mUrl,
                                UserInfo.instance().uuid(),
                                getClass().getName(),
                                null);
                    });
                }

                if(!Util.isNull(item.mThumbSavePath)) {
                    // The remote thumbnail is cached on disk and loaded at high priority. The gray
                    // default drawable is shown as a thumbnail while it loads and again if the
                    // load fails.
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .dontTransform();
                    RequestOptions thumbnailRequestOptions = new RequestOptions()
                            .fitCenter()
                            .placeholder(R.drawable.default_academy_gray)
                            .error(R.drawable.default_academy_gray);

                    RequestBuilder<Drawable> thumbnail = Glide.with(context)
                            .load(R.drawable.default_academy_gray)
                            .apply(thumbnailRequestOptions);

                    Glide.with(context)
                            .load(item.mThumbSavePath)
                            .apply(requestOptions)
                            .error(thumbnail)
                            .thumbnail(thumbnail)
                            .into(holder.ivAcademyImg);
                } else {
                    // Without a path, the default drawable is still loaded through Glide, which
                    // replaces any request still pending on this recycled ImageView.
                    Glide.with(context)
                            .load(R.drawable.default_academy_gray)
                            .fitCenter()
                            .into(holder.ivAcademyImg);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the shared list, so it changes as soon as the scene
            // edits mViewList.
            return itemTypes.size();
        }

        /**
         * Looks up every section and its children once. All sections start hidden, and each bind
         * shows the one the row needs.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout viewAd;
            public View viewTopMenu;
            public AppCompatButton btnExamNotice;
            public AppCompatButton btnExamGuide;
            public View viewNoticeMenu;
            public AppCompatImageButton ibExamWrite;
            public AppCompatImageButton ibExamDrive;
            public View viewDriveMenu;
            public AppCompatTextView tvDrivingTestCenter;
            public AppCompatTextView tvAcademy;
            public View viewExamNoticeItem;
            private LinearLayoutCompat llContainer;
            private AppCompatImageView ivIcon;
            private AppCompatTextView tvTitle;
            public View viewDriveGuideItem;
            public AppCompatTextView tvAcademyLabel1;
            public AppCompatTextView tvAcademyLabel2;
            public AppCompatTextView tvAcademyName;
            public AppCompatTextView tvAcademyEvent;
            public AppCompatTextView tvAcademyDistance;
            public AppCompatTextView tvAddress;
            public AppCompatTextView tvCourseView;
            public AppCompatTextView tvCall;
            public AppCompatTextView tvHomepage;
            public AppCompatImageView ivAcademyImg;
            public AppCompatTextView tvRecommend;

            public ViewHolder(View view) {
                super(view);

                // top ad view
                viewAd = view.findViewById(R.id.cl_exam_ad_viewpager_item);

                // top menu view
                viewTopMenu = view.findViewById(R.id.include_exam_notice_top_menu_item);
                // Children are looked up inside their own include, so an id only has to be unique
                // within its section.
                btnExamNotice = viewTopMenu.findViewById(R.id.btn_exam_notice);
                btnExamGuide = viewTopMenu.findViewById(R.id.btn_exam_guide);

                // 필기 / 기능 시험 메뉴.
                viewNoticeMenu = view.findViewById(R.id.include_exam_notice_menu_item);
                ibExamWrite = viewNoticeMenu.findViewById(R.id.ib_exam_write);
                ibExamDrive = viewNoticeMenu.findViewById(R.id.ib_exam_drive);

                // 시험장 정보 & 운전전문학원 정보.
                viewDriveMenu = view.findViewById(R.id.include_exam_guide_menu_item);
                tvDrivingTestCenter = viewDriveMenu.findViewById(R.id.tv_driving_test_center);
                tvAcademy = viewDriveMenu.findViewById(R.id.tv_academy);

                // 시험 안내 list item.
                viewExamNoticeItem = view.findViewById(R.id.include_exam_notice_list_item);
                llContainer = viewExamNoticeItem.findViewById(R.id.ll_container);
                ivIcon = viewExamNoticeItem.findViewById(R.id.iv_icon);
                tvTitle = viewExamNoticeItem.findViewById(R.id.tv_title);

                // 학원 list item.
                viewDriveGuideItem = view.findViewById(R.id.include_exam_guide_item_wrap);
                tvAcademyLabel1 = viewDriveGuideItem.findViewById(R.id.tv_academy_label1);
                tvAcademyLabel2 = viewDriveGuideItem.findViewById(R.id.tv_academy_label2);
                tvAcademyName = viewDriveGuideItem.findViewById(R.id.tv_academy_name);
                tvAcademyEvent = viewDriveGuideItem.findViewById(R.id.tv_academy_event);
                tvAcademyDistance = viewDriveGuideItem.findViewById(R.id.tv_academy_distance);
                tvAddress = viewDriveGuideItem.findViewById(R.id.tv_address);
                tvCourseView = viewDriveGuideItem.findViewById(R.id.tv_course_view);
                tvCall = viewDriveGuideItem.findViewById(R.id.tv_call);
                tvHomepage = viewDriveGuideItem.findViewById(R.id.tv_homepage);
                ivAcademyImg = viewDriveGuideItem.findViewById(R.id.iv_academy_img);
                tvRecommend = viewDriveGuideItem.findViewById(R.id.tv_recommend);

                // Hidden at creation, so a holder shows nothing until its first bind.
                viewAd.setVisibility(View.GONE);
                viewTopMenu.setVisibility(View.GONE);
                viewNoticeMenu.setVisibility(View.GONE);
                viewDriveMenu.setVisibility(View.GONE);
                viewExamNoticeItem.setVisibility(View.GONE);
                viewDriveGuideItem.setVisibility(View.GONE);
            }
        }
    }
}
