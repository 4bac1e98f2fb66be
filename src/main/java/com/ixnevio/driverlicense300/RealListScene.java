/*
 * Shows a paged list of driving academies near a chosen location inside a Scene, with a top ad
 * pager, a search and sort bar, academy rows, an optional middle ad pager and an empty-state row.
 * The outer class keeps mViewList, one row-kind code per RecyclerView position, and shares that
 * same list with the inner AcademyAdapter, which binds each row from it and from mAcademyItems.
 * Page requests go out through OnAcademyListListener, from the end-of-list scroll check or from a
 * sort change, and their results come back through updateAcademyList, which rebuilds or extends
 * the rows and unlocks paging. Banner pagers are sized and reloaded by loadBanners, which reads
 * banner data under MainActivity.pDbLockObj and is rerun from row binding until each pager is
 * marked loaded. initZipCode or start sets the coordinates, search text and sort index that every
 * request uses.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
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
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Back exits the app and onClick only logs; every row click is wired per row inside the adapter.
 */
class RealListScene extends Scene implements View.OnClickListener {
    /**
     * Row-kind codes stored in mViewList. Whenever the list holds rows, position 0 is the top ad
     * row and position 1 the search row, and a VIEW_TYPE_AD_ITEM at any other position is the
     * middle ad.
     */
    private static final int VIEW_TYPE_AD_ITEM = 0;
    private static final int VIEW_TYPE_SEARCH = 1;
    private static final int VIEW_TYPE_ACADEMY_ITEM = 2;
    private static final int VIEW_TYPE_EMPTY = 3;

    /**
     * Set once loadBanners has sized and reloaded the matching pager; while false, binding that ad
     * row calls loadBanners again, and reload() clears both to force a new pass.
     */
    private boolean mIsTopBannerLoaded = false;
    private boolean mIsMiddleBannerLoaded = false;
    /**
     * Pixel height computed for the middle ad in loadBanners and applied when the middle ad row
     * binds; 0 means not computed, so the row keeps its own height.
     */
    private int mMiddleAdViewHeight = 0;

    private ConstraintLayout mContainer;

    private AdViewPager mTopAdViewPager;
    private AdViewPager mMiddleAdViewPager;

    private LinearLayoutCompat mLlListEmpty;

    /**
     * The same list instance is handed to AcademyAdapter, so every change here alters the
     * adapter's rows and must be followed by a notify call.
     */
    private List<Integer> mViewList = new ArrayList<>();
    private RecyclerView mRvAcademyList;
    private AcademyAdapter mAcademyAdapter;

    /**
     * Academies from all loaded pages in arrival order; the adapter holds this same instance
     * through setAcademyList and indexes it by row position minus the header and middle-ad rows.
     */
    private final List<WebManager.AcademySearchList.AcademyListItem> mAcademyItems;
    /**
     * Copied once from UserInfo in the constructor; the sort lookups in this class read
     * UserInfo.instance().getAcademySorts() directly.
     */
    private final List<WebManager.AcademySearchSort.SortItem> mSortItems;

    /**
     * Coordinates and zipcode of the current search, set by initZipCode and sent with every page
     * request; mLocation is also passed when an academy detail opens.
     */
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;
    private String mLocation = null;
    /**
     * Page number starting at 1; the scroll listener increments it before each next-page request,
     * and a sort change or initAcademyInfo sets it back to 1.
     */
    private int mPaging = 1;
    /**
     * True while a page request is pending or after an empty page, which stops the scroll listener
     * from requesting again; only a non-empty updateAcademyList clears it.
     */
    private boolean isScrollLock = false;

    /**
     * Shown in the search row and handed to the search popup as its starting text.
     */
    private String mSearchText = "";

    /**
     * Index into UserInfo's sort item list; that item's mType is sent with requests and its mTitle
     * is shown in the search row.
     */
    private int mSelectFilterIdx = 0;

    /**
     * Set true after the first non-empty result when UserInfo reports the search init popup as
     * visible.
     */
    private boolean mIsOpenInitPopup = false;

    private BottomSheetDialog mBottomSheetDialog;
    private SpinnerRenewalAdapter mSpinnerAdapter;
    private RecyclerView mRvList;
    /**
     * Titles for the sort sheet; the spinner adapter keeps this same list, so it is cleared and
     * refilled before each showing.
     */
    private ArrayList<String> mSpinnerList = new ArrayList<>();
    private InputMethodManager mInputMethodManager = null;


    private RealScene.OnViewTypeListener mOnViewTypeListener;
    /**
     * Receives onViewType(1) when the map button in the search row is tapped.
     */
    public void setOnViewTypeListener(RealScene.OnViewTypeListener listener) {
        mOnViewTypeListener = listener;
    }

    private RealScene.OnAcademyListListener mOnAcademyListListener;
    /**
     * Target of every page request and of clearList on a sort change; it has to be set before the
     * user reaches the list end or changes the sort.
     */
    public void setOnAcademyListListener(RealScene.OnAcademyListListener listener) {
        mOnAcademyListListener = listener;
    }

    public RecyclerView getListView() {
        return mRvAcademyList;
    }

