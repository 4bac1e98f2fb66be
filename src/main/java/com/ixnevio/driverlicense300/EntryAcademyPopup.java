/*
 * A full-screen popup that lists nearby academies, fetched page by page from a web service, lets
 * the user pick one and reports the choice through OnCloseListener. start stores the coordinates
 * and any preselected id and requests page 1. The main-thread handler appends each returned page
 * to mAcademyItems, which is the same list the inner adapter reads, and refreshes the list view.
 * onScrollStateChanged asks for the next page when scrolling stops at the last row. isScrollLock
 * and Paging are shared by the scroll listener and the handler, so one page request runs at a time
 * and a failed page can be requested again.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;
import java.util.List;

class EntryAcademyPopup extends Scene implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener{

    private final FrameLayout mContainer;
    private final ListView mListView;
    private final WebManager mWeb;
    private final Button mAcademyRegisterBtn;
    private final Button mAcademyReadyBtn;
    private final ProgressDialog pDialog;
    /**
     * True while a page request is pending, or after an empty page has marked the end of the
     * results; either way it blocks scroll-triggered requests.
     */
    private Boolean isScrollLock = false;
    /**
     * Number of the page most recently requested, starting at 1; it is decremented again when a
     * locked request fails.
     */
    private int Paging = 1;
    private double mLatitude = 0;
    private double mLongitude = 0;
    /**
     * 0 means no academy is chosen; it holds the preselected id from start or the id of the row
     * last clicked.
     */
    private int mAcademyId = 0;
    private String mAcademyTitle = null;
    private final List<WebManager.AcademySearchList.AcademyListItem> mAcademyItems;
    private final AcademyListAdapter mListAdapter;
    /**
     * Set once the preselected id has been found in a page, so the search and the extra fetch run
     * only once.
     */
    private Boolean isInit = false;
    private String mLicenseName = null;

    public interface OnCloseListener {
        void onClose(String aStatus, int academyId, String academyTitle);
    }

    protected OnCloseListener mOnCloseListener;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    /**
     * The listener receives the current id and title whatever the status, including the null
     * status sent on back.
     */
    private void close(String aStatus) {
        if(mOnCloseListener!=null)
            mOnCloseListener.onClose(aStatus, mAcademyId, mAcademyTitle);
    }

    public EntryAcademyPopup(Context aContext) {
        super(aContext);

        // mLicenseName stays null when no license is loaded, and is passed to every page request
        // as it is.
        if( DBOpenHelper.license != null )
            mLicenseName = DBOpenHelper.license.getNameForUrl();

        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 31: near academy list response
                if(msg.what==WebManager.MSGID_NEAR_ACADEMY_LIST){
                    // Each page is appended in the order it arrives; an empty page sets the lock
                    // so scrolling to the bottom no longer requests more.
                    WebManager.AcademySearchList arr = mWeb.endAcademySearchList(msg);
                    if(arr!=null) {
                        if(arr.mAcademyItems.size()!=0){
                            int prevSize = mAcademyItems.size();
                            isScrollLock = false;
                            mAcademyItems.addAll(arr.mAcademyItems);
                            mListAdapter.notifyDataSetChanged();
                            if( !isInit && mAcademyId != 0 ) {
                                for(int i=0; i<arr.mAcademyItems.size(); i++){
                                    if(arr.mAcademyItems.get(i).mId == mAcademyId) {
                                        isInit = true;
                                        mAcademyTitle = arr.mAcademyItems.get(i).mTitle;
                                        // Selection lands two rows above the match to leave some
                                        // context above it; for example prevSize 20 and i 5 select
                                        // row 23, while a match at row 0 or 1 is selected
                                        // directly.
                                        if(prevSize+i > 1)
                                            mListView.setSelection(prevSize+i-2);
                                        else
                                            mListView.setSelection(prevSize+i);
                                        break;
                                    }
                                }
                                // After the preselected academy is found, one more page is
                                // requested right away, using the same lock and counter steps as
                                // the scroll listener.
                                if(isInit){
                                    pDialog.show();
                                    isScrollLock = true;
                                    Paging++;
                                    mWeb.beginNearAcademyList(mLatitude, mLongitude, Paging, mLicenseName);
                                }
                            }
                        }
                        else
                            isScrollLock = true;
                    }else{
                        // A null result is treated as a network failure. Items already loaded stay
                        // in the list, and the failed page can be requested again by scrolling.
                        if(isScrollLock){
                            // Undoing the increment means the next scroll to the bottom asks for
                            // the same page number again.
                            isScrollLock = false;
                            Paging--;
                        }
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                    }
                    // The loading dialog is dismissed after success, an empty page and failure
                    // alike.
                    dismissDialog();
                }
            }
        }, ServerInfo.instance());

        // The themed wrapper gives the dialog a light device-default look whatever the popup's own
        // theme is.
        pDialog = new ProgressDialog(new ContextThemeWrapper(this.getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
        pDialog.setMessage(getResources().getString(R.string.loading));



        mAcademyItems = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(aContext);

        mContainer = (FrameLayout) inflater.inflate(R.layout.entry_academy_popup, this, false);
        this.addView(mContainer);

        mListView = mContainer.findViewById(R.id.entry_academy_popup_list);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);

        mListAdapter = new AcademyListAdapter(aContext,android.R.layout.simple_list_item_1,mAcademyItems);
        mListView.setAdapter(mListAdapter);

        mAcademyRegisterBtn = mContainer.findViewById(R.id.academy_register_btn);
        mAcademyRegisterBtn.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        mAcademyRegisterBtn.setOnClickListener(this);

        mAcademyReadyBtn = mContainer.findViewById(R.id.academy_ready_btn);
        mAcademyReadyBtn.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        mAcademyReadyBtn.setOnClickListener(this);

        TextView entryAcademyPopupTitle = mContainer.findViewById(R.id.entry_academy_popup_title);
        entryAcademyPopupTitle.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        entryAcademyPopupTitle.setText( Html.fromHtml( getResources().getString(R.string.entry_academy_popup_title) ) );
        entryAcademyPopupTitle.setBackground(
                new CurvedAndTiledDrawable(((BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.back_dotted2, null)).getBitmap(),
                        getResources().getDimensionPixelSize(R.dimen.blue_popup_radius), false, false, true, true) );

        LinearLayout bottomLayout = mContainer.findViewById(R.id.entry_academy_popup_btn_layout);
        bottomLayout.setBackground(
                new CurvedAndTiledDrawable( ((BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.back_dotted2, null)).getBitmap(),
                        getResources().getDimensionPixelSize(R.dimen.blue_popup_radius), true, true, false, false) );


    }

    /**
     * Paging is not reset here, so start is expected to be called once per popup instance.
     */
    public void start(final Double aLatitude, final Double aLongitude, int academyId) {
        mLatitude = aLatitude;
        mLongitude = aLongitude;
        mAcademyId = academyId;
        pDialog.show();
        mWeb.beginNearAcademyList(mLatitude, mLongitude, Paging, mLicenseName);
    }

    private void dismissDialog(){
        if( pDialog != null && pDialog.isShowing()){
            pDialog.dismiss();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills the display size exactly, whatever bounds the parent passes in.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The child is measured at the display size with EXACTLY, matching the layout call above.
        mContainer.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY)
        );

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the rows currently on screen exist as views, so all of them are cleared; rows
        // scrolled in later get their highlight from getView, which compares ids.
        for(int i=0; i<mListView.getChildCount(); i++){
            mListView.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }

        WebManager.AcademySearchList.AcademyListItem item = (WebManager.AcademySearchList.AcademyListItem)mListView.getItemAtPosition(position);

        mAcademyId = item.mId;
        mAcademyTitle = item.mTitle;

        // highlight of the selected cell
        view.setBackgroundColor(-17152);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last row counts as reached when the last visible position is at least count minus 1;
        // with 20 items, stopping with row 19 visible requests page 2.
        if( !isScrollLock && scrollState == SCROLL_STATE_IDLE ){
            if (view.getLastVisiblePosition() >= mListAdapter.getCount() - 1) {
                pDialog.show();
                isScrollLock = true;
                Paging++;
                mWeb.beginNearAcademyList(mLatitude, mLongitude, Paging, mLicenseName);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onClick(View view) {
        // Both buttons need a choice first; a preselected id from start counts as chosen even
        // before any row is clicked.
        if( mAcademyId == 0 ) {
            Toast.makeText(getContext().getApplicationContext(), getResources().getString(R.string.entry_academy_select_error), Toast.LENGTH_LONG).show();
        }else{
            if( view == mAcademyRegisterBtn ){
                close(getResources().getString(R.string.entry_academy_status_register));
            } else if( view == mAcademyReadyBtn ){
                close(getResources().getString(R.string.entry_academy_status_ready));
            }
        }

    }

    @Override
    protected void onBack() {
        // A null status tells the listener that the popup was dismissed without a choice.
        close(null);
    }


    /**
     * Reads the list instance it was constructed with, so items that the handler appends become
     * visible after notifyDataSetChanged.
     */
    private class AcademyListAdapter extends ArrayAdapter<WebManager.AcademySearchList.AcademyListItem> {
        private final List<WebManager.AcademySearchList.AcademyListItem> mAcademies;
        private final LayoutInflater inflater;

        AcademyListAdapter(Context context, int textViewResourceId, List<WebManager.AcademySearchList.AcademyListItem> objects) {
            super(context, textViewResourceId, objects);
            mAcademies = objects;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mAcademies.size();
        }

        @Override
        public WebManager.AcademySearchList.AcademyListItem getItem(int position) {
            return mAcademies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they shift meaning if items are ever inserted before
            // existing ones.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;


            // A convertView is reused as it is, and every field is set again below so that no
            // stale content from a recycled row remains.
            if (inflater != null && view == null) {
                view = inflater.inflate(R.layout.entry_academy_popup_list_item, parent, false);
            }

            if(view == null) return null;

            TextView titleText = view.findViewById(R.id.academy_title);
            titleText.setTypeface(Styles.DefaultFace);
            ImageView iconImage = view.findViewById(R.id.contract_icon);
            TextView distanceText =  view.findViewById(R.id.distance);
            distanceText.setTypeface(Styles.DefaultFace);
            TextView addressText = view.findViewById(R.id.address);
            addressText.setTypeface(Styles.DefaultFace);

            WebManager.AcademySearchList.AcademyListItem item = this.getItem(position);

            if (item != null) {
                titleText.setText(item.mTitle);

                // Only contracted academies show an icon, and the icon depends on whether their
                // type is "indoor_academy".
                if( item.mIsContract ){
                    if(item.mType.equals("indoor_academy"))
                        iconImage.setImageResource( R.drawable.alliance_recommend_3 );
                    else
                        iconImage.setImageResource( R.drawable.alliance_recommend_1 );

                    iconImage.setVisibility(View.VISIBLE);
                }else{
                    iconImage.setVisibility(View.GONE);
                }

                distanceText.setText(Util.calculateDistance(item.mDistance));
                addressText.setText(item.mAddress);

                // The highlight is recomputed from mAcademyId on every bind, so it follows the
                // selection as rows are recycled.
                if (item.mId == mAcademyId)
                    view.setBackgroundColor(-17152);
                else
                    view.setBackgroundColor(Color.TRANSPARENT);
            }

            return view;
        }
    }

}
