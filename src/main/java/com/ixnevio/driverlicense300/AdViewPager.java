/*
 * Shows a swipeable carousel of ad banners for one named screen position, and can roll it
 * automatically. The position settings and their banners come from the app database. reload()
 * fetches the rows and returns false when they match what is shown. Otherwise it rebuilds the
 * shared list with a copy of the last banner in front and a copy of the first banner at the end,
 * so the ViewPager2 can wrap around. The inner CarouselAdapter binds each banner in one of three
 * layouts and sends button taps to the handler built in the constructor, which dispatches on the
 * button type. A main-thread Handler advances pages on a timer that is rearmed when scrolling
 * settles and cancelled on detach.
 */
package com.ixnevio.driverlicense300;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hosts a single inflated container as its only child and sizes it by hand in onMeasure and
 * onLayout.
 */
class AdViewPager extends ViewGroup {
    /**
     * True while the pager is neither dragged nor settling. It is updated on every scroll state
     * change, and the timer checks in the scroll callback and in onAttachedToWindow require it.
     */
    private boolean mIsScrollIdle = true;

    /**
     * These position names are the keys passed to getBannerPosition in reload().
     * getDefaultErrorImg also uses them to pick the fallback image.
     */
    public static final String AD_MAIN_TOP = "main_top";

    public static final String AD_MAIN_BOTTOM1 = "main_bottom1";
    public static final String AD_MAIN_BOTTOM2 = "main_bottom2";
    public static final String AD_EXAM_GUIDE_TOP = "exam_guide_top";
    public static final String AD_EXAM_GUIDE_CENTER = "exam_guide_center";
    public static final String AD_CATEGORY_TEST = "category_test";
    public static final String AD_ACADEMY_LIST_TOP = "academy_list_top";
    public static final String AD_ACADEMY_LIST_CENTER = "academy_list_center";
    public static final String AD_MORE_CENTER = "more_center";
    public static final String AD_EVENT_LIST_TOP = "event_list_top";
    public static final String AD_TEST40 = "test40";
    public static final String AD_QUICK_TEST = "quick_test";
    public static final String AD_REVISE_TEST = "revise_test";

    /**
     * Set once in the constructor. It serves as the database key and appears in the log lines.
     */
    private String mPositionName;   // 광고 부모 위치 이름

    private final ViewPager2 mViewPager2;

    private final AppCompatImageView mIvBlank;
    private final LinearLayoutCompat mLlPagerViewInfo;
    private final AppCompatTextView mTvPagerCurrent;
    private final AppCompatTextView mTvPagerTotal;

    /**
     * Bound to the main looper, so the timed page advance runs on the UI thread. Every postDelayed
     * of viewPagerRunnable is preceded by removeCallbacks, so at most one advance is pending.
     */
    private final Handler mViewPagerHandler;

    private final CarouselAdapter mCarouselAdapter;
    /**
     * The adapter is given this same list instance, so the list is changed in place (clear,
     * addAll, add) and never reassigned. After reload() with two or more banners it holds the
     * padded form: for example, A,B,C becomes C,A,B,C,A.
     */
    private ArrayList<DataStructs.Banner> mBanners = new ArrayList<>();
    /**
     * Null until reload() finds a row for mPositionName. It supplies the auto-roll switch and the
     * interval in seconds.
     */
    private DataStructs.BannerPosition mBannerPosition;

    private final ConstraintLayout mContainer;

    private OnAdClickListener mOnAdClickListener;
    public void setOnAdClickListener(OnAdClickListener listener) {
        mOnAdClickListener = listener;
    }

