/*
 * Shows a paged, sortable list of events below a top ad banner and a filter header, all inside one
 * RecyclerView. The constructor wires the list, an end-of-list scroll listener that asks
 * WebManager for the next page, and a main-looper handler that takes each event-list reply and
 * appends its items. mViewList holds one row type per row: the ad row at 0, the filter menu at 1,
 * then one event row per entry of mEventItems, so event row p shows mEventItems[p-2]. start() and
 * setEventFilter empty both lists and request page 1, while isScrollLock and the progress dialog
 * keep a pending page from being requested twice.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EventScene extends Scene {
    /**
     * Row kinds stored in mViewList; the adapter does not override getItemViewType, so every row
     * uses the same layout and onBindViewHolder shows the one section matching this value.
     */
    private final static int VIEW_TYPE_AD_ITEM = 0;
    private final static int VIEW_TYPE_TOP_MENU = 1;
    private final static int VIEW_TYPE_EVENT_ITEM = 2;

    private final EventAdapter mEventAdapter;

    private final LinearLayoutCompat mLlListEmpty;
    private final AppCompatTextView mTvSorryText;

    private final ProgressDialog pDialog;

    // 상단광고
    private final AdViewPager mAdViewPager;

    private final WebManager mWeb;

    private final ConstraintLayout mContainer;
    private final RecyclerView mRvMenuList;
    /**
     * Created on the first call to showEventFilterBottomSheet and reused on later calls.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private RecyclerView mRvList;
    private SpinnerRenewalAdapter mSpinnerAdapter;
    /**
     * Index into UserInfo's event sort list; it picks both the sort type sent to the server and
     * the title shown in the filter header.
     */
    private int mSelectFilterIdx = 0;
    private ArrayList<String> mSpinnerList = new ArrayList<>();

    /**
     * Passed by reference to the adapter, so edits here take effect there after a notify call; its
     * size is always two header rows plus one row per loaded event once a page has arrived.
     */
    private final ArrayList<Integer> mViewList = new ArrayList<>();
    /**
     * Events accumulated across all loaded pages; the adapter holds this same list through
     * setEventItems.
     */
    private final ArrayList<WebManager.EventItemList.EventItem> mEventItems = new ArrayList<>();
    /**
     * One-based number of the last page requested; it is raised before a next-page request so a
     * failed reply can step it back.
     */
    private int mPaging = 1;
    /**
     * Event count from the latest successful reply, shown in the filter header row.
     */
    private int mEventNumIng;

    /**
     * Becomes true once the ad pager has been reloaded with a banner found on disk; reload()
     * clears it so loadBanners runs again.
     */
    private boolean mIsBannerLoaded = false;

    /**
     * True while a next-page request is pending or after an empty page came back, which stops the
     * scroll listener from asking for more.
     */
    private boolean isScrollLock = false;

    public EventScene(Context context) {
        super(context);
        // Inflated without attaching and then added by hand, so onMeasure and onLayout size this
        // single child themselves.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_menu_list, this, false);
        addView(mContainer);

        mEventNumIng = 0;

        mLlListEmpty = mContainer.findViewById(R.id.ll_list_empty);

        mTvSorryText = mContainer.findViewById(R.id.tv_sorry_text);

        mRvMenuList = mContainer.findViewById(R.id.rv_menu_list);

        // Stays hidden until a reply leaves the event list empty.
        mLlListEmpty.setVisibility(View.GONE);

        mTvSorryText.setText(getResources().getString(R.string.no_search_data_message));

        mEventAdapter = new EventAdapter(context, mViewList);

        // Uses the same position key that loadBanners looks up in the database.
        mAdViewPager = new AdViewPager(context, "event_list_top");
        mEventAdapter.setAdViewPager(mAdViewPager);

        // rcView 설정
        mRvMenuList.setLayoutManager(new LinearLayoutManager(context));
        mRvMenuList.setAdapter(mEventAdapter);

        // add scroller
        mRvMenuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // The last row counts as visible when its position reaches itemTotalCount-1;
                    // with 2 header rows and 10 events, 12 rows, a request fires once row 11 shows
                    // and scrolling has stopped.
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int itemTotalCount = layoutManager.getItemCount();

                    // 목록 끝이 표시되는지 확인
                    if (!isScrollLock && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= (itemTotalCount-1)) {
                        // pDialog is assigned further down the constructor, but this listener only
                        // runs on a scroll, after construction has finished; the lock is set
                        // before the request so later idle events do not send it again.
                        pDialog.show();
                        isScrollLock = true;

                        // 다음 페이지에 대한 데이터 로딩 로직 실행
                        mPaging++;
                        String sortType = UserInfo.instance().getEventSorts().get(mSelectFilterIdx).mType;
                        mWeb.beginEventList(UserInfo.instance().uuid(), mPaging, sortType);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Shown while a page request is pending and dismissed by the reply handler.
        pDialog = new ProgressDialog(
                new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));

        // Bound to the main looper so handleMessage, and the view updates in it, run on the UI
        // thread.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WebManager.MSGID_EVENT_LIST:
                        // A null result is treated as a network failure and handled in the else
                        // branch.
                        WebManager.EventTotal data = mWeb.endEventList(msg);
                        if (data != null) {
                            mEventNumIng = data.mNumIng;
                            // A page with items clears the lock and appends rows; an empty page
                            // keeps the lock set, which ends paging for this sort.
                            if (!data.mEvents.mItems.isEmpty()) {
                                isScrollLock = false;
                                // On the first page the header rows are rebuilt so the list keeps
                                // exactly two of them ahead of the event rows.
                                if (mEventItems.isEmpty()) {
                                    mViewList.clear();
                                    mViewList.add(VIEW_TYPE_AD_ITEM);
                                    mViewList.add(VIEW_TYPE_TOP_MENU);
                                }
                                // Adds one event row per new item, which keeps the event at row p
                                // at index p-2 in mEventItems.
                                for (int i=0; i<data.mEvents.mItems.size(); i++) {
                                    mViewList.add(VIEW_TYPE_EVENT_ITEM);
                                }
                                mEventItems.addAll(data.mEvents.mItems);
                                mEventAdapter.setEventItems(mEventItems);
                            }
                            else
                                isScrollLock = true;

                            for (int i=0; i<mEventItems.size(); i++)
                                ExLog.d("mEventItems["+i+"]:"+mEventItems.get(i).mTitle);
                        }
                        else {
                            // A failed next page rolls the page number back and releases the lock
                            // so the same page can be requested again.
                            if (mPaging > 1) {
                                mPaging--;
                                isScrollLock = false;
                            }
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                        }
                        // The whole list is refreshed on every outcome, and the empty view then
                        // depends only on whether any event has been loaded so far.
                        mEventAdapter.notifyDataSetChanged();
                        if (!mEventItems.isEmpty()) {
                            mLlListEmpty.setVisibility(View.GONE);
                        } else {
                            mLlListEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                // The dialog is closed after every message, including ones this switch ignores.
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }
        }, ServerInfo.instance());
    }

    @Override
    protected void onBack() {
        // Back navigation leaves this scene for the home screen.
        mApp.showHome();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The container gets exactly this view's measured size in both directions.
        mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The container is placed at the origin with the display size, not the bounds passed in.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    /**
     * Starts over from page 1 under the current sort, clearing loaded events and keeping only the
     * two header rows until the reply arrives.
     */
    public void start() {
        mPaging = 1;
        mViewList.clear();
        mViewList.add(VIEW_TYPE_AD_ITEM);
        mViewList.add(VIEW_TYPE_TOP_MENU);
        mEventItems.clear();
        mEventAdapter.setEventItems(mEventItems);
        mEventAdapter.notifyDataSetChanged();
        String sortType = UserInfo.instance().getEventSorts().get(mSelectFilterIdx).mType;
        mWeb.beginEventList(UserInfo.instance().uuid(), mPaging, sortType);
        pDialog.show();
    }

    public void reload() {
        // Clearing the flag lets loadBanners reload the pager even if it already did so.
        mIsBannerLoaded = false;
        loadBanners();
    }

    public void reloadBanners() {
        // 상단광고 새로고침
        mAdViewPager.reload();

    }

    private void showEventFilterBottomSheet() {
        ExLog.i("이벤트 필터 변경 팝업");

        final ArrayList<WebManager.AccessInitItem.EventSortItem> sorts = UserInfo.instance().getEventSorts();

        // The titles are rebuilt on every call; the spinner adapter holds this same list, so
        // notifyDataSetChanged below shows the current sorts.
        mSpinnerList.clear();
        for (WebManager.AccessInitItem.EventSortItem sort : sorts) {
            mSpinnerList.add(sort.mTitle);
        }
        // Title of the active sort, passed to the adapter so that entry is marked selected.
        String InitSelectedItem = UserInfo.instance().getEventSorts().get(mSelectFilterIdx).mTitle;

        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);
            View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_spinner, null);
            ConstraintLayout clLayoutWrap = sheetView.findViewById(R.id.cl_layout_wrap);

            ViewGroup.LayoutParams layoutParams = clLayoutWrap.getLayoutParams();
            if (layoutParams != null) {
                // The sheet's content is fixed to the small bottom-sheet height.
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.small_bottomsheet_height);
                clLayoutWrap.setLayoutParams(layoutParams);
            }

            AppCompatTextView tvTitle = sheetView.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.GONE);
            View viewBlankLine = sheetView.findViewById(R.id.view_blank_line);
            viewBlankLine.setVisibility(View.GONE);

            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mBottomSheetDialog.getWindow().setDimAmount(0.85f);

            mRvList = sheetView.findViewById(R.id.rv_list);
            mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Each row's tag carries its index into the sort list; if the tag is missing or not an
            // Integer, the cast throws, the exception is printed and the sheet stays open.
            mSpinnerAdapter = new SpinnerRenewalAdapter(mSpinnerList, view -> {
                try {
                    setEventFilter((int) view.getTag());
                    mBottomSheetDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mRvList.setAdapter(mSpinnerAdapter);
        }

        mSpinnerAdapter.setSelectedItem(InitSelectedItem);
        mSpinnerAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();
    }

    /**
     * Does nothing when the same sort is picked again; otherwise it drops loaded events, shows the
     * two header rows, and requests page 1 with the new sort type.
     */
    private void setEventFilter(int idx) {
        if (mSelectFilterIdx != idx) {
            mSelectFilterIdx = idx;

            mViewList.clear();
            mEventItems.clear();
            // The first notify shows the emptied list, and the second, after the header rows are
            // added back, shows the ad and filter rows again.
            mEventAdapter.notifyDataSetChanged();
            mViewList.add(VIEW_TYPE_AD_ITEM);
            mViewList.add(VIEW_TYPE_TOP_MENU);
            mEventAdapter.notifyDataSetChanged();
            pDialog.show();

            // The lock keeps the scroll listener from sending a page 2 request before page 1
            // arrives; the reply handler clears it when items come back.
            isScrollLock = true;
            mPaging = 1;
            String sortType = UserInfo.instance().getEventSorts().get(mSelectFilterIdx).mType;
            mWeb.beginEventList(UserInfo.instance().uuid(), mPaging, sortType);
        }
    }

    /**
     * Looks up the "event_list_top" banner position and its banners in the local database, then
     * checks each banner's folder for files whose names contain the banner's file-name fragment.
     * The first banner with a matching file resizes and reloads the ad pager once; a banner with
     * no match hides the pager info.
     */
    private void loadBanners(){
        DataStructs.BannerPosition bannerPosition;

        // Database calls are made under the shared MainActivity lock, and the helper is opened
        // before each read.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            bannerPosition = MainActivity.pDBOpenHelper.getBannerPosition("event_list_top");
        }

        if (!Util.isNull(bannerPosition)) {
            int positionID = bannerPosition.getId();

            ArrayList<DataStructs.Banner> adBanners = new ArrayList<>();
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                adBanners = MainActivity.pDBOpenHelper.getBanners(positionID);
            }

            for (DataStructs.Banner banner : adBanners) {
                File sdDir = new File(banner.getFolderPath());
                File[] datas = null;
                // Files are listed only when the folder exists and a name fragment is set;
                // otherwise datas stays null and the pager info is hidden.
                if (sdDir.exists() && !Util.isNull(banner.getContainFileName()))
                    datas = sdDir.listFiles((dir, name) -> name.contains(banner.getContainFileName()));

                if (datas != null) {
                    if(datas.length > 0) {
                        // 상단광고
                        if (bannerPosition.getPosition().equals("event_list_top")) {
                            // The flag means only the first banner with files reloads the pager;
                            // if the pager has no layout params yet, the flag stays false and a
                            // later banner or call tries again.
                            if (!mIsBannerLoaded) {

                                // 광고View size 조정
                                ViewGroup.LayoutParams params = mAdViewPager.getLayoutParams();
                                if (params != null) {
                                    if (params.height != getResources().getDimensionPixelSize(R.dimen.default_ad_height)) {
                                        params.height = getResources().getDimensionPixelSize(R.dimen.default_ad_height);
                                        mAdViewPager.setLayoutParams(params);
                                    }
                                    mAdViewPager.reload();
                                    mIsBannerLoaded = true;
                                }
                            }
                        }
                    }
                    else if (bannerPosition.getPosition().equals("event_list_top"))
                        mAdViewPager.setPagerViewInfoVisibility(View.GONE);
                }
                else if (bannerPosition.getPosition().equals("event_list_top"))
                    mAdViewPager.setPagerViewInfoVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds every row with one shared layout that contains the ad, menu and event sections, making
     * only the section for the row's type visible.
     */
    private class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

        private List<Integer> itemTypes;
        private List<WebManager.EventItemList.EventItem> eventItems;
        /**
         * Container that currently holds the ad pager, so the pager can be removed from it before
         * being added to another holder, since a view can have only one parent.
         */
        private ConstraintLayout clTopAdViewLayout = null;
        private AdViewPager adViewPager;
        private Context context;

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ConstraintLayout viewAd;
            public ConstraintLayout viewMenu;
            public ConstraintLayout viewItem;

            public ConstraintLayout clFilter;
            public AppCompatTextView tvFilterTitle;
            public AppCompatTextView tvEventCountValue;

            public AppCompatImageView ivEventImg;
            public ConstraintLayout clEventClose;

            public AppCompatTextView tvEventTitle;
            public AppCompatTextView tvEventDate;
            public AppCompatImageView ivEventNewIcon;
            public LinearLayoutCompat llEventTags;

            /**
             * All three sections start hidden, and onBindViewHolder turns on the one a row needs.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                viewAd = itemView.findViewById(R.id.cl_event_ad_viewpager_wrap);
                viewMenu = itemView.findViewById(R.id.cl_event_menu_wrap);
                viewItem = itemView.findViewById(R.id.cl_event_item_wrap);

                clFilter = itemView.findViewById(R.id.cl_filter);
                tvFilterTitle = itemView.findViewById(R.id.tv_filter_title);
                tvEventCountValue = itemView.findViewById(R.id.tv_event_count_value);

                ivEventImg = itemView.findViewById(R.id.iv_event_img);
                clEventClose = itemView.findViewById(R.id.cl_event_close);

                tvEventTitle = itemView.findViewById(R.id.tv_event_title);
                tvEventDate = itemView.findViewById(R.id.tv_event_date);
                ivEventNewIcon = itemView.findViewById(R.id.iv_event_new_icon);
                llEventTags = itemView.findViewById(R.id.ll_event_tags);

                viewAd.setVisibility(View.GONE);
                viewMenu.setVisibility(View.GONE);
                viewItem.setVisibility(View.GONE);
            }
        }

        public EventAdapter(Context context, List<Integer> itemTypes) {
            this.context = context;
            this.itemTypes = itemTypes;
        }

        public void setAdViewPager(AdViewPager adViewPager) {
            this.adViewPager = adViewPager;
        }

        public void setEventItems(List<WebManager.EventItemList.EventItem> eventItems) {
            this.eventItems = eventItems;
        }

        @NonNull
        @Override
        public EventAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_all_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull EventAdapter.ViewHolder holder, int position) {
            int viewType = itemTypes.get(position);
            ExLog.d("position : "+position+" / " +viewType);
            // Recycled holders may still show a section from their previous row, so all three are
            // hidden before one is shown.
            holder.viewAd.setVisibility(View.GONE);
            holder.viewMenu.setVisibility(View.GONE);
            holder.viewItem.setVisibility(View.GONE);
            if (viewType == VIEW_TYPE_AD_ITEM) {
                holder.viewAd.setVisibility(View.VISIBLE);
                // Only position 0 hosts the shared ad pager, which is moved out of its previous
                // container and into this holder.
                if (position == 0) {
                    if (clTopAdViewLayout == null) {
                        holder.viewAd.addView(adViewPager);
                    } else {
                        clTopAdViewLayout.removeAllViews();
                        holder.viewAd.addView(adViewPager);
                    }

                    // 광고View size 조정
                    ViewGroup.LayoutParams params = holder.viewAd.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.default_ad_height);
                    holder.viewAd.setLayoutParams(params);

                    clTopAdViewLayout = holder.viewAd;

                    // The first bind of the ad row triggers the initial banner load.
                    if (!mIsBannerLoaded)
                        loadBanners();
                }
            } else if (viewType == VIEW_TYPE_TOP_MENU) {
                holder.viewMenu.setVisibility(View.VISIBLE);

                // The listener is set on every bind since holders are reused across rows.
                holder.clFilter.setOnClickListener(view -> {
                    showEventFilterBottomSheet();
                });
                String selectedFilterName = UserInfo.instance().getEventSorts().get(mSelectFilterIdx).mTitle;
                holder.tvFilterTitle.setText(selectedFilterName);
                // Shows the count from the latest reply, which is 0 before any reply arrives.
                holder.tvEventCountValue.setText(getContext().getString(R.string.append_event_count_value, mEventNumIng));
            }
            else if (viewType == VIEW_TYPE_EVENT_ITEM) {
                holder.viewItem.setVisibility(View.VISIBLE);
                // Subtracts the two header rows; for example, position 5 shows mEventItems[3].
                WebManager.EventItemList.EventItem item = eventItems.get(position-2);

                holder.tvEventTitle.setText(item.mTitle);
                holder.tvEventDate.setText(item.mPeriod);

                if (item.mIsNew)
                    holder.ivEventNewIcon.setVisibility(View.VISIBLE);
                else
                    holder.ivEventNewIcon.setVisibility(View.GONE);

                // Ended events only show a closed overlay and a toast on tap; open events open
                // their link or detail.
                if (item.mIsEnd) {
                    holder.clEventClose.setVisibility(View.VISIBLE);
                    holder.viewItem.setOnClickListener(view -> Toast.makeText(getContext(),
                            getContext().getResources().getString(R.string.event_close_message), Toast.LENGTH_SHORT).show());
                }
                else {
                    holder.clEventClose.setVisibility(View.GONE);
                    holder.viewItem.setOnClickListener(view -> {
                        // A pop_webview event with a URL opens a popup web view only when
                        // getIsShowForStudyKing is true, and otherwise a tap does nothing.
                        if (item.mOpenType.equals("pop_webview") && !Util.isNull(item.mUrl)) {
                            if (UserInfo.instance().getIsShowForStudyKing()) {
                                final WebViewScene popScene = new WebViewScene(getContext());
                                popScene.setDraw(false);
                                popScene.init(item.mTitle, item.mUrl, "".getBytes(), getContext().getResources().getColor(R.color.pop_webview_top_color_black), -1, -1, false);
                                mApp.showPopup(popScene);
                                int entryId = Util.extractEntryIdFromUrl(item.mUrl);
                                // An entry id of 0 means none was found in the URL, so the read
                                // post and the view count are skipped.
                                if (entryId != 0) {
                                    // A separate WebManager sends the read post; its handler is
                                    // not the one this scene uses for event-list replies.
                                    WebManager web = new WebManager(new Handler(), ServerInfo.instance());
                                    web.beginEntryBoxPost2("read", UserInfo.instance().uuid(), entryId, null);
                                    MainActivity.pApp.viewCount(getContext().getResources().getString(R.string.view_type_entry_detail), 0, 0, entryId);
                                }
                            }
                        }
                        else {
                            // Without a URL the event opens its entry box detail; with one, the
                            // URL is opened, a link post is sent and a view is counted.
                            if (Util.isNull(item.mUrl))
                                mApp.showEntryBoxDetail(item.mEntryBoxId);
                            else {
                                Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, item.mUrl, UserInfo.instance().uuid(), getClass().getName(), item.mSavePath);
                                mWeb.beginEntryBoxPost("link", UserInfo.instance().uuid(), item.mEntryBoxId, item.mUrl);
                                mApp.viewCount(getResources().getString(R.string.view_type_entry_detail), 0, 0, item.mEntryId);
                            }
                        }
                    });
                }

                // Loads the saved image scaled to the display width at its original height,
                // showing a loading animation as a thumbnail and a gray default on error.
                if (!Util.isNull(item.mSavePath)) {
                    RequestOptions options = new RequestOptions()
                            .fitCenter()
                            .error(R.drawable.default_academy_gray)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .dontTransform();

                    RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                            .load(item.mSavePath)
                            .override(getDisplayWidth(), Target.SIZE_ORIGINAL);

                    requestBuilder
                            .apply(options)
                            .thumbnail(Glide.with(context)
                                    .load(R.drawable.img_loading_animation)
                                    .apply(new RequestOptions()
                                            .centerInside()
                                    )
                            )
                            .into(holder.ivEventImg);
                }
                else
                    Glide.with(context).load(R.drawable.default_academy_gray1).into(holder.ivEventImg);

                // Tags from the previous row bound to this holder are removed before this item's
                // tags are added.
                holder.llEventTags.removeAllViews();
                for (WebManager.EventItemList.EventItem.EventItemTag tag : item.mTags) {
                    CardView cardView = (CardView) LayoutInflater.from(context).inflate(R.layout.event_tag_item, holder.llEventTags, false);
                    cardView.setCardBackgroundColor(tag.mBgColor);

                    AppCompatTextView textView = cardView.findViewById(R.id.tv_event_tag);
                    textView.setText(tag.mText);
                    textView.setTextColor(tag.mTextColor);

                    holder.llEventTags.addView(cardView);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts every row, including the two header rows, so the count is mViewList's size.
            return itemTypes.size();
        }
    }
}