    /**
     * Builds the scene view, both ad pagers and the adapter, and attaches the paging scroll
     * listener; the list starts disabled until updateAcademyList enables it.
     */
    public RealListScene(Context context) {
        super(context);
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_menu_list, this, false);
        addView(mContainer);

        // Each pager is tied to a banner position key; loadBanners looks up the same two keys in
        // the database.
        mTopAdViewPager = new AdViewPager(context, "academy_list_top");
        mMiddleAdViewPager = new AdViewPager(context, "academy_list_center");

        mLlListEmpty = mContainer.findViewById(R.id.ll_list_empty);
        mLlListEmpty.setVisibility(GONE);

        mRvAcademyList = (RecyclerView)mContainer.findViewById(R.id.rv_menu_list);

        // The adapter receives mViewList itself, so row changes made here are what it binds.
        mAcademyAdapter = new AcademyAdapter(context, mViewList);
        mAcademyAdapter.setAdViewPager(mTopAdViewPager, mMiddleAdViewPager);
        mRvAcademyList.setLayoutManager(new LinearLayoutManager(context));
        mRvAcademyList.setAdapter(mAcademyAdapter);

        mRvAcademyList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();

                    // 스크롤이 끝에 도달한 상태와 마지막까지 스크롤되었는지 확인
                    if (!isScrollLock && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= itemCount - 1) {
                        // 마지막 항목까지 스크롤했을 때 실행할 코드
                        mRvAcademyList.setEnabled(false);
                        // Locking and disabling the list before the request keeps another idle
                        // event at the end from sending a second request before the answer
                        // arrives.
                        isScrollLock = true;

                        mPaging++;
                        // The sort type is read from UserInfo at mSelectFilterIdx, so that sort
                        // list must exist and hold that index when the end is reached.
                        String sortType = UserInfo.instance().getAcademySorts().mSortItems.get(mSelectFilterIdx).mType;
                        mOnAcademyListListener.reqAcademySearchList(mLatitude, mLongitude, mPaging, sortType, DBOpenHelper.license.getName(), true);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mAcademyItems = new ArrayList<>();

        mSortItems = new ArrayList<>();
        // Null or empty sort data leaves mSortItems empty.
        WebManager.AcademySearchSort searchSort = UserInfo.instance().getAcademySorts();
        if (searchSort != null && searchSort.mSortItems.size() > 0) {
            mSortItems.addAll(searchSort.mSortItems);
        }

        // The list stays disabled until the first updateAcademyList call enables it.
        mRvAcademyList.setEnabled(false);
    }

    /**
     * Clears both loaded flags and runs loadBanners at once, so both banner positions are re-read
     * and both pagers resized.
     */
    public void reload() {
        mIsTopBannerLoaded = false;
        mIsMiddleBannerLoaded = false;

        loadBanners();
    }

    /**
     * Reloads both pagers and rebinds only the ad rows whose pager returned true: row 0 for the
     * top pager, any other ad row for the middle one. Only the top flag is cleared, so the top
     * row's next bind calls loadBanners again.
     */
    public void reloadBanners() {
        mIsTopBannerLoaded = false;
        boolean isTopPagerReload = mTopAdViewPager.reload();
        boolean isMiddlePagerReload = mMiddleAdViewPager.reload();

        for (int idx = 0; idx < mViewList.size(); idx++) {
            int viewType = mViewList.get(idx);
            if (viewType == VIEW_TYPE_AD_ITEM) {
                if (isTopPagerReload && idx == 0) {
                    mAcademyAdapter.notifyItemChanged(idx);
                } else if (isMiddlePagerReload && idx != 0) {
                    mAcademyAdapter.notifyItemChanged(idx);
                }
            }
        }
    }

    /**
     * Resets paging, rows and held items for a new search without notifying the adapter. With
     * isSelectDistance true the first sort item whose mType is "distance" becomes selected; if
     * none matches, the index stays as it was.
     */
    public void initAcademyInfo(boolean isSelectDistance) {
        mPaging = 1;
        mViewList.clear();
        mAcademyItems.clear();
        if (isSelectDistance) {
            List<WebManager.AcademySearchSort.SortItem> sortList = UserInfo.instance().getAcademySorts().mSortItems;
            for (int idx = 0; idx < sortList.size(); idx++) {
                if (sortList.get(idx).mType.equals("distance")) {
                    mSelectFilterIdx = idx;
                    break;
                }
            }
        }
    }

