/*
 * Searches academy locations by zipcode and shows the matching zipcodes in a list that loads one
 * page at a time. start clears the list, sets the page to 1 and asks WebManager for that page.
 * When scrolling stops at the end of the list, onScrollStateChanged asks for the next page. The
 * main-thread handler appends each result, treats an empty page as the end of the results, and on
 * failure steps the page number back and shows a toast. isScrollLock holds off further scroll
 * requests while one is pending and after an empty page; the progress dialog shown with each
 * request is dismissed in the handler. Tapping a row opens the academy search menu for that
 * zipcode and, when device location cannot be used, saves the zipcode as the last location.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;
import java.util.List;

class AcademySearchZipCodeMenuScene extends Scene implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {

    private String mSearchZipCode;
    /**
     * Page numbers start at 1; each scroll-triggered request increments this before it is sent.
     */
    private int  Paging = 1;
    /**
     * True while a page request is outstanding or once an empty page has ended the results; while
     * it is set, reaching the end of the list requests nothing.
     */
    private Boolean isScrollLock = false;

    /**
     * The handler is bound to the main looper, so every response is handled on the UI thread. It
     * reads views that are assigned later in the constructor, which works because responses arrive
     * only after construction has finished.
     */
    private final WebManager mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WebManager.MSGID_ACADEMY_SEARCH_ZIPCODE) {
                // A null result means the request failed; a result with no items means there are
                // no more pages.
                final WebManager.AcademySearchZipcode zipcode = mWeb.endAcademySearchZipcode(msg);
                if (zipcode != null) {
                    if (zipcode.mZipcodeItems.size() != 0) {
                        mZipcodeItems.addAll(zipcode.mZipcodeItems);
                        mListAdapter.notifyDataSetChanged();
                        isScrollLock = false;
                        mFooterLayout.setVisibility(View.GONE);
                    } else {
                        // The lock stays set and the footer is removed, so no later scroll asks
                        // for another page.
                        isScrollLock = true;
                        mListView.removeFooterView(mFooterLayout);
                    }
                } else {
                    // A failed page can be requested again by the next scroll to the end.
                    if (Paging > 1) {
                        // Rolls the page back so the same page is retried. For example, if page 3
                        // fails, Paging goes back to 2, and the next scroll to the end increments
                        // it to 3 again. Page 1 is never decremented.
                        Paging--;
                    }
                    isScrollLock = false;
                    mFooterLayout.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                }

                // Runs after every response, so a failed or empty first page shows the empty
                // message in place of the list.
                if (mZipcodeItems.size() == 0) {
                    mListView.setVisibility(View.GONE);
                    mEmptyTextView.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    mEmptyTextView.setVisibility(View.GONE);
                }
                dismissDialog();
            }
        }
    }, ServerInfo.instance());

    private final TextView mEmptyTextView;
    private final List<WebManager.AcademySearchZipcode.ZipcodeItem> mZipcodeItems = new ArrayList<>();
    private final ListView mListView;
    private final TitleBar mTitleBar;
    private final AcademySearchBar mAcademySearchBar;
    private final AcademyListAdapter mListAdapter;
    private final FooterLayout mFooterLayout;
    /**
     * Created with a light device-default theme wrapper; it is made non-cancelable in the
     * constructor, so only dismissDialog closes it.
     */
    private final ProgressDialog pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));

    public AcademySearchZipCodeMenuScene(Context context) {
        super(context);

        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);

        setBackgroundColor(0xfffcfbf9);

        mTitleBar = new TitleBar(context);
        mTitleBar.setText(context.getResources().getString(R.string.academy_search_title));
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(v -> back());
        addView(mTitleBar);

        mAcademySearchBar = new AcademySearchBar(context);
        mAcademySearchBar.getButton(1).setOnClickListener(v -> {
            final String searchText = mAcademySearchBar.getEditText(0).getText().toString();
            // Whitespace-only input is rejected as well. For example, "   " trims to "" and shows
            // the no_search_zipcode toast.
            if (!TextUtils.isEmpty(searchText) && !searchText.trim().equals("")) {
                // A new search goes back through the app, not straight to start, and the app then
                // provides the zipcode to search.
                mApp.showAcademySearchZipcodeMenu(searchText);
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.no_search_zipcode), Toast.LENGTH_SHORT).show();
            }
        });
        // The keyboard's search action reuses the button's click handler. Returning false leaves
        // the editor's default handling in place.
        mAcademySearchBar.getEditText(0).setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mAcademySearchBar.getButton(1).performClick();
            }
            return false;
        });
        mAcademySearchBar.getButton(2).setOnClickListener(v -> mApp.showAcademySearchMenu(null));
        addView(mAcademySearchBar);

        mListView = new ListView(context);
        mListView.setBackgroundColor(0xfffcfbf9);
        mListView.setDivider(new ColorDrawable(0xffe2dacf));
        mListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        addView(mListView);

        mFooterLayout = new FooterLayout(context);
        mFooterLayout.setSize(getResources().getDimensionPixelSize(R.dimen.list_footer_loading_size), getResources().getDimensionPixelSize(R.dimen.list_footer_loading_size));
        // The footer is added before setAdapter and passed as not selectable, so a tap on it never
        // reaches onItemClick.
        mListView.addFooterView(mFooterLayout, null, false);

        // The adapter shares mZipcodeItems with the handler, which appends each page to that list
        // and then calls notifyDataSetChanged.
        mListAdapter = new AcademyListAdapter(context, android.R.layout.simple_list_item_1, mZipcodeItems);
        mListView.setAdapter(mListAdapter);

        mEmptyTextView = ViewUtils.createTextView(getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_text_size), getResources().getColor(R.color.empty_msg_text_color));
        mEmptyTextView.setText(getContext().getResources().getString(R.string.no_search_location_list));
        mEmptyTextView.setGravity(Gravity.CENTER);
        mEmptyTextView.setVisibility(View.GONE);
        addView(mEmptyTextView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows come only from the adapter, since the footer cannot be clicked, so the cast always
        // receives a ZipcodeItem.
        final WebManager.AcademySearchZipcode.ZipcodeItem zipcode = (WebManager.AcademySearchZipcode.ZipcodeItem) mListView.getItemAtPosition(position);

        // 이전 saved location 저장
        final boolean isLocationAvailable = Util.checkLocationPermission(getContext())
                && (Util.getLocationMode(getContext()) != Util.LocationMode.OFF) && mApp.getIsLocationAvailable();
        // Location cannot be used if permission is missing, location mode is off, or the app
        // reports it as unavailable. The previous saved location is read before it is overwritten,
        // so the ad download receives both the old and the new zipcode.
        if (!isLocationAvailable) {
            final String lastSavedLocation = UserInfo.instance().getLastLocation();
            UserInfo.instance().setLastLocation(zipcode.mZipcode, zipcode.mLatitude, zipcode.mLongitude);
            mApp.startAdDownloadFromLocation(lastSavedLocation, zipcode.mZipcode);
        }

        mApp.showAcademySearchMenu(zipcode);
    }

    /**
     * The list and the empty message get the screen height minus both bars. For example, with a
     * 1920 px display, a 150 px title bar and a 120 px search bar, each is measured at 1650 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int searchBarHeight = getResources().getDimensionPixelSize(R.dimen.search_bar_height);

        mAcademySearchBar.measure(View.MeasureSpec.makeMeasureSpec(getDisplayWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(searchBarHeight, View.MeasureSpec.EXACTLY));
        mListView.measure(View.MeasureSpec.makeMeasureSpec(getDisplayWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight - searchBarHeight, View.MeasureSpec.EXACTLY));
        mEmptyTextView.measure(View.MeasureSpec.makeMeasureSpec(getDisplayWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight - searchBarHeight, View.MeasureSpec.EXACTLY));
    }

    /**
     * The empty message and the list share the same rectangle; the handler keeps exactly one of
     * them visible.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int searchBarHeight = getResources().getDimensionPixelSize(R.dimen.search_bar_height);

        mTitleBar.layout(0, 0, getDisplayWidth(), titleBarHeight);
        mAcademySearchBar.layout(0, titleBarHeight, getDisplayWidth(), titleBarHeight + searchBarHeight);
        mEmptyTextView.layout(0, titleBarHeight + searchBarHeight, getDisplayWidth(), getDisplayHeight());
        mListView.layout(0, titleBarHeight + searchBarHeight, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onBack() {
        mApp.showHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAcademySearchBar != null) {
            mAcademySearchBar.requestFocus();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!isScrollLock) {
            // Fires only when scrolling has stopped and the last visible position has reached the
            // last item. For example, with 20 items, a last visible position of 19 satisfies 19 >=
            // 19 and loads the next page.
            if(scrollState == SCROLL_STATE_IDLE && (view.getLastVisiblePosition() >= mListAdapter.getCount() -1)) {
                pDialog.show();
                isScrollLock = true;
                Paging++;
                mFooterLayout.setVisibility(View.VISIBLE);
                mWeb.beginAcademySearchZipcode(mSearchZipCode, Paging);
            }
        }
    }

    /**
     * Paging is reset to 1 and the loaded items are dropped before page 1 is requested, so results
     * from a previous zipcode are not mixed with the new ones.
     */
    public void start(String zipcode) {
        this.mSearchZipCode = zipcode;
        this.Paging = 1;
        mZipcodeItems.clear();
        pDialog.show();
        mAcademySearchBar.getEditText(0).setText(zipcode);
        mWeb.beginAcademySearchZipcode(zipcode, Paging);
    }

    /**
     * Guards against dismissing a dialog that is not showing, which can happen when start and a
     * scroll request both complete.
     */
    private void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Paging is driven only by onScrollStateChanged, so nothing is done here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
    * 리스트뷰에 붙일 Adapter
    * */
    private class AcademyListAdapter extends ArrayAdapter<WebManager.AcademySearchZipcode.ZipcodeItem> {

        /**
         * Holds the same list as mZipcodeItems, so the count and items follow whatever the handler
         * has appended.
         */
        private final List<WebManager.AcademySearchZipcode.ZipcodeItem> mZipcodes;

        AcademyListAdapter(Context context, int textViewResourceId, List<WebManager.AcademySearchZipcode.ZipcodeItem> zipcodeItem) {
            super(context, textViewResourceId, zipcodeItem);
            this.mZipcodes = zipcodeItem;
        }

        @Override
        public int getCount() {
            return this.mZipcodes.size();
        }

        @Override
        public WebManager.AcademySearchZipcode.ZipcodeItem getItem(int position) {
            return this.mZipcodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call and convertView is ignored. Each row shows
            // only the zipcode, with list padding, in black.
            final WebManager.AcademySearchZipcode.ZipcodeItem zipcodeItem = getItem(position);
            final int lrPadding = getResources().getDimensionPixelSize(R.dimen.list_lr_margin);
            final int tbPadding = getResources().getDimensionPixelSize(R.dimen.list_tb_margin);
            TextView zipcodeView = ViewUtils.createTextView(getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.list_text_size), Color.BLACK);
            zipcodeView.setPadding(lrPadding, tbPadding, lrPadding, tbPadding);
            if (zipcodeItem != null) {
                // A null item leaves the row blank rather than failing.
                zipcodeView.setText(zipcodeItem.mZipcode);
            }
            return zipcodeView;
        }
    }
}
