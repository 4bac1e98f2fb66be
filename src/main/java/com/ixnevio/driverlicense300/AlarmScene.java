/*
 * Shows the current user's alarms as a paged list, with an optional image slider of top banners as
 * the list header and an empty-state message over the list area. Pages are requested through
 * WebManager, and the replies arrive on a main-looper Handler. That handler appends items to
 * mAlarmItems, the same list the adapter draws from. start() goes back to page 1. Reaching the
 * bottom while scrolling is idle and unlocked asks for the next page, and isScrollLock blocks
 * further requests until a page comes back with items. Tapping a row marks it read and routes it
 * by its type, while rows that show no detail button are reported read as soon as they are drawn.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlarmScene extends Scene implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private final TitleBar mTitleBar;
    private final ArrayList<WebManager.Alarm.AlarmItem> mAlarmItems;
    private final ListView mListView;
    private final AlarmListAdapter mListAdapter;
    private final TextView mEmptyTextView;
    /**
     * One-based page number sent with each list request; start() resets it to 1 and each
     * bottom-of-list load raises it by one.
     */
    private int Paging = 1;
    /**
     * True while a next-page request is pending or after a page came back empty; only a reply that
     * contains items clears it.
     */
    private Boolean isScrollLock = false;

    /**
     * Read once when the scene is built; if it is empty, no slider header is added, and only the
     * alarm list decides the empty state.
     */
    private final ArrayList<WebManager.AccessInitItem.AlarmTopBannerItem> mTopBanners =
            UserInfo.instance().getAlarmTopBanners();

    /**
     * Replies are delivered on the main looper, so the handler can change the list, the adapter
     * and the views directly.
     */
    private final WebManager mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            WebManager.Alarm alarm;
            switch (msg.what) {
                // alarm list page loaded
                case WebManager.MSGID_ALARM_LIST:
                    // When endAlarmList yields null, the list is left as it is, but the empty
                    // message and the dialog below are still updated.
                    alarm = mWeb.endAlarmList(msg);
                    if (alarm != null) {
                        // A page-1 reply replaces the list rather than appending to it, so items
                        // that arrived after start() cleared the list are not kept twice.
                        if (Paging == 1)
                            mAlarmItems.clear();

                        if (alarm.mAddData != null) {
                            // The unread total comes from the reply's extra data and defaults to 0
                            // when missing; it overwrites the stored count.
                            int unreadCount = alarm.mAddData.getInt("X-Total-Unread-Count", 0);
                            UserInfo.instance().setNumAlarm(unreadCount);
                        }

                        // An empty page sets the lock, so scrolling stops requesting pages until a
                        // later reply brings items.
                        if (alarm.mItems.size() != 0) {
                            mAlarmItems.addAll(alarm.mItems);
                            mListAdapter.notifyDataSetChanged();
                            isScrollLock = false;
                        } else {
                            isScrollLock = true;
                        }

                        invalidate();
                        requestLayout();
                    }
                    // The empty message shows only when there are neither alarms nor banners,
                    // because a banner header alone still fills the list.
                    if (mAlarmItems.size() == 0 && mTopBanners.size() == 0) {
                        mEmptyTextView.setVisibility(VISIBLE);
                    } else {
                        mEmptyTextView.setVisibility(GONE);
                    }

                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    break;
                // reload the list when the newest alarm differs from the shown one
                case 48:
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    alarm = mWeb.endAlarmList(msg);
                    int recentAlarm = 0;
                    int unreadAlarm = 0;
                    if (alarm != null && alarm.mItems.size() > 0) {
                        recentAlarm = alarm.mItems.get(0).mAlarmMemberId;
                    }
                    if (mAlarmItems.size() > 0) {
                        unreadAlarm = mAlarmItems.get(0).mAlarmMemberId;
                    }
                    if(recentAlarm != unreadAlarm) {
                        start();
                    }
                    break;
            }
        }
    }, ServerInfo.instance());

    /**
     * Field initializers run after super(context) returns, so getContext() is already set here;
     * the constructor then sets the spinner style and message.
     */
    private final ProgressDialog pDialog = new ProgressDialog(
            new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));

    public AlarmScene(Context context) {
        super(context);

        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));

        setBackgroundColor(0xFFFAF4EC);

        mTitleBar = new TitleBar(context);
        mTitleBar.setText(getResources().getString(R.string.alaram_title));

        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(v -> back());
        addView(mTitleBar);

        mAlarmItems = new ArrayList<>();

        mListView = new ListView(context);
        mListView.setOnScrollListener(this);
        addView(mListView);

        // The adapter wraps mAlarmItems itself, so changes to that list appear after
        // notifyDataSetChanged. getView inflates its own row layout, so the simple_list_item_1 id
        // only feeds the super constructor.
        mListAdapter = new AlarmListAdapter(context, android.R.layout.simple_list_item_1, mAlarmItems);
        mListView.setAdapter(mListAdapter);
        mListView.setDivider(null);
        mListView.setFooterDividersEnabled(false);

        // A transparent selector removes the pressed highlight from rows.
        PaintDrawable transColorDrawable = new PaintDrawable(Color.TRANSPARENT);

        mListView.setSelector(transColorDrawable);
        mListView.setBackgroundColor(0xFFFAF4EC);

        mListView.setClickable(true);
        mListView.setOnItemClickListener(this);

        // The header height keeps the banner's stored aspect ratio at full display width. For
        // example, 720x360 on a 1080 px display gives 540 px.
        if (mTopBanners.size() > 0) {
            double width = UserInfo.instance().getAlarmTopBannerWidth();
            double height = UserInfo.instance().getAlarmTopBannerHeight();
            int widthPx = getDisplayWidth();
            int heightPx = (int) (widthPx * height / width);

            ImageSlider mTopBannerSlider = new ImageSlider(context);
            mTopBannerSlider.setLayoutParams(new AbsListView.LayoutParams(widthPx, heightPx));
            // The header takes list position 0, which onItemClick subtracts before it indexes
            // mAlarmItems.
            mListView.addHeaderView(mTopBannerSlider);

            List<SlideModel> slideModels = new ArrayList<>();
            for (WebManager.AccessInitItem.AlarmTopBannerItem item : mTopBanners) {
                slideModels.add(new SlideModel(item.mSavePath, ScaleTypes.FIT));
            }
            mTopBannerSlider.setImageList(slideModels, ScaleTypes.FIT);
            mTopBannerSlider.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemSelected(int pos) {
                    // pos indexes mTopBanners directly, because slideModels was built from it in
                    // the same order.
                    Util.goAppUrl(getContext(), ServerInfo.instance(), null, null,
                            mTopBanners.get(pos).mUrl, UserInfo.instance().uuid(),
                            getClass().getName() + "_TopBanner", mTopBanners.get(pos).mSavePath);
                }
            });
            // With a single slide the pager dots are hidden; the lookup may find no such view,
            // hence the null check.
            if (slideModels.size() < 2) {
                LinearLayout pagerDots = mTopBannerSlider.findViewById(R.id.pager_dots);
                if (pagerDots != null)
                    pagerDots.setVisibility(GONE);
            }
        }

        // The empty text is HTML with an inline image. The image getter resolves only
        // "alarm_none_img", sized favorite_icon_size high and 85/50 of that wide (50 px gives 85
        // px), and returns null for any other source.
        mEmptyTextView = ViewUtils.createTextView(context, Styles.DefaultFace, 0,
                getResources().getDimensionPixelSize(R.dimen.basic_text_size),
                getResources().getColor(R.color.empty_msg_text_color));
        mEmptyTextView
                .setText(Util
                        .fromHtml(
                                "<img src=\"alarm_none_img\"><div>" + getContext().getResources()
                                        .getString(R.string.no_empty_alarm_html_msg) + "</div>",
                                source -> {
                                    if (source.equals("alarm_none_img")) {
                                        Drawable d = ResourcesCompat
                                                .getDrawable(getResources(),
                                                        R.drawable.alarm_none_img, null);
                                        int size = getResources()
                                                .getDimensionPixelSize(R.dimen.favorite_icon_size);
                                        int width = size * 85 / 50;
                                        if (d != null)
                                            d.setBounds(0, 0, width, size);
                                        return d;
                                    } else {
                                        return null;
                                    }
                                }));
        mEmptyTextView.setGravity(Gravity.CENTER);
        mEmptyTextView.setVisibility(GONE);
        mEmptyTextView.setLineSpacing(0, 1.3f);
        addView(mEmptyTextView);
    }

    /**
     * Every resume reloads the list from the first page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ExLog.i("refresh alarm list");
        start();
    }

    /**
     * Clears the rows at once so stale alarms vanish under the spinner. The lock is not cleared
     * here; the page-1 reply clears it if it has items.
     */
    public void start() {
        pDialog.show();
        Paging = 1;
        mAlarmItems.clear();
        mListAdapter.notifyDataSetChanged();
        mWeb.beginAlarmList(UserInfo.instance().uuid(), Paging);
    }

    @Override
    protected void onBack() {
        mApp.showHome();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The list and the empty text share the area below the title bar, and visibility decides
        // which one is seen. Sizes come from the display rather than the layout bounds.
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        mTitleBar.layout(0, 0, getDisplayWidth(), titleBarHeight);
        mListView.layout(0, titleBarHeight, getDisplayWidth(), getDisplayHeight());
        mEmptyTextView.layout(0, titleBarHeight, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // Measured exactly to the area below the title bar, matching the rectangles given in
        // onLayout.
        mListView.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight,
                        MeasureSpec.EXACTLY));

        mEmptyTextView.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight,
                        MeasureSpec.EXACTLY));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 스크롤이 끝에 도달했는지 확인
        if (!isScrollLock && scrollState == SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() >= mListAdapter.getCount() - 1) {
                // 리스트 스크롤이 끝에 도달하면 실행되는 코드
                // 여기에서 리스트를 새로고침하거나 추가 데이터를 로드할 수 있습니다.
                pDialog.show();
                isScrollLock = true;
                Paging = Paging + 1;
                mWeb.beginAlarmList(UserInfo.instance().uuid(), Paging);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 클릭한 항목의 position 값 사용
        int index = position - mListView.getHeaderViewsCount();
        WebManager.Alarm.AlarmItem item = mAlarmItems.get(index);
        boolean beforIsRead = item.mIsRead;
        // "content" opens the detail view, and "url" with a non-empty url opens it and posts a
        // read with that url; the switch below handles other types.
        if (item.mType.equals("content")) {
            mApp.showAlarmDetail(item.mAlarmMemberId, "", "", true);
        } else if (item.mType.equals("url") && !Util.isNull(item.mUrl)) {
            Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, item.mUrl,
                    UserInfo.instance().uuid(), getClass().getName(), item.mSavePath);
            mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), item.mAlarmMemberId, item.mUrl);
            mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, item.mId, 0);
        }
        // The item is marked read whatever its type. The count drops only if the item was unread,
        // so repeated taps lower it once; mSendIsRead keeps getView from posting read again.
        item.mIsRead = true;
        item.mSendIsRead = true;
        if (!beforIsRead) {
            UserInfo.instance().setNumAlarm(UserInfo.instance().getNumAlarm() - 1);
        }
        // Hides the new badge on the tapped row directly, without waiting for the adapter to
        // redraw it.
        View newIcon = view.findViewById(R.id.alarm_list_item_new);
        if (newIcon != null) {
            newIcon.setVisibility(GONE);
        }

        // Each of these three types posts a read, counts a view and navigates; "content" and "url"
        // match no case here and were handled above.
        switch (item.mType) {
            case "go_scholarship" -> {
                mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), item.mAlarmMemberId, null);
                mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, item.mId, 0);
                mApp.showEntryBoxDetail();
            }
            case "go_test40" -> {
                mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), item.mAlarmMemberId, null);
                mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, item.mId, 0);
                mApp.showTest40Menu();
            }
            case "add_kakaofriend" -> {
                mWeb.beginAlarmPost("read", UserInfo.instance().uuid(), item.mAlarmMemberId, null);
                mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, item.mId, 0);
                Util.goKakaoFriend(getContext(), ServerInfo.instance(),
                        MainActivity.DRIVE_YELLOW_ID,
                        MainActivity.DRIVE_KAKAO_PLUS_ID,
                        UserInfo.instance().uuid(), getClass().getName());
            }
            default -> {
            }
        }
    }

    private class AlarmListAdapter extends ArrayAdapter<WebManager.Alarm.AlarmItem> {
        /**
         * The same list object as mAlarmItems, so count and items always follow the scene's list.
         */
        private final List<WebManager.Alarm.AlarmItem> mAlarms;
        private final LayoutInflater inflater;

        AlarmListAdapter(Context context, int textViewResourceId, List<WebManager.Alarm.AlarmItem> objects) {
            super(context, textViewResourceId, objects);
            mAlarms = objects;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public View getView(int position, View v, @NonNull ViewGroup vg) {
            View view = v;

            // A recycled row view is reused; a new one is inflated only when none is passed in.
            if (inflater != null && v == null) {
                view = inflater.inflate(R.layout.alarm_list_item, vg, false);
            }

            ImageView newIcon = view.findViewById(R.id.alarm_list_item_new);

            TextView mTitle = view.findViewById(R.id.alarm_list_item_title);
            // Style 1 is Typeface.BOLD, which is also used for the button text.
            mTitle.setTypeface(Styles.DefaultFace, 1);

            TextView mDate = view.findViewById(R.id.alarm_list_item_date);
            mDate.setTypeface(Styles.DefaultFace);

            TextView mSubContent = view.findViewById(R.id.alarm_list_item_sub_content);
            mSubContent.setTypeface(Styles.DefaultFace);

            ImageView mBanner = view.findViewById(R.id.alarm_list_item_banner);

            RelativeLayout mButtonLayout = view.findViewById(R.id.alarm_list_item_detail_btn_layout);
            ImageView mButtonIcon = view.findViewById(R.id.alarm_list_item_detail_btn_icon);
            TextView mButtonText = view.findViewById(R.id.alarm_list_item_detail_btn_text);
            mButtonText.setTypeface(Styles.DefaultFace, 1);

            WebManager.Alarm.AlarmItem item = getItem(position);
            if(item != null) {
                mTitle.setText(Util.fromHtml(item.mTitle));
                // Every hyphen in the date string becomes a dot before it is shown.
                mDate.setText(item.mDate.replace("-", "."));
                if (!Util.isNull(item.mSubContent)) {
                    mSubContent.setText(Util.fromHtml(item.mSubContent));
                    mSubContent.setVisibility(VISIBLE);
                } else {
                    mSubContent.setVisibility(GONE);
                }

                // Clearing first stops a recycled row from showing the previous item's banner
                // while the new image loads.
                mBanner.setImageBitmap(null);
                mBanner.setImageDrawable(null);
                if(!Util.isNull(item.mSavePath)) {
                    // When the item gives its image size, the row gets its final height before the
                    // image arrives. The width is the display minus both margins on each side; for
                    // example, a width of 900 with a 600x300 image gives 450 plus padding.
                    if (item.mSubContentImageHeight > 0 && item.mSubContentImageWidth > 0) {
                        int width = getDisplayWidth()
                                - getResources().getDimensionPixelSize(R.dimen.main_lr_margin) * 2;
                        width = width - getResources()
                                .getDimensionPixelSize(R.dimen.list_lr_margin) * 2;
                        int mContentHeight = (int)Math.ceil(width * item.mSubContentImageHeight / item.mSubContentImageWidth)
                                + mBanner.getPaddingTop() + mBanner.getPaddingBottom();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, mContentHeight);
                        mBanner.setLayoutParams(layoutParams);
                    }

                    // The load runs asynchronously, and ImageTransformation scales the bitmap to
                    // the same content width used above.
                    Picasso.get().load(item.mSavePath).transform(new ImageTransformation()).into(mBanner);
                    mBanner.setVisibility(VISIBLE);
                } else {
                    mBanner.setVisibility(GONE);
                }

                // The button row is shown by default, and each branch below picks its label. Only
                // the last branch hides it.
                newIcon.setVisibility(item.mIsRead ? GONE : VISIBLE);
                mButtonIcon.setVisibility(GONE);
                mButtonLayout.setVisibility(VISIBLE);
                // Server-supplied button text takes priority over the per-type defaults, and its
                // icon shows only when an icon path is given.
                if (!Util.isNull(item.mButtonText)) {
                    mButtonText.setText(item.mButtonText);
                    if (!Util.isNull(item.mButtonIconSavePath)) {
                        Picasso.get().load(item.mButtonIconSavePath).resize(getResources()
                                        .getDimensionPixelSize(R.dimen.favorite_icon_size),
                                        getResources().getDimensionPixelSize(R.dimen.favorite_icon_size))
                                .into(mButtonIcon);
                        mButtonIcon.setVisibility(VISIBLE);
                    }
                } else if (item.mType.equals("url") || item.mType.equals("go_scholarship") || item.mType.equals("go_test40")) {
                    mButtonText.setText(getResources().getString(R.string.alarm_detail_url_btn));
                } else if (item.mType.equals("add_kakaofriend")) {
                    mButtonText.setText(getResources().getString(R.string.alarm_detail_kakaofriend_btn));
                    mButtonIcon.setImageResource(R.drawable.test40_popup_kakao_logo);
                    mButtonIcon.setVisibility(VISIBLE);
                } else if (item.mType.equals("content") && item.mHasContent) {
                    mButtonText.setText(getResources().getString(R.string.alarm_detail_content_btn));
                } else {
                    mButtonLayout.setVisibility(GONE);

                    // items without a detail view are marked read as soon as they are shown
                    if (!item.mSendIsRead) {
                        WebManager.Alarm.AlarmItem item1 = mAlarmItems.get(position);
                        if(item.mAlarmMemberId == item1.mAlarmMemberId) {
                            item1.mIsRead = true;
                            item1.mSendIsRead = true;
                            mWeb.beginAlarmPost("read", UserInfo.instance().uuid(),
                                    item1.mAlarmMemberId, null);
                        }
                    }
                }
            }

            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            WebManager.Alarm.AlarmItem item = getItem(position);
            return item != null && (item.mHasContent || !item.mType.equals("content"));
        }

        @Override
        public int getCount() {
            return mAlarms.size();
        }

        @Override
        public WebManager.Alarm.AlarmItem getItem(int position) {
            return mAlarms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Scales each banner to the content width and keeps its aspect ratio. For example, a
         * 1200x800 source becomes 900x600 for a width of 900.
         */
        private class ImageTransformation implements Transformation {
            @Override
            public Bitmap transform(final Bitmap source) {
                int targetWidth = getDisplayWidth()
                        - getResources().getDimensionPixelSize(R.dimen.main_lr_margin) * 2;
                targetWidth = targetWidth
                        - getResources().getDimensionPixelSize(R.dimen.list_lr_margin) * 2;
                int targetHeight = source.getHeight() * targetWidth / source.getWidth();
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
                // createScaledBitmap can return the source itself when the size is unchanged, so
                // the source is recycled only when a new bitmap was made.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                Locale locale = Locale.getDefault();
                return String.format(locale, "alarm_img_%d", Util.getRandomIntInclusive(0, 1000000));
            }
        }
    }
}