    /**
     * Handles each page result. Null or empty input only locks paging, so no further end-of-list
     * requests go out. A page-1 result, or any page while no items are held, rebuilds the header
     * rows and picks where the middle ad goes; other pages append academy rows. If nothing is held
     * afterwards, the rows become top ad, search bar and empty row.
     */
    public void updateAcademyList(WebManager.AcademySearchList list) {
        if (list == null || list.mAcademyItems.size() == 0) {
            isScrollLock = true;
        } else {
            isScrollLock = false;

            // A page-1 result replaces what is held, as after a sort change or a new search.
            if (mPaging == 1 && mAcademyItems.size() > 0) {
                mAcademyItems.clear();
            }

            // Middle ad position in the first batch: the index of the last recommended item, or 3
            // when none is recommended. Items recommended at 0 and 1 give rows AD, SEARCH, A0, A1,
            // AD, A2; with none the ad follows A3, and a batch of fewer than four items gets no
            // middle ad.
            int recommendIdx = 3;
            if (mAcademyItems.size() == 0) {
                List<WebManager.AcademySearchList.AcademyListItem> items = list.mAcademyItems;

                // A fresh list scrolls back to the top and reloads both pagers before the rows are
                // rebuilt.
                mRvAcademyList.scrollToPosition(0);
                mTopAdViewPager.reload();
                mMiddleAdViewPager.reload();

                mViewList.clear();
                mViewList.add(VIEW_TYPE_AD_ITEM);
                mViewList.add(VIEW_TYPE_SEARCH);

                recommendIdx = 3;

                for (int idx = 0; idx < items.size(); idx++) {
                    if (items.get(idx).mIsRecommend) {
                        recommendIdx = idx;
                    }
                }
            } else {
                // Appending a later page reloads only the middle pager.
                mMiddleAdViewPager.reload();
            }

            for (int idx = 0; idx < list.mAcademyItems.size(); idx++) {
                mViewList.add(VIEW_TYPE_ACADEMY_ITEM);
                // Still empty here because addAll runs after this loop, so the middle ad row is
                // inserted only while building the first batch.
                if (mAcademyItems.size() == 0) {
                    if (idx == recommendIdx) {
                        mViewList.add(VIEW_TYPE_AD_ITEM);
                    }
                }
            }

            // The adapter gets the same list instance each time; notifyDataSetChanged below
            // rebinds every row.
            mAcademyItems.addAll(list.mAcademyItems);
            mAcademyAdapter.setAcademyList(mAcademyItems);

            // Drops empty-state rows left from an earlier empty result once there are items to
            // show.
            if (mAcademyItems.size() > 0) {
                for (int idx = 0; idx < mViewList.size(); idx++) {
                    if (mViewList.get(idx) == VIEW_TYPE_EMPTY) {
                        mViewList.remove(idx);
                    }
                }
            }

            mAcademyAdapter.notifyDataSetChanged();

            // Runs only while mApp.checkAcademyPopupOpen() is false and calls openAcademyPopup
            // first. The first item gets a popup only when its mPopupStatus is "enable", it is
            // recommended and mIsScrollPopupOpen is set; mIsOpenInitPopup follows UserInfo's
            // init-popup setting either way, after that popup closes in the first case.
            if (!mApp.checkAcademyPopupOpen()) {
                mApp.openAcademyPopup();

                // Index 0 exists here because this branch only runs after a non-empty batch was
                // added.
                WebManager.AcademySearchList.AcademyListItem item = mAcademyItems.get(0);
                if (!Util.isNull(item.mPopupStatus) && item.mPopupStatus.equals("enable") && item.mIsRecommend && item.mIsScrollPopupOpen) {
                    mApp.showAcademyPopup(item.mId, item.mTitle, () -> {
                        mApp.removeLastPopup();

                        if (UserInfo.instance().getVisibleAcademySearchInitPopup()) {
                            mIsOpenInitPopup = true;
                        }
                    });
                } else {
                    if (UserInfo.instance().getVisibleAcademySearchInitPopup()) {
                        mIsOpenInitPopup = true;
                    }
                }
            }
        }

        // Also reached after a null or empty page: with nothing held, the rows become the empty
        // layout; otherwise the separate empty view stays hidden.
        if (mAcademyItems.size() == 0) {
            mViewList.clear();
            mViewList.add(VIEW_TYPE_AD_ITEM);
            mViewList.add(VIEW_TYPE_SEARCH);
            mViewList.add(VIEW_TYPE_EMPTY);
            mAcademyAdapter.notifyDataSetChanged();
        } else {
            mLlListEmpty.setVisibility(GONE);
        }

        // Re-enables the list disabled by the scroll listener, a sort change or the constructor.
        mRvAcademyList.setEnabled(true);
    }

    /**
     * Overload that passes false for isSelectDistance.
     */
    public void start(WebManager.AcademySearchZipcode.ZipcodeItem item) {
        start(item, false);
    }
    /**
     * Does nothing for a null item; otherwise forwards its coordinates and zipcode, and the
     * distance-sort choice comes from the item's mIsAcademy flag.
     */
    public void start(WebManager.AcademySearchZipcode.ZipcodeItem item, boolean isSelectDistance) {
        if (item != null) {
            initZipCode(item.mLatitude, item.mLongitude, item.mZipcode, item.mIsAcademy);
        }
    }

    /**
     * Stores the search location and text; no request is sent here. With isSelectDistance true the
     * first sort whose mType is "distance" becomes selected.
     */
    public void initZipCode(double latitude, double longitude, String zipcode, boolean isSelectDistance) {
        mLatitude = latitude;
        mLongitude = longitude;
        mLocation = zipcode;

        mSearchText = zipcode;

        if (isSelectDistance) {
            List<WebManager.AcademySearchSort.SortItem> sortList = UserInfo.instance().getAcademySorts().mSortItems;
            for (int idx = 0; idx < sortList.size(); idx++) {
                if (sortList.get(idx).mType.equals("distance")) {
                    mSelectFilterIdx = idx;
                    break;
                }
            }
        }
    }

