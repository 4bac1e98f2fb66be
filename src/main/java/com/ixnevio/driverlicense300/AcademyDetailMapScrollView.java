/*
 * Builds a scrollable academy detail page: a Naver map centred on the academy with a caption-only
 * marker, then a shuttle bus section, then a public transportation section that is added when the
 * nearby subway reply arrives. setAcademy clears the parent layout, adds the map and shuttle
 * views, shows a progress dialog and starts an asynchronous station request. The main-looper
 * handler given to WebManager appends the station list and dismisses the dialog. The host must
 * forward its lifecycle through the onMap* methods, and removeMap pauses, stops and destroys the
 * map. Shuttle bus titles become coloured chips that wrap into rows by measured width, and a tap
 * on one is passed to the registered listener.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.MapView;
import com.naver.maps.map.overlay.Marker;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Holds the current map view and academy, which are shared by the drawing methods, the visibility
 * handler and the map callbacks.
 */
class AcademyDetailMapScrollView extends AcademyDetailScrollView {
    /**
     * Stays null until drawMap runs, so every lifecycle forwarder and the visibility recentring do
     * nothing before an academy is set.
     */
    private MapView mMapView = null;
    /**
     * Set by setAcademy before any view is drawn. The map lambdas read this field when they run,
     * not when they are created, so they see the value current at that time.
     */
    private WebManager.Academy.AcademyItem mAcademy;

