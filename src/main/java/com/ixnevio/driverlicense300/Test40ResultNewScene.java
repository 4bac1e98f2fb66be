/*
 * Shows the result of one 40-question mock test and reports it to the server. setResult loads the
 * stored history by id and hands it to saveTest, which turns each answer into JSON and posts it
 * through WebManager. The response comes back on the main-thread Handler built in the constructor,
 * which copies its fields into this scene and into mResultInfo. Its finally block always calls
 * setData, which draws the score, the pass or fail message and the bottom button. setData then
 * hides the full-screen progress view, or leaves it up while a redirect web page loads. Nothing is
 * drawn until setResult has been called, because setData returns early while mHistory is null.
 */
package com.ixnevio.driverlicense300;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.model.Test40ResultInfo;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.CustomTypefaceSpan;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A Scene that also listens for clicks on the retry button, the wrong-answer button and the
 * server-configured bottom button; every click goes to the single onClick below, which tells them
 * apart by comparing view references.
 */
public class Test40ResultNewScene extends Scene implements View.OnClickListener {
    //Widgets
    private final TitleBar mTitleBar;
    /**
     * Inflated result layout that holds every result widget; onMeasure and onLayout size it either
     * to the full display or to the area below the title bar, depending on whether mProgressWrap
     * is visible.
     */
    private final View mContainer;
    /**
     * Grading progress view, visible from construction until setData or the redirect web view
     * hides it; while it is visible, onBack refuses to leave and the title bar is laid out with
     * zero size.
     */
    private final ConstraintLayout mProgressWrap;
    private final ConstraintLayout mClScoreFrame;
    /**
     * One image per score digit, left to right; setData shows slot i only when the truncated score
     * has an i-th digit, so a score of 85 uses the first two slots and leaves the third hidden.
     */
    private final AppCompatImageView[] mIvDigit = new AppCompatImageView[3];
    private final LinearLayoutCompat mLlResultWrap;
    private final AppCompatTextView mTvTestResult;
    private final AppCompatTextView mTvTimeValue;
    private final AppCompatTextView mTvDiagContent;
    private final AppCompatButton mBtnRetry;
    private final AppCompatButton mBtnWrongnote;
    private final AppCompatImageView mIvResultCar;
    private final ConstraintLayout mClAnalysisTotal;
    private final ConstraintLayout mClAnalysisAvg;
    private final ConstraintLayout mClAnalysisSuccess;
    private final ConstraintLayout mClAnalysisFail;
    private final ConstraintLayout mClBottomBtn;
    private final AppCompatTextView mTvBottomTitle;
    private final AppCompatImageView mIvBottomTitle;
    private final AppCompatImageButton mIbBottomBtn;
    private final AppCompatImageView mIvSpeechBubble;

    /**
     * Guards saveTest so the result is posted at most once per scene instance, even if setResult
     * is called again.
     */
    private boolean mIsInit = false;
    /**
     * Once true, the next onBack goes straight home; it is set on leaving for the entry box and
     * when the back popup is first revealed, so a second back press does not show that popup
     * again.
     */
    private boolean mIsClickEntryBtn = false;
    /**
     * Academy id from btn_academy_id; 0 means none, and then the academy click opens the academy
     * search menu instead of a specific academy.
     */
    private Integer mBtnAcademyId = 0;
    private String mLinkUrl = null;
    private String mResultTitle = null;
    private String mEtcMsg = null;
    private String mBackPopupUrl = null;
    private String mBtnName = null;
    private String mBtnIconSavePath = null;
    private String mBtnClickType = null;
    private String mBtnClickUrl = null;
    private String mBtnClickPopWebviewHeaderTitle = null;
    private String mBtnIconPosition = null;
    private String mBtnTitleSavePath = null;
    /**
     * Only the exact value "max" selects the larger icon height and margin in setData; null, "min"
     * and any other string all get the smaller set.
     */
    private String mBtnIconSize = "min";
    /**
     * Set by the back popup's onStartLoading; onBack reveals the popup only when this is true and
     * the popup exists, otherwise back goes home.
     */
    private boolean mIsBackPopupStartLoading = false;
    /**
     * When the server returns a non-empty redirect_url, setData opens it in a hidden WebViewScene
     * and keeps the progress view up until that page's loading view finishes or 10 seconds pass.
     */
    private String mRedirectUrl = null;

    /**
     * History row loaded by setResult; while it is null, setData and showWrongAnswers return
     * without doing anything.
     */
    private DataStructs.History mHistory = null;
    /**
     * Popup built from back_popup_url and added hidden; onBack makes it visible, and its listener
     * handles the actions chosen inside it.
     */
    private MainPopup mBackPopup = null;
    private BottomSheetDialog mBottomSheetDialog;
    private WebView mWvBottomMain;
    private final ViewGroup mRoot;


    private final WebManager mWeb;

    /**
     * Collects the server summary, the history score and duration, the license name and the pass
     * flag; getResultInfo serializes whatever has been filled so far, so fields still at their
     * defaults appear if it is called before the response arrives.
     */
    private Test40ResultInfo mResultInfo = new Test40ResultInfo();
    public String getResultInfo() { return mResultInfo.toJson(); }
    private WebViewScene mResultWebViewScene = null;

