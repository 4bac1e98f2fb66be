/*
 * Builds the scrollable "more" tab: a header alarm button over a RecyclerView whose rows are
 * chosen by an ordered list of item-type codes. The constructor reads the question-file version
 * and language name from the config table, fills that list and starts a Play update check;
 * onResume reads the config again and redraws the two rows that show it. MoreAdapter inflates one
 * shared row layout and shows just the section that matches each code, opening notice, web, alarm
 * and download popups through mApp. A single AdViewPager is moved into whichever row holds the ad
 * item, and loadBanners sizes and reloads it from banner files on disk.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MoreScene extends Scene {

    /**
     * Item-type codes stored in mViewList; onBindViewHolder switches on them to pick which section
     * of the shared row layout is shown.
     */
    private final static int VIEW_TYPE_CATEGORY_TAB = 0;
    private final static int VIEW_TYPE_TITLE_QUES_LANG = 1;
    private final static int VIEW_TYPE_QUESTION_VERSION = 2;
    private final static int VIEW_TYPE_LANGUAGE = 3;
    private final static int VIEW_TYPE_TITLE_SOUND = 4;
    private final static int VIEW_TYPE_BACKGROUND_MUSIC = 5;
    private final static int VIEW_TYPE_BUTTON_SOUND = 6;
    private final static int VIEW_TYPE_AD_ITEM = 7;
    private final static int VIEW_TYPE_TITLE_ALARM = 8;
    private final static int VIEW_TYPE_PUSH_ALARM = 9;
    private final static int VIEW_TYPE_MARKETING = 10;
    private final static int VIEW_TYPE_TITLE_INFO = 11;
    private final static int VIEW_TYPE_APP_VERSION = 12;
    private final static int VIEW_TYPE_COMPANY = 13;

    /**
     * Root view inflated from fragment_more; onMeasure and onLayout size it to fill this scene.
     */
    private final ConstraintLayout mContainer;
    private final AppCompatImageButton mIbAlarm;
    /**
     * Red "new" marker on the alarm button, shown only while UserInfo reports at least one alarm.
     */
    private final AppCompatImageView mIvAlarmNew;
    private final RecyclerView mRvMore;
    private final MoreAdapter mMoreAdapter;
    /**
     * The one banner pager for the "more_center" position, created once here and reparented into
     * the ad row each time that row is bound.
     */
    private final AdViewPager mAdViewPager;

    /**
     * Set once loadBanners has resized and reloaded the pager, so later binds of the ad row do not
     * reload it again; reload() clears it to force a new pass.
     */
    private boolean mIsBannerLoaded = false;
    /**
     * Ordered row codes. The adapter holds this same list object, so changes made here show up
     * after a notify call. onResume and the ad row rely on its indices: version at 2, language at
     * 3, ad at 7.
     */
    private final ArrayList<Integer> mViewList = new ArrayList<>();

    /**
     * Set to true only by the success listener in checkAppVersion; it changes how the app-version
     * row is drawn.
     */
    private boolean mIsAppUpdate = false;
    /**
     * Cached config text shown in the language and question-version rows, refreshed in the
     * constructor and onResume.
     */
    private String mCurrentLanguageName;
    private String mCurrentFileVersion;

    public MoreScene(Context context) {
        super(context);

        // Database reads are wrapped in the shared lock object and preceded by open(), the same
        // pattern used everywhere in this class.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            mCurrentLanguageName = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language_name"));
            mCurrentFileVersion = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        mContainer = (ConstraintLayout) inflater.inflate(R.layout.fragment_more, this, false);
        addView(mContainer);

        ConstraintLayout headerLayout = (ConstraintLayout) mContainer.findViewById(R.id.include_more_header);
        mIbAlarm = (AppCompatImageButton) headerLayout.findViewById(R.id.ib_alarm);
        mIvAlarmNew = (AppCompatImageView) headerLayout.findViewById(R.id.iv_alarm_new);
        // The marker's visibility is set here and again in onResume, so a change in alarm count
        // shows up when the scene returns to the front.
        mIvAlarmNew.setVisibility(UserInfo.instance().getNumAlarm() > 0 ? VISIBLE : GONE);
        mIbAlarm.setOnClickListener(v -> {
            ExLog.d("알림 click");
            showAlarmScene();
        });

        mRvMore = (RecyclerView) mContainer.findViewById(R.id.rv_more);
        // The adapter gets the live mViewList before the list is filled, which is why
        // notifyDataSetChanged is called once filling ends.
        mMoreAdapter = new MoreAdapter(context, mViewList);
        mAdViewPager = new AdViewPager(context, "more_center");
        mMoreAdapter.setAdViewPager(mAdViewPager);
        mRvMore.setLayoutManager(new LinearLayoutManager(context));
        mRvMore.setAdapter(mMoreAdapter);

        // The order added here is the on-screen order, and the fixed indices used in onResume and
        // onBindViewHolder depend on it.
        mViewList.clear();
        mViewList.add(VIEW_TYPE_CATEGORY_TAB);
        mViewList.add(VIEW_TYPE_TITLE_QUES_LANG);
        mViewList.add(VIEW_TYPE_QUESTION_VERSION);
        mViewList.add(VIEW_TYPE_LANGUAGE);
        mViewList.add(VIEW_TYPE_TITLE_SOUND);
        mViewList.add(VIEW_TYPE_BACKGROUND_MUSIC);
        mViewList.add(VIEW_TYPE_BUTTON_SOUND);
        mViewList.add(VIEW_TYPE_AD_ITEM);
        mViewList.add(VIEW_TYPE_TITLE_ALARM);
        mViewList.add(VIEW_TYPE_PUSH_ALARM);
        mViewList.add(VIEW_TYPE_MARKETING);
        mViewList.add(VIEW_TYPE_TITLE_INFO);
        mViewList.add(VIEW_TYPE_APP_VERSION);
        mViewList.add(VIEW_TYPE_COMPANY);
        mMoreAdapter.notifyDataSetChanged();

        // Runs asynchronously; if an update is found, the app-version row is redrawn later from
        // the listener.
        checkAppVersion();
    }

    @Override
    protected void onBack() {

        // Back from this tab always returns to the home scene instead of closing anything.
        mApp.showHome();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(mIvAlarmNew != null) {
            mIvAlarmNew.setVisibility(UserInfo.instance().getNumAlarm() > 0 ? VISIBLE : GONE);
        }

        // The question file or language may have changed in the download popup while the scene was
        // hidden, so both values are read again.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            mCurrentLanguageName = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language_name"));
            mCurrentFileVersion = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
        }
        // Redraws two items starting at position 2, which with the constructor's order are the
        // question-version and language rows.
        mMoreAdapter.notifyItemRangeChanged(2, 2);

        // Of the popups that mApp can return here, only a download scene is resumed; any other
        // popup is left alone.
        Scene scene = mApp.getLastPopup();
        if(scene != null) {
            if(scene instanceof DownloadFileSceneRenewal) {

                scene.resume();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The container is measured at exactly the size this scene received, whatever mode the
        // parent's specs used.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int EWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int EHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        mContainer.measure(EWidthSpec, EHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Lays the container out from the origin to the display size that Scene reports, not to
        // the bounds passed in l, t, r and b.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    // 배너 다시 불러오는 함수
    public void reload() {

        mIsBannerLoaded = false;
        loadBanners();
    }

    /**
     * Reloads the pager's content without running the banner-file check or resizing its height.
     */
    public void reloadBanners() {

        mAdViewPager.reload();
    }

    /**
     * Asks Google Play for this app's update state; the task completes on a listener callback
     * rather than inside this call.
     */
    private void checkAppVersion() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getContext());
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                mIsAppUpdate = true;
                // Finds where the app-version row sits in mViewList (index 12 with the
                // constructor's order) and redraws only that row so it picks up mIsAppUpdate.
                for(int i=0; i<mViewList.size(); i++) {
                    if(mViewList.get(i) == VIEW_TYPE_APP_VERSION) {

                        mMoreAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
        // A failed check only prints the stack trace, so mIsAppUpdate stays false and the row
        // keeps its "latest version" look.
        appUpdateInfoTask.addOnFailureListener(e-> {
            e.printStackTrace();
        });
    }

    // 외부에서 화면 이동 다녀왔을때 씬 아이디 체크 후 씬 전환 하기 위한 함수
    public void checkSceneId() {

        // Only ids above 400 are looked at, and of those only the more-tab alarm id leads to a
        // scene change; any other id does nothing.
        if(mApp != null) {
            int sceneId = mApp.getSceneId();
            if(sceneId > 400) {
                switch (sceneId) {
                    case SceneId.ID_TAB_MORE_ALARM: {

                        showAlarmScene();
                    }
                    break;
                }
            }
        }
    }

    // 알림 씬
    public void goAlarmList() {

        showAlarmScene();
    }

    /**
     * Opens the alarm list as a popup, then records the alarm scene id that checkSceneId later
     * matches, and logs a view count for the alarm list.
     */
    private void showAlarmScene() {

        AlarmSceneRenewal alarmSceneRenewal = new AlarmSceneRenewal(getContext());
        mApp.showPopup(alarmSceneRenewal);
        mApp.setSceneId(SceneId.ID_TAB_MORE_ALARM);
        mApp.viewCount(getContext().getResources().getString(R.string.view_type_alarm_list), 0, 0, 0);
    }

    private void showNoticeScene() {
        NoticeScene noticeScene = new NoticeScene(getContext());
        mApp.showPopup(noticeScene);
    }

    /**
     * The draw flag is set before init so the web scene has it when loading the title and url.
     */
    private void showWebView(String title, String url, boolean draw) {

        WebViewScene scene = new WebViewScene(getContext());
        scene.setDraw(draw);
        scene.init(title,url);
        mApp.showPopup(scene);
    }

    /**
     * The popup is shown first and then given its background color, title and bitmap.
     */
    private void showImageView(String title, Bitmap bitmap) {

        ImageViewScene imageViewScene = new ImageViewScene(getContext());
        mApp.showPopup(imageViewScene);
        imageViewScene.setBackgroundColor(Color.parseColor("#EFEEF7"));
        imageViewScene.init(title, bitmap);
    }

    /**
     * Banner setup for the "more_center" position. It reads the position and its banners under the
     * database lock, then looks on disk for each banner's files whose names contain that banner's
     * contain-name text.
     */
    private void loadBanners() {

        DataStructs.BannerPosition bannerPosition = null;
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            bannerPosition = MainActivity.pDBOpenHelper.getBannerPosition("more_center");
        }
        // Without a stored banner position nothing is changed, and mIsBannerLoaded stays false so
        // the next bind of the ad row tries again.
        if(Util.isNull(bannerPosition) == false) {

            int position_id = bannerPosition.getId();
            ArrayList<DataStructs.Banner> banners = new ArrayList<>();
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                banners = MainActivity.pDBOpenHelper.getBanners(position_id);
            }

            for(DataStructs.Banner banner : banners) {

                File[] bannerFiles = null;
                File folder = new File(banner.getFolderPath());
                // bannerFiles stays null when the folder is missing or the banner has no
                // contain-name, and that falls into the branch that hides the pager info.
                if(folder.exists() == true) {
                    if(Util.isNull(banner.getContainFileName()) == false) {

                        // 원하는 파일만 추출
                        bannerFiles = folder.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                return name.contains(banner.getContainFileName());
                            }
                        });
                    }
                }

                if(bannerFiles != null) {

                    if(bannerFiles.length > 0) {

                        // Only the first banner with matching files resizes and reloads the pager
                        // in a pass; after mIsBannerLoaded is set, later banners in the loop skip
                        // this block.
                        if(bannerPosition.getPosition().equals("more_center") && mIsBannerLoaded == false) {

                            ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) mAdViewPager.getLayoutParams();
                            // If the pager has no layout params yet (it is not attached to a
                            // parent), nothing happens and the flag stays false, so a later bind
                            // retries.
                            if(layoutParams != null) {

                                // Scales the stored design height by the ratio computed for the
                                // stored design width. For example, height 150 with a ratio of
                                // 1.333 gives 199.95, which the int cast cuts to 199 pixels.
                                if(bannerPosition.getWidth() > 0 && bannerPosition.getHeight() > 0) {

                                    float displayRatio = Util.calcDisplayWidthRatio((Activity)getContext(), bannerPosition.getWidth());
                                    layoutParams.height = (int)(bannerPosition.getHeight() * displayRatio);
                                    mAdViewPager.setLayoutParams(layoutParams);
                                }

                                mAdViewPager.reload();
                                mIsBannerLoaded = true;
                            }
                        }
                    } else {

                        if(bannerPosition.getPosition().equals("more_center")) {
                            mAdViewPager.setPagerViewInfoVisibility(GONE);
                        }
                    }
                } else {

                    if(bannerPosition.getPosition().equals("more_center")) {
                        mAdViewPager.setPagerViewInfoVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * Binds every row from one layout, more_all_item, that holds all six sections. Each bind hides
     * every section and then shows and fills the one for the row's type code, so recycled holders
     * carry no state from earlier rows.
     */
    private class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {

        /**
         * The ad-row container that currently hosts middleAdViewPager. It is kept so the pager can
         * be detached from it before being added to a newly bound holder.
         */
        private ConstraintLayout clMiddleAdViewLayout = null;
        private AdViewPager middleAdViewPager;
        private List<Integer> itemTypes;
        private Context context;

        public MoreAdapter(Context ctx, List<Integer> itemTypes) {
            this.context = ctx;
            this.itemTypes = itemTypes;
        }

        public void setAdViewPager(AdViewPager pager) {

            this.middleAdViewPager = pager;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view type gets the same layout, so RecyclerView can reuse any holder for any
            // row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_all_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int viewType = itemTypes.get(position);

            ExLog.d("position : " + position + " / " + viewType);

            // 일단 전부 비활성화
            holder.viewAdViewpager.setVisibility(View.GONE);
            holder.viewCategoryTab.setVisibility(View.GONE);
            holder.viewListTitle.setVisibility(View.GONE);
            holder.viewItemNavigation.setVisibility(View.GONE);
            holder.viewItemToggle.setVisibility(View.GONE);
            holder.viewItemVersion.setVisibility(View.GONE);
            // The old listener is cleared before setChecked below. Otherwise, on a recycled
            // holder, setting the checked state could fire the previous row's listener and flip
            // the wrong setting.
            holder.switchButton.setOnCheckedChangeListener(null);

            switch (viewType) {
                case VIEW_TYPE_CATEGORY_TAB: {

                    holder.viewCategoryTab.setVisibility(View.VISIBLE);
                    // Click listeners are replaced on every bind of this row, so a recycled holder
                    // never keeps a handler from an earlier bind.
                    holder.tvNoticeButton.setOnClickListener(v -> {
                        ExLog.d("공지사항 click");
                        showNoticeScene();
                    });
                    holder.tvFaqButton.setOnClickListener(v -> {
                        ExLog.d("FAQ click");
                        showWebView("FAQ", WebManager.getFAQUrl(ServerInfo.instance()), false);
                    });
                    holder.tvContactButton.setOnClickListener(v -> {
                        ExLog.d("제휴문의 click");
                        showWebView(getResources().getString(R.string.more_category_contact), WebManager.getAdvertiseInquiryUrl(ServerInfo.instance()), false);
                    });
                }
                break;
                case VIEW_TYPE_TITLE_QUES_LANG: { // 문제 버전 & 언어 title

                    holder.viewListTitle.setVisibility(View.VISIBLE);
                    holder.ivItemIcon.setImageResource(R.drawable.more_list_language);
                    holder.tvItemTitle.setText(getResources().getString(R.string.more_list_title_ques_lang));
                }
                break;
                case VIEW_TYPE_QUESTION_VERSION: { // 문제 버전

                    holder.viewItemNavigation.setVisibility(View.VISIBLE);
                    holder.tvItemTitleNav.setText(getResources().getString(R.string.more_list_item_question_version));
                    holder.tvItemVersionNav.setText(mCurrentFileVersion);
                    // Both this row and the language row open the same download-file scene;
                    // onResume later refreshes the text they show.
                    holder.viewItemNavigation.setOnClickListener(v -> {
                        ExLog.d("문제 버전 click");
                        MainActivity.pApp.showDownloadFileScene();
                    });
                }
                break;
                case VIEW_TYPE_LANGUAGE: { // 언어

                    holder.viewItemNavigation.setVisibility(View.VISIBLE);
                    holder.tvItemTitleNav.setText(getResources().getString(R.string.more_list_item_language));
                    holder.tvItemVersionNav.setText(mCurrentLanguageName);
                    holder.viewItemNavigation.setOnClickListener(v -> {
                        ExLog.d("언어 click");
                        MainActivity.pApp.showDownloadFileScene();
                    });
                }
                break;
                case VIEW_TYPE_TITLE_SOUND: {

                    holder.viewListTitle.setVisibility(View.VISIBLE);
                    holder.ivItemIcon.setImageResource(R.drawable.more_list_sound);
                    holder.tvItemTitle.setText(getResources().getString(R.string.more_list_title_sound));
                }
                break;
                case VIEW_TYPE_BACKGROUND_MUSIC: {

                    holder.viewItemToggle.setVisibility(View.VISIBLE);
                    holder.tvItemTitleTog.setText(getResources().getString(R.string.more_list_item_background_music));
                    // 배경음 활성화 여부
                    boolean isEnabled = Sounds.instance().isEnabled();
                    holder.switchButton.setChecked(isEnabled);
                    holder.switchButton.setOnCheckedChangeListener((view, isChecked) -> {
                        Sounds.instance().setEnabled(isChecked);
                        ExLog.d("Sounds.instance().isEnabled() : " + Sounds.instance().isEnabled());
                    });
                }
                break;
                case VIEW_TYPE_BUTTON_SOUND: {

                    holder.viewItemToggle.setVisibility(View.VISIBLE);
                    holder.tvItemTitleTog.setText(getResources().getString(R.string.more_list_item_button_sound));
                    // 버튼 효과음 활성화 여부
                    boolean isEffectEnabled = Sounds.instance().isEffectEnabled();
                    holder.switchButton.setChecked(isEffectEnabled);
                    holder.switchButton.setOnCheckedChangeListener((view, isChecked) -> {
                        Sounds.instance().setEffectEnabled(isChecked);
                    });
                }
                break;
                case VIEW_TYPE_AD_ITEM: {

                    holder.viewAdViewpager.setVisibility(View.VISIBLE);
                    // The position compared here is an index, and it matches because the ad code
                    // sits at index 7 in mViewList, the same number as VIEW_TYPE_AD_ITEM.
                    if (position == VIEW_TYPE_AD_ITEM) {
                        // A View can have only one parent, so when the pager already sits in an
                        // earlier holder's container, that container is emptied before the pager
                        // is added to this holder.
                        if(clMiddleAdViewLayout == null) {
                            holder.viewAdViewpager.addView(middleAdViewPager);
                        } else {
                            clMiddleAdViewLayout.removeAllViews();
                            holder.viewAdViewpager.addView(middleAdViewPager);
                        }
                        clMiddleAdViewLayout = holder.viewAdViewpager;
                        // The first bind of the ad row triggers banner loading; once loadBanners
                        // sets the flag, later binds only reattach the pager.
                        if (mIsBannerLoaded == false) {
                            loadBanners();
                        }
                    }
                }
                break;
                case VIEW_TYPE_TITLE_ALARM: {

                    holder.viewListTitle.setVisibility(View.VISIBLE);
                    holder.ivItemIcon.setImageResource(R.drawable.more_list_push);
                    holder.tvItemTitle.setText(getResources().getString(R.string.more_list_title_alarm));
                }
                break;
                case VIEW_TYPE_PUSH_ALARM: {

                    holder.viewItemToggle.setVisibility(View.VISIBLE);
                    holder.tvItemTitleTog.setText(getResources().getString(R.string.more_list_item_push_alarm));
                    // 푸시 알림 활성화 여부
                    boolean isEnabled = UserInfo.instance().isPushEnabled();
                    holder.switchButton.setChecked(isEnabled);
                    holder.switchButton.setOnCheckedChangeListener((view, isChecked) -> {
                        UserInfo.instance().setPushEnabled(isChecked);
                        // Sends the new push setting for this device's uuid to the server, using
                        // the value read back from UserInfo after it was stored.
                        new WebManager(new Handler(), ServerInfo.instance()).beginIsPush(UserInfo.instance().uuid(), UserInfo.instance().isPushEnabled());
                    });
                }
                break;
                case VIEW_TYPE_MARKETING: {

                    holder.viewItemToggle.setVisibility(View.VISIBLE);
                    holder.tvItemTitleTog.setText(getResources().getString(R.string.more_list_item_marketing));
                    // 마케팅 활성화 여부
                    boolean isEnabled = UserInfo.instance().isMarketingEnabled();
                    holder.switchButton.setChecked(isEnabled);
                    holder.switchButton.setOnCheckedChangeListener((view, isChecked) -> {
                        UserInfo.instance().setMarketingEnabled(isChecked);
                        new WebManager(new Handler(), ServerInfo.instance()).beginIsMarketing(UserInfo.instance().uuid(), UserInfo.instance().isMarketingEnabled());
                        // The consent notice ends with today's date in year.month.day form with
                        // zero-padded month and day, so the user sees when they agreed or refused.
                        String dateName = "yyyy.MM.dd";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateName, Locale.getDefault());
                        Calendar calendar = Calendar.getInstance();
                        String nowTime = simpleDateFormat.format(calendar.getTime());

                        // The message is the app name, a fixed opening text, an agree or refuse
                        // phrase chosen by the new state, a closing text and the date in
                        // parentheses.
                        String guide = getResources().getString(R.string.app_name)
                                + getResources().getString(R.string.setting_marketing_msg1);
                        if (UserInfo.instance().isMarketingEnabled() == true) {
                            guide += getResources().getString(R.string.setting_marketing_msg_agree);
                        } else {
                            guide += getResources().getString(R.string.setting_marketing_msg_reject);
                        }
                        guide += getResources().getString(R.string.setting_marketing_msg2);
                        guide += "\n(" + nowTime + ")";

                        // The dialog cannot be dismissed by back or outside taps; it closes only
                        // through its single confirm button.
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
                        builder.setTitle(getContext().getResources().getString(R.string.guide))
                                .setMessage(guide)
                                .setPositiveButton(getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    });
                }
                break;
                case VIEW_TYPE_TITLE_INFO: {

                    holder.viewListTitle.setVisibility(View.VISIBLE);
                    holder.ivItemIcon.setImageResource(R.drawable.more_list_info);
                    holder.tvItemTitle.setText(getResources().getString(R.string.more_list_title_info));
                }
                break;
                case VIEW_TYPE_APP_VERSION: {

                    holder.viewItemVersion.setVisibility(View.VISIBLE);
                    holder.tvItemTitleVer.setText(getResources().getString(R.string.more_list_item_app_version));
                    // The shown app version is fixed text in code rather than read from the
                    // package info; the log line below prints the same text.
                    holder.tvItemVersionVer.setText("3.2.9");
                    // When Play reports an update, the tag turns red and opens this package's
                    // store page through a market URI; otherwise it is gray and its click handler
                    // is removed.
                    if(mIsAppUpdate == true) {
                        holder.tvVersionTagVer.setText(getResources().getString(R.string.more_app_can_update));
                        holder.tvVersionTagVer.setTextColor(Color.parseColor("#FF0000"));
                        holder.tvVersionTagVer.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF0000")));
                        holder.tvVersionTagVer.setOnClickListener(v -> {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        });
                    } else {
                        holder.tvVersionTagVer.setText(getResources().getString(R.string.more_app_new_version));
                        holder.tvVersionTagVer.setTextColor(Color.parseColor("#555555"));
                        holder.tvVersionTagVer.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#8E939A")));
                        holder.tvVersionTagVer.setOnClickListener(null);
                    }
                    ExLog.d("mIsAppUpdate : " + mIsAppUpdate + " / 3.2.9 / " + context.getPackageName());
                }
                break;
                case VIEW_TYPE_COMPANY: {

                    holder.viewItemNavigation.setVisibility(View.VISIBLE);
                    holder.tvItemTitleNav.setText(getResources().getString(R.string.more_list_item_company));
                    // The company row reuses the navigation section with an empty value text,
                    // clearing whatever a recycled holder showed before.
                    holder.tvItemVersionNav.setText("");
                    holder.viewItemNavigation.setOnClickListener(v -> {
                        ExLog.d("회사소개 click");
                        showWebView(getResources().getString(R.string.setting_company), WebManager.getIntroduceCompanyUrl(ServerInfo.instance()), false);
                    });
                }
                break;
            }
        }

        @Override
        public int getItemCount() {
            return itemTypes.size();
        }

        /**
         * Looks up all six sections and their child views once per holder. Several sections use
         * the same child ids, such as tv_item_title, so each lookup is scoped to its own section
         * view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public ConstraintLayout viewAdViewpager;
            public ConstraintLayout viewCategoryTab;
            public ConstraintLayout viewListTitle;
            public ConstraintLayout viewItemNavigation;
            public ConstraintLayout viewItemToggle;
            public ConstraintLayout viewItemVersion;

            public AppCompatTextView tvNoticeButton;
            public AppCompatTextView tvFaqButton;
            public AppCompatTextView tvContactButton;

            public AppCompatImageView ivItemIcon;
            public AppCompatTextView tvItemTitle;
            public AppCompatTextView tvItemTitleNav;
            public AppCompatTextView tvItemVersionNav;
            public AppCompatTextView tvItemTitleTog;
            public SwitchButton switchButton;
            public AppCompatTextView tvItemTitleVer;
            public AppCompatTextView tvItemVersionVer;
            public AppCompatTextView tvVersionTagVer;

            public ViewHolder(View v) {
                super(v);

                viewAdViewpager = (ConstraintLayout) v.findViewById(R.id.cl_more_ad_viewpager);
                viewCategoryTab = (ConstraintLayout) v.findViewById(R.id.include_more_category_tab);
                viewListTitle = (ConstraintLayout) v.findViewById(R.id.include_more_list_title);
                viewItemNavigation = (ConstraintLayout) v.findViewById(R.id.include_more_item_navigation);
                viewItemToggle = (ConstraintLayout) v.findViewById(R.id.include_more_item_toggle);
                viewItemVersion = (ConstraintLayout) v.findViewById(R.id.include_more_item_version);

                tvNoticeButton = (AppCompatTextView) viewCategoryTab.findViewById(R.id.tv_notice_button);
                tvFaqButton = (AppCompatTextView) viewCategoryTab.findViewById(R.id.tv_faq_button);
                tvContactButton = (AppCompatTextView) viewCategoryTab.findViewById(R.id.tv_contact_button);

                ivItemIcon = (AppCompatImageView) viewListTitle.findViewById(R.id.iv_item_icon);
                tvItemTitle = (AppCompatTextView) viewListTitle.findViewById(R.id.tv_item_title);

                tvItemTitleNav = (AppCompatTextView) viewItemNavigation.findViewById(R.id.tv_item_title);
                tvItemVersionNav = (AppCompatTextView) viewItemNavigation.findViewById(R.id.tv_item_version);

                tvItemTitleTog = (AppCompatTextView) viewItemToggle.findViewById(R.id.tv_item_title);
                switchButton = (SwitchButton) viewItemToggle.findViewById(R.id.switch_button);

                tvItemTitleVer = (AppCompatTextView) viewItemVersion.findViewById(R.id.tv_item_title);
                tvItemVersionVer = (AppCompatTextView) viewItemVersion.findViewById(R.id.tv_item_version);
                tvVersionTagVer = (AppCompatTextView) viewItemVersion.findViewById(R.id.tv_version_tag);

                // Every section starts hidden, so a holder shows nothing until onBindViewHolder
                // makes one section visible.
                viewAdViewpager.setVisibility(View.GONE);
                viewCategoryTab.setVisibility(View.GONE);
                viewListTitle.setVisibility(View.GONE);
                viewItemNavigation.setVisibility(View.GONE);
                viewItemToggle.setVisibility(View.GONE);
                viewItemVersion.setVisibility(View.GONE);
            }
        }
    }
}
