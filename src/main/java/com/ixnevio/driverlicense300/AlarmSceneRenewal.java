/*
 * Shows the user's alarms as a paged, vertically scrolling list under a title bar, fetching pages
 * through a WebManager whose replies come back on a main-looper Handler. start() resets to page 1
 * and requests it. The scroll listener requests the next page when the list comes to rest on its
 * last row. The handler appends each page to mAlarmItems, which the inner adapter reads directly,
 * and shows or hides the empty-state view. mPaging and isScrollLock are shared by the scroll
 * listener and the handler so that one page request is outstanding at a time, while the adapter
 * binds rows, marks items read and routes taps by item type.
 */
package com.ixnevio.driverlicense300;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.net.WebManager.Alarm;
import com.ixnevio.driverlicense300.net.WebManager.Alarm.AlarmItem;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A Scene that places its title bar and list container by hand in onMeasure and onLayout, with the
 * title bar on top and the container below it.
 */
@SuppressLint("ViewConstructor")
public class AlarmSceneRenewal extends Scene {

    private final TitleBar mTitleBar;

    private final ConstraintLayout mContainer;
    /**
     * Empty-state view, made visible whenever mAlarmItems is still empty after a list reply has
     * been handled.
     */
    private final LinearLayoutCompat mLlListEmpty;
    private final AppCompatTextView mTvSorryText;
    private final RecyclerView mRvMenuList;
    private final AlarmAdapter mAlarmAdapter;
    /**
     * 1-based number of the last page requested: start() resets it to 1, the scroll listener
     * advances it, and a failed next page rolls it back.
     */
    private int mPaging = 1;
    /**
     * True while a next-page request is in flight or after an empty page came back; while it is
     * set, the scroll listener requests nothing more.
     */
    private boolean isScrollLock = false;
    /**
     * Backing list shared by reference with mAlarmAdapter, so each change here must be followed by
     * a notify call on the adapter before the list redraws.
     */
    private final ArrayList<WebManager.Alarm.AlarmItem> mAlarmItems = new ArrayList<>();
    /**
     * The handler runs on the main looper, so replies are processed on the UI thread and can touch
     * views and the shared paging fields without locking.
     */
    private final WebManager mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // alarm list response
                case WebManager.MSGID_ALARM_LIST:
                    // endAlarmList parses the reply, and a null result is handled as a failed
                    // request.
                    Alarm alarm = mWeb.endAlarmList(msg);
                    if (alarm != null) {
                        // A page-1 reply replaces the list instead of appending to it, so a fresh
                        // start never stacks on top of old rows.
                        if (mPaging == 1) {
                            mAlarmItems.clear();
                        }
                        if (alarm.mAddData != null) {
                            // The unread total is read from the reply's extra data under this key,
                            // defaults to 0 when the key is absent, and overwrites the badge count
                            // held by UserInfo.
                            int totalUnreadCount = alarm.mAddData.getInt("X-Total-Unread-Count", 0);
                            UserInfo.instance().setNumAlarm(totalUnreadCount);
                        }
                        // An empty page marks the end of the list, so the lock stays on and
                        // scrolling stops asking for more. A non-empty page reopens paging.
                        if (alarm.mItems.size() != 0) {
                            mAlarmItems.addAll(alarm.mItems);
                            mAlarmAdapter.notifyDataSetChanged();
                            isScrollLock = false;
                        } else {
                            isScrollLock = true;
                        }
                        // Redraws and relays out the scene after the list content changed.
                        invalidate();
                        requestLayout();
                    } else if (mPaging > 1) {
                        // A failed next page rolls the page number back and releases the lock
                        // so the same page can be requested again.
                        mPaging--;
                        isScrollLock = false;
                    }

                    // Runs after both success and failure, so a failed first page with nothing
                    // loaded ends with the empty-state view showing.
                    if (mAlarmItems.size() == 0) {
                        mLlListEmpty.setVisibility(VISIBLE);
                    } else {
                        mLlListEmpty.setVisibility(GONE);
                    }
                    // The spinner is shown by start() or the scroll listener, and the list reply
                    // is where it is dismissed.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    break;
                // alarm post response; reload the list when the first item changed
                case 48:
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    // The reply is parsed with the list parser, and its first item's member id is
                    // compared with the first row on screen.
                    alarm = mWeb.endAlarmList(msg);