    /**
     * Builds the widgets in their pre-result state (progress shown, digits, car, result text and
     * bottom button hidden) and creates the WebManager whose handler processes the save response;
     * no data is loaded until setResult is called.
     */
    public Test40ResultNewScene(Context context) {
        super(context);

        mRoot = this;

        mTitleBar = new TitleBar(context);
        mTitleBar.setText(context.getResources().getString(R.string.test40));
        mTitleBar.setBackBtnExitStyle();
        // The exit button calls showHome directly, so it skips onBack's grading check and
        // back-popup handling.
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(v -> mApp.showHome());
        addView(mTitleBar);

        // Inflated with attachToRoot false and then added explicitly, so the container is a direct
        // child that onMeasure and onLayout position by hand.
        mContainer = LayoutInflater.from(context).inflate(R.layout.fragment_test40_result, this, false);
        addView(mContainer);

        mProgressWrap = mContainer.findViewById(R.id.ll_result_progress_wrap);
        // Starting with progress visible makes the first measure and layout use the full-screen
        // branch, with the title bar collapsed to zero size.
        mProgressWrap.setVisibility(VISIBLE);

        mClScoreFrame = mContainer.findViewById(R.id.cl_score_frame);

        mIvDigit[0] = mContainer.findViewById(R.id.iv_digit1);
        mIvDigit[1] = mContainer.findViewById(R.id.iv_digit2);
        mIvDigit[2] = mContainer.findViewById(R.id.iv_digit3);

        mLlResultWrap = mContainer.findViewById(R.id.ll_result_wrap);
        mTvTestResult = mContainer.findViewById(R.id.tv_test_result);
        mTvTimeValue = mContainer.findViewById(R.id.tv_time_value);
        mTvDiagContent = mContainer.findViewById(R.id.tv_diag_content);

        mBtnRetry = mContainer.findViewById(R.id.btn_retry);
        mBtnWrongnote = mContainer.findViewById(R.id.btn_wrongnote);

        mIvResultCar = mContainer.findViewById(R.id.iv_result_car);

        mClAnalysisTotal = mContainer.findViewById(R.id.include_analysis_total);
        mClAnalysisAvg = mContainer.findViewById(R.id.include_analysis_avg);
        mClAnalysisSuccess = mContainer.findViewById(R.id.include_analysis_success);
        mClAnalysisFail = mContainer.findViewById(R.id.include_analysis_fail);

        mIvResultCar.setVisibility(GONE);
        mIvDigit[0].setVisibility(View.GONE);
        mIvDigit[1].setVisibility(View.GONE);
        mIvDigit[2].setVisibility(View.GONE);

        mBtnRetry.setOnClickListener(this);
        mBtnWrongnote.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the result block's space in the layout while its
        // content is hidden, until setData makes it visible.
        mLlResultWrap.setVisibility(INVISIBLE);

        mClBottomBtn = mContainer.findViewById(R.id.include_test40_result_bottom_btn);
        // The frame and the image button inside it (below) both register this listener and take
        // the same branch in onClick, so a tap anywhere on the bottom button runs the
        // server-defined action.
        mClBottomBtn.setOnClickListener(this);
        mClBottomBtn.setVisibility(INVISIBLE);

        mTvBottomTitle = mClBottomBtn.findViewById(R.id.tv_title);
        mTvBottomTitle.setVisibility(GONE);

        mIvBottomTitle = mClBottomBtn.findViewById(R.id.iv_title);
        mIvBottomTitle.setVisibility(GONE);

        mIbBottomBtn = mClBottomBtn.findViewById(R.id.ib_bottom_btn);
        mIbBottomBtn.setOnClickListener(this);

        mIvSpeechBubble = mClBottomBtn.findViewById(R.id.iv_speech_bubble);
        mIvSpeechBubble.setVisibility(GONE);

        // The Handler is bound to the main looper, so parsing the response and touching views both
        // happen on the UI thread.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // 시험 결과 저장 응답
                    case WebManager.MSGID_SAVE_TEST: {
                        try {
                            // When endSaveTest returns null, parsing is skipped, yet the finally
                            // block still calls setData, so the result is drawn from local history
                            // with default texts.
                            String body = mWeb.endSaveTest(msg);
                            if (body != null) {
                                JSONObject json = new JSONObject(body);

                                // isNull is true both for a missing key and for JSON null, so
                                // either case leaves the field null; the same pattern is used for
                                // every optional field below.
                                mBackPopupUrl = json.isNull("back_popup_url") ? null : json.getString("back_popup_url");

                                if(!Util.isNull(mBackPopupUrl)) {
                                    boolean isBlind = false;

                                    // Every database access in this class goes through the shared
                                    // lock and opens the helper first, because the helper is a
                                    // static instance shared across the app.
                                    synchronized (MainActivity.pDbLockObj) {
                                        MainActivity.pDBOpenHelper.open();
                                        // A true result means the user asked not to see this popup
                                        // URL for now; then no popup is created and mBackPopup
                                        // stays null, so onBack goes straight home.
                                        isBlind = MainActivity.pDBOpenHelper.checkBlindPopup(mBackPopupUrl);
                                    }

                                    if(!isBlind) {
                                        mBackPopup = new MainPopup(getContext());
                                        // The popup starts loading its page right away, while
                                        // still hidden, so it can be shown on back without
                                        // waiting.
                                        mBackPopup.startFromUrl(mBackPopupUrl, -1);
                                        mBackPopup.setOnPopupListener(new MainPopup.OnPopupListener() {
                                            @Override
                                            public void onStartLoading(int errorCode) {
                                                mIsBackPopupStartLoading = true;
                                            }

                                            @Override
                                            public void onEndLoading(int errorCode) {

                                            }

                                            @Override
                                            public void onComplete(MainPopup.CompleteType type, String... arg) {

                                                // EXIT_POPUP: when the first argument is "1" the
                                                // mock-test menu is opened; any other value, or no
                                                // arguments, just removes the popup.
                                                if(type == MainPopup.CompleteType.EXIT_POPUP) {
                                                    if(arg.length > 0) {
                                                        if(arg[0].equals("1")) {
                                                            // 모의고사 메인화면으로 이동
                                                            mApp.showTest40Menu();
                                                        }
                                                        else {
                                                            mApp.removePopup(mBackPopup);
                                                        }
                                                    }
                                                    else
                                                    {
                                                        mApp.removePopup(mBackPopup);
                                                    }
                                                }
                                                else if(type == MainPopup.CompleteType.BLIND_DAY_POPUP) {
                                                    // BLIND_DAY_POPUP expects four arguments: a hide
                                                    // flag, a close flag, a number of days and the popup
                                                    // URL; "1" means true for both flags.
                                                    boolean isBlind = arg[0].equals("1") ? true : false;
                                                    boolean isClose = arg[1].equals("1") ? true : false;
                                                    int blindDay = Integer.parseInt(arg[2]);
                                                    String url = arg[3];

                                                    synchronized (MainActivity.pDbLockObj) {
                                                        MainActivity.pDBOpenHelper.open();
                                                        if(isBlind) {
                                                            try {
                                                                // 현재 날짜 구하기
                                                                long n = System.currentTimeMillis();
                                                                // Today's date string is parsed with only a
                                                                // yyyy-MM-dd pattern; parse reads from the start of
                                                                // the text, so the end date is counted from midnight
                                                                // of today: with blindDay 3, today's midnight plus 3
                                                                // days is stored as the end date.
                                                                String currentDate = MainActivity.pDBOpenHelper.getDateTimeString(n);

                                                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                                                Calendar calendar = Calendar.getInstance();
                                                                calendar.setTime(Objects.requireNonNull(dateFormat.parse(currentDate)));

                                                                // blin 일 수 더하기
                                                                calendar.add(Calendar.DATE, blindDay);
                                                                String endDate = MainActivity.pDBOpenHelper.getDateTimeString(calendar.getTimeInMillis());
                                                                // Records the URL with its start and end dates, so
                                                                // checkBlindPopup can skip this popup on later
                                                                // results.
                                                                MainActivity.pDBOpenHelper.insertBlindPopup(url, currentDate, endDate);
                                                            } catch (ParseException e) {
                                                                // When the date cannot be parsed, nothing is stored
                                                                // and the popup will be offered again next time.
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        else {
                                                            // 데이터 삭제
                                                            MainActivity.pDBOpenHelper.deleteBlindPopup(url);
                                                        }
                                                    }

                                                    // The popup closes only when the close flag is "1";
                                                    // otherwise it stays on screen after the hide choice
                                                    // is saved.
                                                    if(isClose) mApp.removePopup(mBackPopup);
                                                }
                                                else if(type == MainPopup.CompleteType.GO_MENU) {
                                                    // GO_MENU expects a close flag and a menu key; the
                                                    // comment list below names the keys the switch
                                                    // handles, and an unknown key does nothing.
                                                    boolean isClosePopup = arg[0].equals("1") ? true : false;
                                                    String menu = arg[1];

                                                    // The scholarship key is left out here because its
                                                    // case below performs the button click first and
                                                    // only then removes the popup.
                                                    if(isClosePopup && !menu.equals("test40Scholarship")) mApp.removePopup(mBackPopup);

                                                    // test40 - 모의고사
                                                    // setting - 설정
                                                    // alarm - 알림
                                                    // updateQuestion - 문항업데이트
                                                    // notice - 공지사항
                                                    // faq - faq
                                                    // test40Scholarship - 장학문제

                                                    switch(menu) {
                                                        case "test40":          mApp.showTest40Menu();                      break;
                                                        case "setting":         mApp.settings(100);                         break;
                                                        case "alarm":           mApp.showAlarmMenu();                       break;
                                                        case "updateQuestion":  mApp.showDownloadFileScene();               break;
                                                        case "notice":          mApp.settings(103);                         break;
                                                        case "faq":             mApp.settings(104);                         break;
                                                        case "test40Scholarship":
                                                            // 장학문제 버튼 클릭
                                                            mClBottomBtn.performClick();

                                                            if(isClosePopup) {
                                                                mApp.removePopup(mBackPopup);
                                                            }
                                                            break;
                                                    }
                                                }
                                                else if(type == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
                                                    // The popup title key joins two string resources
                                                    // with an underscore.
                                                    PrivacyPopup privacyPopup = new PrivacyPopup(getContext(),
                                                            getResources().getString(R.string.view_type_main) + "_" + getResources().getString(R.string.privacy_title));
                                                    privacyPopup.create();
                                                    mApp.showPopup(privacyPopup);
                                                }
                                                else if(type == MainPopup.CompleteType.GO_URL_NEW) {
                                                    // 웹뷰 - 새창
                                                    String url = arg[0];
                                                    String title = arg[1];
                                                    // Inside the anonymous listener, this refers to the
                                                    // listener object, so the class name passed is that
                                                    // of the listener, not the scene.
                                                    Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, url, UserInfo.instance().uuid(), this.getClass().getName(), title);
                                                }
                                            }
                                        });
                                        // Added to the popup stack hidden; onBack changes it to
                                        // VISIBLE the first time back is pressed after loading has
                                        // started.
                                        mBackPopup.setVisibility(GONE);
                                        mApp.showPopup(mBackPopup);
                                    }
                                }

                                // A missing result_text becomes an empty string, which setData
                                // later replaces with the default diagnosis text.
                                String resultText = json.isNull("result_text") ? "" : json.getString("result_text");
                                // Removes anything between angle brackets before HTML decoding, so
                                // "<b>Good</b> job" becomes "Good job" and only entities such as
                                // &amp; are left for fromHtml to turn into characters.
                                String noTagText = resultText.replaceAll("<[^>]*>","");

                                mTvDiagContent.setText(Util.fromHtml(noTagText));
                                mLinkUrl = json.isNull("link_url") ? null : json.getString("link_url");

                                // Each summary count is optional and defaults to 0; values come as
                                // doubles and are rounded half up, so an avg_score of 72.5 is
                                // shown as 73.
                                if(!json.isNull("new_summary")) {
                                    JSONObject jobj = json.getJSONObject("new_summary");
                                    int numTotal = 0;
                                    int numSuccess = 0;
                                    int scoreAvg = 0;
                                    int numFail = 0;

                                    if(!jobj.isNull("total_num")) {
                                        numTotal = (int) Math.round(jobj.getDouble("total_num"));
                                    }

                                    if(!jobj.isNull("avg_score")) {
                                        scoreAvg = (int) Math.round(jobj.getDouble("avg_score"));
                                    }

                                    if(!jobj.isNull("success_num")) {
                                        numSuccess = (int) Math.round(jobj.getDouble("success_num"));
                                    }

                                    if(!jobj.isNull("fail_num")) {
                                        numFail = (int) Math.round(jobj.getDouble("fail_num"));
                                    }

                                    mResultInfo.setNumTotal(numTotal);
                                    mResultInfo.setScoreAvg(scoreAvg);
                                    mResultInfo.setNumSuccess(numSuccess);
                                    mResultInfo.setNumFail(numFail);

                                    // The four analysis blocks are includes of one layout with the
                                    // same child ids, so each lookup is scoped to its own include;
                                    // index 0 is total, 1 average, 2 passes and 3 fails.
                                    for(int i=0; i<4; i++) {
                                        if(i == 0) {
                                            AppCompatTextView title = mClAnalysisTotal.findViewById(R.id.analysis_title);
                                            AppCompatTextView value = mClAnalysisTotal.findViewById(R.id.analysis_value);
                                            AppCompatTextView unit = mClAnalysisTotal.findViewById(R.id.analysis_value_unit);

                                            title.setText(getResources().getString(R.string.test40_result_analysis_total_num_title));
                                            value.setText(String.valueOf(numTotal));
                                            unit.setText(getResources().getString(R.string.test40_result_analysis_unit));
                                        }
                                        else if(i == 1) {
                                            AppCompatTextView title = mClAnalysisAvg.findViewById(R.id.analysis_title);
                                            AppCompatTextView value = mClAnalysisAvg.findViewById(R.id.analysis_value);
                                            AppCompatTextView unit = mClAnalysisAvg.findViewById(R.id.analysis_value_unit);

                                            title.setText(getResources().getString(R.string.test40_result_analysis_avg_score_title));
                                            value.setText(String.valueOf(scoreAvg));
                                            unit.setText(getResources().getString(R.string.test40_result_avg_unit));
                                        }
                                        else if(i == 2) {
                                            AppCompatTextView title = mClAnalysisSuccess.findViewById(R.id.analysis_title);
                                            AppCompatTextView value = mClAnalysisSuccess.findViewById(R.id.analysis_value);
                                            AppCompatTextView unit = mClAnalysisSuccess.findViewById(R.id.analysis_value_unit);

                                            title.setText(getResources().getString(R.string.test40_result_analysis_success_num_title));
                                            // Pass counts are drawn in green and, in the last
                                            // branch, fail counts in red; the other two blocks
                                            // keep the layout's default color.
                                            value.setTextColor(Color.parseColor("#1A8F50"));
                                            value.setText(String.valueOf(numSuccess));
                                            unit.setText(getResources().getString(R.string.test40_result_analysis_unit));
                                        }
                                        else {  // 3
                                            AppCompatTextView title = mClAnalysisFail.findViewById(R.id.analysis_title);
                                            AppCompatTextView value = mClAnalysisFail.findViewById(R.id.analysis_value);
                                            AppCompatTextView unit = mClAnalysisFail.findViewById(R.id.analysis_value_unit);

                                            title.setText(getResources().getString(R.string.test40_result_analysis_fail_num_title));
                                            value.setTextColor(Color.parseColor("#D22C2C"));
                                            value.setText(String.valueOf(numFail));
                                            unit.setText(getResources().getString(R.string.test40_result_analysis_unit));
                                        }
                                    }
                                }

                                mResultTitle = json.isNull("result_title") ? null : json.getString("result_title");
                                mEtcMsg = json.isNull("etc_msg") ? null : json.getString("etc_msg");
                                mBtnName = json.isNull("btn_name") ? null : json.getString("btn_name");
                                mBtnIconSavePath = json.isNull("btn_icon_save_path") ? null : json.getString("btn_icon_save_path");
                                mBtnClickType = json.isNull("btn_click_type") ? null : json.getString("btn_click_type");
                                mBtnClickUrl = json.isNull("btn_click_url") ? null : json.getString("btn_click_url");
                                // Unlike the other button fields, a missing header title falls
                                // back to a fixed Korean label instead of null, so the pop_webview
                                // header always has a title.
                                mBtnClickPopWebviewHeaderTitle = json.isNull("btn_click_pop_webview_header_title") ? "이벤트" : json.getString("btn_click_pop_webview_header_title");
                                mBtnIconPosition = json.isNull("btn_icon_position") ? null : json.getString("btn_icon_position");
                                mBtnIconSize = json.isNull("btn_icon_size") ? "min" : json.getString("btn_icon_size");
                                mBtnTitleSavePath = json.isNull("btn_title_save_path") ? null : json.getString("btn_title_save_path");
                                // getInt throws JSONException when the value is not a number; that
                                // stops parsing here, keeps the fields already assigned, and still
                                // reaches setData through finally.
                                mBtnAcademyId = json.isNull("btn_academy_id") ? 0 : json.getInt("btn_academy_id");

                                // These ids are not used by this scene; they are kept only in
                                // mResultInfo, where getResultInfo exposes them.
                                int entryLotteryId = json.isNull("entry_lottery_id") ? 0 : json.getInt("entry_lottery_id");
                                int numLottery = json.isNull("num_lottery") ? 0 : json.getInt("num_lottery");
                                int testResultId = json.isNull("test_result_id") ? 0 : json.getInt("test_result_id");
                                int entryId = json.isNull("entry_id") ? 0 : json.getInt("entry_id");

                                // Read last among the button fields; if parsing stopped earlier,
                                // this keeps its previous value and setData shows the results
                                // without the redirect page.
                                mRedirectUrl = json.isNull("redirect_url") ? null : json.getString("redirect_url");

                                mResultInfo.setResultText(resultText);
                                mResultInfo.setEntryLotteryId(entryLotteryId);
                                mResultInfo.setNumLottery(numLottery);
                                mResultInfo.setTestResultId(testResultId);
                                mResultInfo.setEntryId(entryId);
                            }
                        }
                        catch (JSONException e) {
                            // A parse failure leaves the result partly filled; the generic catch
                            // below covers other runtime errors such as database failures in the
                            // back-popup code.
                            e.printStackTrace();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        finally {
                            // 화면 설정
                            setData();
                        }
                    }
                }
            }
        }, ServerInfo.instance());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent is measured first, then the container and back popup are measured again with
        // exact sizes that depend on the progress state.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With progress hidden, the container gets the display height minus the title bar,
        // matching the space onLayout gives it; while progress shows, it gets the whole display.
        if(mProgressWrap == null || mProgressWrap.getVisibility() != VISIBLE) {
            int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

            mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight, MeasureSpec.EXACTLY));

            if(mBackPopup != null) {
                // The back popup is measured to the same area as the container, so when onBack
                // reveals it, it covers only the space below the title bar.
                mBackPopup.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight, MeasureSpec.EXACTLY));
            }
        }
        else {
            mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout mirrors onMeasure: after grading, the title bar sits on top and the container
        // fills the rest; during grading the title bar is zero-sized and the container fills the
        // screen.
        if(mProgressWrap == null || mProgressWrap.getVisibility() != VISIBLE) {
            int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            int buttonPanelHeight = getResources().getDimensionPixelSize(R.dimen.test40_result_bottom_bar_btn_height);

            mTitleBar.layout(0, 0, getDisplayWidth(), titleBarHeight);
            mContainer.layout(0, titleBarHeight, getDisplayWidth(), getDisplayHeight());
        }
        else {
            mTitleBar.layout(0, 0, 0, 0);
            mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
        }
    }

    /**
     * Goes back to the mock-test menu, with no check for grading in progress, unlike onBack.
     */
    public void previous() {
        mApp.showTest40Menu();
    }

    @Override
    protected void onBack() {
        // While grading, back shows a toast saying it cannot go back yet and does nothing else.
        if(mProgressWrap.getVisibility() == VISIBLE){
            Toast.makeText(this.getContext(), "채점중에는 뒤로가기가 불가능해요.", Toast.LENGTH_SHORT).show();
            return;
        }

        // 엔트리를 클릭했다면 다시 메인화면으로 보내기
        if(mIsClickEntryBtn) {
            mApp.showHome();
        }
        else {
            // The first back press after the back popup started loading reveals it, and sets
            // mIsClickEntryBtn so that the next press goes home; if the popup never started
            // loading or was never created, back goes home at once.
            if(mIsBackPopupStartLoading && mBackPopup != null) {
                mIsClickEntryBtn = true;
                mBackPopup.setVisibility(VISIBLE);
                invalidate();
                requestLayout();
            }
            else {
                // API실패 등 팝업 검증이 이루어지지 않았을 때
                mApp.showHome();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the top popup is the entry web view scene, so taps cannot stack
        // another screen over it.
        if (mApp.getLastPopup() != null && mApp.getLastPopup() instanceof TestResultEntryWebViewScene) return;

        if (v == mBtnWrongnote) {
            showWrongAnswers();
        } else if (v == mBtnRetry) {
            mApp.test40();
        } else if (v == mClBottomBtn || v == mIbBottomBtn) {
            // The typed actions run only when both the click type and URL are non-empty; with
            // either one empty, only the academy type is checked and everything else opens the
            // entry box.
            if(!Util.isNull(mBtnClickType) && !Util.isNull(mBtnClickUrl)) {
                if("pop_webview".equals(mBtnClickType)) {
                    WebViewScene webViewScene = new WebViewScene(getContext());
                    webViewScene.setDraw(false);

                    // Opens the URL in an in-app web view popup with the header title from the
                    // response and a black top bar.
                    webViewScene.init(mBtnClickPopWebviewHeaderTitle, mBtnClickUrl, "".getBytes(), getContext().getResources().getColor(R.color.pop_webview_top_color_black), -1, -1, false);

                    try {
                        mApp.showPopup(webViewScene);

                        // An entry id of 0 is treated as none; only a non-zero id leads to the
                        // read call on the entry box and a view count for the entry detail.
                        int entryId = Util.extractEntryIdFromUrl(mBtnClickUrl);
                        if(entryId != 0) {
                            // API read 엔트리 조회
                            mWeb.beginEntryBoxPost2("read", UserInfo.instance().uuid(), entryId, null);

                            // 뷰 카운팅
                            mApp.viewCount(getContext().getResources().getString(R.string.view_type_entry_detail), 0, 0, entryId);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.unavailable_msg), Toast.LENGTH_LONG).show();
                    }
                }
                else if ("url".equals(mBtnClickType)) {
                    // 다이얼로그  띄우기
                    showBottomSheetDialog();
                }
                else if ("goLink".equals(mBtnClickType)) {
                    // 외부 브라우저 띄우기
                    Intent intent = null;
                    // 예외
                    try {
                        // Opens the URL in an external app through ACTION_VIEW; if no app can
                        // handle it, the exception is logged and the user sees nothing.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mBtnClickUrl));
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 예외처리
                        e.printStackTrace();
                    }
                }
                else { // api 로 나온 유형이 아닐 때
                    // 엔트리 박스로 보내기
                    mIsClickEntryBtn = true;
                    // Marks the entry button as clicked so that the next back press goes home
                    // rather than revealing the back popup.
                    mApp.showEntryBoxDetail();
                }
            }
            else {
                // The academy action needs no URL, which is why it is handled in this branch.
                if("academy".equals(mBtnClickType)) {
                    if(mBtnAcademyId != 0) {
                        // Opens the academy by id together with the user's last known location.
                        mApp.showAcademy(mBtnAcademyId, null, UserInfo.instance().getLastLocation());
                    }
                    else {
                        // 아카데미를 클릭했는데 아카데미 아이디가 없을 때 아카데미 검색화면으로 보내기
                        mApp.showAcademySearchMenu(null);
                    }
                }
                else { // api 로 나온 유형이 아닐 때
                    // 엔트리 박스로 보내기
                    mIsClickEntryBtn = true;
                    mApp.showEntryBoxDetail();
                }
            }
        }
    }

    /**
     * Replaces any previous sheet with a fresh one that fills the screen under a 30dp top gap and
     * holds a web view. Navigation inside the page goes through loadUrl below, which handles the
     * app-link commands. The sheet is shown before the web settings are applied and before the URL
     * is loaded.
     */
    private void showBottomSheetDialog() {
        if(mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }

        if(mWvBottomMain != null) {
            mWvBottomMain = null;
        }

        mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_webview, null);
        mBottomSheetDialog.setContentView(view);

        // A transparent window background lets the sheet's rounded layout show, and a dim of 0.85
        // darkens the screen behind it.
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mBottomSheetDialog.getWindow().setDimAmount(0.85f);

        FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        // MATCH_PARENT makes the sheet as tall as its parent; the top margin below then leaves the
        // gap above it.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Add margins to the top of the bottom sheet
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

        // Convert your dp to pixels
        int marginTopInDp = 30;
        // dp are converted with the screen density: at density 3.0, 30dp becomes 90 pixels.
        int marginTopInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTopInDp, getResources().getDisplayMetrics());

        lp.topMargin = marginTopInPx;
        bottomSheet.setLayoutParams(lp);

        // With a peek height of 0, the collapsed state shows nothing, so the callback below
        // dismisses the dialog as soon as the sheet reaches STATE_COLLAPSED.
        behavior.setPeekHeight(0);

        behavior.setHideable(true);
        // Starts fully expanded, so the sheet opens at full height at once.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetDialog.dismiss();
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });

        mWvBottomMain = view.findViewById(R.id.wv_main);

        // 레이아웃 파라미터 설정
        ViewGroup.MarginLayoutParams layoutParamsbbb = (ViewGroup.MarginLayoutParams) mWvBottomMain.getLayoutParams();
        // The web view gets the same pixel margin at its bottom as the sheet has at its top.
        layoutParamsbbb.bottomMargin = marginTopInPx;
        mWvBottomMain.setLayoutParams(layoutParamsbbb);

        mWvBottomMain.getSettings().setJavaScriptEnabled(true);
        mWvBottomMain.getSettings().setSupportMultipleWindows(true);
        mWvBottomMain.setWebChromeClient(new WebChromeClient());

        // This first client refuses every navigation, but it is replaced by the client set further
        // down before loadUrl is called, so the later client is the one that handles page loads.
        mWvBottomMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 권한이 없는 URL은 막기 위해서 사용한다. 안드로이드 전용.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 권한이 없는 URL은 막기 위해서 사용한다. 안드로이드 버전 낮을 경우에 적용.
                return true;
            }
        });

        // On ACTION_DOWN (value 0) the parent is told not to intercept the gesture, so scrolling
        // the page does not drag the sheet; returning false lets the web view still handle the
        // touch.
        mWvBottomMain.setOnTouchListener((v, event) -> {
            if (event.getAction() == 0)
                mWvBottomMain.getParent().requestDisallowInterceptTouchEvent(true);

            return false;
        });

        mBottomSheetDialog.show();

        WebSettings webSettings = mWvBottomMain.getSettings();
        // With LOAD_NO_CACHE, each opening fetches the page from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Together with multiple-window support, this lets page scripts ask to open windows, which
        // the plain WebChromeClient receives.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //WebChromeClient
        mWvBottomMain.setWebChromeClient(new WebChromeClient());
        // This client replaces the earlier one: both overloads of shouldOverrideUrlLoading pass
        // the URL to loadUrl, and a return of true stops the web view from loading that URL
        // itself.
        mWvBottomMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError( WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                ExLog.e("onReceivedError : " + error.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                return loadUrl(uri.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return loadUrl(url);
            }

            // Handles three app-link commands and returns true for each; any other URL, or null,
            // returns false so the web view loads it normally.
            private boolean loadUrl(String url) {
                ExLog.d("shouldOverrideUrlLoading", url);

                if(url != null) {
                    // App links have the form ixnevio.drive.com:goLink:<link>. The link must be
                    // percent-encoded so it holds no ':' that would split it further.
                    if (url.startsWith("ixnevio.drive.com:goLink")) {
                        // With a link of the form prefix:goLink:a%3Ab, splitting on ':' gives the
                        // prefix, "goLink" and "a%3Ab", and the third part decodes to "a:b".
                        String[] data = url.split(":");
                        // 링크 디코딩
                        String encodeLink = data[2];
                        String decodeLink = null;

                        try {
                            //URLDecoder 도우미 클래스를 이용하여 인코딩전 원래 문자열로 되돌리기
                            decodeLink = URLDecoder.decode(encodeLink, "UTF-8");
                            ExLog.i("decodeLink : " + decodeLink);
                        } catch (UnsupportedEncodingException e) {
                            // If decoding fails, decodeLink stays null and is still passed to
                            // goAppUrl.
                            e.getStackTrace();
                        }

                        Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, decodeLink,
                                UserInfo.instance().uuid(), this.getClass().getName(), "");
                        return true;
                    }
                    else if (url.startsWith("ixnevio.drive.com:initAlarmDetail")) {
                        ExLog.i("알림메뉴 상세화면 초기화");

                        // Needs at least five parts: prefix, command, menu id, read flag and alarm
                        // id; for example, parts 7, 0 and 42 mean menu 7, unread, alarm 42, which
                        // sends a read call and counts a view of menu 7.
                        String[] data = url.split(":");
                        if (data.length > 4) {
                            int menuId = Integer.parseInt(data[2]);
                            int readYn = Integer.parseInt(data[3]);
                            int alarmId = Integer.parseInt(data[4]);

                            // 알림 읽었는지 여부 확인
                            if (readYn == 0) {
                                // read 요청시 READ 처리
                                new WebManager(new Handler(), ServerInfo.instance()).beginAlarmPost("read", UserInfo.instance().uuid(), alarmId, null);
                            }

                            // 뷰 카운팅
                            mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, menuId, 0);
                        } else {
                            // Too few parts shows the generic error toast; nothing is posted and
                            // no view is counted.
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }

                        return true;
                    }
                    else if (url.startsWith("ixnevio.drive.com:goAlarmLink")) {
                        ExLog.i("알림 URL 이동 - 외부 앱 사용");
                        String[] data = url.split(":");
                        // The encoded link sits in the fourth part, so at least four parts are
                        // required; with fewer, only the error toast is shown.
                        if(data.length > 3) {
                            // 링크가 있는 경우
                            String encodeLink = data[3];
                            String decodeLink = null;

                            try {
                                //URLDecoder 도우미 클래스를 이용하여 인코딩전 원래 문자열로 되돌리기
                                decodeLink = URLDecoder.decode(encodeLink, "UTF-8");
                                ExLog.i("decodeLink : " + decodeLink);
                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }

                            Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, decodeLink,
                                    UserInfo.instance().uuid(), this.getClass().getName(), null);
                        }
                        else {
                            // 링크가 없는 경우
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }

                    // Returns true even when no link was present, so the web view never loads the
                    // command URL itself.
                    return true;
                    }
                }

                return false;
            }
        });

        // onClick calls this only when mBtnClickUrl is non-empty, so a real URL is loaded.
        mWvBottomMain.loadUrl(mBtnClickUrl);
    }

    /**
     * Draws the result once the save response has been handled. The steps are: the bottom button
     * title, the placement and size of its icon, the summary widgets, the score digits and the
     * pass or fail message. It then either opens the redirect page or hides the progress view, and
     * starts the button animation. mHistory is required; the server-derived fields may be null, in
     * which case defaults are used.
     */
    public void setData() {
        if(mHistory == null) return;

        // A title image path takes priority: the image view is shown at once and the text is
        // hidden, and only if Glide fails to load the image does the listener switch back to the
        // button name or the default title.
        if(!Util.isNull(mBtnTitleSavePath)) {
            // 버튼 타이틀 이미지
            Glide.with(getContext())
                    .load(mBtnTitleSavePath)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            //글라이드 적용 실패
                            if(!Util.isNull(mBtnName)) {
                                mTvBottomTitle.setText(Util.fromHtml(mBtnName));
                            }
                            else {
                                // 기본 값 적용
                                mTvBottomTitle.setText(getContext().getResources().getString(R.string.test40_result_bottom_btn_default_title));
                            }

                            mTvBottomTitle.setVisibility(VISIBLE);
                            mIvBottomTitle.setVisibility(GONE);

                            // Returning false in both callbacks lets Glide finish its normal
                            // handling; the failure callback only swaps which title view is
                            // visible.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            //글라이드 적용 성공
                            return false;
                        }
                    })
                    .into(mIvBottomTitle);

            mTvBottomTitle.setVisibility(GONE);
            mIvBottomTitle.setVisibility(VISIBLE);
        }
        else {
            if(!Util.isNull(mBtnName)) {
                mTvBottomTitle.setText(Util.fromHtml(mBtnName));

                mTvBottomTitle.setVisibility(VISIBLE);
                mIvBottomTitle.setVisibility(GONE);
            }
            else {
                // 기본 값 적용
                mTvBottomTitle.setText(getContext().getResources().getString(R.string.test40_result_bottom_btn_default_title));

                mTvBottomTitle.setVisibility(VISIBLE);
                mIvBottomTitle.setVisibility(GONE);
            }
        }

        ConstraintLayout.LayoutParams iconPararms = (ConstraintLayout.LayoutParams) mIvSpeechBubble.getLayoutParams();
        ConstraintLayout.LayoutParams btnPararms = (ConstraintLayout.LayoutParams) mIbBottomBtn.getLayoutParams();

        // Any position other than "right", including null, anchors the icon's start to the start
        // of the title layout; "right" anchors it to the title's end instead. Only "max" selects
        // the larger height and top margin, and it also selects a larger start margin in the
        // left-aligned case.
        if(Util.isNull(mBtnIconPosition) || !mBtnIconPosition.equals("right")) {
            int heightId = R.dimen.test40_result_icon_height2;
            int topMarginId = R.dimen.test40_result_bottom_btn_margin_top2;

            if(!mBtnIconSize.equals("max")) {
                heightId = R.dimen.test40_result_icon_height1;
                topMarginId = R.dimen.test40_result_bottom_btn_margin_top1;
            }

            iconPararms.height = getResources().getDimensionPixelSize(heightId);

            btnPararms.topMargin = getResources().getDimensionPixelSize(topMarginId);

            // 아이콘 이미지
            if(mBtnIconSize.equals("max")) {
                iconPararms.startToStart = R.id.tv_title_layout;
                // -1 is ConstraintLayout's unset value, so this clears the end-anchored constraint
                // that a previous call may have set, and the two constraints never conflict.
                iconPararms.startToEnd = -1;
                iconPararms.setMarginStart(getResources().getDimensionPixelSize(R.dimen.test40_result_icon_margin_start1_max));
            }
            else {
                iconPararms.startToStart = R.id.tv_title_layout;
                iconPararms.startToEnd = -1;
                iconPararms.setMarginStart(getResources().getDimensionPixelSize(R.dimen.test40_result_icon_margin_start1));
            }
        }
        else {
            int heightId = R.dimen.test40_result_icon_height2;
            int topMarginId = R.dimen.test40_result_bottom_btn_margin_top2;

            if(!mBtnIconSize.equals("max")) {
                heightId = R.dimen.test40_result_icon_height1;
                topMarginId = R.dimen.test40_result_bottom_btn_margin_top1;
            }

            iconPararms.height = getResources().getDimensionPixelSize(heightId);
            btnPararms.topMargin = getResources().getDimensionPixelSize(topMarginId);

            // 아이콘 이미지
            iconPararms.startToStart = -1;
            iconPararms.startToEnd = R.id.tv_title_layout;
            iconPararms.setMarginStart(getResources().getDimensionPixelSize(R.dimen.test40_result_icon_margin_start2));
        }

        // 레이아웃 파라미터 적용
        mIvSpeechBubble.setLayoutParams(iconPararms);
        mIbBottomBtn.setLayoutParams(btnPararms);

        // The icon stays hidden when no icon path was returned; when the load fails, Glide shows
        // the bundled default button drawable instead.
        if(!Util.isNull(mBtnIconSavePath)) {
            Drawable defaultImg = ResourcesCompat.getDrawable(getResources(), R.drawable.test40_result_bottom_btn, null);

            Glide.with(getContext())
                    .load(mBtnIconSavePath)
                    .error(defaultImg)
                    .into(mIvSpeechBubble);

            mIvSpeechBubble.setVisibility(VISIBLE);
        }

        mClScoreFrame.setVisibility(VISIBLE);
        mIvResultCar.setVisibility(VISIBLE);
        mLlResultWrap.setVisibility(VISIBLE);

        mClBottomBtn.setVisibility(VISIBLE);

        if(mTvTimeValue != null) {
            mTvTimeValue.setText(mHistory.getDurationString());
        }

        // The score, duration and license name come from local data, so mResultInfo has them even
        // when the server response failed.
        mResultInfo.setScore(mHistory.getScore());
        mResultInfo.setDuration(mHistory.getDuration());
        mResultInfo.setLicenseName(DBOpenHelper.license.getName());

        // 자동차 적용
        final float score = mHistory.getScore();
        char[] digitsToDraw;

        if (Util.checkInteger(score)) {
            digitsToDraw = Integer.toString(Math.round(score)).toCharArray();
        }
        else {
            digitsToDraw = Float.toString(score).toCharArray();
        }

        // The message is four styled pieces: the license name in white at 20dp (extra bold), a
        // white 15dp phrase (semi-bold), the pass or fail word in green or red at 20dp, and a
        // closing white 15dp phrase.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString firstText = new SpannableString( DBOpenHelper.license.getName());
        firstText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, DBOpenHelper.license.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    // 글자색 변경
        firstText.setSpan(new AbsoluteSizeSpan(20, true), 0, DBOpenHelper.license.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 폰트 적용
        Typeface extraBoldTypeface = ResourcesCompat.getFont(getContext(), R.font.pretendard_extrabold);
        CustomTypefaceSpan extraBoldTypefaceSpan = new CustomTypefaceSpan(extraBoldTypeface);
        firstText.setSpan(extraBoldTypefaceSpan, 0, DBOpenHelper.license.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(firstText);

        SpannableString secondText = new SpannableString(" 필기시험에 ");
        secondText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, secondText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    // 글자색 변경
        secondText.setSpan(new AbsoluteSizeSpan(15, true), 0, secondText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 폰트 적용
        Typeface semiBoldTypeface = ResourcesCompat.getFont(getContext(), R.font.pretendard_semibold);
        CustomTypefaceSpan semiBoldTypefaceSpan = new CustomTypefaceSpan(semiBoldTypeface);
        secondText.setSpan(semiBoldTypefaceSpan, 0, secondText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(secondText);

        // 자동차 이미지와 점수 그리기
        String _score = String.format("%d", (int)score);

        // Passing needs a score at least equal to the license pass mark; with a pass mark of 60, a
        // score of exactly 60 passes.
        if (score >= DBOpenHelper.license.getScore() ) {
            // 합격
            int[] resId = {R.drawable.green_0, R.drawable.green_1, R.drawable.green_2, R.drawable.green_3, R.drawable.green_4, R.drawable.green_5, R.drawable.green_6, R.drawable.green_7, R.drawable.green_8, R.drawable.green_9};

            for (int i=0; i<_score.length(); i++) {
                int index = Integer.parseInt(String.valueOf(_score.charAt(i)));

                mIvDigit[i].setVisibility(View.VISIBLE);
                mIvDigit[i].setImageResource(resId[index]);
            }

            // 합격 표시
            mTvTestResult.setText("합격");
            mTvTestResult.setTextColor(Color.parseColor("#32D77E"));

            SpannableString thirdText = new SpannableString("합격");
            thirdText.setSpan(new ForegroundColorSpan(Color.parseColor("#32D77E")), 0, thirdText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    // 글자색 변경
            thirdText.setSpan(new AbsoluteSizeSpan(20, true), 0, thirdText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 폰트 적용
            Typeface extraBoldTypeface2 = ResourcesCompat.getFont(getContext(), R.font.pretendard_extrabold);
            CustomTypefaceSpan extraBoldTypefaceSpan2 = new CustomTypefaceSpan(extraBoldTypeface2);
            thirdText.setSpan(extraBoldTypefaceSpan2, 0, thirdText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(thirdText);

            mIvResultCar.setImageResource(R.drawable.test40_result_success);

            // 배경 적용
            mClScoreFrame.setBackgroundResource(R.drawable.score_succss_bg);

            mResultInfo.setSuccess(true);
        }
        else {
            // 불합격 처리
            int[] resId = { R.drawable.red_0, R.drawable.red_1, R.drawable.red_2, R.drawable.red_3, R.drawable.red_4, R.drawable.red_5, R.drawable.red_6, R.drawable.red_7, R.drawable.red_8, R.drawable.red_9 };

            for (int i=0; i<_score.length(); ++i) {
                int index = Integer.parseInt(String.valueOf(_score.charAt(i)));

                mIvDigit[i].setVisibility(View.VISIBLE);
                mIvDigit[i].setImageResource(resId[index]);
            }

            // 불합격 표시
            SpannableString thirdText = new SpannableString("불합격");
            thirdText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7171")), 0, thirdText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    // 글자색 변경
            thirdText.setSpan(new AbsoluteSizeSpan(20, true), 0, thirdText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 폰트 적용
            Typeface extraBoldTypeface2 = ResourcesCompat.getFont(getContext(), R.font.pretendard_extrabold);
            CustomTypefaceSpan extraBoldTypefaceSpan2 = new CustomTypefaceSpan(extraBoldTypeface2);
            thirdText.setSpan(extraBoldTypefaceSpan2, 0, thirdText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(thirdText);
            // 자동차 이미지 설정
            mIvResultCar.setImageResource(R.drawable.test40_result_fail);

            // 배경 적용
            mClScoreFrame.setBackgroundResource(R.drawable.score_fail_bg);

            mResultInfo.setSuccess(false);
        }

        SpannableString seconText = new SpannableString(" 하셨습니다");
        seconText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, seconText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    // 글자색 변경
        seconText.setSpan(new AbsoluteSizeSpan(15, true), 0, seconText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 폰트 적용
        Typeface semiBoldTypeface2 = ResourcesCompat.getFont(getContext(), R.font.pretendard_semibold);
        CustomTypefaceSpan semiBoldTypefaceSpan2 = new CustomTypefaceSpan(semiBoldTypeface2);
        seconText.setSpan(semiBoldTypefaceSpan2, 0, seconText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(seconText);

        // Replaces any earlier text with the full four-part styled sentence.
        mTvTestResult.setText(builder);

        // Empty when the response gave no result_text or could not be read, so the default
        // diagnosis is shown instead.
        if(mTvDiagContent.getText().length() == 0) {
            mTvDiagContent.setText(getContext().getResources().getString(R.string.default_result_text));
        }

        invalidate();
        requestLayout();

        // With a redirect URL, the progress view stays up, a hidden web popup loads the page, and
        // the results appear when that popup's loading view finishes; without one, the results are
        // shown at once.
        if(!Util.isNull(mRedirectUrl)) {
            mResultWebViewScene = new WebViewScene(getContext());
            mResultWebViewScene.setDraw(false, false);

            // 팝업 초기화
            mResultWebViewScene.init("모의고사 40제", mRedirectUrl, "".getBytes(), new WebViewScene.OnWebViewListener() {
                @Override
                public void onLoadStart() {
                    ExLog.d("WebView 로드 시작");

                    // 로딩이 안끝났을 때 10초 후 결과화면 보여주기
                    new Handler().postDelayed(()-> {
                        // 기존 API 로딩창이 사라지지 않았을 경우에 호출한다.
                        if(mProgressWrap.getVisibility() == VISIBLE) {
                            mProgressWrap.setVisibility(GONE);      // 로딩창 사라지게 한다.
                            mContainer.setVisibility(VISIBLE);      // 결과페이지 나타나게 하기

                            // 로딩창 초기화
                            mApp.removePopup(mResultWebViewScene);
                            mResultWebViewScene.setOnClickListener(null);
                            mResultWebViewScene = null;

                            invalidate();
                            requestLayout();

                            ExLog.d("WebView 로딩 10초 이상 걸릴때");
                        }
                    }, 10000L);
                }

                @Override
                public void onLoadFinish() {
                    ExLog.d("WebView 로드 완료");
                }

                @Override
                public void onLoadingViewFinish() {
                    ExLog.d("WebView 로딩뷰 종료");

                    // When the page's own loading view ends, grading progress is hidden and the
                    // web popup is revealed over the results.
                    if(mProgressWrap != null) {
                        mProgressWrap.setVisibility(GONE);

                        invalidate();
                        requestLayout();
                    }

                    if(mResultWebViewScene != null) {
                        mResultWebViewScene.setVisibility(VISIBLE);
                    }
                }
            });

            // Added to the popup stack hidden; onLoadingViewFinish makes it visible.
            mResultWebViewScene.setVisibility(GONE);

            mApp.showPopup(mResultWebViewScene);
        }
        else {
            mProgressWrap.setVisibility(GONE);
            mContainer.setVisibility(VISIBLE);
        }

        invalidate();
        requestLayout();

        // The bottom button starts its repeating animation each time setData runs.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.top_bottom_repeat);
        mClBottomBtn.startAnimation(animation);
    }

    /**
     * Entry point of the scene: loads the history row under the database lock, then posts it once
     * through saveTest; the response later drives setData.
     */
    public void setResult(int id){
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            mHistory = MainActivity.pDBOpenHelper.getHistory(id);
        }

        saveTest(mHistory);
    }

    /**
     * The round passed to the popup is the total number of stored histories, and the popup's close
     * action removes the top popup.
     */
    public void showWrongAnswers(){
        if(mHistory == null) return;

        int round = 0;
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            // Counts every stored history, including the current one.
            round = MainActivity.pDBOpenHelper.getHistories().size();
        }

        WrongAnswersPopupRenewal popup = new WrongAnswersPopupRenewal(getContext());
        popup.setOnClickListener(()->mApp.removeLastPopup());

        popup.load(mHistory.getId());
        popup.setRound(round);
        mApp.showPopup(popup);
    }

    /**
     * Serializes each answered question into one JSON object inside an array, converts the start
     * date to epoch seconds, reads the language and version settings, and sends everything with
     * the user's location. On success the reply arrives at the MSGID_SAVE_TEST case in the
     * constructor.
     */
    private void saveTest(DataStructs.History history){
        if(mIsInit) return;
        mIsInit = true;

        ArrayList<DataStructs.HistoryQuestion> historyQuestions = new ArrayList<>();
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            historyQuestions = MainActivity.pDBOpenHelper.getHistoryQuestions(history.getId());
        }

        JSONStringer json = new JSONStringer();
        try {
            JSONStringer _json = json.array().object();
            for (DataStructs.HistoryQuestion historyQuestion : historyQuestions) {
                // Each question becomes a key holding its right flag and checks, so the payload
                // looks like [{"12":{"is_right":...,"checks":...},"13":{...}}]; with no questions
                // it is [{}].
                _json = _json.key(String.valueOf(historyQuestion.getQuestionId())).object()
                        .key("is_right").value(historyQuestion.getRight())
                        .key("checks").value(historyQuestion.getChecks()).endObject();
            }

            json = _json.endObject().endArray();

            ExLog.i(json.toString());

            long startDate = 0L;
            try {
                // When the stored start date cannot be parsed, startDate stays 0 and 0 seconds are
                // sent.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(history.getStartDate());
                if(date != null) startDate = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                String language = "ko";
                // These defaults are replaced inside the lock by the stored config values,
                // converted with String.valueOf.
                String version = "0";
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    language = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language"));
                    version = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
                }
                String licenseType = null;
                // licenseType stays null when no license is loaded, and null is then passed to the
                // request.
                if (DBOpenHelper.license != null)
                    licenseType = DBOpenHelper.license.getNameForUrl();

                // The millisecond start time is divided by 1000 to give seconds, and the JSON is
                // URL-encoded as UTF-8 before it is sent.
                mWeb.beginSaveTest(UserInfo.instance().uuid(),
                        startDate / 1000,
                        history.getDuration(),
                        history.getScore(),
                        URLEncoder.encode(json.toString(), "UTF-8"),
                        language,
                        version,
                        UserInfo.instance().getLastLocation(),
                        licenseType,
                        UserInfo.instance().getLastLatitude(),
                        UserInfo.instance().getLastLongitude());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // A JSON failure means no request is sent, so the response handler never runs and
            // setData is not called from it.
            e.printStackTrace();
        }
    }
}
