/*
 * Menu screen for the review section. The constructor inflates the layout, wires the back, review
 * and favorites entries, reads the favorite and history counts once under the shared DB lock, and
 * loads the banner pager for the "revise_test" position. start renders a heading that names the
 * currently selected license. resetRemainNum sends a network request whose reply is handled on the
 * main thread. openPopup shows a URL-driven popup with a loading spinner and turns the popup's
 * results into navigation or into stored and removed date-range records. Every DB access goes
 * through MainActivity's shared helper, inside the shared lock object, after calling open.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.CustomTypefaceSpan;
import com.ixnevio.driverlicense300.util.DrawableBackgroundSpan;
import com.ixnevio.driverlicense300.util.Util;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

// 오답노트 화면
class WrongnoteMenuScene extends Scene implements View.OnClickListener {

    /**
     * Set once loadBanners has sized and reloaded the pager, so later calls or further matching
     * banners do not resize or reload it again.
     */
    private boolean mIsBannerLoaded = false;
    private boolean mCheckBlindPopup = true;
    private String mPopupUrl;
    private final ConstraintLayout mContainer;
    private final AppCompatImageButton mIbBack;
    private final LinearLayoutCompat mLlWrongnoteReview;
    private final LinearLayoutCompat mLlWrongnoteFavorite;
    private final AppCompatTextView mTvSelectedLicenseTypeWrap;
    private final ConstraintLayout mClAdLayout;
    /**
     * Created with the same "revise_test" position key that loadBanners queries.
     */
    private final AdViewPager mAdViewPager;
    private final AppCompatTextView mTvFavariteCount;
    private final AppCompatTextView mTvWrongnoteCount;
    /**
     * Created lazily on the first resetRemainNum call and then reused.
     */
    private WebManager mWeb;

    public WrongnoteMenuScene(Context context) {
        super(context);

        // Inflated without attaching and then added explicitly; its size comes from onMeasure and
        // onLayout below, not from layout params.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_wrongnote, this, false);
        addView(mContainer);

        mIbBack = (AppCompatImageButton) mContainer.findViewById(R.id.ib_back);
        mIbBack.setOnClickListener(this);
        mLlWrongnoteReview = (LinearLayoutCompat) mContainer.findViewById(R.id.ll_wrongnote_review);
        mLlWrongnoteReview.setOnClickListener(this);
        mLlWrongnoteFavorite = (LinearLayoutCompat) mContainer.findViewById(R.id.ll_wrongnote_favorite);
        mLlWrongnoteFavorite.setOnClickListener(this);
        mTvSelectedLicenseTypeWrap = (AppCompatTextView) mContainer.findViewById(R.id.tv_selected_license_type_wrap);
        mClAdLayout = (ConstraintLayout) mContainer.findViewById(R.id.cl_ad_layout);
        mAdViewPager = new AdViewPager(context, "revise_test");
        mClAdLayout.addView(mAdViewPager);

        // The counts are read only here, so the two labels keep these values for the life of this
        // scene. For example, 12 favorites show as "(총 12문항)".
        ArrayList<DataStructs.Question> favorites = new ArrayList<>();
        ArrayList<DataStructs.History> listHistory = new ArrayList<>();
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            favorites.addAll(MainActivity.pDBOpenHelper.getFavorites());
            listHistory.addAll(MainActivity.pDBOpenHelper.getHistories());
        }
        mTvFavariteCount = (AppCompatTextView) mContainer.findViewById(R.id.tv_favorite_count);
        mTvFavariteCount.setText("(총 " + favorites.size() + "문항)");
        mTvWrongnoteCount = (AppCompatTextView) mContainer.findViewById(R.id.tv_wrongnote_count);
        mTvWrongnoteCount.setText("(총 " + listHistory.size() + "회)");

        loadBanners();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs passed in are ignored for the container, which is forced to exactly the
        // display size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY);
        mContainer.measure(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Does not call super; the container is placed at the origin and fills the display.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onBack() {
        mApp.showHome();
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the top popup is a TestResultEntryWebViewScene.
        if(mApp.getLastPopup() != null && mApp.getLastPopup() instanceof TestResultEntryWebViewScene)
            return;

        if(view == mIbBack) {
            back();
        } else if (view == mLlWrongnoteReview) {
            // Both entries open the same history screen with false, differing only in view type.
            mApp.wrongAnswersHistory(false, Test40HistorySceneRenewal.ViewType.WRONGNOTE);
        } else if (view == mLlWrongnoteFavorite) {
            mApp.wrongAnswersHistory(false, Test40HistorySceneRenewal.ViewType.FAVORITE);
        }
    }

    public void resetRemainNum() {
        if (mWeb == null) {
            // Built on the main looper so the reply runs on the UI thread. It reads mWeb, which is
            // assigned before any request begins.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case WebManager.MSGID_TEST40_MAIN:
                            mWeb.endTest40Main(msg);
                            break;
                    }
                }
            };

            mWeb = new WebManager(handler, ServerInfo.instance());
        }

        // Each call sends a new request, and only the first call builds the manager.
        mWeb.beginTest40Main(UserInfo.instance().uuid());
    }

    private void openPopup(String url) {
        // Nothing is shown when Util.isNull reports the url as null.
        if (Util.isNull(url))
            return;

        // The spinner appears before the popup starts loading and is dismissed in onEndLoading.
        ProgressDialog backPopupDialog = new ProgressDialog(new ContextThemeWrapper(getContext(),
                android.R.style.Theme_DeviceDefault_Light));
        backPopupDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        backPopupDialog.setMessage(getResources().getString(R.string.loading));
        backPopupDialog.show();

        MainPopup popup = new MainPopup(getContext());
        popup.startFromUrl(url, -1);
        popup.setOnPopupListener(new MainPopup.OnPopupListener() {
            @Override
            public void onComplete(MainPopup.CompleteType type, String... resData) {
                if (type == MainPopup.CompleteType.EXIT_POPUP) {
                    mApp.removePopup(popup);
                } else if (type == MainPopup.CompleteType.BLIND_DAY_POPUP) {
                    // resData for this type holds a use flag, a close flag, a day count and a url,
                    // with flags given as "1" for true.
                    boolean isUse = resData[0].equals("1");
                    boolean isClose = resData[1].equals("1");
                    int day = Integer.parseInt(resData[2]);
                    String url = resData[3];
                    synchronized (MainActivity.pDbLockObj) {
                        MainActivity.pDBOpenHelper.open();
                        if (isUse) {
                            try {
                                // The current timestamp is parsed with the yyyy-MM-dd pattern, day
                                // days are added, and the result is formatted again by the helper.
                                // For example, day 3 stores an end three calendar days after the
                                // start. A ParseException is printed and nothing is stored.
                                String nowDateText = MainActivity.pDBOpenHelper.getDateTimeString(System.currentTimeMillis());
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(Objects.requireNonNull(sdf.parse(nowDateText)));
                                calendar.add(Calendar.DATE, day);
                                String endDateText = MainActivity.pDBOpenHelper.getDateTimeString(calendar.getTimeInMillis());
                                MainActivity.pDBOpenHelper.insertBlindPopup(url, nowDateText, endDateText);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // When the use flag is off, any record stored for this url is removed
                            // instead.
                            MainActivity.pDBOpenHelper.deleteBlindPopup(url);
                        }
                    }

                    // The popup is closed only after the DB work, and only when the close flag is
                    // "1".
                    if (isClose)
                        mApp.removePopup(popup);
                } else if (type == MainPopup.CompleteType.GO_MENU) {
                    // resData here holds a close flag and a menu key. Closing for
                    // "test40Scholarship" is delayed until after the entry detail is shown, and
                    // keys not listed only close the popup.
                    boolean isClose = resData[0].equals("1");
                    String url = resData[1];
                    if (isClose && !url.equals("test40Scholarship")) {
                        mApp.removePopup(popup);
                    }
                    switch (url) {
                        case "test40":
                            mApp.showTest40Menu();
                            break;
                        case "notice":
                            mApp.settings(103);
                            break;
                        case "updateQuestion":
                            mApp.showDownloadFileScene();
                            break;
                        case "faq":
                            mApp.settings(104);
                            break;
                        case "setting":
                            mApp.settings(100);
                            break;
                        case "alarm":
                            mApp.showAlarmMenu();
                            break;
                        case "test40Scholarship":
                            mApp.showEntryBoxDetail();
                            if (isClose)
                                mApp.removePopup(popup);
                            break;
                    }
                } else if (type == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
                    // The privacy popup title joins two string resources with an underscore.
                    PrivacyPopup privacyPopup = new PrivacyPopup(getContext(), getResources().getString(R.string.view_type_main) + "_" + getResources().getString(R.string.privacy_title));
                    privacyPopup.create();
                    mApp.showPopup(privacyPopup);
                } else if (type == MainPopup.CompleteType.GO_URL_NEW) {
                    String url = resData[0];
                    String goUrlInfo = resData[1];
                    // Passes the url and its extra info, along with this class's name and the
                    // user's uuid.
                    Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, url, UserInfo.instance().uuid(), getClass().getName(), goUrlInfo);
                }
            }

            @Override
            public void onStartLoading(int tm) {

            }

            @Override
            public void onEndLoading(int tm) {
                // Dismisses the spinner only if it is still showing, since onEndLoading can arrive
                // after it is gone.
                if (backPopupDialog.isShowing()) {
                    backPopupDialog.dismiss();
                }
            }
        });
        // Shown only after the listener is attached, so no completion or loading event is missed.
        mApp.showPopup(popup);
    }

    /**
     * Returns early, leaving the previous text in place, when no license is selected or its URL
     * name is null. Otherwise it builds a five-part sentence sharing one color and a 17dp size.
     * The license name and "선택" get the bold font, and the license name also gets the underline
     * drawable behind it.
     */
    public void start() {
        if (DBOpenHelper.license == null || Util.isNull(DBOpenHelper.license.getNameForUrl()))
            return;

        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString s = new SpannableString("현재");
        // Span ranges are fixed to each literal's length: 2 for "현재", "을 " and "선택", and 6 for
        // "하셨습니다.". The license part uses its own length, which includes the leading space.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(17, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_medium)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(s);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.yellow_underline);
        String licenseName = " " + DBOpenHelper.license.getName();
        s = new SpannableString(licenseName);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, licenseName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(17, true), 0, licenseName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_bold)), 0, licenseName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new DrawableBackgroundSpan(drawable, 0), 0, licenseName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(s);
        s = new SpannableString("을 ");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(17, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_medium)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(s);
        s = new SpannableString("선택");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(17, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_bold)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(s);
        s = new SpannableString("하셨습니다.");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(17, true), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_medium)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(s);

        mTvSelectedLicenseTypeWrap.setText(sb);
    }

    /**
     * The position and its banners are read in two separate locked blocks. If no position exists,
     * the whole ad area is hidden.
     */
    public void loadBanners() {
        DataStructs.BannerPosition bannerPosition;
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            bannerPosition = MainActivity.pDBOpenHelper.getBannerPosition("revise_test");
        }

        if (!Util.isNull(bannerPosition)) {
            int bannerPositionId = bannerPosition.getId();
            ArrayList<DataStructs.Banner> listBanner = new ArrayList<>();
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                listBanner.addAll(MainActivity.pDBOpenHelper.getBanners(bannerPositionId));
            }

            for (DataStructs.Banner banner : listBanner) {
                // A banner counts only when its folder exists and holds files whose names contain
                // the banner's file-name fragment. Without a fragment, fileList stays null and the
                // pager info is hidden.
                File f = new File(banner.getFolderPath());
                File[] fileList = null;
                if (f.exists()) {
                    if (!Util.isNull(banner.getContainFileName()))
                        fileList = f.listFiles((file, name) -> name.contains(banner.getContainFileName()));
                }

                if (fileList != null) {
                    if (fileList.length > 0) {
                        if (bannerPosition.getPosition().equals("revise_test")) {
                            if (!mIsBannerLoaded) {
                                ViewGroup.LayoutParams params = mAdViewPager.getLayoutParams();
                                if (params != null) {
                                    // The pager height is scaled by the display-width ratio for
                                    // the stored width. For example, with h 200 and a ratio of
                                    // 1.5, the height becomes 300. A zero or negative size keeps
                                    // the current height but still reloads.
                                    int w = bannerPosition.getWidth();
                                    int h = bannerPosition.getHeight();
                                    if (w > 0 && h > 0) {
                                        // Requires this scene's context to be an Activity.
                                        float ratio = Util.calcDisplayWidthRatio((Activity) getContext(), w);
                                        params.height = (int) (h * ratio);
                                        mAdViewPager.setLayoutParams(params);
                                    }

                                    // When the pager has no layout params, nothing is reloaded and
                                    // the flag stays false, so a later call can try again.
                                    mAdViewPager.reload();
                                    mIsBannerLoaded = true;
                                }
                            }
                        }
                    } else {
                        if (bannerPosition.getPosition().equals("revise_test")) {
                            mAdViewPager.setPagerViewInfoVisibility(GONE);
                        }
                    }
                } else {
                    if (bannerPosition.getPosition().equals("revise_test")) {
                        mAdViewPager.setPagerViewInfoVisibility(GONE);
                    }
                }
            }
        } else {
            mClAdLayout.setVisibility(GONE);
        }
    }
}
