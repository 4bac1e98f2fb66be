/*
 * Hosts the real-academy tab, swapping between a list child scene and a map child scene inside one
 * inflated container, and fetches academy search results through a WebManager whose replies arrive
 * on the main looper. Both children send view switches and search requests back through two
 * listener fields, which record the last coordinates, location text and sort index so that a newly
 * shown child is set up at the same place. Results are appended to a shared item list and
 * forwarded to the list scene, and a progress dialog shown before requests is dismissed when a
 * reply is handled. On the list view a configurable floating button is shown, and its expansion
 * follows the list's scroll state.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.ixnevio.driverlicense300.view.FloatingButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class RealScene
        extends Scene {

    /**
     * Implemented only by the private listener field below; both child scenes call it to ask for a
     * switch between VIEW_TYPE_LIST and VIEW_TYPE_MAP.
     */
    public interface OnViewTypeListener {
        void onViewType(int viewType);
    }

    public static final int VIEW_TYPE_LIST = 0;
    public static final int VIEW_TYPE_MAP = 1;

    private ConstraintLayout mContainer;
    /**
     * Starts as the list view to match the child attached in the constructor; requests for the
     * type already shown are ignored by comparing against it.
     */
    private int mViewType = VIEW_TYPE_LIST;

    private RealListScene mRealListScene;
    private RealMapScene mRealMapScene;

    /**
     * Last searched coordinates and location text, 0.0/0.0 and null until a zip code or the saved
     * location is applied; replayed into whichever child becomes visible on a switch.
     */
    private double mLatitude = 0.0d;
    private double mLongitude = 0.0d;
    private String mLocation = null;

    /**
     * Position in the user's academy sort list, set by search requests and by initZipCode and read
     * when initZipCode picks the sort key. Example: sorts [distance, rating] and a request for
     * "rating" set it to 1.
     */
    private int mSortIdx = 0;
    /**
     * Grows by one page of items per successful response; emptied only by initZipCode and the
     * clearList callback.
     */
    private final List<WebManager.AcademySearchList.AcademyListItem> mAcademyItems = new ArrayList<>();

    private FloatingButton mFloatingButton = null;
    /**
     * Kept so that a rebuilt floating button can first remove the previous listener from the list
     * view before adding its own.
     */
    private RecyclerView.OnScrollListener mFloatingScrollListener = null;
    private final ProgressDialog pDialog;

    public RealScene(Context context) {
        super(context);

        // Inflated without attaching and then added by hand, so the container is the single child
        // this scene measures and lays out.
        mContainer = (ConstraintLayout)LayoutInflater.from(context).inflate(R.layout.fragment_real, this, false);
        addView(mContainer);

        // The listener fields are initialized before this constructor body runs even though they
        // are declared further down, so both children get non-null listeners and share the same
        // ones.
        mRealListScene = new RealListScene(context);
        mRealListScene.setOnViewTypeListener(mOnViewTypeListener);
        mRealListScene.setOnAcademyListListener(mOnAcademyListListener);

        mRealMapScene = new RealMapScene(context);
        mRealMapScene.setOnViewTypeListener(mOnViewTypeListener);
        mRealMapScene.setOnAcademyListListener(mOnAcademyListListener);
        // Only the list child is attached at first, matching the initial mViewType; the map child
        // stays detached until a switch.
        mContainer.addView(mRealListScene);

        // The theme wrapper gives the dialog the device default light theme whatever the context's
        // own theme is.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));

        // Handling on the main looper lets responses touch views and show toasts; mWeb is read
        // inside only when a message arrives, after this assignment has finished.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // 8: academy search list response
                if (msg.what == WebManager.MSGID_ACADEMY_SEARCH_LIST) {
                    WebManager.AcademySearchList res = mWeb.endAcademySearchList(msg);

                    // A null result means the request failed and a toast is shown; the list scene
                    // is updated in both branches and receives the null on failure. An empty page
                    // appends nothing.
                    if (res != null) {
                        if (res.mAcademyItems.size() != 0) {
                            mAcademyItems.addAll(res.mAcademyItems);
                        }
                        if (mRealListScene != null) mRealListScene.updateAcademyList(res);
                    } else {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                        if (mRealListScene != null) mRealListScene.updateAcademyList(res);
                    }
                }

                // Runs for every message, not only search responses, so any handled reply closes a
                // dialog opened by a request.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }, ServerInfo.instance());
    }

    private final WebManager mWeb;
    /**
     * A repeated request for the current type is ignored. removeAllViews() also detaches the
     * floating button. Going to the map drops the reference, so the next list switch builds a new
     * button and replaces its scroll listener.
     */
    private OnViewTypeListener mOnViewTypeListener = new OnViewTypeListener() {
        @Override
        public void onViewType(int viewType) {
            ExLog.d("onViewType : " + viewType);
            if (mViewType == viewType) {
                return;
            }

            mContainer.removeAllViews();
            if (viewType == VIEW_TYPE_LIST) {
                mContainer.addView(mRealListScene);
                mRealListScene.initZipCode(mLatitude, mLongitude, mLocation, false);
                showFloatingButton();
            } else {
                mContainer.addView(mRealMapScene);
                mRealMapScene.initZipCode(mLatitude, mLongitude, mLocation);
                mFloatingButton = null;
            }

            mViewType = viewType;
        }
    };

    /**
     * Does nothing while the map is shown. The floating button is checked again because its
     * display period may have started or ended since it was last shown.
     */
    public void reload() {
        if (mViewType == VIEW_TYPE_LIST) {
            mRealListScene.reload();
            showFloatingButton();
        }
    }

    public void reloadBanners() {
        if (mViewType == VIEW_TYPE_LIST) {
            mRealListScene.reloadBanners();
        }
    }

    /**
     * Bridges child requests to the web manager. The dialog shows only for refresh requests, so
     * later pages load without it, and a page 1 request also resets the list scene's academy info
     * while keeping its sort.
     */
    private OnAcademyListListener mOnAcademyListListener = new OnAcademyListListener() {
        @Override
        public void reqAcademySearchList(double latitude, double longitude, int page, String sort, String location, boolean refresh) {
            if (refresh) {
                pDialog.show();
            }

            // The license name from DBOpenHelper is sent with every search request.
            mWeb.beginAcademySearchList(latitude, longitude, page, sort, DBOpenHelper.license.getName());

            // Remembers the position of the requested sort key in the user's sort list; if no
            // entry matches, mSortIdx keeps its previous value.
            List<WebManager.AcademySearchSort.SortItem> sortItems = UserInfo.instance().getAcademySorts().mSortItems;
            for (int i=0; i<sortItems.size(); i++) {
                if (sortItems.get(i).mType.equals(sort)) {
                    mSortIdx = i;
                    break;
                }
            }

            if (page == 1 && mRealListScene != null) {
                mRealListScene.initAcademyInfo(false);
            }
        }

        @Override
        public void setZipcode(double latitude, double longitude, String location) {
            mLatitude = latitude;
            mLongitude = longitude;
            mLocation = location;
        }

        @Override
        public void clearList() {
            mAcademyItems.clear();
        }
    };

    public interface OnAcademyListListener {
        void reqAcademySearchList(double latitude, double longitude, int page, String sort, String location, boolean refresh);
        void setZipcode(double latitude, double longitude, String location);
        void clearList();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The container is forced to exactly the size in the given specs, whatever measure mode
        // the parent used.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Places the container at the origin with the display size from the base layout, not the
        // bounds passed in.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    public void start(WebManager.AcademySearchZipcode.ZipcodeItem item) {
        start(item, false);
    }

    /**
     * With a zip code item, starts a new search at that place. Without one, asks the app to locate
     * the device and, if the real tab is current and the list is shown, searches page 1 with the
     * first sort key at the last saved coordinates and records them.
     */
    public void start(WebManager.AcademySearchZipcode.ZipcodeItem item, boolean refresh) {
        updateSceneApp();

        if (item != null) {
            initZipCode(item.mLatitude, item.mLongitude, item.mZipcode, item.mIsAcademy);
        } else {
            // A different message resource is passed on API 23 and above.
            if (Build.VERSION.SDK_INT >= 23) {
                mApp.findMyLocation(R.string.location_turn_off_msg2_1, refresh);
            } else {
                mApp.findMyLocation(R.string.location_turn_off_msg2, refresh);
            }

            if (mApp.getSceneId() == SceneId.ID_TAB_REAL) {
                if (mViewType == VIEW_TYPE_LIST) {
                    if (item == null) {
                        pDialog.show();
                        String sort = UserInfo.instance().getAcademySorts().mSortItems.get(0).mType;
                        mWeb.beginAcademySearchList(UserInfo.instance().getLastLatitude(), UserInfo.instance().getLastLongitude(), 1, sort, DBOpenHelper.license.getName());

                        mLatitude = UserInfo.instance().getLastLatitude();
                        mLongitude = UserInfo.instance().getLastLongitude();
                        mLocation = UserInfo.instance().getLastLocation();
                    }
                    mRealListScene.start(item, refresh);
                } else {
                    mRealMapScene.start(item, refresh);
                }
            }
        }
    }

    /**
     * Starts over for a new place: stores coordinates, shows the dialog, empties the item list,
     * resets the list scene's academy info and requests page 1. With initSort the index moves to
     * the "distance" entry; for sorts [rating, distance] that sets mSortIdx to 1 and requests
     * "distance".
     */
    public void initZipCode(double latitude, double longitude, String location, boolean initSort) {
        mLatitude = latitude;
        mLongitude = longitude;
        mLocation = location;

        pDialog.show();
        mAcademyItems.clear();
        if (mRealListScene != null) mRealListScene.initAcademyInfo(initSort);

        if (initSort) {
            List<WebManager.AcademySearchSort.SortItem> sortItems = UserInfo.instance().getAcademySorts().mSortItems;
            for (int i = 0; i < sortItems.size(); i++) {
                if (sortItems.get(i).mType.equals("distance")) {
                    mSortIdx = i;
                    break;
                }
            }
        }

        // "distance" is the fallback only when the sort list is empty; otherwise the entry at
        // mSortIdx is used.
        String sort = "distance";
        if (UserInfo.instance().getAcademySorts().mSortItems.size() > 0)
            sort = UserInfo.instance().getAcademySorts().mSortItems.get(mSortIdx).mType;
        mWeb.beginAcademySearchList(latitude, longitude, 1, sort, DBOpenHelper.license.getName());

        // Only the visible child is set up here; the hidden one gets the stored place when
        // onViewType shows it.
        if (mViewType == VIEW_TYPE_LIST) {
            mRealListScene.initZipCode(latitude, longitude, location, initSort);
        } else {
            mRealMapScene.initZipCode(latitude, longitude, location);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
    }

    @Override
    protected void onBack() {
        // Back on this tab exits the app rather than moving within the scene.
        mApp.exit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * mApp is only set through setApp after construction, so the children get the app reference
     * here on start; a child that already has one keeps it.
     */
    private void updateSceneApp() {
        if (mRealListScene != null && mRealListScene.getApp() == null) {
            mRealListScene.setApp(mApp);
        }

        if (mRealMapScene != null && mRealMapScene.getApp() == null) {
            mRealMapScene.setApp(mApp);
        }
    }

    /**
     * Shows the floating button configured in UserInfo, returning early when there is none or when
     * the current time is outside its start and end datetimes.
     */
    private void showFloatingButton() {
        final WebManager.AccessInitItem.FloatingButtonItem floatingButtonItem = UserInfo.instance().getAcademyFloatingButton();
        if (floatingButtonItem == null) return;

        try {
            // Both datetimes use "yyyy-MM-dd HH:mm:ss" in the default locale; a blank value leaves
            // that side of the period open. Example: a start one hour from now returns without
            // showing anything.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date startDateTime = Util.isNull(floatingButtonItem.mStartDatetime) ? null : format.parse(floatingButtonItem.mStartDatetime);
            Date endDateTime = Util.isNull(floatingButtonItem.mEndDatetime) ? null : format.parse(floatingButtonItem.mEndDatetime);
            Date curDateTime = new Date();

            if (startDateTime != null && startDateTime.after(curDateTime)) { return; }
            if (endDateTime != null && endDateTime.before(curDateTime)) { return; }
        } catch (ParseException e) {
            // an unparsable period does not hide the button
        }

        // The button is built and wired only when none exists; otherwise the existing one is
        // reused and only its starting state below is reset. It is added over the container's
        // other children, filling the parent.
        if (mFloatingButton == null) {
            mFloatingButton = new FloatingButton(
                    getContext(),
                    floatingButtonItem.mIconSavePath,
                    floatingButtonItem.mIsFullImage,
                    floatingButtonItem.mText,
                    floatingButtonItem.mPosition,
                    floatingButtonItem.mAnimDuration,
                    floatingButtonItem.mVerticalPadding,
                    floatingButtonItem.mTextColor,
                    floatingButtonItem.mBgColor,
                    new FloatingButton.OnFloatingButtonClickListener() {
                        @Override
                        public void onButtonTapped(boolean isExpanded) {
                            // Click types other than the five listed do nothing.
                            switch (floatingButtonItem.mClickType) {
                                case "url":
                                    Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, floatingButtonItem.mClickUrl, UserInfo.instance().uuid(), getClass().getName(), null);
                                    break;
                                case "slide_webview":
                                    SlideWebViewPopup slideWebViewPopup = new SlideWebViewPopup(getContext());
                                    slideWebViewPopup.setOnPopupListener(new SlideWebViewPopup.OnPopupListener() {
                                        @Override
                                        public void onComplete(MainPopup.CompleteType type, String... result) {
                                            if (type == MainPopup.CompleteType.EXIT_POPUP) {
                                                MainActivity.pApp.removeLastPopup();
                                            }
                                        }
                                    });
                                    slideWebViewPopup.start(floatingButtonItem.mClickUrl, "", "");
                                    MainActivity.pApp.showPopup(slideWebViewPopup);
                                    break;
                                case "go_event":
                                    MainActivity.pApp.showEntryBoxDetailByEntryId(floatingButtonItem.mEntryId);
                                    break;
                                case "go_alarm":
                                    MainActivity.pApp.showAlarmDetail(floatingButtonItem.mAlarmId, "", "", false);
                                    break;
                                case "go_test40":
                                    MainActivity.pApp.showTest40Menu();
                                    break;

                            }

                        }
                    });
            mFloatingButton.setId(12345);
            mContainer.addView(mFloatingButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The no-argument Handler uses the looper of the calling thread.
            final Handler scrollHandler = new Handler();
            // After scrolling stops, waits mHoldDuration seconds and then returns the button to
            // its resting state: expanded for "scroll_expand_to_close", collapsed for every other
            // type. Example: mHoldDuration 1.5 gives a 1500 ms delay.
            final Runnable onScrollStoppedRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mFloatingButton == null) return;
                    if (floatingButtonItem.mAnimType.equals("scroll_expand_to_close")) {
                        if (!mFloatingButton.getExpanded()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mFloatingButton != null) mFloatingButton.setExpanded(true);
                                }
                            }, (long) (floatingButtonItem.mHoldDuration * 1000.0));
                        }
                    } else {
                        if (mFloatingButton.getExpanded()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mFloatingButton != null) mFloatingButton.setExpanded(false);
                                }
                            }, (long) (floatingButtonItem.mHoldDuration * 1000.0));
                        }
                    }
                }
            };

            if (mRealListScene != null && mRealListScene.getListView() != null) {
                if (mFloatingScrollListener != null) mRealListScene.getListView().removeOnScrollListener(mFloatingScrollListener);
                mFloatingScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        switch (newState) {
                            // The idle state is debounced: any pending callback is removed and a
                            // new one posted 100 ms later, so idle events closer together than
                            // that run the runnable once.
                            case RecyclerView.SCROLL_STATE_IDLE:
                                scrollHandler.removeCallbacks(onScrollStoppedRunnable);
                                scrollHandler.postDelayed(onScrollStoppedRunnable, 100);
                                break;

                            // While the list moves, the button takes the opposite of its resting
                            // state: collapsed for "scroll_expand_to_close", expanded otherwise.
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                if (floatingButtonItem.mAnimType.equals("scroll_expand_to_close")) {
                                    if (mFloatingButton.getExpanded()) {
                                        mFloatingButton.setExpanded(false);
                                    }
                                } else {
                                    if (!mFloatingButton.getExpanded()) {
                                        mFloatingButton.setExpanded(true);
                                    }
                                }
                                break;
                        }
                    }
                };
                mRealListScene.getListView().addOnScrollListener(mFloatingScrollListener);
            }

        }

        // Sets the starting state by type: "scroll_expand_to_close" is first set collapsed with
        // the two-argument call and then expanded, "scroll_once_open_close_to_expand" starts
        // expanded and collapses after mStartHoldDuration seconds, and any other type starts
        // collapsed.
        if (mFloatingButton != null) {
            switch (floatingButtonItem.mAnimType) {
                case "scroll_expand_to_close":
                    mFloatingButton.setExpanded(false, false);
                    mFloatingButton.setExpanded(true);
                    break;

                case "scroll_once_open_close_to_expand":
                    mFloatingButton.setExpanded(true, false);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mFloatingButton != null) mFloatingButton.setExpanded(false);
                        }
                    }, (long) (floatingButtonItem.mStartHoldDuration * 1000.0));
                    break;

                default:
                    mFloatingButton.setExpanded(false, false);
                    break;
            }
        }
    }
}
