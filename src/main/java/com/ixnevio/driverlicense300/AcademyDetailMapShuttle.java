/*
 * Shows an academy's location map, its shuttle bus list and nearby subway and bus stations in one
 * scrollable scene. start(academy) clears the station lists, shows a spinner, asks WebManager for
 * nearby transport, fills the shuttle list from the academy item and rebuilds the map with a
 * captioned marker. The reply arrives on a main-looper Handler, which copies stations into lists
 * shared by reference with the two PublicTransportAdapters, toggles titles and the empty message,
 * dismisses the spinner and reports a null result to the listener. Tapping a shuttle entry opens a
 * bottom sheet with its details and timetable through ScheduleAdapter. The public onMap* methods
 * forward to the current MapView and do nothing until start has built one.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.MapView;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;

import java.util.ArrayList;

class AcademyDetailMapShuttle extends Scene implements View.OnClickListener {
    private final WebManager mWeb;
    /**
     * Set through setOnTabChangeListener; here it is only used to call onLoadFail(3004) when a
     * transport reply parses to null, and it may be null.
     */
    private AcademyDetailTabSceneRenewal.OnEventListener mOnEventListener;

    /**
     * Academy most recently passed to start, including null; the map callback and the marker click
     * read this field when they run, not when they were registered.
     */
    private WebManager.Academy.AcademyItem mAcademy = null;
    /**
     * Null until the first non-null start; each onMap* method checks for null, so calling them
     * earlier is a no-op.
     */
    private MapView mMapView = null;

    private final NestedScrollView mContainer;
    private final LinearLayoutCompat mLlMap;
    private final WebView mMapWebview;

    private final RecyclerView mRvShuttleList;
    private final ShuttleBusAdapter mShuttleBusAdapter;
    /**
     * The adapter and the span lookup both hold this same list, so it is only changed in place
     * with clear/addAll followed by notifyDataSetChanged.
     */
    private final ArrayList<WebManager.ShuttleBusList.ShuttleBus> mShuttleBusList = new ArrayList<>();

    private final RecyclerView mRvPublicTransportSubwayList;
    /**
     * Shared by reference with mPublicTransportSubwayAdapter; the bus list below pairs with
     * mPublicTransportBusAdapter the same way.
     */
    private final ArrayList<WebManager.Transport.Station> mSubwayStations = new ArrayList<>();
    private final PublicTransportAdapter mPublicTransportSubwayAdapter;

    private final RecyclerView mRvPublicTransportBusList;
    private final ArrayList<WebManager.Transport.Station> mBusStations = new ArrayList<>();
    private final PublicTransportAdapter mPublicTransportBusAdapter;

    private final AppCompatTextView mTvShuttleBusInfo;
    private final AppCompatTextView mTvShuttleBusNone;
    private final AppCompatTextView mTvPublicTransportNone;
    private final AppCompatTextView mTvContactEmail;

    private final AppCompatTextView mTvSubwayTitle;
    private final AppCompatTextView mTvBusTitle;

    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Refilled for each bottom sheet; ScheduleAdapter is built once around this list, so refilling
     * it in place keeps the adapter showing the current bus.
     */
    private ArrayList<WebManager.ShuttleBusList.ShuttleBusTimeList.ShuttleBusTime> mShuttleBusTime = new ArrayList<>();
    private ScheduleAdapter mScheduleAdapter;

    /**
     * Shown in start and dismissed by whichever response branch of the Handler runs.
     */
    private final ProgressDialog pDialog;

    public AcademyDetailMapShuttle(Context context) {
        super(context);

        // Inflated with attachToRoot false and then added by hand, so mContainer is the inflated
        // NestedScrollView itself and not the parent.
        mContainer = (NestedScrollView) LayoutInflater.from(context).inflate(R.layout.fragment_realtest_detail_map, this, false);
        addView(mContainer);

        mLlMap = mContainer.findViewById(R.id.ll_map);
        mMapWebview = mContainer.findViewById(R.id.map_webview);

        mRvShuttleList = mContainer.findViewById(R.id.rv_shuttle_list);
        mShuttleBusAdapter = new ShuttleBusAdapter(context, mShuttleBusList);
        // Four columns; the lookup gives a title longer than 7 characters 2 spans, so a row holds
        // four short titles (e.g. 6 characters) or two titles of 10 characters.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Long titles take two columns
                if (mShuttleBusList.get(position).mTitle.length() > 7)
                    return 2;
                return 1;
            }
        });
        mRvShuttleList.setLayoutManager(gridLayoutManager);
        mRvShuttleList.setAdapter(mShuttleBusAdapter);

        mRvPublicTransportSubwayList = mContainer.findViewById(R.id.rv_public_subway_list);
        mPublicTransportSubwayAdapter = new PublicTransportAdapter(context, mSubwayStations);
        mRvPublicTransportSubwayList.setAdapter(mPublicTransportSubwayAdapter);

        mRvPublicTransportBusList = mContainer.findViewById(R.id.rv_public_bus_list);
        mPublicTransportBusAdapter = new PublicTransportAdapter(context, mBusStations);
        mRvPublicTransportBusList.setAdapter(mPublicTransportBusAdapter);

        mTvShuttleBusInfo = mContainer.findViewById(R.id.tv_shuttle_bus_info);
        mTvShuttleBusNone = mContainer.findViewById(R.id.tv_shuttle_bus_none);
        mTvPublicTransportNone = mContainer.findViewById(R.id.tv_public_transport_none);

        mTvContactEmail = mContainer.findViewById(R.id.tv_contact_email);

        mTvSubwayTitle = mContainer.findViewById(R.id.tv_subway_title);
        // Both station titles stay hidden until a reply holds stations of that kind.
        mTvSubwayTitle.setVisibility(View.GONE);

        mTvBusTitle = mContainer.findViewById(R.id.tv_bus_title);
        mTvBusTitle.setVisibility(View.GONE);

        // Replies are handled on the main thread, so the lists, adapters and views below are
        // touched from one thread only.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // A non-empty subway or bus list replaces the current one; an empty one leaves the
                // list as it is and only hides its title. Because start clears both lists before
                // requesting, a fresh start with an empty reply ends with empty lists. A null
                // transport changes neither list.
                if (msg.what == WebManager.MSGID_ACADEMY_NEAR_TRANSPORT) {
                    final  WebManager.Transport transport = mWeb.endAcademyNearTransport(msg);
                    if(transport != null) {
                        if(!transport.mSubwayStations.isEmpty()) {
                            mSubwayStations.clear();
                            mSubwayStations.addAll(transport.mSubwayStations);
                            mTvSubwayTitle.setVisibility(View.VISIBLE);
                        } else {
                            mTvSubwayTitle.setVisibility(View.GONE);
                        }

                        if(!transport.mBusStations.isEmpty()) {
                            mBusStations.clear();
                            mBusStations.addAll(transport.mBusStations);
                            mTvBusTitle.setVisibility(View.VISIBLE);
                        } else {
                            mTvBusTitle.setVisibility(View.GONE);
                        }
                    }

                    // The empty message depends on both lists after the update: for example 0
                    // subway and 2 bus stations hides it, and 0 and 0 shows it.
                    if(mSubwayStations.isEmpty() && mBusStations.isEmpty()) {
                        mTvPublicTransportNone.setVisibility(View.VISIBLE);
                    } else {
                        mTvPublicTransportNone.setVisibility(View.GONE);
                    }

                    // Both adapters are notified even if one list did not change, which keeps each
                    // RecyclerView in step with whatever the branch above left.
                    mPublicTransportSubwayAdapter.notifyDataSetChanged();
                    mPublicTransportBusAdapter.notifyDataSetChanged();

                    // Dismisses only while the spinner is still showing.
                    if(pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();

                    invalidate();
                    requestLayout();
                    // The failure is reported after the UI has been updated and the spinner
                    // dismissed, and only when parsing gave null.
                    if (transport == null && (mOnEventListener != null))
                        mOnEventListener.onLoadFail(3004);
                } else if (msg.what == 30) {
                    // Handles message id 30, which yields a subway-only list: a non-empty result
                    // replaces mSubwayStations, and here the empty message looks at subway
                    // stations alone and ignores bus stations.
                    final WebManager.SubwayList res = mWeb.endAcademyNearSubwayStationList(msg);
                    if (res != null && !res.mStations.isEmpty()) {
                        mSubwayStations.clear();
                        mSubwayStations.addAll(res.mStations);
                    }

                    if(!mSubwayStations.isEmpty()) {
                        mTvPublicTransportNone.setVisibility(View.GONE);
                    } else {
                        mTvPublicTransportNone.setVisibility(View.VISIBLE);
                    }
                    mPublicTransportSubwayAdapter.notifyDataSetChanged();
                    if(pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();

                    invalidate();
                    requestLayout();
                    if (res == null && (mOnEventListener != null))
                        mOnEventListener.onLoadFail(3004);
                }
            }
        }, ServerInfo.instance());

        // Wrapping the context in a light device-default theme fixes the spinner dialog's look
        // regardless of the activity theme.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(),
                android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));
    }

    public void setOnTabChangeListener(AcademyDetailTabSceneRenewal.OnEventListener listener)
    {
        mOnEventListener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int city_height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int tabbar_height = getResources().getDimensionPixelSize(R.dimen.academy_detail_tab_bar_height);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        mContainer.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - city_height - tabbar_height, MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int city_height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int tabbar_height = getResources().getDimensionPixelSize(R.dimen.academy_detail_tab_bar_height);
        // Bounds come from Scene's display size, not from l, t, r, b, using the same height
        // reduction as onMeasure so measured and laid-out sizes agree.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight() - city_height - tabbar_height);
    }

    @Override
    protected void onBack() {
        // The scene id is reset to the academy detail scene before this popup is removed.
        MainActivity.pApp.setSceneId(SceneId.ID_REAL_ACADEMY_DETAIL);
        MainActivity.pApp.removePopup(this);
    }

    /**
     * The Scene lifecycle callbacks here only delegate to Scene; the MapView is driven separately
     * through the onMap* methods.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Passes null saved state, so each new MapView starts without restored camera or state.
     */
    private void onMapCreate() {
        ExLog.i("onMapStart");
        if (mMapView != null) {
            mMapView.onCreate(null);
        }
    }

    public void onMapStart() {
        ExLog.i("onMapStart");
        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    public void onMapResume() {
        ExLog.i("onMapResume");
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    public void onMapPause() {
        ExLog.i("onMapPause");
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public void onMapStop() {
        ExLog.i("onMapStop");
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    public void onMapDestroy() {
        ExLog.i("onMapDestroy");
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    public void onMapLowMemory() {
        ExLog.i("onMapLowMemory");
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    /**
     * Runs pause, stop and destroy, the reverse of create, start and resume; mMapView still refers
     * to the destroyed view afterwards.
     */
    public void removeMap() {
        onMapPause();
        onMapStop();
        onMapDestroy();
    }

    /**
     * A null academy is stored and the method returns at once, so lists, map, spinner and email
     * text keep their previous state.
     */
    public void start(final WebManager.Academy.AcademyItem academy) {
        mAcademy = academy;
        if (mAcademy == null) {
            return;
        }

        // Station lists are emptied before the request so stations of a previous academy do not
        // show while the reply is pending.
        mSubwayStations.clear();
        mBusStations.clear();
        mPublicTransportSubwayAdapter.notifyDataSetChanged();
        mPublicTransportBusAdapter.notifyDataSetChanged();

        // The spinner is shown before the request starts; only the Handler dismisses it.
        pDialog.show();
        mWeb.beginAcademyNearTransport(mAcademy.mId);

        mShuttleBusList.clear();
        // The shuttle section and its info text appear only when Util.isNull reports neither the
        // wrapper nor its inner list as null; otherwise the "none" text is shown instead.
        if (!Util.isNull(mAcademy.mShuttleBusList) && !Util.isNull(mAcademy.mShuttleBusList.mShuttleBusList)) {
            mRvShuttleList.setVisibility(View.VISIBLE);
            mTvShuttleBusInfo.setVisibility(View.VISIBLE);
            mTvShuttleBusNone.setVisibility(View.GONE);
            mShuttleBusList.addAll(mAcademy.mShuttleBusList.mShuttleBusList);
        } else {
            mRvShuttleList.setVisibility(View.GONE);
            mTvShuttleBusInfo.setVisibility(View.GONE);
            mTvShuttleBusNone.setVisibility(View.VISIBLE);
        }
        mShuttleBusAdapter.notifyDataSetChanged();

        // Each call tears down and removes any previous MapView, then builds a new one and appends
        // it to mLlMap below. The lifecycle methods then act on this newest one only.
        if (mMapView != null) {
            removeMap();
            mLlMap.removeView(mMapView);
        }
        // post queues create, start and resume until the new view is attached to a window, so they
        // run after the addView below.
        mMapView = new MapView(getContext());
        mMapView.post(()->{
            onMapCreate();
            onMapStart();
            onMapResume();
        });

        // Once the map is ready the camera is placed on the academy at zoom 13, and a marker
        // captioned with its title is added at the same point.
        mMapView.getMapAsync(naverMap -> {
            // 고정 지도 설정
            naverMap.moveCamera(CameraUpdate.scrollAndZoomTo(
                    new LatLng(mAcademy.mLatitude, mAcademy.mLongitude), 13));
            Marker marker = new Marker();
            marker.setWidth(0);
            marker.setHeight(0);
            marker.setPosition(new LatLng(mAcademy.mLatitude, mAcademy.mLongitude));
            marker.setHideCollidedSymbols(true);
            marker.setCaptionRequestedWidth(100);
            marker.setCaptionTextSize(13);
            marker.setCaptionText(mAcademy.mTitle);
            // A marker tap passes title, coordinates and pin id to Util.goNaverMap; returning
            // false leaves the tap unconsumed by this listener.
            marker.setOnClickListener(new Overlay.OnClickListener() {
                @Override
                public boolean onClick(@NonNull Overlay overlay) {
                    Util.goNaverMap(getContext(), mAcademy.mTitle, mAcademy.mLatitude, mAcademy.mLongitude, mAcademy.mNaverPinId);
                    return false;
                }
            });
            marker.setMap(naverMap);
        });

        // On ACTION_DOWN the parents are asked not to intercept, so the enclosing NestedScrollView
        // does not take over drags while the map is panned; ACTION_UP lifts that. Returning false
        // lets the MapView handle the gesture itself.
        mMapView.setOnTouchListener((view, motionEvent) -> {
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                view.performClick();
                ((MapView)view).requestDisallowInterceptTouchEvent(true);
            } else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                view.performClick();
                ((MapView)view).requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        mLlMap.addView(mMapView);

        // The address is read from UserInfo again on each tap; the displayed text carries a
        // trailing space.
        mTvContactEmail.setText(UserInfo.instance().getIxnevioEmail() + " ");
        mTvContactEmail.setOnClickListener((view)->{
            Util.goEmail(getContext(), UserInfo.instance().getIxnevioEmail());
        });
    }

    /**
     * A new sheet is built on every call, and any previous sheet is dismissed first, so at most
     * one is open.
     */
    private void showShuttleBusInfoBottomSheet(final WebManager.ShuttleBusList.ShuttleBus shuttleBus) {
        mShuttleBusTime.clear();
        // When the time list wrapper is null, mShuttleBusTime stays empty and the timetable header
        // below is hidden.
        if (!Util.isNull(shuttleBus.mShuttleBusTimeList))
            mShuttleBusTime.addAll(shuttleBus.mShuttleBusTimeList.mShuttleBusTime);

        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }
        mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shuttle_bus_bottom_popup, null);
        AppCompatTextView label = sheetView.findViewById(R.id.tv_shuttle_bus_label);
        label.setText(shuttleBus.mTitle);

        AppCompatTextView tvShuttleDirection = sheetView.findViewById(R.id.tv_shuttle_direction);
        // Each field of the sheet is optional: a missing direction becomes empty text, a missing
        // phone or detail hides its view, and detail text is parsed as HTML through Util.fromHtml.
        if (Util.isNull(shuttleBus.mRunDirection))
            tvShuttleDirection.setText("");
        else
            tvShuttleDirection.setText(shuttleBus.mRunDirection);

        AppCompatTextView phone = sheetView.findViewById(R.id.tv_shuttle_bus_phone);
        if (!Util.isNull(shuttleBus.mPhone))
            phone.setText("전화번호 " + shuttleBus.mPhone);
        else
            phone.setVisibility(View.GONE);

        AppCompatTextView detail = sheetView.findViewById(R.id.tv_shuttle_bus_detail);
        if (!Util.isNull(shuttleBus.mContent))
            detail.setText(Util.fromHtml(shuttleBus.mContent));
        else
            detail.setVisibility(View.GONE);

        AppCompatTextView tvShuttleFooter = sheetView.findViewById(R.id.tv_shuttle_bus_footer);
        if (!Util.isNull(shuttleBus.mFootContent)) {
            tvShuttleFooter.setText(shuttleBus.mFootContent);
            tvShuttleFooter.setVisibility(View.VISIBLE);
        } else {
            tvShuttleFooter.setText("");
            tvShuttleFooter.setVisibility(View.GONE);
        }

        mBottomSheetDialog.setContentView(sheetView);
        // A transparent window background lets the sheet layout's own shape show, while the dim
        // behind the sheet is set to 0.85.
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.getWindow().setDimAmount(0.85f);

        // design_bottom_sheet is the Material library's container for the sheet content; it wraps
        // its content and, with peek height 0 and hideable on, opens fully expanded.
        FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        behavior.setPeekHeight(0);
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Dismissing on STATE_COLLAPSED means a drag down closes the sheet instead of leaving it
        // at the zero peek height.
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == (BottomSheetBehavior.STATE_COLLAPSED))
                    mBottomSheetDialog.dismiss();
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });

        // Posted so the scroll to the top runs after the sheet has been laid out.
        NestedScrollView nestedScrollView = sheetView.findViewById(R.id.nested_scroll_view);
        if (nestedScrollView != null) {
            nestedScrollView.post(() -> {
                nestedScrollView.scrollTo(0, 0);
            });
        }

        ConstraintLayout shuttleBusHeader = sheetView.findViewById(R.id.shuttle_bus_time_header);

        if(mShuttleBusTime.size() > 0)
            shuttleBusHeader.setVisibility(View.VISIBLE);
        else
            shuttleBusHeader.setVisibility(View.GONE);


        RecyclerView rvScheduleList = sheetView.findViewById(R.id.rv_schedule_list);
        rvScheduleList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created on the first sheet only and reused after, since it holds mShuttleBusTime by
        // reference; notifyDataSetChanged makes it rebind to the refilled list.
        if(mScheduleAdapter == null) {
            mScheduleAdapter = new ScheduleAdapter(getContext(), mShuttleBusTime);
        }
        rvScheduleList.setAdapter(mScheduleAdapter);
        mScheduleAdapter.notifyDataSetChanged();

        mBottomSheetDialog.show();
    }

    /**
     * Non-static inner adapter so each item can call showShuttleBusInfoBottomSheet on this scene.
     */
    public class ShuttleBusAdapter extends RecyclerView.Adapter<ShuttleBusAdapter.ViewHolder> {
        private Context context;
        private ArrayList<WebManager.ShuttleBusList.ShuttleBus> shuttleBusList = new ArrayList<>();

        public ShuttleBusAdapter(Context context, ArrayList<WebManager.ShuttleBusList.ShuttleBus> shuttleBusList) {
            this.context = context;
            this.shuttleBusList = shuttleBusList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shuttle_bus_item_wrap, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final WebManager.ShuttleBusList.ShuttleBus shuttleBus = shuttleBusList.get(position);

            holder.tvShuttleInfo.setText(shuttleBus.mTitle);
            // The listener is set again on every bind, so a recycled holder opens the bus at its
            // current position.
            holder.tvShuttleInfo.setOnClickListener((view) -> {
                showShuttleBusInfoBottomSheet(shuttleBus);
            });
        }

        @Override
        public int getItemCount() {
            return shuttleBusList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView tvShuttleInfo;

            public ViewHolder(View itemView) {
                super(itemView);
                tvShuttleInfo = itemView.findViewById(R.id.tv_shuttle_info);
            }
        }
    }

    /**
     * Each row is a FlexboxLayout holding one pill per line, followed by the station name and its
     * distance.
     */
    public class PublicTransportAdapter extends RecyclerView.Adapter<PublicTransportAdapter.ViewHolder> {
        private Context context;
        private ArrayList<WebManager.Transport.Station> stations = new ArrayList<>();

        public PublicTransportAdapter(Context context, ArrayList<WebManager.Transport.Station> stations) {
            this.context = context;
            this.stations = stations;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transport_item_wrap, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WebManager.Transport.Station station = stations.get(position);
            // Removing all views first is needed because holders are recycled: without it pills
            // would pile up, and re-adding the name and distance views, which would still have a
            // parent, would throw. It also puts those two views back after the pills.
            holder.flexboxLayout.removeAllViews();

            int padding_vertical = getResources().getDimensionPixelSize(R.dimen.blank_space_2);
            int padding_horizontal = getResources().getDimensionPixelSize(R.dimen.blank_space_5);
            int margin_bottom = getResources().getDimensionPixelSize(R.dimen.blank_space_2);
            int margin_right = getResources().getDimensionPixelSize(R.dimen.blank_space_2);

            // Each line becomes a pill: the line label in white on a rounded shape with a 50 dp
            // corner radius, with the line's color given as background tint.
            for (int i = 0; i < station.mLine.size(); i++) {
                AppCompatTextView appCompatTextView = new AppCompatTextView(context);
                appCompatTextView.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
                appCompatTextView.setGravity(Gravity.CENTER);
                appCompatTextView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.icon_size_16));
                appCompatTextView.setMinWidth(getResources().getDimensionPixelSize(R.dimen.icon_size_16));
                // setTextSize and setTextColor come after setTextAppearance, so they override the
                // size and color taken from the style.
                appCompatTextView.setTextAppearance(getContext(), R.style.Caption10_prtd_bold);
                appCompatTextView.setTextSize(10);
                appCompatTextView.setTextColor(Color.WHITE);
                appCompatTextView.setBackgroundTintList(ColorStateList.valueOf(station.mLine.get(i).mColor));
                appCompatTextView.setText(station.mLine.get(i).mLine);

                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.WHITE);
                shape.setCornerRadius(Util.dpToPx(context, 50));
                appCompatTextView.setBackground(shape);

                FlexboxLayout.LayoutParams buttonLayoutParams = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
                );
                buttonLayoutParams.setMargins(0, 0, margin_right, margin_bottom);

                appCompatTextView.setLayoutParams(buttonLayoutParams);
                holder.flexboxLayout.addView(appCompatTextView);
            }

            holder.tvStationName.setText(station.mStation);
            // Distance is shown with two decimals in km, for example 0.456 becomes " (0.46km)".
            holder.tvSubwayDistance.setText(" (" + String.format("%.2f", station.mDistance) + "km)");
            holder.flexboxLayout.addView(holder.tvStationName);
            holder.flexboxLayout.addView(holder.tvSubwayDistance);
        }

        @Override
        public int getItemCount() {
            return stations.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            FlexboxLayout flexboxLayout;
            AppCompatTextView tvStationName;
            AppCompatTextView tvSubwayDistance;

            public ViewHolder(View itemView) {
                super(itemView);
                flexboxLayout = itemView.findViewById(R.id.flexbox_layout);
                tvStationName = itemView.findViewById(R.id.tv_station_name);
                tvSubwayDistance = itemView.findViewById(R.id.tv_subway_distance);
            }
        }
    }

    /**
     * Binds one timetable row per entry, showing its time and run direction.
     */
    public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {
        private Context context;
        private ArrayList<WebManager.ShuttleBusList.ShuttleBusTimeList.ShuttleBusTime> shuttleBusTime = new ArrayList<>();

        public ScheduleAdapter(Context context, ArrayList<WebManager.ShuttleBusList.ShuttleBusTimeList.ShuttleBusTime> shuttleBusTime) {
            this.context = context;
            this.shuttleBusTime = shuttleBusTime;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shuttle_bus_time_item_wrap, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WebManager.ShuttleBusList.ShuttleBusTimeList.ShuttleBusTime shuttleBusTime = this.shuttleBusTime.get(position);
            holder.tvTime.setText(shuttleBusTime.mTime);
            holder.tvDirection.setText(shuttleBusTime.mRunDirection);
        }

        @Override
        public int getItemCount() {
            return shuttleBusTime.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView tvTime;
            AppCompatTextView tvDirection;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvDirection = itemView.findViewById(R.id.tv_direction);
            }
        }

    }
}
