/*
 * Shows a paged list of driving academies near a location, fetched from the server through
 * WebManager, with a sort spinner, a zipcode search bar and a floating event button that opens a
 * web popup. start() loads the sort options once from UserInfo and then either takes a given
 * zipcode item through initZipCode() or asks mApp.findMyLocation. initZipCode() resets paging,
 * clears the shared item list and requests page 1. The main-looper handler appends each page's
 * results, toggles the empty message, dismisses the loading dialog and may open the academy popup
 * and the entry popup. Scrolling to the end while idle requests the next page, with isScrollLock
 * preventing overlapping requests.
 */
package com.ixnevio.driverlicense300;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Scene that handles its own list item clicks and scroll state, and lays out its children from the
 * display size rather than from the measure specs it receives.
 */
class AcademySearchMenuScene extends Scene implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    private final WebManager mWeb;

    /**
     * Page number of the last request; reset to 1 by initZipCode, incremented before each
     * next-page request and decremented on a failed response when above 1.
     */
    private int Paging = 1;
    /**
     * Stays null until the spinner's first selection callback records the default sort type; it is
     * sent as-is with every list request, so requests made before that callback carry null.
     */
    private String mSort = null;
    /**
     * Same list instance the adapter reads from, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private final List<WebManager.AcademySearchList.AcademyListItem> mAcademyItems;
    private final List<WebManager.AcademySearchSort.SortItem> mSortItems;

    /**
     * True while a next-page request is in flight, or after an empty page marks the end of
     * results; while true, scrolling to the bottom requests nothing.
     */
    private boolean isScrollLock = false;
    /**
     * Zero means no position is known yet; the distance sort checks for a zero value in either
     * coordinate to decide whether to look up the location first.
     */
    private double mLatitude = 0, mLongitude = 0;
    /**
     * Zipcode text shown in the search bar and passed to the academy detail screen.
     */
    private String mLocation = null;

    /**
     * License name sent with each list request; stays null when DBOpenHelper.license is null.
     */
    private String mLicenseName = null;

    private final ProgressDialog pDialog;

    private final TitleBar mTitleBar;                                // 타이틀 바
    private final AcademySearchBar mAcademySearchBar;                                    // 서치 바
    private final AcademySearchSortSpinner mAcademySearchSortSpinner;                            // 정렬 기준 스피너
    private final ListView mListView;
    private final FooterLayout mFooterLayout;

    private final AcademyListAdapter mListAdapter;

    private final TextView mEmptyTextView;                                // 리스트 뷰 항목이 없을 때 처리하는 텍스트뷰

    private final Button mEventBtn;

    /**
     * Set when the entry popup should open by itself with the InitPopup marker; the event button's
     * click handler reads it and clears it.
     */
    private boolean mIsOpenInitPopup = false;
    /**
     * Display size captured once at construction; onMeasure and onLayout size every child from
     * these values.
     */
    private final int mDisplayWidth;
    private final int mDisplayHeight;

    public AcademySearchMenuScene(Context context) {
        super(context);

        mDisplayWidth = Util.getDisplayWidth((Activity) context);
        mDisplayHeight = Util.getDisplayHeight((Activity) context);

        if (DBOpenHelper.license != null)
            mLicenseName = DBOpenHelper.license.getNameForUrl();

        // The handler is bound to the main looper, so list, footer and dialog updates in
        // handleMessage run on the UI thread.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WebManager.MSGID_ACADEMY_SEARCH_LIST) {

                    // Cleared on every response, so an auto-open decision is made afresh for each
                    // page.
                    mIsOpenInitPopup = false;
                    final WebManager.AcademySearchList list = mWeb.endAcademySearchList(msg);

                    if (list != null) {
                        // A non-empty page unlocks paging for the next scroll, appends the rows
                        // and hides the loading footer.
                        if (list.mAcademyItems.size() != 0) {
                            isScrollLock = false;
                            mAcademyItems.addAll(list.mAcademyItems);
                            mListAdapter.notifyDataSetChanged();
                            mFooterLayout.setVisibility(View.GONE);

                            // The academy popup check runs only while the app has not opened it
                            // yet, and it always inspects the first item of the accumulated list,
                            // which on page 1 is the first result.
                            if (!mApp.checkAcademyPopupOpen()) {
                                mApp.openAcademyPopup();
                                WebManager.AcademySearchList.AcademyListItem item = mAcademyItems.get(0);
                                // When the popup is shown, the entry popup is opened only from its
                                // close callback, so the flag stays false at the check below and
                                // the two popups never stack; the callback sets the flag and
                                // clicks the button itself.
                                if (!Util.isNull(item.mPopupStatus) && item.mPopupStatus.equals("enable")) {
                                    mApp.showAcademyPopup(item.mId, item.mTitle, () -> {
                                        mApp.removeLastPopup();
                                        if (UserInfo.instance().getVisibleAcademySearchInitPopup()) {
                                            mIsOpenInitPopup = true;
                                            mEventBtn.performClick();
                                        }
                                    });
                                } else {
                                    // Without an academy popup, the flag is set here and the click
                                    // at the end of this handler opens the entry popup.
                                    if (UserInfo.instance().getVisibleAcademySearchInitPopup()) {
                                        mIsOpenInitPopup = true;
                                    }
                                }
                            }
                        } else {
                            // An empty page means there are no more results: paging stays locked
                            // and the footer is removed until initZipCode adds it back for a new
                            // search.
                            isScrollLock = true;
                            mListView.removeFooterView(mFooterLayout);
                        }
                    } else {
                        // A failed page request unlocks paging so the same page can be requested again.
                        if (Paging > 1)
                            Paging--;
                        isScrollLock = false;
                        mFooterLayout.setVisibility(View.GONE);
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                    }
                    // 안내 문구.
                    if (mAcademyItems.size() == 0)
                        mEmptyTextView.setVisibility(VISIBLE);
                    else
                        mEmptyTextView.setVisibility(INVISIBLE);

                    // Dismissed on success and on failure alike, closing the dialog that
                    // initZipCode showed.
                    dismissDialog();

                    // Clicking the button consumes the flag, which marks the popup URL with
                    // InitPopup and lets a stored hide record suppress it.
                    if (mIsOpenInitPopup) {
                        mEventBtn.performClick();
                    }
                }
            }
        }, ServerInfo.instance());

        mAcademyItems = new ArrayList<>();
        mSortItems = new ArrayList<>();

        // Non-cancelable spinner dialog, shown by initZipCode and closed only through
        // dismissDialog when a list response arrives.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));
        pDialog.setCancelable(false);

        setBackgroundColor(0xFFFCFBF9);

        mTitleBar = new TitleBar(context);
        mTitleBar.setText(context.getResources().getString(R.string.academy_search_title));
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener((View view) -> back());
        addView(mTitleBar);

        mAcademySearchBar = new AcademySearchBar(context);
        // Button 1 searches by the typed zipcode; empty or whitespace-only input shows a toast and
        // opens nothing.
        mAcademySearchBar.getButton(1).setOnClickListener((View view) -> {
            final String search = mAcademySearchBar.getEditText(0).getText().toString();

            if (TextUtils.isEmpty(search) || search.trim().equals(""))
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_search_zipcode), Toast.LENGTH_SHORT).show();
            else
                mApp.showAcademySearchZipcodeMenu(search);
        });

        // The keyboard search action reuses button 1's click; returning false leaves the editor's
        // default action handling in place.
        mAcademySearchBar.getEditText(0).setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mAcademySearchBar.getButton(1).performClick();
            }
            return false;
        });

        // Button 2 reopens the search menu, passing null.
        mAcademySearchBar.getButton(2).setOnClickListener((View view) -> mApp.showAcademySearchMenu(null));

        addView(mAcademySearchBar);

        mAcademySearchSortSpinner = new AcademySearchSortSpinner(context);
        // Hidden until start() finds at least one sort item; measure and layout give its row to
        // the list while it is not visible.
        mAcademySearchSortSpinner.setVisibility(INVISIBLE);
        mAcademySearchSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                WebManager.AcademySearchSort.SortItem item = (WebManager.AcademySearchSort.SortItem) mAcademySearchSortSpinner.getItemAtPosition(position);

                // The first callback only records the first sort type and does not reload, since
                // start() is already loading results.
                if (mSort == null) {    // 첫 생성시 디폴트로 띄워야 함.
                    mSort = mSortItems.get(0).mType;
                    return;
                }

                mSort = item.mType;

                // Distance sort without coordinates asks for location permissions on API 23 and
                // above; granted or denied, it falls through to start(null), which asks the app
                // for the device location. Any other case reloads page 1 with the new sort using
                // the current coordinates and zipcode.
                if (mSort.equals("distance") && (mLatitude == 0 || mLongitude == 0)) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        TedPermission.create().setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ExLog.i("Permission Granted");
                                start(null);
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                ExLog.i("Permission Denied\n" + deniedPermissions.toString());
                                start(null);
                            }
                        }).setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION).check();
                    } else {
                        start(null);
                    }
                } else
                    start(new WebManager.AcademySearchZipcode.ZipcodeItem(mLocation, mLocation, mLongitude, mLatitude, false));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Touch-up hides the keyboard and calls the scene's performClick; returning false lets the
        // spinner still handle the touch and open its list.
        mAcademySearchSortSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mAcademySearchBar.hideKeyBoard();
                    performClick();
                }
                return false;
            }
        });
        addView(mAcademySearchSortSpinner);

        mListView = new ListView(context);
        mListView.setBackgroundColor(0xFFFCFBF9);
        mListView.setDivider(new ColorDrawable(0xFFE2DACF));
        mListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        addView(mListView);

        mFooterLayout = new FooterLayout(context);
        mFooterLayout.setSize(getResources().getDimensionPixelSize(R.dimen.list_footer_loading_size), getResources().getDimensionPixelSize(R.dimen.list_footer_loading_size));
        // Added as a non-selectable loading footer; it stays attached between pages and is hidden
        // with GONE, so a footer count of zero means it was removed at the end of results.
        mListView.addFooterView(mFooterLayout, null, false);

        // The adapter receives mAcademyItems itself, so both share one list.
        mListAdapter = new AcademyListAdapter(context, android.R.layout.simple_list_item_1, mAcademyItems);
        mListView.setAdapter(mListAdapter);


        mEmptyTextView = ViewUtils.createTextView(
                context, Styles.DefaultFace, Gravity.NO_GRAVITY,
                getResources().getDimensionPixelSize(R.dimen.basic_text_size),
                getResources().getColor(R.color.empty_msg_text_color));
        mEmptyTextView.setText(context.getResources().getString(R.string.no_search_location_list));
        mEmptyTextView.setGravity(Gravity.CENTER);
        mEmptyTextView.setVisibility(INVISIBLE);
        addView(mEmptyTextView);

        // Floating event button; onLayout places it over the list's bottom-right corner.
        mEventBtn = ViewUtils.createImageButton(context,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.entry_float_btn1),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.entry_float_btn1_pressed));

        mEventBtn.setContentDescription(getResources().getString(R.string.image));

        mEventBtn.setOnClickListener((View view) -> {
            // URL is the entry URL plus the device uuid as a Hash segment; only the automatic
            // opening appends InitPopup and checks the stored hide record for that exact URL,
            // while a manual tap always opens the popup.
            String initPopUrl = WebManager.getAcademySearchEntryUrl(ServerInfo.instance()) + ",Hash/" + UserInfo.instance().uuid() + "/";
            if (mIsOpenInitPopup) {
                mIsOpenInitPopup = false;
                initPopUrl = initPopUrl + ",InitPopup/";
                boolean isOpenPopup;
                // Database access is serialized on the shared lock from MainActivity, and the
                // helper is opened before use.
                synchronized (MainActivity.pDbLockObj){
                    MainActivity.pDBOpenHelper.open();
                    isOpenPopup = MainActivity.pDBOpenHelper.checkBlindPopup(initPopUrl);
                }
                if(isOpenPopup){
                    return;
                }
            }

            Test40WebViewPopup popup = new Test40WebViewPopup(getContext());

            popup.setOnPopupListener(new Test40WebViewPopup.OnPopupListener() {
                @Override
                public void onComplete(MainPopup.CompleteType type, String... data) {

                    // data[0] is the entry index and data[1] a URL-encoded link; if UTF-8 decoding
                    // throws, decodeLink stays null and is still sent and opened.
                    if (type == MainPopup.CompleteType.GO_ENTRY_BOX_LINK) {

                        final int idx = Integer.parseInt(data[0]);
                        final String encodeLink = data[1];
                        String decodeLink = null;

                        try {
                            decodeLink = URLDecoder.decode(encodeLink, "UTF-8");
                            ExLog.i("decodeLink : " + decodeLink);
                        } catch (UnsupportedEncodingException e) {
                            e.getStackTrace();
                        }

                        mWeb.beginEntryBoxPost("only_link", UserInfo.instance().uuid(), idx, decodeLink);
                        Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, decodeLink, UserInfo.instance().uuid(), this.getClass().getName(), null);

                    } else if (type == MainPopup.CompleteType.INIT_ENTRY_BOX_DETAIL) {
                        // data[0] is the view count and data[1] the entry index; the entry is
                        // recorded as read and the view is counted.
                        final int viewCnt = Integer.parseInt(data[0]);
                        final int idx = Integer.parseInt(data[1]);

                        mWeb.beginEntryBoxPost("read", UserInfo.instance().uuid(), idx, null);
                        mApp.viewCount(getContext().getResources().getString(R.string.view_type_entry_detail), 0, 0, viewCnt);

                    } else if (type == MainPopup.CompleteType.GO_ENTRY_BOX_LINK_NEW) {
                        // Same as the link case, with data[2] a title for the opened page and
                        // data[3] equal to "true" to close this popup one second later.
                        final int idx = Integer.parseInt(data[0]);
                        final String encodeLink = data[1];
                        final String title = data[2];
                        final boolean isCancel = data[3].equals("true");
                        String decodeLink = null;

                        try {
                            decodeLink = URLDecoder.decode(encodeLink, "UTF-8");
                            ExLog.i("decodeLink : " + decodeLink);
                        } catch (UnsupportedEncodingException e) {
                            e.getStackTrace();
                        }

                        mWeb.beginEntryBoxPost("only_link", UserInfo.instance().uuid(), idx, decodeLink);

                        Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, decodeLink, UserInfo.instance().uuid(), this.getClass().getName(), title);

                        if (isCancel) {
                            final Handler hadler = new Handler();
                            hadler.postDelayed(() -> mApp.removePopup(popup), 1000);
                        }
                    } else if (type == MainPopup.CompleteType.BLIND_DAY_POPUP) {
                        // data[0] "1" means the do-not-show box is checked, data[1] "1" means
                        // close the popup, data[2] is a period in days and data[3] the URL the
                        // record is keyed by.
                        final boolean isPopupChecked = data[0].equals("1");    // 쭉 체크되있는 것..
                        final boolean isCancel = data[1].equals("1");    // 닫기 OR 쭉 체크한거. 팝업 내리기 유무.
                        final int period = Integer.parseInt(data[2]);
                        final String webUrl = data[3];

                        synchronized (MainActivity.pDbLockObj) {
                            MainActivity.pDBOpenHelper.open();
                            if (isPopupChecked) {
                                try {
                                    // The current date-time string is parsed with a date-only
                                    // pattern, so the time part is dropped; with a period of 7 the
                                    // stored next time is midnight today plus seven days.
                                    String nowDate = MainActivity.pDBOpenHelper.getDateTimeString(System.currentTimeMillis());
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(Objects.requireNonNull(simpleDateFormat.parse(nowDate)));
                                    cal.add(Calendar.DAY_OF_MONTH, period);
                                    String nextDateTime = MainActivity.pDBOpenHelper.getDateTimeString(cal.getTimeInMillis());
                                    MainActivity.pDBOpenHelper.insertBlindPopup(webUrl, nowDate, nextDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Unchecking removes any stored record, so the automatic popup
                                // shows again.
                                MainActivity.pDBOpenHelper.deleteBlindPopup(webUrl);
                            }
                        }

                        if (isCancel)
                            mApp.removeLastPopup();
                    }
                }
            });

            // The popup loads the built URL before it is handed to the app to display.
            popup.start(initPopUrl);

            mApp.showPopup(popup);

        });
        addView(mEventBtn);

        // Button visibility and its repeating bounce animation both follow the UserInfo flag; a
        // hidden button can still be clicked from code, as the handler does.
        if (UserInfo.instance().getVisibleAcademySearchEntryBtn()) {
            mEventBtn.setVisibility(VISIBLE);
            final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.top_bottom_repeat);
            mEventBtn.startAnimation(animation);
        } else
            mEventBtn.setVisibility(GONE);

        // Makes the scene itself focusable, including in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * The footer is not selectable, so the clicked position always maps to a loaded item; the
     * keyboard is hidden before the detail screen opens with the current zipcode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAcademySearchBar != null) {
            mAcademySearchBar.hideKeyBoard();
            mAcademySearchBar.clearFocus();
        }

        WebManager.AcademySearchList.AcademyListItem item = (WebManager.AcademySearchList.AcademyListItem) mListView.getItemAtPosition(position);
        mApp.showAcademy(item.mId, item.mTitle, mLocation);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure runs first; children are then re-measured from the stored display
        // size, not the specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = mDisplayWidth;
        int h = mDisplayHeight;

        final int title_bar_height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);    // 타이틀 바 높이
        final int search_bar_height = getResources().getDimensionPixelSize(R.dimen.search_bar_height);    // 서치 바 높이
        final int spinner_bar_height = getResources().getDimensionPixelSize(R.dimen.spinner_bar_height);    // 스피너 높이
        final int event_btn_w = getResources().getDimensionPixelSize(R.dimen.academy_event_btn_width);        // 학원 이벤트 버튼
        // Keeps the 428:145 image aspect ratio with integer division, e.g. a width of 214 gives
        // 31030 / 428 = 72.
        final int event_btn_h = event_btn_w * 145 / 428;

        mAcademySearchBar.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(search_bar_height, MeasureSpec.EXACTLY));
        mAcademySearchSortSpinner.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(spinner_bar_height, MeasureSpec.EXACTLY));

        // With the spinner hidden the list and empty text fill everything below the search bar;
        // with it visible they also lose the spinner row's height.
        if (mAcademySearchSortSpinner.getVisibility() != VISIBLE) {
            mEmptyTextView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h - (title_bar_height + search_bar_height), MeasureSpec.EXACTLY));
            mListView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h - (title_bar_height + search_bar_height), MeasureSpec.EXACTLY));
        } else {
            mEmptyTextView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h - (title_bar_height + search_bar_height + spinner_bar_height), MeasureSpec.EXACTLY));
            mListView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h - (title_bar_height + search_bar_height + spinner_bar_height), MeasureSpec.EXACTLY));
        }

        mEventBtn.measure(MeasureSpec.makeMeasureSpec(event_btn_w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(event_btn_h, MeasureSpec.EXACTLY));
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int title_bar_height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);    // 타이틀 바 높이
        final int search_bar_height = getResources().getDimensionPixelSize(R.dimen.search_bar_height);    // 서치 바 높이
        final int spinner_bar_height = getResources().getDimensionPixelSize(R.dimen.spinner_bar_height);    // 스피너 높이

        final int event_btn_w = getResources().getDimensionPixelSize(R.dimen.academy_event_btn_width);    // 이벤트 버튼 너비
        final int event_btn_h = event_btn_w * 145 / 428;
        final int event_btn_margin = getResources().getDimensionPixelSize(R.dimen.academy_event_btn_padding);

        final int w = mDisplayWidth;
        final int h = mDisplayHeight;

        mTitleBar.layout(0, 0, mDisplayWidth, title_bar_height);
        mAcademySearchBar.layout(0, title_bar_height, w, title_bar_height + search_bar_height);

        // The spinner row is placed even when hidden; the list then starts at the same top edge
        // and covers it.
        mAcademySearchSortSpinner.layout(0, title_bar_height + search_bar_height, w, title_bar_height + search_bar_height + spinner_bar_height);

        if (mAcademySearchSortSpinner.getVisibility() != VISIBLE) {
            mEmptyTextView.layout(0, title_bar_height + search_bar_height, w, h);
            mListView.layout(0, title_bar_height + search_bar_height, w, h);
        } else {
            mEmptyTextView.layout(0, title_bar_height + search_bar_height + spinner_bar_height, w, h);
            mListView.layout(0, title_bar_height + search_bar_height + spinner_bar_height, w, h);
        }

        // Button sits in the bottom-right corner, inset by the padding dimension on both sides.
        mEventBtn.layout(mDisplayWidth - event_btn_w - event_btn_margin, mDisplayHeight - event_btn_h - event_btn_margin, mDisplayWidth - event_btn_margin, mDisplayHeight - event_btn_margin);

    }

    @Override
    protected void onBack() {
        mApp.showHome();
    }

    @Override
    protected void onResume() {
        // Search bar gets focus on every resume.
        super.onResume();
        if (mAcademySearchBar != null)
            mAcademySearchBar.requestFocus();
    }

    /**
     * Paging is driven only by scroll state changes, so this callback does nothing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mAcademySearchBar.hideKeyBoard();
        if (isScrollLock == false && scrollState == SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() >= mListAdapter.getCount() - 1) {
                // 페이징 처리
                isScrollLock = true;
                Paging++;
                mFooterLayout.setVisibility(View.VISIBLE);
                mWeb.beginAcademySearchList(mLatitude, mLongitude, Paging, mSort, mLicenseName);
            }
        }
    }

    /**
     * Starts without the manual flag.
     */
    public void start(WebManager.AcademySearchZipcode.ZipcodeItem zipcodeItem) {
        start(zipcodeItem, false);
    }

    public void start(WebManager.AcademySearchZipcode.ZipcodeItem zipcodeItem, boolean isManual) {

        // Sort options are copied from the UserInfo cache only while none are loaded; an empty
        // cached list leaves the spinner hidden and only re-lays out, and a null cache changes
        // nothing.
        if (mSortItems.size() == 0) {
            final WebManager.AcademySearchSort sortList = UserInfo.instance().getAcademySorts();
            if (sortList != null) {
                mSortItems.clear();
                if (sortList.mSortItems.size() > 0) {
                    mSortItems.addAll(sortList.mSortItems);
                    mAcademySearchSortSpinner.init(mSortItems);
                    // Selecting position 0 produces the first selection callback, which sets mSort
                    // without reloading.
                    mAcademySearchSortSpinner.setSelection(0);
                    mAcademySearchSortSpinner.setVisibility(View.VISIBLE);
                } else {
                    requestLayout();
                    invalidate();
                }
            }
        }

        double latitude = 0, longitude = 0;
        String location = null;
        // A given zipcode item loads immediately; without one, the app is asked for the device
        // location, with a message chosen by API level and the manual flag passed through.
        if (zipcodeItem != null) {
            latitude = zipcodeItem.mLatitude;
            longitude = zipcodeItem.mLongitude;
            location = zipcodeItem.mZipcode;

            initZipCode(latitude, longitude, location);
        } else {
            //위치정보 동의여부
            if (Build.VERSION.SDK_INT >= 23)
                mApp.findMyLocation(R.string.location_turn_off_msg2_1, isManual);
            else
                mApp.findMyLocation(R.string.location_turn_off_msg2, isManual);
        }
    }

    /**
     * Starts a fresh search: resets to page 1, empties the list and refreshes the adapter, re-adds
     * the footer if an earlier end of results removed it, stores the location and requests the
     * first page.
     */
    public void initZipCode(double latitude, double longitude, String zipcode) {

        pDialog.show();

        Paging = 1;
        mAcademyItems.clear();
        mListAdapter.notifyDataSetChanged();

        if (mListView.getFooterViewsCount() == 0)
            mListView.addFooterView(mFooterLayout, null, false);

        mLatitude = latitude;
        mLongitude = longitude;
        mLocation = zipcode;

        ExLog.i("mLatitude: " + mLatitude + " , mLongitude: " + mLongitude + ", mSort: " + mSort + ", mLicenseName: " + mLicenseName);

        mWeb.beginAcademySearchList(mLatitude, mLongitude, Paging, mSort, mLicenseName);
        // The zipcode is written into the search field after the request is sent.
        mAcademySearchBar.getEditText(0).setText(mLocation);
    }

    /**
     * Dismisses only when showing, so it is harmless on responses that arrive with no dialog open.
     */
    private void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Renders every row with a new view and never reuses convertView.
     */
    private class AcademyListAdapter extends ArrayAdapter<WebManager.AcademySearchList.AcademyListItem> {

        private final List<WebManager.AcademySearchList.AcademyListItem> mAcademies;

        AcademyListAdapter(Context context, int textViewResourceId, List<WebManager.AcademySearchList.AcademyListItem> objects) {
            super(context, textViewResourceId, objects);
            mAcademies = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final WebManager.AcademySearchList.AcademyListItem item = getItem(position);

            if (item != null) {

                // Only the first row gets the recommended layout, and only when the item's
                // recommend status is "enable" and it is marked as recommended; all other rows use
                // the basic layout.
                if (item.mRecommendStatus.equals("enable") && item.mIsRecommend && position == 0) {
                    AcademySearchRecommendListItemView view = new AcademySearchRecommendListItemView(getContext());
                    view.setOnIconClickListener(new AcademySearchRecommendListItemView.OnIconClickListener() {
                            @Override
                            public void clickCallBtn() {
                                // Call button dials the academy's phone number and records the
                                // call with the top-banner call type and the device uuid.
                                Util.callAndSaveContact(getContext(), ServerInfo.instance(), item.mPhone, item.mTitle, getResources().getString(R.string.call_type_ad_top_banner), UserInfo.instance().uuid());
                            }

                            @Override
                            public void clickDetailBtn() {
                                if (mAcademySearchBar != null) {
                                    mAcademySearchBar.hideKeyBoard();
                                    mAcademySearchBar.clearFocus();
                                }
                                mApp.showAcademy(item.mId, item.mTitle, mLocation);
                            }
                    });
                    view.setData(item, mLocation);
                    convertView = view;
                } else {
                    AcademySearchBasicListItemView view = new AcademySearchBasicListItemView(getContext());
                    view.setData(item);
                    convertView = view;
                }
                return convertView;
            }

            // A null item returns the convertView it received unchanged.
            return convertView;
        }

        @Override
        public int getCount() {
            // Count comes from the shared list, so it matches mAcademyItems once
            // notifyDataSetChanged is called.
            return mAcademies.size();
        }

        @Override
        public long getItemId(int position) {
            // Row id is the position itself.
            return position;
        }

        @Override
        public WebManager.AcademySearchList.AcademyListItem getItem(int position) {
            return mAcademies.get(position);
        }
    }
}
