/*
 * Shows two lists in one scene, picked by the top menu: exam-site guides at position 0 and a paged
 * list of driving academies at position 1, filtered by a two-tab segment. Requests go through
 * WebManager, and the main-looper Handler passed to it branches on the message code to append
 * results to the backing lists, refresh the matching adapter, show or hide the empty message and
 * dismiss the spinner. In academy mode, stopping a scroll at the last row asks for the next page;
 * isScrollLock and Paging allow one page request at a time and stop after an empty page. Layout is
 * done by hand: title bar, top menu, then a segment bar that is zero height in exam mode, with the
 * list and empty text sharing the space left. Tapping a guide row opens its page in a web popup,
 * and buttons inside academy rows call, open a homepage or show course details.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ExamNoticeScene extends Scene implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener {
    /**
     * Shown before every exam or academy request and dismissed at the end of handleMessage,
     * whatever the message code.
     */
    private final ProgressDialog pDialog;
    private final TitleBar mTitleBar;
    private final CustomTopMenuView2 mCustomTopMenu;
    private final ListView mListView;
    //시험 장소
    private final ArrayList<WebManager.ExamGuide.Item> mMenus;
    /**
     * Holds only the guide titles, while mMenus holds the items in the same order; onItemClick
     * relies on adapter position i matching mMenus.get(i).
     */
    private final CustomTitleListAdapter mExamGuideListAdapter;
    ///////// 운전전문학원
    private final List<WebManager.AcademySearchList.AcademyListItem> mAcademyItems;
    private final DriveGuideListAdapter mDriveGuideListAdapter;
    private final TextView mEmptyTextView;

    private final WebManager mWeb;
    private ImageButton mExamGuideHeaderView;
    private LinearLayout mDriveGuideSegment;
    private Button mDriveGuideTab1;
    private Button mDriveGuideTab2;
    @SuppressWarnings("serial")
    private final HashMap<Integer, String> mTypeMap = new HashMap<Integer, String>() {
        {
            put(0, "license");
            put(1, "partner");
        }
    };


    /**
     * When true, onScrollStateChanged asks for no more pages; it is set while a page is loading,
     * after an empty page, and whenever exam guides arrive.
     */
    private Boolean isScrollLock = false;
    /**
     * Number of the last academy page requested; reset to 1 on tab or menu changes, raised before
     * each scroll load and lowered again on failure, so the next load asks for the same page.
     */
    private int Paging = 1;
    /**
     * Stays null when no license is loaded, and is passed to every academy request as it is.
     */
    private String mLicenseName = null;
    private int mSelectedType = 0;
    /**
     * These two flags make sure viewCount is reported at most once per scene for each menu.
     */
    private boolean mInitExamGuide = false;
    private boolean mInitDriveGuide = false;

    public ExamNoticeScene(final Context context) {
        super(context);

        if (DBOpenHelper.license != null) {
            mLicenseName = DBOpenHelper.license.getNameForUrl();
        }

        // The Handler runs on the main looper, so this body may touch views and adapters directly.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                // 25: drive guide list, 40: exam guides
                if (msg.what == WebManager.MSGID_DRIVE_GUIDE) {
                    // A null result is treated as a network failure; a non-empty page is appended
                    // and unlocks paging, and an empty page locks paging until a tab or menu
                    // reset.
                    WebManager.DriveGuideList driveGuideList = mWeb.endDriveGuideList(msg);
                    if (driveGuideList != null) {
                        if (driveGuideList.mAcademyItems.size() != 0) {
                            isScrollLock = false;
                            mAcademyItems.addAll(driveGuideList.mAcademyItems);
                            mDriveGuideListAdapter.notifyDataSetChanged();
                        } else {
                            isScrollLock = true;
                        }

                    } else {
                        // Undoes the increment from onScrollStateChanged, so the page that failed
                        // is requested again on the next scroll to the end.
                        Paging--;
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                    }
                    // Looks at all items gathered so far, not the last page: an empty page 3 after
                    // 40 items leaves the message hidden.
                    mEmptyTextView.setVisibility((mAcademyItems.size() == 0) ? View.VISIBLE : View.INVISIBLE);

                } else if (msg.what == WebManager.MSGID_EXAM_GUIDE) {
                    // The exam guide list is not paged, so the lock is set whether or not the
                    // request succeeded.
                    isScrollLock = true;
                    WebManager.ExamGuide e = mWeb.endExamGuides(msg);

                    if (e != null) {
                        if (e.mExamGuides.size() > 0) {
                            mMenus.addAll(e.mExamGuides);
                            // Titles are copied from the whole of mMenus in order; the menu
                            // handler clears both mMenus and the adapter before each request,
                            // which keeps the two aligned.
                            for (WebManager.ExamGuide.Item item : mMenus) {
                                mExamGuideListAdapter.add(item.mTitle);
                            }
                            mExamGuideListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                    }
                    mEmptyTextView.setVisibility((mMenus.size() == 0) ? View.VISIBLE : View.INVISIBLE);
                }

                // Runs after either branch, so the spinner is closed on success, empty result and
                // failure alike.
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }
        }, ServerInfo.instance());

        // The theme wrapper gives the dialog the light device-default theme whatever theme the
        // scene's context has.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));

        setBackgroundColor(getResources().getColor(R.color.basic_bg));

        mTitleBar = new TitleBar(context);
        mTitleBar.setText(context.getResources().getString(R.string.drive_test_notice_menu_title));
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(view -> back());
        addView(mTitleBar);

        mCustomTopMenu = new CustomTopMenuView2(context);
        // The label order fixes the positions: 0 is exam guide and 1 is drive guide. The listener,
        // onMeasure, onLayout, onItemClick and onScrollStateChanged all branch on that index.
        mCustomTopMenu.setDraw(new ArrayList<>(Arrays.asList(context.getResources().getString(R.string.exam_notice_exam_guide), context.getResources().getString(R.string.exam_notice_drive_guide))));
        mCustomTopMenu.setOnMenuListener(new CustomTopMenuView.OnMenuListener() {

            @Override
            public void onClick(int position) {
                if (position == 0) {
                    // 시험장 안내
                    pDialog.show();
                    // Resets the paging state the academy list left behind; the exam response sets
                    // the lock again.
                    isScrollLock = false;
                    Paging = 1;
                    mListView.setBackgroundColor(0xffFCFBF9);
                    mListView.setDivider(new ColorDrawable(0xffE2DACF));
                    mListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
                    mListView.setSelector(new PaintDrawable(0xffFCFBF9));
                    mListView.setSelected(true);
                    mListView.setAdapter(mExamGuideListAdapter);
                    // The header is added only when an exam-site URL is known; onItemClick
                    // subtracts one from the position under the same condition.
                    if (!Util.isNull(UserInfo.instance().getKoroadDriveExamUrl()))
                        mListView.addHeaderView(mExamGuideHeaderView);
                    mMenus.clear();
                    mExamGuideListAdapter.clear();
                    mExamGuideListAdapter.notifyDataSetChanged();

                    // Uses the last known coordinates; the result comes back through the
                    // MSGID_EXAM_GUIDE branch of the handler.
                    mWeb.beginExamGuides(UserInfo.instance().getLastLatitude(), UserInfo.instance().getLastLongitude());

                    if (mInitExamGuide == false) {
                        mInitExamGuide = true;
                        // 조회수
                        mApp.viewCount(getResources().getString(R.string.view_type_drive_test_notice), 0, 0, 0);
                    }
                } else {    // 전문 교육기관
                    mListView.setDivider(null);
                    mListView.setDividerHeight(0);
                    mListView.setSelector(new PaintDrawable(getResources().getColor(R.color.basic_bg)));
                    mListView.setSelected(false);
                    mListView.setAdapter(mDriveGuideListAdapter);
                    // Removing the header keeps academy rows at positions that match
                    // mAcademyItems, which onScrollStateChanged compares against the adapter
                    // count.
                    mListView.removeHeaderView(mExamGuideHeaderView);
                    // This goes through the tab's onClick. Tab 1 is deselected first so that
                    // handler does not return early, and switching back to this menu reloads
                    // the academy list from page 1.
                    mDriveGuideTab1.setSelected(false);
                    mDriveGuideTab1.performClick();

                    if (mInitDriveGuide == false) {
                        mInitDriveGuide = true;
                        // 조회수
                        mApp.viewCount(getResources().getString(R.string.view_type_drive_guide), 0, 0, 0);
                    }
                }
            }
        });
        addView(mCustomTopMenu);

        // The menu listener above reads mListView, mDriveGuideTab1 and mExamGuideHeaderView, which
        // are only assigned from here on.
        mListView = new ListView(context);
        mListView.setFooterDividersEnabled(false);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        addView(mListView);

        mMenus = new ArrayList<>();
        // The adapter gets its own empty list, separate from mMenus; the handler fills it title by
        // title.
        mExamGuideListAdapter = new CustomTitleListAdapter(context, R.layout.custom_list_item, new ArrayList<>());
        mListView.setAdapter(mExamGuideListAdapter);

        mAcademyItems = new ArrayList<>();
        // Backed directly by mAcademyItems, so only the handler and the tab reset change its
        // contents.
        mDriveGuideListAdapter = new DriveGuideListAdapter(context, R.layout.list_item_drive_guide, mAcademyItems);
        mEmptyTextView = ViewUtils.createTextView(context, Styles.DefaultFace, 0, getResources().getDimensionPixelSize(R.dimen.basic_text_size), getResources().getColor(R.color.empty_msg_text_color));
        mEmptyTextView.setText(context.getResources().getString(R.string.no_search_data_message));
        mEmptyTextView.setGravity(Gravity.CENTER);
        mEmptyTextView.setVisibility(INVISIBLE);
        addView(mEmptyTextView);

        LayoutInflater inflater  = LayoutInflater.from(context);

        if (inflater != null) {
            mExamGuideHeaderView = (ImageButton) inflater.inflate(R.layout.exam_guide_header, this, false);
            mExamGuideHeaderView.setOnClickListener(new OnClickListener() {    // 시험장 안내 서비스 이용

                @Override
                public void onClick(View v) {
                    Util.goAppUrl(context, ServerInfo.instance(), null, null, UserInfo.instance().getKoroadDriveExamUrl(), UserInfo.instance().uuid(), getClass().getName(), null);
                }
            });
            // measure(0, 0) asks for the image's natural size with no limits; the height is then
            // scaled to the display width at the same aspect ratio, e.g. a 720x200 image on a 1080
            // px wide display gets 1080*200/720 = 300 px.
            mExamGuideHeaderView.measure(0, 0);
            mExamGuideHeaderView.setLayoutParams(new ViewGroup.LayoutParams(getDisplayWidth(), getDisplayWidth() * mExamGuideHeaderView.getMeasuredHeight() / mExamGuideHeaderView.getMeasuredWidth()));

            // Inflated without attaching to the parent so it can be added once with addView below.
            mDriveGuideSegment = (LinearLayout) inflater.inflate(R.layout.drive_exam_segment, this, false);

            mDriveGuideTab1 = mDriveGuideSegment.findViewById(R.id.drive_guide_tab1);
            mDriveGuideTab1.setTypeface(Styles.DefaultFace);
            mDriveGuideTab1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_basic_text_size));
            // Both tabs share this scene's onClick, which tells them apart by reference.
            mDriveGuideTab1.setOnClickListener(this);

            mDriveGuideTab2 = mDriveGuideSegment.findViewById(R.id.drive_guide_tab2);
            mDriveGuideTab2.setTypeface(Styles.DefaultFace);
            mDriveGuideTab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_basic_text_size));
            mDriveGuideTab2.setOnClickListener(this);
            addView(mDriveGuideSegment);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing, and a view that is neither tab
        // returns before any request is made.
        if (v == mDriveGuideTab1) {
            if (mDriveGuideTab1.isSelected())
                return;

            mSelectedType = 0;
            mDriveGuideTab2.setSelected(false);
            mDriveGuideTab1.setSelected(true);
        } else if (v == mDriveGuideTab2) {
            if (mDriveGuideTab2.isSelected())
                return;

            mSelectedType = 1;
            mDriveGuideTab1.setSelected(false);
            mDriveGuideTab2.setSelected(true);
        } else
            return;

        // Each tab change shows the spinner, unlocks paging, goes back to page 1 and empties the
        // shared list before loading again.
        pDialog.show();
        isScrollLock = false;
        Paging = 1;
        mAcademyItems.clear();
        mDriveGuideListAdapter.clear();
        mDriveGuideListAdapter.notifyDataSetChanged();
        // e.g. tab 2 sets mSelectedType to 1, so the request is sent with type "partner" for page
        // 1.
        mWeb.beginDriveGuideList(mTypeMap.get(mSelectedType), UserInfo.instance().getLastLatitude(), UserInfo.instance().getLastLongitude(), Paging, UserInfo.instance().getLastLocation(), mLicenseName);

    }

    @Override
    protected void onBack() {
        mApp.showHome();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are sized from the display size and dimension resources, not from the incoming
        // specs. E.g. a 1920 px display with a 150 px title, 120 px menu and 100 px segment leaves
        // 1920-150-120-100 = 1550 px for the list and empty text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int customTopMenuHeight = getResources().getDimensionPixelSize(R.dimen.custom_top_bar_height);
        mCustomTopMenu.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(customTopMenuHeight, MeasureSpec.EXACTLY));

        int listViewHeight = getDisplayHeight() - titleHeight - customTopMenuHeight;

        int segmentViewHeight;
        // In exam mode the segment is measured at zero height, so it stays in the view tree but
        // takes no space.
        if (mCustomTopMenu.getPosition() == 0) {
            segmentViewHeight = 0;
        } else {
            segmentViewHeight = getResources().getDimensionPixelSize(R.dimen.drive_exam_segment_height);
        }
        mDriveGuideSegment.measure((MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY)), MeasureSpec.makeMeasureSpec(segmentViewHeight, MeasureSpec.EXACTLY));

        mEmptyTextView.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(listViewHeight - segmentViewHeight, MeasureSpec.EXACTLY));
        mListView.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(listViewHeight - segmentViewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int customTopMenuHeight = getResources().getDimensionPixelSize(R.dimen.custom_top_bar_height);
        // Children are stacked top to bottom, each starting at the bottom of the one above it.
        mTitleBar.layout(0, 0, getDisplayWidth(), titleHeight);
        mCustomTopMenu.layout(0, mTitleBar.getBottom(), getDisplayWidth(), mTitleBar.getBottom() + customTopMenuHeight);

        int segmentViewHeight;
        if (mCustomTopMenu.getPosition() == 0) {
            segmentViewHeight = 0;
        } else {
            segmentViewHeight = getResources().getDimensionPixelSize(R.dimen.drive_exam_segment_height);
        }
        mDriveGuideSegment.layout(0, mCustomTopMenu.getBottom(), getDisplayWidth(), mCustomTopMenu.getBottom() + segmentViewHeight);

        // The empty text and the list share the same rectangle, so the message is drawn over the
        // list area when it is visible.
        mEmptyTextView.layout(0, mCustomTopMenu.getBottom() + segmentViewHeight, getDisplayWidth(), getDisplayHeight());
        mListView.layout(0, mCustomTopMenu.getBottom() + segmentViewHeight, getDisplayWidth(), getDisplayHeight());

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only exam mode reacts to row taps; academy rows act through their own buttons.
        if (mCustomTopMenu.getPosition() == 0) {
            //시험 장소
            String request = "";
            // Latitude and longitude are each encrypted on their own and joined into a query-style
            // string, which is passed to the web scene as bytes.
            request += "latitude=" + Crypto.encryptAES128(String.valueOf(UserInfo.instance().getLastLatitude())) + "&longitude=" + Crypto.encryptAES128(String.valueOf(UserInfo.instance().getLastLongitude()));

            // When the header is shown it takes list position 0, so e.g. tapping the first guide
            // gives position 1 and reads mMenus.get(0).
            if (!Util.isNull(UserInfo.instance().getKoroadDriveExamUrl()))
                --position;

            WebManager.ExamGuide.Item item = mMenus.get(position);
            WebViewScene scene = new WebViewScene(getContext());
            scene.setDraw(false);
            scene.init(item.mTitle, item.mUrl, request.getBytes());
            mApp.showPopup(scene);
        }
    }

    /**
     * Left empty: paging is driven only by scroll-state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when the scroll has come to rest, in academy mode, and while no request
        // or empty-page lock is active.
        if (!isScrollLock && mCustomTopMenu.getPosition() != 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

            // count is the last adapter index; with 20 rows it is 19, so the check passes once row
            // 19 is visible. With no rows both values are -1 and the check passes.
            int count = mDriveGuideListAdapter.getCount() - 1;
            int last = view.getLastVisiblePosition();

            if (last >= count) {
                pDialog.show();
                // The lock is set before the request so that further idle events cannot send the
                // same page twice; the handler clears it only when a non-empty page arrives.
                isScrollLock = true;
                Paging++;
                mWeb.beginDriveGuideList(mTypeMap.get(mSelectedType), UserInfo.instance().getLastLatitude(), UserInfo.instance().getLastLongitude(), Paging, UserInfo.instance().getLastLocation(), mLicenseName);
            }
        }
    }

    public void start() {
        // Refreshes the top menu.
        mCustomTopMenu.refresh();
    }

    ///////// 전문교육기관

    private class DriveGuideListAdapter extends ArrayAdapter<WebManager.AcademySearchList.AcademyListItem> implements View.OnClickListener {
        /**
         * Builds academy rows. The row buttons use this adapter as their click listener and carry
         * the row position in their tag.
         */
        private final LayoutInflater inflater;
        private final List<WebManager.AcademySearchList.AcademyListItem> mAcademies;
        private final int resourceId;

        DriveGuideListAdapter(Context context, int resourceId, List<WebManager.AcademySearchList.AcademyListItem> objects) {
            super(context, resourceId, objects);
            this.resourceId = resourceId;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mAcademies = objects;
        }

        @Override
        public int getCount() {
            // Reads the shared list directly, so the count follows mAcademyItems without copying.
            return mAcademies.size();
        }

        @Override
        public WebManager.AcademySearchList.AcademyListItem getItem(int position) {
            return mAcademies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the academy's own mId as the row id; requireNonNull throws if the list holds a
            // null entry.
            return Objects.requireNonNull(getItem(position)).mId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // A recycled convertView is reused; child views are looked up and their typefaces set
            // again on every bind.
            if (v == null) {
                v = inflater.inflate(resourceId, parent, false);
            }

            ImageView thumbIcon = v.findViewById(R.id.contract_icon);
            TextView title = v.findViewById(R.id.academy_title);
            title.setTypeface(Styles.DefaultFace);
            TextView distanceView = v.findViewById(R.id.distance);
            distanceView.setTypeface(Styles.DefaultFace);
            TextView addressView = v.findViewById(R.id.address);
            addressView.setTypeface(Styles.DefaultFace);
            Button courseInfo = v.findViewById(R.id.course_detail);
            courseInfo.setTypeface(Styles.DefaultFace);
            Button phone = v.findViewById(R.id.phone);
            phone.setTypeface(Styles.DefaultFace);
            Button homepage = v.findViewById(R.id.homepage);
            homepage.setTypeface(Styles.DefaultFace);

            WebManager.AcademySearchList.AcademyListItem item = getItem(position);

            // A null item returns the view unbound, so a recycled view keeps its previous row's
            // content.
            if (item == null) {
                return v;
            }

            // The icon shows only for contracted academies, and its image depends on whether mType
            // is "indoor_academy"; mType must not be null here.
            thumbIcon.setVisibility(item.mIsContract ? VISIBLE : GONE);
            if (item.mType.equals("indoor_academy"))
                thumbIcon.setImageResource(R.drawable.alliance_recommend_3);
            else
                thumbIcon.setImageResource(R.drawable.alliance_recommend_1);

            title.setText(item.mTitle);
            distanceView.setText(Util.calculateDistance(item.mDistance));
            addressView.setText(item.mAddress);

            // The course button is always enabled, and its tag is refreshed on every bind so a
            // recycled button points at the current row.
            courseInfo.setTag(position);
            courseInfo.setEnabled(true);
            courseInfo.setOnClickListener(this);

            // Views are recycled, so both branches set clickable and enabled; a disabled button
            // keeps its old tag and listener but cannot be clicked.
            if (Util.isNull(item.mPhone)) {
                phone.setClickable(false);
                phone.setEnabled(false);
            } else {
                phone.setTag(position);
                phone.setClickable(true);
                phone.setEnabled(true);
                phone.setOnClickListener(this);
            }
            if (Util.isNull(item.mUrl)) {
                homepage.setClickable(false);
                homepage.setEnabled(false);
            } else {
                homepage.setTag(position);
                homepage.setClickable(true);
                homepage.setEnabled(true);
                homepage.setOnClickListener(this);
            }

            return v;
        }

        @Override
        public void onClick(View v) {
            try {
                // The tag set in getView holds the row position; a ClassCastException from a tag
                // of another type is logged and the click is ignored.
                int position = (Integer) v.getTag();
                WebManager.AcademySearchList.AcademyListItem item = getItem(position);

                if (item != null) {
                    // Dispatch is by view id, so all three buttons share this one listener.
                    if (v.getId() == R.id.phone) {
                        Util.callAndSaveContact(getContext(), ServerInfo.instance(), item.mPhone, item.mTitle, getContext().getResources().getString(R.string.call_type_drive_guide), UserInfo.instance().uuid());
                    } else if (v.getId() == R.id.homepage) {
                        Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, item.mUrl, UserInfo.instance().uuid(), getClass().getName(), null);
                    } else if (v.getId() == R.id.course_detail) {
                        // The boolean argument is true only when tab 2 (type "partner") is
                        // selected.
                        mApp.showDriveGuideCoursePopup(item.mId, item.mTitle, item.mPhone, item.mThumbSavePath, mSelectedType == 1, item.mType);
                    }
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }
}