    /**
     * Callback for taps on the shuttle bus title chips built in drawShuttleBus.
     */
    public interface OnItemClickListener {
        void onItemClick(WebManager.ShuttleBusList.ShuttleBus shuttleBus);
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    /**
     * Drops the tap silently when no listener has been registered.
     */
    private void itemClick(WebManager.ShuttleBusList.ShuttleBus busInfo) {
        if(mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(busInfo);
    }

    @Override
    String analyticsDescription() {
        // Joins two string resources with an underscore to form this view's analytics label.
        return getResources().getString(R.string.view_type_academy_detail) + "_" + getResources().getString(R.string.academy_detail_menu4);
    }

    /**
     * The handler is bound to the main looper so the reply can add views directly. Only the nearby
     * subway message is handled here; any other message id is ignored.
     */
    final private WebManager mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == WebManager.MSGID_ACADEMY_NEAR_SUBWAY) {
                WebManager.SubwayList stationList = mWeb.endAcademyNearSubwayStationList(msg);
                // The transport section is added only for a non-empty list. Because it is appended
                // after the map and shuttle views, it always ends up last. A null or empty reply
                // adds nothing, but the dialog is still dismissed below.
                if(stationList != null && stationList.mStations.size() > 0) {
                    getParentLinearLayout().addView(drawPublicTransportation(stationList.mStations));
                }
                if(pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Forces a redraw and a new measure pass so the scroll view accounts for the
                // section that was just added.
                invalidate();
                requestLayout();
            }

        }
    }, ServerInfo.instance());
    /**
     * Instance initialisers run after the superclass constructor, so getParentContext is already
     * usable here. The themed wrapper gives the dialog a light device-default look.
     */
    final private ProgressDialog pDialog = new ProgressDialog(new ContextThemeWrapper(getParentContext(), android.R.style.Theme_DeviceDefault_Light));

    public AcademyDetailMapScrollView(Context context) {
        super(context);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));
    }

    /**
     * Each time the page becomes visible, the camera is moved back to the academy at zoom 13 and
     * the page scrolls to the top. This dereferences mAcademy, which is safe to read whenever
     * mMapView exists, because drawMap only runs after setAcademy stores a non-null academy.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == View.VISIBLE) {
            if(mMapView != null) {
                mMapView.getMapAsync(naverMap -> naverMap.moveCamera(CameraUpdate.scrollAndZoomTo(new LatLng(mAcademy.mLatitude, mAcademy.mLongitude), 13)));
                scrollTo(0, 0);
            }
        }
    }

    /**
     * Clears the parent layout first, so repeated calls replace the content instead of stacking
     * it. A null academy leaves the page empty and sends no request.
     */
    public void setAcademy(WebManager.Academy.AcademyItem academyInfo) {
        getParentLinearLayout().removeAllViews();

        if(academyInfo == null) {
            return;
        }

        mAcademy = academyInfo;

        getParentLinearLayout().addView(drawMap());
        getParentLinearLayout().addView(drawShuttleBus());

        // The dialog is shown before the request starts, so the handler's dismiss always finds it
        // showing. A reply without the expected message id leaves it open.
        pDialog.show();
        // The reply arrives later on the main looper as MSGID_ACADEMY_NEAR_SUBWAY and is handled
        // by the handler on mWeb.
        mWeb.beginAcademyNearSubwayStationList(mAcademy.mId);
    }

    /**
     * Passes null saved state, so the map is always created fresh, with no restored camera or
     * overlays.
     */
    private void onMapCreate() {
        ExLog.i("onMapStart");
        if(mMapView != null)
            mMapView.onCreate(null);
    }
    /**
     * Public forwarders like this one let the host activity drive the MapView through its own
     * lifecycle. Each one is a no-op until a map exists.
     */
    public void onMapStart() {
        ExLog.i("onMapStart");
        if(mMapView != null)
            mMapView.onStart();
    }
    public void onMapResume() {
        ExLog.i("onMapResume");
        if(mMapView != null)
            mMapView.onResume();
    }
    public void onMapPause() {
        ExLog.i("onMapPause");
        if(mMapView != null)
            mMapView.onPause();
    }
    public void onMapStop() {
        ExLog.i("onMapStop");
        if(mMapView != null)
            mMapView.onStop();
    }
    public void onMapDestroy() {
        ExLog.i("onMapDestroy");
        if(mMapView != null)
            mMapView.onDestroy();
    }
    public void onMapLowMemory() {
        ExLog.i("onMapLowMemory");
        if(mMapView != null)
            mMapView.onLowMemory();
    }
    /**
     * Tears the map down in reverse lifecycle order. After this, the same MapView should not be
     * resumed again.
     */
    public void removeMap() {
        onMapPause();
        onMapStop();
        onMapDestroy();
    }

    /**
     * Creates a new MapView on every call. create, start and resume are posted, so they run on a
     * later pass of the message loop, after setAcademy has added the view to the layout.
     */
    private MapView drawMap() {
        mMapView = new MapView(getContext());
        mMapView.post(() -> {
            onMapCreate();
            onMapStart();
            onMapResume();
        });

        // The marker has zero width and height, so only its caption (the academy title, requested
        // at 100 px wide and 13 text size) shows at the academy position. Symbols that collide
        // with it are hidden.
        mMapView.getMapAsync(naverMap -> {
            naverMap.moveCamera(CameraUpdate.scrollAndZoomTo(new LatLng(mAcademy.mLatitude, mAcademy.mLongitude), 13));
            Marker marker = new Marker();
            marker.setWidth(0);
            marker.setHeight(0);
            marker.setPosition(new LatLng(mAcademy.mLatitude, mAcademy.mLongitude));
            marker.setHideCollidedSymbols(true);
            marker.setCaptionRequestedWidth(100);
            marker.setCaptionTextSize(13.0f);
            marker.setCaptionText(mAcademy.mTitle);
            // Tapping the caption opens the location through Util.goNaverMap with the academy's
            // pin id. Returning false tells the map that the tap was not consumed.
            marker.setOnClickListener(overlay -> {
                Util.goNaverMap(getContext(), mAcademy.mTitle, mAcademy.mLatitude, mAcademy.mLongitude, mAcademy.mNaverPinId);
                return false;
            });
            marker.setMap(naverMap);
        });
        // On touch down, ancestors are told not to intercept, so a drag pans the map instead of
        // scrolling the page. On touch up, interception is allowed again. Returning false lets the
        // MapView still process every event itself.
        mMapView.setOnTouchListener((view, motionEvent) -> {
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.performClick();
                ((MapView) view).requestDisallowInterceptTouchEvent(true);
            }
            else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.performClick();
                ((MapView) view).requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        // Full width, with a fixed height taken from a dimension resource.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.academy_list_map_height));
        mMapView.setLayoutParams(layoutParams);
        return mMapView;
    }

    /**
     * Builds the transport section: a bold header, then one text line per station showing coloured
     * line badges, the station name and its distance in km.
     */
    private AcademyDetailSubLayout drawPublicTransportation(List<WebManager.Transport.Station> stationList) {
        int tb_margin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin);
        int tb_small_margin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_small_margin);
        int lr_margin = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin);
        AcademyDetailSubLayout transportLayout = getNewAcademyDetailSubLayout();
        transportLayout.setText(getParentContext().getResources().getString(R.string.public_transportation));

        LinearLayout linearLayout = new LinearLayout(getParentContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(lr_margin, tb_margin, lr_margin, tb_margin);
        transportLayout.addView(linearLayout);

        TextView textView2 = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.BOLD, getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.BLACK);
        textView2.setText(getParentContext().getResources().getString(R.string.near_subway_station));
        textView2.setPadding(0, 0, 0, tb_small_margin);
        linearLayout.addView(textView2);

        for(int i = 0; i< stationList.size(); i++) {
            TextView textView = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.BLACK);
            textView.setPadding(0, tb_small_margin, 0, tb_small_margin);
            linearLayout.addView(textView);
            WebManager.Transport.Station station = stationList.get(i);
            // Each line name adds one leading space, the name and two trailing spaces. For lines
            // "2" and "9", station "S" and distance 0.5, the result is " 2   9  S (0.5km)".
            String result = "";
            for(int j=0; j<station.mLine.size(); j++) {
                result = result.concat(" ").concat(station.mLine.get(j).mLine).concat("  ");
            }
            result = result.concat(station.mStation).concat(" (").concat(String.valueOf(station.mDistance)).concat("km)");
            Spannable spannableText = new SpannableString(result);
            int current= 0;
            // Each badge spans from current to current+len+2, covering the leading space, the name
            // and one trailing space. The next badge starts len+3 later, so the second space stays
            // uncoloured as a gap. For the example, the spans are [0,3) " 2 " and [4,7) " 9 ".
            // This must match the spacing used when the string was built above.
            for(int j=0; j<station.mLine.size(); j++) {
                int length = station.mLine.get(j).mLine.length();
                BackgroundColorSpan bgspan = new BackgroundColorSpan(station.mLine.get(j).mColor);
                spannableText.setSpan(bgspan, current, current + length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new ForegroundColorSpan(Color.WHITE), current, current + length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                current = current + length + 3;
            }
            textView.setText(spannableText);
        }
        return transportLayout;
    }


    /**
     * Chooses one of three layouts. If a shuttle URL is set, it shows a link or an image. If there
     * is no URL and no bus list, it shows a no-data message with a contact email. Otherwise it
     * shows the bus title chips.
     */
    private AcademyDetailSubLayout drawShuttleBus() {
        AcademyDetailSubLayout shuttleLayout = getNewAcademyDetailSubLayout();
        shuttleLayout.setText(getParentContext().getResources().getString(R.string.shuttle_bus));
        int small_text_size = getResources().getDimensionPixelSize(R.dimen.basic_small_text_size);
        int tb_margin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin);
        int tb_small_margin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_small_margin);
        int lr_margin = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin);
        int lr_small_margin = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_small_margin);
        // The URL branch wins whenever the URL is non-empty, even if a bus list also exists.
        if(mAcademy != null && !Util.isNull(mAcademy.mShuttleBusUrl)) {
            TextView textView;

            // Without a saved image path, the URL itself is shown as underlined clickable text.
            // With a saved path, Picasso loads that image instead. Both targets open the URL with
            // ACTION_VIEW.
            if(Util.isNull(mAcademy.mShuttleBusSavePath)) {
                textView = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_text_size), 0xFF1565C0);
                textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                textView.setClickable(true);
                textView.setOnClickListener(v -> {
                    try{
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(mAcademy.mShuttleBusUrl));
                        getParentContext().startActivity(browse);
                    }
                    catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getParentContext(), getParentContext().getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    }
                });
                textView.setText(mAcademy.mShuttleBusUrl);
                textView.setPadding(lr_margin, tb_margin, lr_margin, tb_margin);
                shuttleLayout.addView(textView);
            }
            else {
                ImageView shuttleBusImg = new ImageView(getParentContext());
                shuttleBusImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.get().load(mAcademy.mShuttleBusSavePath).into(shuttleBusImg);
                shuttleBusImg.setAdjustViewBounds(true);
                shuttleBusImg.setPadding(lr_margin, tb_margin, lr_margin, tb_margin);
                shuttleBusImg.setClickable(true);
                shuttleBusImg.setOnClickListener(v -> {
                    try{
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(mAcademy.mShuttleBusUrl));
                        getParentContext().startActivity(browse);
                    }
                    catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getParentContext(), getParentContext().getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    }
                });
                shuttleLayout.addView(shuttleBusImg);
            }
            // The optional detail text goes under the link or image, with no top padding.
            if(!Util.isNull(mAcademy.mShuttleBusDetail)) {
                textView = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.BLACK);
                textView.setText(mAcademy.mShuttleBusDetail);
                textView.setPadding(lr_margin, 0, lr_margin, tb_margin);
                shuttleLayout.addView(textView);
            }
        }
        else {
            // Fallback shown when there is no academy or no bus list: two HTML-formatted messages
            // and a row with a tappable contact address.
            if(mAcademy == null || mAcademy.mShuttleBusList == null) {
                TextView textView2 = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.BOLD, getResources().getDimensionPixelSize(R.dimen.basic_text_size), 0xFF4A2F1A);
                textView2.setText(Util.fromHtml(getParentContext().getResources().getString(R.string.drive_no_data_msg0)));
                textView2.setPadding(lr_margin, tb_margin, lr_margin, tb_margin);
                shuttleLayout.addView(textView2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView1 = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.NORMAL, small_text_size, 0xFF939393);
                textView1.setText(Util.fromHtml(getParentContext().getResources().getString(R.string.drive_no_data_msg1)));
                textView1.setPadding(lr_margin, 0, lr_margin, 0);
                textView1.setLineSpacing(0, 1.2f);
                shuttleLayout.addView(textView1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout linearLayout = new LinearLayout(getParentContext());
                linearLayout.setPadding(lr_margin, 0, lr_margin, tb_margin);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                shuttleLayout.addView(linearLayout);

                TextView textView3 = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.BOLD, small_text_size, 0xFF0072BC);
                // The address comes from UserInfo and is read again on click, and tapping it hands
                // it to Util.goEmail.
                textView3.setText(UserInfo.instance().getIxnevioEmail());
                // The top padding is 20% of the small text size, truncated; for a 40 px size that
                // is 8 px. The same rule is used for the text beside it.
                textView3.setPadding(textView3.getPaddingLeft(), (int)(small_text_size*0.2f), textView3.getPaddingRight(), textView3.getPaddingBottom());
                linearLayout.addView(textView3);
                textView3.setOnClickListener(v -> Util.goEmail(getParentContext(), UserInfo.instance().getIxnevioEmail()));

                TextView textView4 = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.NORMAL, small_text_size, 0xFF939393);
                textView4.setText(Util.fromHtml(getParentContext().getResources().getString(R.string.drive_no_data_msg2)));
                textView4.setPadding(textView4.getPaddingLeft(), (int)(small_text_size*0.2f), textView4.getPaddingRight(), textView4.getPaddingBottom());
                linearLayout.addView(textView4);

            }
            else {
                // Chips are placed in horizontal rows inside a vertical container. A new row is
                // opened whenever the running width crosses the limit.
                LinearLayout linearLayout = new LinearLayout(getParentContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(lr_margin, tb_margin, lr_margin, tb_small_margin);
                LinearLayout horLayout = new LinearLayout(getParentContext());
                horLayout.setPadding(0, 0, 0, tb_small_margin);

                linearLayout.addView(horLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // leftSum starts at the container's left padding and adds each chip's measured
                // width. bottomSum adds each chip's right margin and is reset on every new row.
                final int numChildViews = mAcademy.mShuttleBusList.mShuttleBusList.size();
                final int horizontal_margin = linearLayout.getPaddingLeft();
                int leftSum = horizontal_margin;
                int bottomSum = 0;
                int icon_padding = getResources().getDimensionPixelSize(R.dimen.academy_list_shuttle_icon_padding);
                for(int i=0; i<numChildViews; i++) {
                    WebManager.ShuttleBusList.ShuttleBus shuttleBus = mAcademy.mShuttleBusList.mShuttleBusList.get(i);
                    TextView shuttleTitleText = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.WHITE);
                    shuttleTitleText.setText(shuttleBus.mTitle);

                    shuttleTitleText.setPadding(icon_padding, 0, icon_padding, 0);
                    shuttleTitleText.setSingleLine();
                    shuttleTitleText.setEllipsize(TextUtils.TruncateAt.END);
                    // The shuttle_bg layer of the background is recoloured with the bus colour. If
                    // the drawable cannot be loaded, the chip gets no background.
                    LayerDrawable shputteTitleIcon = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.shuttlebus_title_bg);
                    if(shputteTitleIcon != null) {
                        ((GradientDrawable)shputteTitleIcon.findDrawableByLayerId(R.id.shuttle_bg)).setColor(shuttleBus.mBackgroundColor);
                    }
                    shuttleTitleText.setBackground(shputteTitleIcon);
                    shuttleTitleText.setGravity(Gravity.CENTER);
                    shuttleTitleText.setOnClickListener(v -> itemClick(shuttleBus));

                    // A chip's width is the text bounds' left offset plus their width plus both
                    // horizontal paddings. This is computed before layout, because the wrap
                    // decision is made while the views are built.
                    Rect r = Util.getBoundsForText(shuttleTitleText.getPaint(), shuttleTitleText.getTypeface(), shuttleTitleText.getText().toString(), shuttleTitleText.getTextSize());
                    int textWidth = r.left + r.width() + shuttleTitleText.getPaddingRight() + shuttleTitleText.getPaddingLeft();
                    leftSum += textWidth;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.academy_list_shuttle_icon_height));
                    params.rightMargin = lr_small_margin;
                    shuttleTitleText.setLayoutParams(params);
                    bottomSum += params.rightMargin;
                    // start a new row once the titles no longer fit the screen width
                    if(leftSum >= Util.getDisplayWidth((Activity) getContext()) - linearLayout.getPaddingRight() - linearLayout.getPaddingLeft() - bottomSum) {
                        leftSum = horizontal_margin+textWidth;
                        bottomSum = 0;

                        horLayout = new LinearLayout(getParentContext());
                        horLayout.setOrientation(LinearLayout.HORIZONTAL);
                        horLayout.setPadding(0, 0, 0, tb_small_margin);
                        linearLayout.addView(horLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    // The chip that triggered the wrap is added after the new row is created, so
                    // it opens that row.
                    horLayout.addView(shuttleTitleText);
                }
                shuttleLayout.addView(linearLayout);

                // Falls back to a default shuttle bus message when the academy has no detail text.
                String detailMsg;
                if (!Util.isNull(mAcademy.mShuttleBusDetail)) {
                    detailMsg = mAcademy.mShuttleBusDetail;
                } else {
                    detailMsg = getParentContext().getResources().getString(R.string.shuttle_bus_msg);
                }
                TextView textView = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.BLACK);
                textView.setText(detailMsg);
                textView.setPadding(lr_margin, 0, lr_margin, tb_margin);
                shuttleLayout.addView(textView);
            }
        }
        return shuttleLayout;
    }


}