                    // A missing or empty reply counts as id 0, and so does an empty local list, so
                    // two empty sides compare equal and nothing reloads. For example, a reply
                    // whose first id is 12 against a local first id of 9 differs, so start()
                    // reloads from page 1.
                    int before_id = (alarm != null && alarm.mItems.size() > 0 ? alarm.mItems.get(0).mAlarmMemberId : 0);
                    int current_id = (mAlarmItems.size() > 0 ? mAlarmItems.get(0).mAlarmMemberId : 0);
                    if (before_id != current_id) {
                        start();
                    }

                    break;
            }
        }
    }, ServerInfo.instance());
    /**
     * Field initializers run after super(context), so getContext() already returns the scene's
     * context when this light-themed wrapper is built.
     */
    private final ProgressDialog pDialog = new ProgressDialog(
            new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));

    /**
     * Builds the view tree in order: dialog text, title bar, the inflated list container, then the
     * adapter and the scroll listener, and last the page-1 request. mAlarmAdapter has to exist
     * before start() runs, because start() notifies it.
     */
    public AlarmSceneRenewal(Context context) {
        super(context);

        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));

        mTitleBar = new TitleBar(context);
        mTitleBar.setText(getResources().getString(R.string.alaram_title));
        // The exit button closes the scene through the base class's back().
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(v -> {
            back();
        });

        addView(mTitleBar);

        // Inflated with this scene as parent but not attached, so layout params come from this
        // scene; it is added just below and placed by onLayout.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_menu_list, this, false);

        addView(mContainer);

        mLlListEmpty = mContainer.findViewById(R.id.ll_list_empty);
        mTvSorryText = mContainer.findViewById(R.id.tv_sorry_text);
        mRvMenuList = mContainer.findViewById(R.id.rv_menu_list);

        mTvSorryText.setText(getResources().getString(R.string.alarm_empty_msg));

        // The adapter receives mAlarmItems itself, so the handler's clear and addAll calls show up
        // after notifyDataSetChanged.
        mAlarmAdapter = new AlarmAdapter(context, mAlarmItems);
        mRvMenuList.setLayoutManager(new LinearLayoutManager(context));
        mRvMenuList.setAdapter(mAlarmAdapter);
        mRvMenuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 스크롤 상태 체크
             *
             * @param recyclerView
             * @param newState SCROLL_STATE_SETTLING, SCROLL_STATE_DRAGGING, SCROLL_STATE_IDLE
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 20 rows loaded, positions run from 0 to 19; once the list is idle
                // with position 19 visible, 19 >= 20 - 1 holds and the next page is requested. On
                // an empty list findLastVisibleItemPosition gives NO_POSITION (-1), and -1 >= -1
                // also holds.
                if (linearLayoutManager != null) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition(); // 화면에 보이는 마지막 리스트 아이템 (좌표, 크기 이런거 아님)
                    int itemTotalCount = linearLayoutManager.getItemCount(); // 리스트 총 개수

                    // 스크롤을 체크해서 마지막일 때,
                    if (!isScrollLock && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= itemTotalCount - 1) {
                        // 프로그레스 바 보이기 시작
                        pDialog.show();
                        // Locks before the request so that repeated idle events at the bottom do
                        // not queue duplicate pages; the handler unlocks on a non-empty or failed
                        // page.
                        isScrollLock = true;

                        // The page number is advanced before the request; a failed response
                        // rolls it back.
                        mPaging++;
                        // The reply reaches the handler with mPaging already above 1, so its items
                        // are appended rather than replacing the list.
                        mWeb.beginAlarmList(UserInfo.instance().uuid(), mPaging);
                    }
                }
            }

            /**
             * 스크롤 중 계속 호출됨
             *
             * @param recyclerView
             * @param dx
             * @param dy
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        start();
    }

    @Override
    protected void onResume() {
        // Each resume throws away the loaded pages and reloads from page 1, so later pages and the
        // scroll position are lost.
        super.onResume();
        ExLog.i("refresh alarm list");
        start();
    }

    /**
     * Shows the spinner, resets paging, empties the list and notifies the adapter, then requests
     * page 1; the list reply dismisses the spinner. isScrollLock is not touched here, and a
     * non-empty reply clears it again.
     */
    private void start() {
        pDialog.show();

        mPaging = 1;

        mAlarmItems.clear();
        mAlarmAdapter.notifyDataSetChanged();
        mWeb.beginAlarmList(UserInfo.instance().uuid(), mPaging);
    }

    /**
     * Removes this scene from the popup stack and resumes the scene underneath it; when that scene
     * is a MoreScene, the popup now on top is resumed as well.
     */
    @Override
    protected void onBack() {
        mApp.removePopup(this);
        mApp.getScene().onResume();

        if (mApp.getScene() != null && mApp.getScene() instanceof MoreScene) {
            mApp.getLastPopup().onResume();
        }
    }

    /**
     * Puts the title bar at the top with the title-bar dimension as its height and gives the
     * container the rest, using display width and height rather than the l, t, r, b bounds passed
     * in.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        mTitleBar.layout(0, 0, getDisplayWidth(), titleHeight);
        mContainer.layout(0, titleHeight, getDisplayWidth(), getDisplayHeight());
    }

    /**
     * Measures the children to match onLayout: the title bar at display width by title height, and
     * the container at the given width by the given height minus the title height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

        int totalW = MeasureSpec.getSize(widthMeasureSpec);
        int totalH = MeasureSpec.getSize(heightMeasureSpec);

        mTitleBar.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));
        mContainer.measure(MeasureSpec.makeMeasureSpec(totalW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(totalH - titleHeight, MeasureSpec.EXACTLY));
    }


    //==============================================================================================
    // RecyclerView Adapter
    //==============================================================================================
    private class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {

        private Context context;
        /**
         * The same list object as mAlarmItems, passed in by the scene.
         */
        private List<AlarmItem> items;

        /**
         * Looks up every view of an alarm_list_item_wrap row once, when the row is inflated, so
         * binding reuses them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout clAlarmListWrapper;
            public AppCompatImageView ivAlarmTitleIcon;
            public AppCompatImageView ivAlarmNewIcon;
            public AppCompatTextView tvAlarmTitle;
            public AppCompatTextView tvAlarmDate;
            public LinearLayoutCompat llAlarmContext;
            public AppCompatTextView tvSubContent;
            public AppCompatImageView ivSubItemBanner;
            public ConstraintLayout ivSubItemBannerWrap;
            public RelativeLayout rlDetailBtn;
            public AppCompatTextView tvDetailBtnText;
            public AppCompatImageView ivDetailBtnIcon;
            public AppCompatImageView ivAlarmListItemArrow;
            public ConstraintLayout ivSubItemBannerEndWrap;
            public AppCompatTextView tvSubItemBannerEndText;

            public ViewHolder(View view) {
                super(view);
                clAlarmListWrapper = view.findViewById(R.id.cl_alarm_list_wrapper);
                ivAlarmTitleIcon = view.findViewById(R.id.iv_alarm_title_icon);
                ivAlarmNewIcon = view.findViewById(R.id.iv_alarm_new_icon);
                tvAlarmTitle = view.findViewById(R.id.tv_alarm_title);
                tvAlarmDate = view.findViewById(R.id.tv_alarm_date);
                llAlarmContext = view.findViewById(R.id.ll_alarm_context);
                tvSubContent = view.findViewById(R.id.tv_sub_content);
                ivSubItemBanner = view.findViewById(R.id.iv_sub_item_banner);
                ivSubItemBannerWrap = view.findViewById(R.id.iv_sub_item_banner_wrap);
                rlDetailBtn = view.findViewById(R.id.rl_detail_btn);
                tvDetailBtnText = view.findViewById(R.id.tv_detail_btn_text);
                ivDetailBtnIcon = view.findViewById(R.id.iv_detail_btn_icon);
                ivAlarmListItemArrow = view.findViewById(R.id.alarm_list_item_arrow);
                ivSubItemBannerEndWrap = view.findViewById(R.id.iv_sub_item_banner_end_wrap);
                tvSubItemBannerEndText = view.findViewById(R.id.tv_sub_item_banner_end_text);
            }
        }

        public AlarmAdapter(Context context, List<AlarmItem> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public AlarmAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_list_item_wrap, parent, false);
            AlarmAdapter.ViewHolder viewHolder = new AlarmAdapter.ViewHolder(view);
            return viewHolder;
        }

        /**
         * Each optional part is set both ways (shown or hidden, text set or cleared) because
         * holders are recycled and would otherwise keep the previous item's state.
         */
        @Override
        public void onBindViewHolder(@NonNull AlarmAdapter.ViewHolder holder, int position) {

            AlarmItem item = items.get(position);

            ExLog.d("position : " + position + " / " + item.mTitle);

            // The title is rendered through Util.fromHtml; when Util.isNull reports no title, the
            // view is hidden.
            if (!Util.isNull(item.mTitle)) {
                holder.tvAlarmTitle.setText(Util.fromHtml(item.mTitle));
                holder.tvAlarmTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvAlarmTitle.setVisibility(View.GONE);
            }

            if (!Util.isNull(item.mDate)) {
                holder.tvAlarmDate.setText(item.mDate);
                holder.tvAlarmDate.setVisibility(View.VISIBLE);
            } else {
                holder.tvAlarmDate.setVisibility(View.GONE);
            }

            // Read items get the muted background and tint and lose the new badge, while unread
            // items get the plain colours and keep it. The same read styling is repeated in the
            // click handler and in the ended-item branch.
            if (item.mIsRead) {
                holder.clAlarmListWrapper.setBackgroundColor(Color.parseColor("#EFEEF7"));
                holder.llAlarmContext.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DBDAE2")));
                holder.ivAlarmNewIcon.setVisibility(View.GONE);
            } else {
                holder.clAlarmListWrapper.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.llAlarmContext.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EFEEF7")));
                holder.ivAlarmNewIcon.setVisibility(View.VISIBLE);
            }

            if (!Util.isNull(item.mSubContent)) {
                holder.tvSubContent.setText(Util.fromHtml(item.mSubContent));
                holder.llAlarmContext.setVisibility(View.VISIBLE);
            } else {
                holder.llAlarmContext.setVisibility(View.GONE);
            }

            // Clears the previous image before Picasso loads the new one, so a recycled row does
            // not flash an old banner.
            holder.ivSubItemBanner.setImageBitmap(null);
            holder.ivSubItemBanner.setImageDrawable(null);

            if (!Util.isNull(item.mSavePath)) {
                if (item.mSubContentImageHeight > 0.0) {
                    double subContentImageWidth = item.mSubContentImageWidth;
                }
                Picasso.get()
                        .load(item.mSavePath)
                        .into(holder.ivSubItemBanner);

                holder.ivSubItemBannerWrap.setVisibility(View.VISIBLE);
            } else {
                holder.ivSubItemBannerWrap.setVisibility(View.GONE);
            }

            // The detail button starts visible with no icon. Server-supplied button text comes
            // first, then a default text chosen by mType, and any other type hides the button.
            holder.ivDetailBtnIcon.setVisibility(View.GONE);
            holder.rlDetailBtn.setVisibility(View.VISIBLE);
            // Custom button text can bring its own icon, which is loaded and resized to a square
            // of the favorite icon size.
            if (!Util.isNull(item.mButtonText)) {
                holder.tvDetailBtnText.setText(item.mButtonText);
                if (!Util.isNull(item.mButtonIconSavePath)) {
                    Picasso.get().load(item.mButtonIconSavePath)
                            .resize(getResources().getDimensionPixelSize(R.dimen.favorite_icon_size),
                                    getResources().getDimensionPixelSize(R.dimen.favorite_icon_size))
                            .into(holder.ivDetailBtnIcon);
                    holder.ivDetailBtnIcon.setVisibility(View.VISIBLE);
                }
            } else if (item.mType.equals("url") || item.mType.equals("go_scholarship") || item.mType.equals("go_test40")) {
                holder.tvDetailBtnText.setText(getResources().getString(R.string.alarm_detail_url_btn));
            } else if (item.mType.equals("add_kakaofriend")) {
                holder.tvDetailBtnText.setText(getResources().getString(R.string.alarm_detail_kakaofriend_btn));
                holder.ivDetailBtnIcon.setImageResource(R.drawable.test40_popup_kakao_logo);
                holder.ivDetailBtnIcon.setVisibility(View.VISIBLE);
            } else if ((item.mType.equals("content") && item.mHasContent)
                        || item.mType.equals("go_event")
                        || item.mType.equals("slide_webview") || item.mType.equals("pop_webview")) {
                holder.tvDetailBtnText.setText(getResources().getString(R.string.alarm_detail_content_btn));
            } else {
                holder.rlDetailBtn.setVisibility(View.GONE);

                // 상세보기 버튼 없는 경우 바로 read 처리
                if (!item.mSendIsRead) {
                    // Since items is mAlarmItems, this is the same object as item, so the
                    // member-id check passes and the flags land on the shared entry.
                    final AlarmItem saveItem = mAlarmItems.get(position);
                    if (item.mAlarmMemberId == saveItem.mAlarmMemberId) {
                        saveItem.mIsRead = true;
                        saveItem.mSendIsRead = true;
                        mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), saveItem.mAlarmMemberId, null);
                    }
                }
            }

            // The listener captures this bind's item, and ended items ignore taps entirely.
            holder.clAlarmListWrapper.setOnClickListener(v -> {
                if (item.mIsEnd) {
                    return;
                }

                ExLog.d("click : " + item.mId + " / " + item.mTitle);
                // Read state is captured before it is forced to true, so the badge count drops
                // only on a first read. For example, with 3 unread, tapping an unread item gives
                // 2, and tapping it again leaves 2.
                boolean isRead = item.mIsRead;
                // content opens the detail view without posting a read here; url opens the link
                // through Util.goAppUrl and then posts a read with the url; pop_webview posts a
                // read here and opens in the switch below.
                if (item.mType.equals("content")) {
                    mApp.showAlarmDetail(item.mAlarmMemberId, "", "", true);
                } else if (item.mType.equals("url") && !Util.isNull(item.mUrl)) {
                    Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, item.mUrl, UserInfo.instance().uuid(), getClass().getName(), item.mSavePath);

                    mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), item.mAlarmMemberId, item.mUrl);

                    // view count
                    mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, item.mId, 0);
                } else if (item.mType.equals("pop_webview") && !Util.isNull(item.mUrl)) {
                    mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), item.mAlarmMemberId, item.mUrl);

                    // view count
                    mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, item.mId, 0);
                }

                // read 처리
                item.mIsRead = true;
                item.mSendIsRead = true;

                if (!isRead) {
                    UserInfo.instance().setNumAlarm(UserInfo.instance().getNumAlarm() - 1);
                }

                // Restyles the row at once instead of waiting for a rebind.
                holder.clAlarmListWrapper.setBackgroundColor(Color.parseColor("#EFEEF7"));
                holder.llAlarmContext.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DBDAE2")));
                holder.ivAlarmNewIcon.setVisibility(View.GONE);

                // A second dispatch by type for navigation, with no cases for url and content
                // because they were handled above. Each type here posts a read and a view count
                // before navigating.
                switch (item.mType) {
                    case "add_kakaofriend":
                        mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), item.mAlarmMemberId, null);

                        // view count
                        mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, item.mId, 0);

                        Util.goKakaoFriend(getContext(), ServerInfo.instance(), MainActivity.DRIVE_YELLOW_ID, MainActivity.DRIVE_KAKAO_PLUS_ID, UserInfo.instance().uuid(), getClass().getName());
                        break;
                    case "go_test40":
                        mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), item.mAlarmMemberId, null);

                        // view count
                        mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, item.mId, 0);

                        mApp.showTest40Menu();
                        break;
                    case "go_event":
                        mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), item.mAlarmMemberId, null);

                        // view count
                        mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, item.mId, 0);

                        // When the item has no entry id, a short toast is shown instead of the
                        // entry detail.
                        if (!Util.isNull(item.mEntryId)) {
                            MainActivity.pApp.showEntryBoxDetailByEntryId(item.mEntryId);
                        } else {
                            Toast.makeText(getContext(), "이벤트 정보를 찾을 수 없습니다.", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case "go_scholarship":
                        mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), item.mAlarmMemberId, null);

                        // view count
                        mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, item.mId, 0);

                        mApp.showEntryBoxDetail();
                        break;
                    case "pop_webview":
                    {
                        // Opens the url in a popup WebViewScene titled from the item, with an
                        // empty body and a black top colour resource.
                        WebViewScene sc = new WebViewScene(getContext());
                        sc.setDraw(false);
                        sc.init(item.mPopWebviewTitle, item.mUrl, "".getBytes(), getContext().getResources().getColor(R.color.pop_webview_top_color_black), -1, -1, false);
                        mApp.showPopup(sc);


                        // When Util.extractEntryIdFromUrl finds a nonzero entry id in the url,
                        // that entry is also posted as read and counted as an entry view.
                        int entryId = Util.extractEntryIdFromUrl(item.mUrl);
                        if (entryId != 0) {
                            mWeb.beginEntryBoxPost2("read", UserInfo.instance().uuid(), entryId, null);

                            // view count
                            mApp.viewCount(getContext().getResources().getString(R.string.view_type_entry_detail), 0, 0, entryId);
                        }
                    }
                    break;
                    case "slide_webview": {
                            SlideWebViewPopup sc = new SlideWebViewPopup(getContext());
                            // The slide popup removes the top popup itself when it reports
                            // EXIT_POPUP; other completion types leave it open.
                            sc.setOnPopupListener((completeType, filterParam) -> {
                                if (completeType == MainPopup.CompleteType.EXIT_POPUP) {
                                    MainActivity.pApp.removeLastPopup();
                                }
                            });
                            sc.start(item.mUrl, "", "");
                            MainActivity.pApp.showPopup(sc);
                        }
                        break;
                }
            });

            // Ended items are posted read on bind, like button-less items, drawn in the read
            // style, lose the arrow and show the end banner with mEndText or a fixed default text.
            if (item.mIsEnd) {
                // read 처리
                if (!item.mSendIsRead) {
                    final AlarmItem saveItem = mAlarmItems.get(position);
                    if (item.mAlarmMemberId == saveItem.mAlarmMemberId) {
                        saveItem.mIsRead = true;
                        saveItem.mSendIsRead = true;
                        mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), saveItem.mAlarmMemberId, null);
                    }
                }

                holder.clAlarmListWrapper.setBackgroundColor(Color.parseColor("#EFEEF7"));
                holder.llAlarmContext.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DBDAE2")));
                holder.ivAlarmNewIcon.setVisibility(View.GONE);

                // INVISIBLE keeps the arrow's space, so the row's layout does not shift for ended
                // items.
                holder.ivAlarmListItemArrow.setVisibility(View.INVISIBLE);
                holder.ivSubItemBannerEndWrap.setVisibility(View.VISIBLE);
                holder.tvSubItemBannerEndText.setText(Util.isNull(item.mEndText) ? "종료되었습니다." : item.mEndText);
            } else {
                // Rows that have not ended restore the arrow and hide the banner, because a
                // recycled holder may have shown an ended item.
                holder.ivAlarmListItemArrow.setVisibility(View.VISIBLE);
                holder.ivSubItemBannerEndWrap.setVisibility(View.GONE);
                holder.tvSubItemBannerEndText.setText("");
            }
        }

        /**
         * Counts the shared list directly, so the count matches mAlarmItems as of each notify
         * call.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