    /**
     * Two passes, first the top position key, then the center key. Each reads the banner position
     * and its banners under the shared DB lock, then looks in each banner's folder for a file
     * whose name contains getContainFileName(). A match sizes and reloads that pager once, guarded
     * by its loaded flag; no folder, no name or no match hides the pager's info view. A position
     * missing from the database is skipped.
     */
    private void loadBanners() {
        for (int idx = 0; idx  < 2; idx++) {
            DataStructs.BannerPosition bannerPosition = null;

            // open() and the query run under one lock shared with other database users; the lock
            // is released before the file checks.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                if (idx == 0) {
                    bannerPosition = MainActivity.pDBOpenHelper.getBannerPosition("academy_list_top");
                } else {
                    bannerPosition = MainActivity.pDBOpenHelper.getBannerPosition("academy_list_center");
                }
            }

            // No row for this position: that pager keeps its current size and state.
            if (Util.isNull(bannerPosition)) {
                continue;
            }

            int getPositionId = bannerPosition.getId();

            List<DataStructs.Banner> list = new ArrayList<>();

            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                list = MainActivity.pDBOpenHelper.getBanners(getPositionId);
            }

            for (DataStructs.Banner bannerItem : list) {
                int contentsId = bannerItem.getBannerConfigId();

                File file = new File(bannerItem.getFolderPath());

                File[] files = null;

                if (file.exists()) {
                    if (!Util.isNull(bannerItem.getContainFileName())) {
                        // The filter keeps files whose names contain the banner's name fragment;
                        // listFiles returns null if the path cannot be listed as a directory,
                        // which leads to the hiding branch.
                        files = file.listFiles((dir, name) -> name.contains(bannerItem.getContainFileName()));
                    }
                }

                if (files != null) {
                    if (files.length > 0) {
                        if (bannerPosition.getPosition().equals("academy_list_top")) {
                            if (!mIsTopBannerLoaded) {
                                // The top pager height is set to the default ad height. A
                                // programmatically created view has no layout params until it is
                                // added to a parent, so before the top row binds nothing is marked
                                // loaded and the next bind tries again.
                                ViewGroup.LayoutParams layoutParams = mTopAdViewPager.getLayoutParams();
                                if (layoutParams != null) {
                                    int defaultHeight = getResources().getDimensionPixelSize(R.dimen.default_ad_height);
                                    if (layoutParams.height != defaultHeight) {
                                        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.default_ad_height);
                                        mTopAdViewPager.setLayoutParams(layoutParams);
                                    }

                                    mTopAdViewPager.reload();
                                    mIsTopBannerLoaded = true;
                                }
                            }
                        } else if (bannerPosition.getPosition().equals("academy_list_center")) {
                            if (!mIsMiddleBannerLoaded) {
                                ViewGroup.LayoutParams layoutParams = mMiddleAdViewPager.getLayoutParams();
                                if (layoutParams != null) {
                                    if (!Util.isNull(mMiddleAdViewPager.getBannerPosition())) {
                                        // The banner's stored height is scaled by the ratio
                                        // Util.calcDisplayWidthRatio returns for its width, e.g.
                                        // height 200 with ratio 1.5 gives 300 px, and kept for the
                                        // adapter. A zero width or height leaves the current
                                        // height but still reloads.
                                        if ((bannerPosition.getWidth() > 0) && (bannerPosition.getHeight() > 0)) {
                                            float ratio = Util.calcDisplayWidthRatio((Activity) getContext(), bannerPosition.getWidth());
                                            int calcHeight = (int) (bannerPosition.getHeight() * ratio);

                                            mMiddleAdViewHeight = layoutParams.height = calcHeight;
                                            mMiddleAdViewPager.setLayoutParams(layoutParams);
                                        }

                                        mMiddleAdViewPager.reload();
                                        mIsMiddleBannerLoaded = true;
                                    } else {
                                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        mMiddleAdViewPager.setLayoutParams(layoutParams);
                                    }
                                }
                            }
                        }
                    } else {
                        if (bannerPosition.getPosition().equals("academy_list_top")) {
                            mTopAdViewPager.setPagerViewInfoVisibility(GONE);
                        } else if (bannerPosition.getPosition().equals("academy_list_center")) {
                            mMiddleAdViewPager.setPagerViewInfoVisibility(GONE);
                        }
                    }
                } else {
                    if (bannerPosition.getPosition().equals("academy_list_top")) {
                        mTopAdViewPager.setPagerViewInfoVisibility(GONE);
                    } else if (bannerPosition.getPosition().equals("academy_list_center")) {
                        mMiddleAdViewPager.setPagerViewInfoVisibility(GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        mContainer.measure(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onStart() {
        super.onStart();
        startAnimation();
    }

    private void startAnimation() {
    }

    /**
     * Fetches the input method service once and hides the soft keyboard using the window token of
     * the et_search view found in this scene.
     */
    private void hideKeyBoard() {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(findViewById(R.id.et_search).getWindowToken(), 0);
        }
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
    }

    @Override
    public void onClick(View view) {
        ExLog.d("onClick");
    }

    @Override
    protected void onBack() {
        mApp.exit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the sort titles from UserInfo on every call; the dialog, its list and its adapter
     * are created on the first call only and reused. selectedTitle is passed so the current sort
     * is marked.
     */
    private void showSortBottomSheet() {
        mSpinnerList.clear();

        List<WebManager.AcademySearchSort.SortItem> sortList = UserInfo.instance().getAcademySorts().mSortItems;
        for (WebManager.AcademySearchSort.SortItem item : sortList) {
            mSpinnerList.add(item.mTitle);
        }

        String selectedTitle = UserInfo.instance().getAcademySorts().mSortItems.get(mSelectFilterIdx).mTitle;

        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);

            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_spinner, null);
            ConstraintLayout clWrap = dialogView.findViewById(R.id.cl_layout_wrap);
            ViewGroup.LayoutParams clWrapLayoutParams = clWrap.getLayoutParams();
            if (clWrapLayoutParams != null) {
                clWrapLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.small_bottomsheet_height);
                clWrap.setLayoutParams(clWrapLayoutParams);
            }
            AppCompatTextView tvTitle = dialogView.findViewById(R.id.tv_title);
            tvTitle.setVisibility(GONE);
            View blankLine = dialogView.findViewById(R.id.view_blank_line);
            blankLine.setVisibility(GONE);
            mBottomSheetDialog.setContentView(dialogView);

            // The transparent window background and the 0.85 dim are applied once, when the dialog
            // is created.
            mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mBottomSheetDialog.getWindow().setDimAmount(0.85f);

            mRvList = (RecyclerView)dialogView.findViewById(R.id.rv_list);
            mRvList.setLayoutManager(new LinearLayoutManager(getContext()));

            mSpinnerAdapter = new SpinnerRenewalAdapter(mSpinnerList, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row's tag carries its index in the sort list. Picking the current sort
                    // only closes the sheet; any other pick clears the held items, the rows and
                    // the listener's list, redraws, and requests page 1 with the new sort type. An
                    // exception, e.g. a missing tag, is printed and leaves the sheet open.
                    try {
                        int selectIdx = (Integer)view.getTag();
                        if (mSelectFilterIdx == selectIdx) {
                            mBottomSheetDialog.dismiss();
                            return;
                        }

                        mSelectFilterIdx = selectIdx;

                        // Disabled until updateAcademyList answers the new request.
                        mRvAcademyList.setEnabled(false);

                        mPaging = 1;

                        mViewList.clear();

                        mAcademyItems.clear();
                        mOnAcademyListListener.clearList();
                        mAcademyAdapter.setAcademyList(mAcademyItems);
                        mAcademyAdapter.notifyDataSetChanged();

                        String sortType = UserInfo.instance().getAcademySorts().mSortItems.get(mSelectFilterIdx).mType;
                        mOnAcademyListListener.reqAcademySearchList(mLatitude, mLongitude, mPaging, sortType, DBOpenHelper.license.getName(), true);

                        mBottomSheetDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRvList.setAdapter(mSpinnerAdapter);
        }

        mSpinnerAdapter.setSelectedItem(selectedTitle);
        mSpinnerAdapter.notifyDataSetChanged();

        mBottomSheetDialog.show();
    }

    /**
     * Opens the search popup with the current search text and switches the app's scene id to
     * academy search.
     */
    private void showAcademySearchPopup() {
        AcademySearchPopup academySearchPopup = new AcademySearchPopup(getContext(), mSearchText);
        mApp.showPopup(academySearchPopup);

        mApp.setSceneId(SceneId.ID_REAL_ACADEMY_SEARCH);
    }

    /**
     * Binds every row from the shared row-kind list, inflating one item layout for all kinds and
     * showing only the section for each row's kind. Each ad pager is a single View instance that
     * moves into whichever row binds it.
     */
    public class AcademyAdapter extends RecyclerView.Adapter<AcademyAdapter.ViewHolder> {
        private Context context;
        private List<Integer> viewList;
        private List<WebManager.AcademySearchList.AcademyListItem> academyList;
        private AdViewPager topAdViewPager;
        private AdViewPager middleAdViewPager;

        private ConstraintLayout clTopAdViewLayout = null;
        private ConstraintLayout clMiddleAdViewLayout = null;

        /**
         * viewList is the scene's mViewList itself; academyList has to be set through
         * setAcademyList before any academy row binds.
         */
        public AcademyAdapter(Context context, List<Integer> viewList) {
            this.context = context;
            this.viewList = viewList;
        }

        public void setAdViewPager(AdViewPager topAdViewPager, AdViewPager middleAdViewPager) {
            this.topAdViewPager = topAdViewPager;
            this.middleAdViewPager = middleAdViewPager;
        }

        public void setAcademyList(List<WebManager.AcademySearchList.AcademyListItem> list) {
            academyList = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.realtest_academy_list_all_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int viewType = viewList.get(position);
            ExLog.d("viewList[" + position + "] : " + viewType);

            holder.clExamAdViewItem.setVisibility(GONE);
            holder.viewAdBottomLine.setVisibility(GONE);
            holder.clSearchContainer.setVisibility(GONE);
            holder.clSortMap.setVisibility(GONE);
            holder.clAcademyContainer.setVisibility(GONE);
            holder.llEmpty.setVisibility(GONE);

            if (viewType == VIEW_TYPE_AD_ITEM) {
                holder.clExamAdViewItem.setVisibility(VISIBLE);

                // Row 0 hosts the top pager. A View can have only one parent, so the container
                // that held it before is emptied first, and the new container is remembered for
                // the next move.
                if (position == 0) {
                    if (clTopAdViewLayout == null) {
                        holder.clExamAdViewItem.addView(topAdViewPager);
                    } else {
                        clTopAdViewLayout.removeAllViews();
                        holder.clExamAdViewItem.addView(topAdViewPager);
                    }

                    ViewGroup.LayoutParams layoutParams = holder.clExamAdViewItem.getLayoutParams();
                    // The top row always takes the default ad height from resources.
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.default_ad_height);
                    holder.clExamAdViewItem.setLayoutParams(layoutParams);

                    clTopAdViewLayout = holder.clExamAdViewItem;
                    clTopAdViewLayout.requestLayout();
                    clTopAdViewLayout.invalidate();

                    // Binding retries loadBanners until the top banner has been sized and
                    // reloaded.
                    if (!mIsTopBannerLoaded) {
                        loadBanners();
                    }
                } else {
                    // Any other ad row hosts the middle pager with a divider line below it, and
                    // uses the height loadBanners computed once that value is above 0.
                    holder.viewAdBottomLine.setVisibility(VISIBLE);

                    if (clMiddleAdViewLayout == null) {
                        holder.clExamAdViewItem.addView(middleAdViewPager);
                    } else {
                        clMiddleAdViewLayout.removeAllViews();
                        holder.clExamAdViewItem.addView(middleAdViewPager);
                    }

                    if (mMiddleAdViewHeight > 0) {
                        ViewGroup.LayoutParams layoutParams = holder.clExamAdViewItem.getLayoutParams();
                        layoutParams.height = mMiddleAdViewHeight;
                        holder.clExamAdViewItem.setLayoutParams(layoutParams);
                    }

                    clMiddleAdViewLayout = holder.clExamAdViewItem;

                    if (!mIsMiddleBannerLoaded) {
                        loadBanners();
                    }
                }
            } else if (viewType == VIEW_TYPE_SEARCH) {
                holder.clSearchContainer.setVisibility(VISIBLE);
                holder.ibSearchClear.setVisibility(GONE);
                holder.clSortMap.setVisibility(VISIBLE);

                // The search row shows the current zipcode text. Tapping the wrap or the text
                // opens the search popup; the location button returns to the real tab and opens
                // the search menu with null.
                holder.tvSearch.setText(mSearchText);

                holder.clSearchWrap.setOnClickListener(view -> {
                    showAcademySearchPopup();
                });

                holder.tvSearch.setOnClickListener(view -> {
                    showAcademySearchPopup();
                });

                holder.ibMyLocation.setOnClickListener(view -> {
                    mApp.setSceneId(SceneId.ID_TAB_REAL);
                    mApp.showAcademySearchMenu(null);
                });

                // The sort title shows the selected sort and opens the sort sheet when tapped; the
                // map button asks the listener for view type 1 only when a listener is set.
                WebManager.AcademySearchSort.SortItem sortItem = UserInfo.instance().getAcademySorts().mSortItems.get(mSelectFilterIdx);
                holder.tvSortType.setText(sortItem.mTitle);
                holder.tvSortType.setOnClickListener(view -> {
                    showSortBottomSheet();
                });

                holder.tvMapButtonWrap.setOnClickListener(view -> {
                    if (mOnViewTypeListener != null) {
                        mOnViewTypeListener.onViewType(1);
                    }
                });
            } else if (viewType == VIEW_TYPE_ACADEMY_ITEM) {
                holder.clAcademyContainer.setVisibility(VISIBLE);

                // Converts row position to item index by skipping the two header rows and, when a
                // middle ad row sits above this row, that row too. With rows AD, SEARCH, A0, A1,
                // AD, A2, position 5 finds the ad at 4 and gives 2, while position 3 finds no ad
                // above it and gives 1. Only one middle ad row is counted.
                int itemIdx = position - 2;

                for (int idx = 2; idx < viewList.size(); idx++) {
                    viewType = viewList.get(idx);
                    if (viewType == VIEW_TYPE_AD_ITEM) {
                        if (position > idx) {
                            itemIdx = position - 3;
                            break;
                        }
                    }
                }


                WebManager.AcademySearchList.AcademyListItem item = academyList.get(itemIdx);
                ExLog.d("academyList[" + itemIdx + "] : " + item.mTitle + " / " + item.mType + " / " + item.mIsRecommend);

                holder.clAcademyContainer.setOnClickListener(view -> {
                    mApp.setSceneId(SceneId.ID_REAL_ACADEMY_DETAIL);
                    mApp.showAcademy(item.mId, item.mTitle, mLocation);
                });

                // Labels depend on mType: "license_test_course" shows only the test-center label,
                // while "indoor_academy" and all other types use the recommended styling only when
                // mIsRecommend is set and mRecommendStatus is "enable", and otherwise the plain
                // background with a single type label.
                if (item.mType.equals("license_test_course")) {
                    // 면허 시험장 레이블
                    holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_license_test_center));
                    holder.tvAcademyLabel1.setTextColor(Color.parseColor("#2F73D9"));
                    holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#D5E8F6")));
                    holder.tvAcademyLabel1.setVisibility(VISIBLE);
                    holder.tvAcademyLabel2.setVisibility(GONE);
                    holder.tvRecommend.setVisibility(GONE);
                } else if (item.mType.equals("indoor_academy")) {
                    // 실내연습장 레이블
                    if (item.mIsRecommend && item.mRecommendStatus.equals("enable")) {
                        // Recommended indoor academy: recommend label first, indoor label second,
                        // recommend badge shown.
                        holder.clAcademyContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                        holder.tvAcademyLabel1.setTextColor(Color.parseColor("#DD6D16"));
                        holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));

                        holder.tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_indoor_academy));
                        holder.tvAcademyLabel2.setTextColor(Color.parseColor("#5555DF"));
                        holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DFDFFB")));

                        holder.tvAcademyLabel1.setVisibility(VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(VISIBLE);
                        holder.tvRecommend.setVisibility(VISIBLE);
                    } else {
                        holder.clAcademyContainer.setBackgroundColor(Color.parseColor("#EFEEF7"));

                        holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_indoor_academy));
                        holder.tvAcademyLabel1.setTextColor(Color.parseColor("#5555DF"));
                        holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DFDFFB")));
                        holder.tvAcademyLabel1.setVisibility(VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(GONE);

                        holder.tvRecommend.setVisibility(GONE);
                    }
                } else {
                    // Other types: "exam_academy" gets the exam-academy label and anything else
                    // the academy label, placed in the second slot when recommended and in the
                    // first slot otherwise.
                    if (item.mIsRecommend && item.mRecommendStatus.equals("enable")) {
                        holder.clAcademyContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        // 추천
                        holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                        holder.tvAcademyLabel1.setTextColor(Color.parseColor("#DD6D16"));
                        holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));

                        // 아카데미 or 시험장 아카데미
                        if (item.mType.equals("exam_academy")) {
                            holder.tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_exam_academy));
                            holder.tvAcademyLabel2.setTextColor(Color.parseColor("#137777"));
                            holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1F5EA")));
                        } else  {
                            holder.tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_academy));
                            holder.tvAcademyLabel2.setTextColor(Color.parseColor("#BA5EA7"));
                            holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFD9EB")));
                        }

                        holder.tvAcademyLabel1.setVisibility(VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(VISIBLE);
                        holder.tvRecommend.setVisibility(VISIBLE);
                    } else {
                        holder.clAcademyContainer.setBackgroundColor(Color.parseColor("#EFEEF7"));

                        // 아카데미 or 시험장 아카데미
                        if (item.mType.equals("exam_academy"))  {
                            holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_exam_academy));
                            holder.tvAcademyLabel1.setTextColor(Color.parseColor("#137777"));
                            holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1F5EA")));
                        } else {
                            holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_academy));
                            holder.tvAcademyLabel1.setTextColor(Color.parseColor("#BA5EA7"));
                            holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFD9EB")));
                        }

                        holder.tvAcademyLabel1.setVisibility(VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(GONE);

                        holder.tvRecommend.setVisibility(GONE);
                    }
                }

                holder.tvAcademyName.setText(item.mTitle);
                holder.tvAcademyDistance.setText(Util.calculateDistance(item.mDistance));
                // Spaces become no-break spaces so the TextView does not wrap the address at its
                // spaces.
                holder.tvAcademyAddress.setText(item.mRoadAddress.replaceAll(" ", "\u00A0"));
                // One decimal place in the default locale, e.g. a point of 4.0 shows as "4.0".
                holder.tvAcademyRating.setText(String.format("%.1f", item.mPoint));

                // 리뷰 수 리포맷
                String reviewCount = item.mNumReview;

                // A numeric count is reformatted by Util.toNumFormat; a string that fails to parse
                // is shown as received. The plus flag then appends "+", so "12" becomes the
                // formatted 12 followed by "+".
                try {
                    int reviewCountInt = Integer.parseInt(reviewCount);

                    reviewCount = Util.toNumFormat(reviewCountInt);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (item.mNumReviewHasPlus) {
                    reviewCount += "+";
                }
                holder.tvAcademyReviewCount.setText(reviewCount);

                // The event sentence gets the same no-break-space treatment, and its line is
                // hidden when the sentence is empty.
                if (!Util.isNull(item.mEventSentence)) {
                    ExLog.d("viewList[" + itemIdx + "] : " + item.mTitle +" / " + item.mEventSentence);

                    holder.tvAcademyEvent.setText(item.mEventSentence.replaceAll(" ", "\u00A0"));
                    holder.tvAcademyEvent.setVisibility(VISIBLE);
                } else {
                    holder.tvAcademyEvent.setVisibility(GONE);
                }

                String thumbSavePath = item.mThumbSavePath;
                // With a saved thumbnail path, the default academy drawable serves as both the
                // in-progress thumbnail and the error fallback; without a path, that drawable is
                // loaded directly.
                if (!Util.isNull(thumbSavePath)) {
                    RequestOptions myOptions = new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .dontTransform();

                    RequestOptions defaultOption = new RequestOptions()
                            .fitCenter()
                            .placeholder(R.drawable.default_academy_gray)
                            .error(R.drawable.default_academy_gray);

                    RequestBuilder<Drawable> thumbnail = Glide.with(context)
                            .load(R.drawable.default_academy_gray)
                            .apply(defaultOption);

                    Glide.with(context)
                            .load(thumbSavePath)
                            .apply(myOptions)
                            .error(thumbnail)
                            .thumbnail(thumbnail)
                            .into(holder.ivAcademyImg);
                } else {
                    Glide.with(context)
                            .load(R.drawable.default_academy_gray)
                            .into(holder.ivAcademyImg);
                }
            } else if (viewType == VIEW_TYPE_EMPTY) {
                holder.llEmpty.setVisibility(VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // One row for each entry in the shared row-kind list.
            return viewList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so RecyclerView only hands a recycled holder
            // back to the same position.
            return position;
        }

        /**
         * Holds every section of the shared item layout; the academy fields are looked up inside
         * the included academy container.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatImageButton ibBack;
            ConstraintLayout clExamAdViewItem;
            View viewAdBottomLine;
            ConstraintLayout clSearchContainer;
            ConstraintLayout clSearchWrap;
            AppCompatTextView tvSearch;
            AppCompatImageButton ibSearchClear;
            AppCompatImageButton ibMyLocation;
            ConstraintLayout clSortMap;
            AppCompatTextView tvSortType;
            AppCompatTextView tvMapButtonWrap;
            ConstraintLayout clAcademyContainer;
            AppCompatTextView tvAcademyLabel1;
            AppCompatTextView tvAcademyLabel2;
            AppCompatTextView tvAcademyName;
            AppCompatTextView tvAcademyEvent;
            AppCompatTextView tvAcademyRating;
            AppCompatTextView tvAcademyReviewCount;
            AppCompatTextView tvAcademyDistance;
            AppCompatTextView tvAcademyAddress;
            AppCompatImageView ivAcademyImg;
            AppCompatTextView tvRecommend;
            LinearLayoutCompat llEmpty;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ibBack = (AppCompatImageButton)itemView.findViewById(R.id.ib_back);
                clExamAdViewItem = (ConstraintLayout)itemView.findViewById(R.id.cl_exam_ad_viewpager_item);
                viewAdBottomLine = (View)itemView.findViewById(R.id.view_ad_bottom_line);
                clSearchContainer = (ConstraintLayout)itemView.findViewById(R.id.cl_search_container);
                clSearchWrap = (ConstraintLayout)itemView.findViewById(R.id.cl_search_wrap);
                tvSearch = (AppCompatTextView)itemView.findViewById(R.id.tv_search);
                ibSearchClear = (AppCompatImageButton)itemView.findViewById(R.id.ib_search_clear);
                ibMyLocation = (AppCompatImageButton)itemView.findViewById(R.id.ib_my_location);
                clSortMap = (ConstraintLayout)itemView.findViewById(R.id.cl_sort_map);
                tvSortType = (AppCompatTextView)itemView.findViewById(R.id.tv_sort_type);
                tvMapButtonWrap = (AppCompatTextView)itemView.findViewById(R.id.tv_map_button_wrap);

                clAcademyContainer = (ConstraintLayout)itemView.findViewById(R.id.include_realtest_list_item_wrap);

                tvAcademyLabel1 = (AppCompatTextView)clAcademyContainer.findViewById(R.id.tv_academy_label1);
                tvAcademyLabel2 = (AppCompatTextView)clAcademyContainer.findViewById(R.id.tv_academy_label2);
                tvAcademyName = (AppCompatTextView)clAcademyContainer.findViewById(R.id.tv_academy_name);
                tvAcademyEvent = (AppCompatTextView)clAcademyContainer.findViewById(R.id.tv_academy_event);
                tvAcademyRating = (AppCompatTextView)clAcademyContainer.findViewById(R.id.tv_academy_rating);
                tvAcademyReviewCount = (AppCompatTextView)clAcademyContainer.findViewById(R.id.tv_academy_review_count);
                tvAcademyDistance = (AppCompatTextView)clAcademyContainer.findViewById(R.id.tv_academy_distance);
                tvAcademyAddress = (AppCompatTextView)clAcademyContainer.findViewById(R.id.tv_academy_address);
                ivAcademyImg = (AppCompatImageView)clAcademyContainer.findViewById(R.id.iv_academy_img);
                tvRecommend = (AppCompatTextView)clAcademyContainer.findViewById(R.id.tv_recommend);

                llEmpty = (LinearLayoutCompat)itemView.findViewById(R.id.ll_empty);


                // All sections start hidden; onBindViewHolder shows only the one the row needs.
                clExamAdViewItem.setVisibility(GONE);
                viewAdBottomLine.setVisibility(GONE);
                clSearchContainer.setVisibility(GONE);
                clSortMap.setVisibility(GONE);
                clAcademyContainer.setVisibility(GONE);
                llEmpty.setVisibility(GONE);
            }
        }
    }
}