    /**
     * Builds the view tree, the adapter and the scroll callback. No banner is shown until reload()
     * is called.
     */
    public AdViewPager(@NonNull Context context , String positionName) {
        super(context);

        // Inflated without attaching so that it can be added here as the sole child, which
        // onMeasure and onLayout then stretch to this view's size.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.ad_viewpager_layout, this, false);
        addView(mContainer);

        mPositionName = positionName;

        mViewPager2 = mContainer.findViewById(R.id.vp_main);

        mIvBlank = mContainer.findViewById(R.id.iv_blank);
        mLlPagerViewInfo = mContainer.findViewById(R.id.ll_pager_view_info);
        mTvPagerCurrent = mContainer.findViewById(R.id.tv_pager_current);
        mTvPagerTotal = mContainer.findViewById(R.id.tv_pager_total);

        mViewPagerHandler = new Handler(Looper.getMainLooper());
        // Initial state: the pager is shown, while the blank image and the page counter stay
        // hidden until reload() decides.
        mViewPager2.setVisibility(View.VISIBLE);

        mIvBlank.setVisibility(View.GONE);

        mLlPagerViewInfo.setVisibility(View.GONE);

        // Handles taps on any banner button by switching on button.getType(). Types not listed in
        // the switch do nothing. The banner dimensions logged first are the raw button values, not
        // the scaled ones.
        mCarouselAdapter = new CarouselAdapter(getContext(), positionName, mBanners, button -> {
            ExLog.d("OnAdClickListener : "
                    + button.getId() + " / "
                    + button.getType() + " / "
                    + button.getX() + " / "
                    + button.getY() + " / "
                    + button.getWidth() + " / "
                    + button.getHeight() + " / "
                    + button.getUrl());
            switch (button.getType()) {
                // Opens the academy screen only for a nonzero id. An id of 0 makes the tap do
                // nothing.
                case "academy": {
                    if (button.getAcademyId() != 0) {
                        MainActivity.pApp.showAcademy(button.getAcademyId(), null, UserInfo.instance().getLastLocation(), true, -1);
                    }
                }
                break;
                case "url": {
                    // A URL that Util.isNull does not reject goes to Util.goAppUrl. Otherwise an
                    // info dialog is shown whose only button dismisses it.
                    if (!Util.isNull(button.getUrl())) {
                        Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, button.getUrl(), UserInfo.instance().uuid(), getClass().getName(), null);
                    } else {
                        new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light))
                                .setTitle(getResources().getString(R.string.guide))
                                .setMessage(getResources().getString(R.string.url_not_found))
                                .setPositiveButton(getResources().getString(R.string.submit),
                                        (dialog, which) -> dialog.cancel()).show();
                    }
                }
                break;
                case "call": {
                    // Places the call through Util.callAndSaveContact with the button's phone
                    // number and the "etc" call-type label.
                    Util.callAndSaveContact(getContext(), ServerInfo.instance(), button.getPhone(), "", getResources().getString(R.string.call_type_etc), UserInfo.instance().uuid());
                }
                break;
                case "go_event_list":
                    MainActivity.pApp.showEventTab();
                    break;
                case "go_event_detail": {
                    // Opens the button URL in a slide-up web popup. This variant reacts only to
                    // the exit event, by calling removeLastPopup.
                    SlideWebViewPopup slideWebViewPopup = new SlideWebViewPopup(getContext());
                    slideWebViewPopup.setOnPopupListener((type, arg)->{
                        if (type == MainPopup.CompleteType.EXIT_POPUP) {
                            MainActivity.pApp.removeLastPopup();
                        }
                    });
                    slideWebViewPopup.start(button.getUrl(), "", "");
                    MainActivity.pApp.showPopup(slideWebViewPopup);
                }
                break;
                case "go_scholarship": {
                    // 장학금 팝업
                    MainActivity.pApp.showEntryBoxDetail();
                }
                break;
                case "pop_webview": {
                    // A full web scene with a fixed title, the button URL, an empty byte array and
                    // the black top-bar colour, pushed as a popup.
                    WebViewScene webViewScene = new WebViewScene(getContext());
                    webViewScene.setDraw(false);
                    webViewScene.init("오늘의 학과왕", button.getUrl(), "".getBytes(), getContext().getResources().getColor(R.color.pop_webview_top_color_black), -1, -1, false);
                    MainActivity.pApp.showPopup(webViewScene);

                    // 장학금 view count
                    int entryId = Util.extractEntryIdFromUrl(button.getUrl());
                    if (entryId != 0) {
                        WebManager webManager = new WebManager(new Handler(), ServerInfo.instance());
                        webManager.beginEntryBoxPost2("read", UserInfo.instance().uuid(), entryId, null);

                        // view_count
                        MainActivity.pApp.viewCount(getContext().getResources().getString(R.string.view_type_entry_detail), 0, 0, entryId);
                    }
                }
                break;
                case "go_alarm_list": {
                    MainActivity.pApp.showAlarmMenu();
                }
                break;
                case "go_alarm_detail": {
                    MainActivity.pApp.showAlarmDetail(button.getAlarmId(), "","" , false);
                }
                break;
                case "go_test40": {
                    MainActivity.pApp.showTest40Menu();
                }
                break;
                case "slide_webview": {
                    // Same slide-up popup as go_event_detail. Its listener also handles alarm
                    // links, alarm-detail setup and the privacy popup.
                    SlideWebViewPopup slideWebViewPopup = new SlideWebViewPopup(getContext());
                    slideWebViewPopup.setOnPopupListener((type, arg)->{
                        if (type == MainPopup.CompleteType.EXIT_POPUP) {
                            MainActivity.pApp.removeLastPopup();
                        } else if (type == MainPopup.CompleteType.GO_ALARM_LINK) {
                            // arg[1] holds a URL-encoded link, which is decoded as UTF-8 before it
                            // is opened in the app.
                            String link = arg[1];

                            String decodeLink = null;
                            try {
                                decodeLink = URLDecoder.decode(link, "UTF-8");
                                ExLog.i("decodeLink : " + decodeLink);
                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }

                            Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, decodeLink, UserInfo.instance().uuid(), getClass().getName(), null);
                        } else if (type == MainPopup.CompleteType.INIT_ALARM_DETAIL) {
                            // arg[0], arg[1] and arg[2] are parsed as the alarm id, the read flag
                            // and the alarm post id. Integer.parseInt throws NumberFormatException
                            // on non-numeric text. A read flag of 0 sends a "read" post before the
                            // view count is recorded.
                            int alarm_id = Integer.parseInt(arg[0]);
                            int isRead = Integer.parseInt(arg[1]);
                            int alarm_post_id = Integer.parseInt(arg[2]);

                            if (isRead == 0) {
                                WebManager webManager = new WebManager(new Handler(), ServerInfo.instance());
                                webManager.beginAlarmPost("read", UserInfo.instance().uuid(), alarm_post_id, null);
                            }

                            MainActivity.pApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, alarm_id, 0);
                        } else if (type == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
                            //개인정보 처리방침
                            PrivacyPopup privacyPopup = new PrivacyPopup(getContext(),
                                    getResources().getString(R.string.alaram_title) + " " +
                                            getResources().getString(R.string.description) +"_"+
                                            getResources().getString(R.string.privacy_title));
                            // The popup title joins the alarm title and the description with a
                            // space, then appends the privacy title after an underscore.
                            privacyPopup.create();
                            MainActivity.pApp.showPopup(privacyPopup);
                        }
                    });
                    slideWebViewPopup.start(button.getUrl(), "", "");
                    MainActivity.pApp.showPopup(slideWebViewPopup);
                }
                break;
                case "question_download": {
                    MainActivity.pApp.showDownloadFileScene();
                }
                break;
            }
        });
        // The adapter is attached once, wrapped around mBanners. What it displays later is
        // whatever reload() leaves in that list before calling notifyDataSetChanged.
        mViewPager2.setAdapter(mCarouselAdapter);

        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mIsScrollIdle = (state == ViewPager2.SCROLL_STATE_IDLE);

                // Any scroll state change first cancels the pending advance, so a drag pauses
                // auto-rolling until the pager settles.
                mViewPagerHandler.removeCallbacks(viewPagerRunnable);

                // When the pager settles on a padding copy, it jumps without animation to the real
                // page that the copy mirrors. With C,A,B,C,A (size 5), index 0 jumps to 3 and
                // shows 03/03, and index 4 jumps to 1 and shows 01/03. Any other index shows
                // itself, for example 2 shows 02/03. The total is always the size minus 2.
                if (mBanners.size() > 1 && mIsScrollIdle) {
                    int currentIndex = mViewPager2.getCurrentItem();

                    if (mBanners.size() > 1) {
                        if (currentIndex == 0) {
                            mViewPager2.setCurrentItem(mBanners.size() - 2, false);

                            mTvPagerCurrent.setText(String.format("%02d", mBanners.size() - 2));
                            mTvPagerTotal.setText(String.format("%02d", mBanners.size() - 2));
                        } else if (currentIndex == mBanners.size() - 1){
                            mViewPager2.setCurrentItem(1, false);

                            mTvPagerCurrent.setText("01");
                            mTvPagerTotal.setText(String.format("%02d", mBanners.size() - 2));
                        } else {
                            mTvPagerCurrent.setText(String.format("%02d", currentIndex));
                            mTvPagerTotal.setText(String.format("%02d", mBanners.size() - 2));
                        }
                    }
                }

                // Rearms the timer only if all of these hold: a position is loaded, auto-rolling
                // is on, the interval is positive, there are at least two entries, and the pager
                // is idle. The interval is in seconds, so 3 posts a 3000 ms delay.
                if (!Util.isNull(mBannerPosition) && mBannerPosition.getIsAutoRolling() && mBannerPosition.getAutoInterval() > 0 && mBanners.size() > 1 && mIsScrollIdle) {
                    mViewPagerHandler.postDelayed(viewPagerRunnable, mBannerPosition.getAutoInterval() * 1000);
                }
            }
        });
    }

    /**
     * Moves one page ahead with animation. The resulting scroll state changes wrap the padding
     * pages and rearm the timer, so rolling repeats without the runnable reposting itself.
     */
    private final Runnable viewPagerRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing while the list is empty.
            if (mBanners.size() > 0) {
                mViewPager2.setCurrentItem(mViewPager2.getCurrentItem() + 1, true);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!Util.isNull(mBannerPosition) && mBannerPosition.getIsAutoRolling() && mBannerPosition.getAutoInterval() > 0 && mBanners.size() > 1 && mIsScrollIdle) {
            mViewPagerHandler.removeCallbacks(viewPagerRunnable);
            mViewPagerHandler.postDelayed(viewPagerRunnable, mBannerPosition.getAutoInterval() * 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach keeps the handler from moving a pager that is no longer in a
        // window.
        mViewPagerHandler.removeCallbacks(viewPagerRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Shared by the background and image loads in the adapter. Returning false from both callbacks
     * leaves Glide to set the loaded or error drawable itself.
     */
    private RequestListener onRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (e != null)
                e.printStackTrace();

            ExLog.d("onRequestListener - onLoadFailed / " + mPositionName);

            // After a failure, the currently selected page is rebound 500 ms later, which starts
            // its loads again. That page may not be the one that failed.
            new Handler().postDelayed(() -> {
                int currentIndex = mViewPager2.getCurrentItem();
                mCarouselAdapter.notifyItemChanged(currentIndex);
            }, 500);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            ExLog.d("onRequestListener - onResourceReady / " + mPositionName);
            return false;
        }
    };

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The single child is the inflated container, and it fills this view's own bounds.
        mContainer.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure records this view's own size from the specs. The container is then
        // forced to exactly the spec sizes, so a 1080 by 540 spec measures it at 1080 by 540
        // whatever its layout params say.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childHeight = MeasureSpec.getSize(heightMeasureSpec);
        mContainer.measure(
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Receives the tapped banner button. The adapter calls it from each clickable button or
     * overlay image it binds.
     */
    public interface OnAdClickListener {
        void onClick(DataStructs.BannerButton button);
    }

    /**
     * Returns false when the stored banners match the database, in which case nothing is redrawn.
     * Otherwise it returns true, including when no position row is found. Each database read is
     * done under MainActivity.pDbLockObj, with the helper opened before each query.
     */
    public boolean reload() {
        ArrayList<DataStructs.Banner> newBannerList;

        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            // If Util.isNull reports no position, the comparison and reset are skipped and the
            // current list is redrawn as it is.
            mBannerPosition = MainActivity.pDBOpenHelper.getBannerPosition(mPositionName);
        }

        if (!Util.isNull(mBannerPosition)) {
            int positionId = mBannerPosition.getId();
            newBannerList = new ArrayList<>();

            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                newBannerList = MainActivity.pDBOpenHelper.getBanners(positionId);
            }

            boolean isEquals = true;
            // Removes the two padding copies from the count before comparing, so a shown list of 5
            // means 3 real banners. A list of 0 or 1 entries is never padded.
            int count = mBanners.size();

            if (count > 2)
                count = mBanners.size() - 2;

            if (count != newBannerList.size()) {
                isEquals = false;
            }

            // Compares the lists banner by banner, with an offset of 1 to skip the leading copy
            // when the list is padded. A differing id or register datetime marks the list as
            // changed. Two empty lists count as equal, so reload() returns false.
            if (isEquals && count > 0) {
                int add = 0;
                if (mBanners.size() > 2)
                    add = 1;

                for (int i = 0; i < count; i++) {
                    DataStructs.Banner banner1 = mBanners.get(add + i);
                    DataStructs.Banner banner2 = newBannerList.get(i);

                    ExLog.d("reload : " + mPositionName + " / mBanners["+(add + i) +"].id : "+banner1.getId()+"("+banner1.getRegisterDatetime()+")" + " / banners["+i +"].id : "+banner2.getId()+"("+banner2.getRegisterDatetime()+")");

                    if (banner1.getId() != banner2.getId() || !banner1.getRegisterDatetime().equals(banner2.getRegisterDatetime())) {
                        isEquals = false;
                        break;
                    }
                }
            }

            if (isEquals) {
                ExLog.d("reload : " + mPositionName + " find all");
                return false;
            } else {
                ExLog.d("reload : " + mPositionName + " reset");
                // Cleared and refilled in place, because the adapter holds this same list.
                mBanners.clear();
                mBanners.addAll(newBannerList);
            }
        }

        // Starts from the pager shown and the blank image hidden. The branches below then set the
        // final visibility from the new size.
        mViewPager2.setVisibility(View.VISIBLE);
        mIvBlank.setVisibility(View.GONE);

        // With no banners, the pager and counter are hidden, but this view itself keeps its
        // visibility.
        if (mBanners.size() == 0) {
            mLlPagerViewInfo.setVisibility(View.GONE);
            mViewPager2.setVisibility(View.GONE);
        } else {
            if (mBanners.size() > 1) {
                // 페이지가 2개 이상일 때 캐로셀
                DataStructs.Banner banner = mBanners.get(0);
                DataStructs.Banner bannerLast = mBanners.get(mBanners.size() - 1);

                //무한 슬라이드를 위해 복사본을 앞 뒤로 복제해놓는다.
                if (!Util.isNull(mBannerPosition)) {
                    // Padding for wrap-around: A,B,C becomes C,A,B,C,A. Index 1 is the first real
                    // banner, so the pager starts there and the counter shows 01/03.
                    mBanners.add(0, bannerLast);
                    mBanners.add(banner);
                }

                mViewPager2.setCurrentItem(1, false);

                mTvPagerCurrent.setText("01");
                mTvPagerTotal.setText(String.format("%02d", mBanners.size() - 2));

                mLlPagerViewInfo.setVisibility(View.VISIBLE);

                mViewPagerHandler.removeCallbacks(viewPagerRunnable);
                if (!Util.isNull(mBannerPosition) && mBannerPosition.getIsAutoRolling()) {
                    // The interval in seconds is turned into milliseconds, so 5 gives 5000.
                    mViewPagerHandler.postDelayed(viewPagerRunnable, mBannerPosition.getAutoInterval() * 1000);
                }
            } else {
                mLlPagerViewInfo.setVisibility(View.GONE);
            }

            mViewPager2.setVisibility(View.VISIBLE);
        }

        // Redraws every page, because the list may have been refilled or padded.
        mCarouselAdapter.notifyDataSetChanged();

        return true;
    }

    public DataStructs.BannerPosition getBannerPosition() {
        return mBannerPosition;
    }

    /**
     * Applies the requested visibility, except that a request for GONE is turned back into VISIBLE
     * while the list holds more than one entry. Only carousels with one banner or none can
     * therefore hide the counter this way.
     */
    public void setPagerViewInfoVisibility(int visibility) {
        mLlPagerViewInfo.setVisibility(visibility);

        if (visibility == View.GONE) {
            if (!Util.isNull(mBanners) && mBanners.size() > 1) {
                mLlPagerViewInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds each entry of the shared list, padding copies included, to a page of one item layout.
     * That layout holds three alternative sections, and each bind shows only the one matching
     * banner.getStyle().
     */
    public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> {
        private final String position;
        private final ArrayList<DataStructs.Banner> items;
        private final OnAdClickListener listener;
        private Context context;

        public CarouselAdapter(Context context, String position, ArrayList<DataStructs.Banner> items, OnAdClickListener listener) {
            this.context = context;
            this.position = position;
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Views are recycled, so every section and overlay button is hidden first and only the
            // matching one is shown again below.
            holder.clCustomItem.setVisibility(View.GONE);
            holder.adBannerText.setVisibility(View.GONE);
            holder.adBannerImage.setVisibility(View.GONE);
            holder.ibCustomItem1.setVisibility(View.GONE);
            holder.ibCustomItem2.setVisibility(View.GONE);

            if (Util.isNull(items))
                return;

            // Returns early on a null list or on a position greater than the list size.
            if (items.size() < position)
                return;

            DataStructs.Banner banner = items.get(position);
            ExLog.d("positionName : "+mPositionName+" / " + position
                    + " / " + banner.getId()
                    + " / " + banner.getStyle()
                    + " / " + banner.getAcademyTitle()
                    + " / " + banner.getAcademySubtitle()
                    + " / " + banner.getAcademyBgSavePath()
            );

            holder.ivCustomBg.setImageDrawable(null);

            // Fallback image chosen from the outer position name, used as both placeholder and
            // error image.
            Drawable placeHolder = getDefaultErrorImg(mPositionName);

            int viewPagerWidth = AdViewPager.this.getWidth();
            int viewPagerHeight = AdViewPager.this.getHeight();

            // Cover scaling: the larger ratio makes the banner fill the pager in both directions,
            // and dx and dy centre the overflow. For example, a 1080x540 pager and a 720x300
            // banner give ratios 1.5 and 1.8. The scale is then 1.8, the override 1296x540, dx =
            // -108 and dy = 0.
            float scale = Math.max(
                    (float) viewPagerWidth / (float) banner.getWidth(),
                    (float) viewPagerHeight / (float) banner.getHeight()
            );

            int overrideWidth = (int) (banner.getWidth() * scale);
            int overrideHeight = (int) (banner.getHeight()* scale);

            int dx = (viewPagerWidth - overrideWidth)/2;
            int dy = (viewPagerHeight - overrideHeight)/2;

            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter()
                    .placeholder(placeHolder)
                    .error(placeHolder);

            // A request that loads the placeholder drawable itself. The two academy styles use it
            // as their error fallback.
            RequestBuilder<Drawable> builder = Glide.with(context).load(placeHolder).apply(requestOptions);

            // Any style other than the two academy ones falls through to the custom layout below.
            if (banner.getStyle().equals("text_recommend_academy")) {
                holder.adBannerText.setVisibility(View.VISIBLE);
                holder.adBannerText.setBackgroundColor(Color.TRANSPARENT);

                // The colour is stored without the leading "#", so "ff8800" becomes #ff8800.
                // Color.parseColor throws IllegalArgumentException if the text is not a colour it
                // can parse.
                if (!Util.isNull(banner.getBgColor())) {
                    holder.ivTextBg.setBackgroundColor(Color.parseColor("#"+banner.getBgColor()));
                } else {
                    holder.ivTextBg.setBackgroundColor(Color.TRANSPARENT);
                }

                // Loads the academy background centre-cropped to the pager size, bypassing the
                // memory cache. On error, the placeholder request runs instead.
                Glide.with(context).load(banner.getAcademyBgSavePath())
                        .override(viewPagerWidth, viewPagerHeight)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .error(builder)
                        .listener(onRequestListener)
                        .into(holder.ivTextBg);

                // Titles longer than 16 characters get 20dp text; all others get 24dp.
                if (banner.getAcademyTitle().length() > 16)
                    holder.tvTextAcademyTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                else
                    holder.tvTextAcademyTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                holder.tvTextAcademyTitle.setText(banner.getAcademyTitle());
                holder.tvTextAcademySubtitle.setText(Util.fromHtml(banner.getAcademySubtitle()));

                // Buttons of type "call" are wired to the call button, and all other types to the
                // detail button. If a banner has several of one kind, the last one wired keeps the
                // listener.
                if (!Util.isNull(banner.getButtons())) {
                    for (int i =0; i < banner.getButtons().size(); i++) {
                        DataStructs.BannerButton button = banner.getButtons().get(i);

                        if (button.getType().equals("call")) {
                            holder.btnTextCall.setOnClickListener(view1 -> {
                                if (listener != null) {
                                    listener.onClick(button);
                                }
                            });
                        } else {
                            holder.btnTextDetail.setOnClickListener(view -> {
                                if (listener != null) {
                                    listener.onClick(button);
                                }
                            });
                        }
                    }
                }
            } else if (banner.getStyle().equals("img_recommend_academy")) {
                // Like the text style but without title fields. The background loads with no size
                // override or crop.
                holder.adBannerImage.setVisibility(View.VISIBLE);
                holder.adBannerImage.setBackgroundColor(Color.TRANSPARENT);

                if (!Util.isNull(banner.getBgColor())) {
                    holder.ivImgBg.setBackgroundColor(Color.parseColor("#"+banner.getBgColor()));
                } else {
                    holder.ivImgBg.setBackgroundColor(Color.TRANSPARENT);
                }

                Glide.with(context).load(banner.getAcademyBgSavePath())
                        .skipMemoryCache(true)
                        .error(builder)
                        .listener(onRequestListener)
                        .into(holder.ivImgBg);

                if (!Util.isNull(banner.getButtons())) {
                    for (int i =0; i < banner.getButtons().size(); i++) {
                        DataStructs.BannerButton button = banner.getButtons().get(i);

                        if (button.getType().equals("call")) {
                            holder.btnImgCall.setOnClickListener(view1 -> {
                                if (listener != null) {
                                    listener.onClick(button);
                                }
                            });
                        } else {
                            holder.btnImgDetail.setOnClickListener(view -> {
                                if (listener != null) {
                                    listener.onClick(button);
                                }
                            });
                        }
                    }
                }
            } else {
                holder.clCustomItem.setVisibility(View.VISIBLE);

                holder.ivCustomBg.setImageDrawable(null);

                /*******************************
                 * 배경 이미지 노출
                 *******************************/
                File folder = new File(banner.getFolderPath());
                // A banner's images are the files in its folder whose names contain
                // getContainFileName(). The list stays null when the folder is missing, when
                // Util.isNull rejects the name part, or when listFiles returns null.
                File[] bannerImageList = null;

                if (folder.exists() && !Util.isNull(banner.getContainFileName()))
                    bannerImageList = folder.listFiles((dir, name) -> name.contains(banner.getContainFileName()));

                if (bannerImageList != null) {
                    // Several files become one AnimationDrawable, with frames played in
                    // String.compareTo order of the file names.
                    if (bannerImageList.length > 1) {
                        // 정렬
                        Arrays.sort(bannerImageList, (o1, o2) -> {
                            File o1File = o1;
                            File o2File = o2;

                            String o1Name = o1File.getName();
                            String o2Name = o2File.getName();

                            return o1Name.compareTo(o2Name);
                        });

                        /*******************************
                         * Create AnimationDrawable
                         *******************************/
                        try {
                            // Each frame gets an equal share of the banner duration, in
                            // milliseconds, by integer division: 3 seconds over 4 files gives 750
                            // ms each. Files that fail to decode are skipped but still counted in
                            // the share.
                            int time = (banner.getDuration() * 1000 / bannerImageList.length);
                            AnimationDrawable animBanner = new AnimationDrawable();
                            for (File file : bannerImageList) {
                                Drawable drawable = Drawable.createFromPath(file.getAbsolutePath());
                                if (drawable != null) {
                                    animBanner.addFrame(drawable, time);
                                }
                            }

                            // Glide receives the animation itself as the model, with both caches
                            // off, scaled to the cover size from above. An OutOfMemoryError raised
                            // while building frames is caught, and the page is left without that
                            // background.
                            Glide.with(context).load(animBanner)
                                    .centerCrop()
                                    .override(overrideWidth, overrideHeight)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(placeHolder)
                                    .listener(onRequestListener)
                                    .into(holder.ivCustomBg);

                            // Reads back the drawable now held by the view and starts it so the
                            // frames play.
                            animBanner = (AnimationDrawable) holder.ivCustomBg.getDrawable();
                            if (animBanner != null)
                                animBanner.start();

                            ExLog.d("positionName : "+mPositionName+" / " + position
                                    + " / " + banner.getId()
                                    + " / AnimationDrawable");
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    } else if (bannerImageList.length == 1) {
                        // Single Drawable
                        // fitCenter : 이미지 비율 유지 상태에서 가로 세로 중에 지정된 값 한쪽에 맞춤
                        // centerCrop : 이미지를 빈 공간 없이 ImageView 전체에 채움. 이미지가 잘릴 수 있음

                        if (banner.getWidth() > 0 && banner.getHeight() > 0) {
                            // With known banner sizes, the single image is cropped to the
                            // cover-scaled size. Otherwise it loads without a size override.
                            Glide.with(context).load(bannerImageList[0])
                                    .centerCrop()
                                    .override(overrideWidth, overrideHeight)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(placeHolder)
                                    .listener(onRequestListener)
                                    .into(holder.ivCustomBg);
                        } else {
                            Glide.with(context).load(bannerImageList[0])
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(placeHolder)
                                    .listener(onRequestListener)
                                    .into(holder.ivCustomBg);
                        }
                    }
                } else {
                    // With no matching files, the current page is rebound after 500 ms, which runs
                    // the folder lookup again.
                    new Handler().postDelayed(() -> {
                        int currentIndex = mViewPager2.getCurrentItem();
                        mCarouselAdapter.notifyItemChanged(currentIndex);
                    }, 500);
                }

                // Fills any area the image leaves uncovered with the banner colour, parsed the
                // same way as in the academy styles.
                if (!Util.isNull(banner.getBgColor())) {
                    holder.ivCustomBg.setBackgroundColor(Color.parseColor("#"+banner.getBgColor()));
                } else {
                    holder.ivCustomBg.setBackgroundColor(Color.TRANSPARENT);
                }

                if (!Util.isNull(banner.getButtons())) {
                    for (int i =0; i < banner.getButtons().size(); i++) {
                        DataStructs.BannerButton button = banner.getButtons().get(i);

                        // Button geometry comes in banner units. It is scaled and then shifted by
                        // the centering offset, e.g. x = 100, dx = 0, scale = 1.5 gives left =
                        // 150.
                        int left = (int) (button.getX() * scale + dx);
                        int top = (int) (button.getY() * scale + dy);
                        int width = (int) (button.getWidth() * scale);
                        int height = (int) (button.getHeight() * scale);

                        ExLog.d(mPositionName+"["+position+"].btn["+i+"] : " + banner.getWidth()
                                + "/" + left+"("+button.getX()+")"
                                + "/" + top
                                + "/" + width
                                + "/" + height
                                + "/" + button.getId()
                                + "/" + button.getType()
                                + "/" + button.getSavePath());

                        // The first button goes to ibCustomItem1, with its image loaded at the
                        // scaled size. Every later button shares ibCustomItem2, so with three
                        // buttons the third is the last to set that view's image, place and click.
                        if (i == 0) {
                            holder.ibCustomItem1.setVisibility(View.VISIBLE);

                            Glide.with(context)
                                    .load(button.getSavePath())
                                    .override(width, height)
                                    .dontAnimate()
                                    .into(holder.ibCustomItem1);

                            ViewGroup.LayoutParams layoutParams = holder.ibCustomItem1.getLayoutParams();
                            // A scaled size of 0 or less in either direction falls back to
                            // MATCH_PARENT. The left and top margins are applied only when the
                            // params support margins.
                            if (width > 0 && height > 0) {
                                layoutParams.width = width;
                                layoutParams.height = height;
                            } else {
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            }

                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(left, top, 0, 0);
                            }

                            holder.ibCustomItem1.setLayoutParams(layoutParams);

                            holder.ibCustomItem1.setOnClickListener(view -> {
                                if (listener != null) {
                                    listener.onClick(button);
                                }
                            });
                        } else {
                            holder.ibCustomItem2.setVisibility(View.VISIBLE);

                            Drawable errorDrawable = context.getResources().getDrawable(R.drawable.default_academy_gray);
                            // Unlike the first button, this image loads without a size override
                            // and falls back to the placeholder on error.
                            Glide.with(context)
                                    .load(button.getSavePath())
                                    .dontAnimate()
                                    .error(placeHolder)
                                    .into(holder.ibCustomItem2);

                            ViewGroup.LayoutParams layoutParams = holder.ibCustomItem2.getLayoutParams();
                            if (width > 0 && height > 0) {
                                layoutParams.width = width;
                                layoutParams.height = height;
                            } else {
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            }

                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(left, top, 0, 0);
                            }
                            holder.ibCustomItem2.setLayoutParams(layoutParams);

                            holder.ibCustomItem2.setOnClickListener(view -> {
                                if (listener != null) {
                                    listener.onClick(button);
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Padding copies are counted too, so three banners give five pages.
            return items.size();
        }

        /**
         * Caches the views of all three sections. The text and image sections are searched inside
         * their own include, which keeps their shared ids iv_bg, btn_detail and btn_call apart.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout clCustomItem;
            AppCompatImageView ivCustomBg;
            AppCompatImageButton ibCustomItem1;
            AppCompatImageButton ibCustomItem2;

            View adBannerText;
            AppCompatImageView ivTextBg;
            AppCompatTextView tvTextAcademyTitle;
            AppCompatTextView tvTextAcademySubtitle;
            AppCompatButton btnTextDetail;
            AppCompatButton btnTextCall;

            View adBannerImage;
            AppCompatImageView ivImgBg;
            AppCompatButton btnImgDetail;
            AppCompatButton btnImgCall;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                clCustomItem = itemView.findViewById(R.id.cl_custom_item);
                ivCustomBg = itemView.findViewById(R.id.iv_bg);
                ibCustomItem1 = itemView.findViewById(R.id.ib_item1);
                ibCustomItem2 = itemView.findViewById(R.id.ib_item2);

                adBannerText = itemView.findViewById(R.id.include_ad_banner_text);
                ivTextBg = adBannerText.findViewById(R.id.iv_bg);
                tvTextAcademyTitle = adBannerText.findViewById(R.id.tv_academy_title);
                tvTextAcademySubtitle = adBannerText.findViewById(R.id.tv_academy_subtitle);
                btnTextDetail = adBannerText.findViewById(R.id.btn_detail);
                btnTextCall = adBannerText.findViewById(R.id.btn_call);

                adBannerImage = itemView.findViewById(R.id.include_ad_banner_image);
                ivImgBg = adBannerImage.findViewById(R.id.iv_bg);
                btnImgDetail = adBannerImage.findViewById(R.id.btn_detail);
                btnImgCall = adBannerImage.findViewById(R.id.btn_call);

                // Every section starts hidden. onBindViewHolder reveals the one for the bound
                // style.
                clCustomItem.setVisibility(View.GONE);
                ibCustomItem1.setVisibility(View.GONE);
                ibCustomItem2.setVisibility(View.GONE);

                adBannerText.setVisibility(View.GONE);
                adBannerImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps each known position name to one of three fallback drawables: a top, a center or a
     * bottom style. Null or unknown names get the center one.
     */
    private Drawable getDefaultErrorImg(String positionName) {
        if (!Util.isNull(positionName)) {
            if (positionName.equals(AD_MAIN_TOP))
                return getContext().getResources().getDrawable(R.drawable.banner_main_top_error);
            else if (positionName.equals(AD_MAIN_BOTTOM1))
                return getContext().getResources().getDrawable(R.drawable.banner_center_error);
            else if (positionName.equals(AD_MAIN_BOTTOM2))
                return getContext().getResources().getDrawable(R.drawable.banner_bottom_error);
            else if (positionName.equals(AD_EXAM_GUIDE_TOP))
                return getContext().getResources().getDrawable(R.drawable.banner_main_top_error);
            else if (positionName.equals(AD_EXAM_GUIDE_CENTER))
                return getContext().getResources().getDrawable(R.drawable.banner_center_error);
            else if (positionName.equals(AD_CATEGORY_TEST))
                return getContext().getResources().getDrawable(R.drawable.banner_center_error);
            else if (positionName.equals(AD_ACADEMY_LIST_TOP))
                return getContext().getResources().getDrawable(R.drawable.banner_main_top_error);
            else if (positionName.equals(AD_ACADEMY_LIST_CENTER))
                return getContext().getResources().getDrawable(R.drawable.banner_center_error);
            else if (positionName.equals(AD_MORE_CENTER))
                return getContext().getResources().getDrawable(R.drawable.banner_center_error);
            else if (positionName.equals(AD_EVENT_LIST_TOP))
                return getContext().getResources().getDrawable(R.drawable.banner_main_top_error);
            else if (positionName.equals(AD_TEST40))
                return getContext().getResources().getDrawable(R.drawable.banner_bottom_error);
            else if (positionName.equals(AD_QUICK_TEST))
                return getContext().getResources().getDrawable(R.drawable.banner_bottom_error);
            else if (positionName.equals(AD_REVISE_TEST))
                return getContext().getResources().getDrawable(R.drawable.banner_bottom_error);
        }

        return getContext().getResources().getDrawable(R.drawable.banner_center_error);
    }
}
