/*
 * Shows one academy's details in a full-height bottom sheet, loading the data over the network and
 * drawing it as a single RecyclerView. start() shows a spinner and asks WebManager for the detail.
 * The main-thread Handler stores the reply in mAcademy and calls updateAcademyInfo, or calls the
 * close listener on failure. The inner adapter reads the same mViewList and mAcademy and draws
 * each row by toggling sections of one item layout. A detail tab and a photos tab swap the row
 * list, and the photos tab pages in more pictures while scrolling, governed by mPaging and
 * isScrollLock.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the close controls and both bottom bars; the inner adapter has
 * its own listener, which only copies addresses.
 */
class AcademyDetailPopupRenewal extends BottomSheetDialog implements View.OnClickListener{
    /**
     * Row kinds kept in mViewList. getItemViewType returns the position rather than these values,
     * so they only steer the branches in onBindViewHolder.
     */
    private static final int VIEW_TYPE_ACADEMY_IMG = 0;
    private static final int VIEW_TYPE_ACADEMY_INFO = 1;
    private static final int VIEW_TYPE_TAB_INFO = 2;
    /**
     * Rows of type 3 and 4 match no branch in onBindViewHolder, so they bind with every section
     * hidden; the detail content itself is drawn inside the tab row.
     */
    private static final int VIEW_TYPE_DETAIL_INFO = 3;
    private static final int VIEW_TYPE_DETAIL_IMAGE = 4;
    private static final int VIEW_TYPE_IMAGE_ITEM = 5;

    private final ConstraintLayout mContainer;
    private final WebManager mWeb;
    private final ProgressDialog pDialog;

    private final String  mFileDomain;

    private final ConstraintLayout mClAcademyTopBarWrap;
    private final AppCompatImageButton mIbPopupClose;
    private final AppCompatTextView mTvPopupHeaderTitle;
    private final RecyclerView mRvItemList;

    /**
     * Row types in display order. The adapter holds this same list object, so every change here
     * must be followed by a notify call on the adapter before the next layout.
     */
    private final ArrayList<Integer> mViewList = new ArrayList<>();
    private int mAcademyId;
    /**
     * Title passed to start(), shown in the header and info row until the detail reply supplies
     * mAcademy.mTitle.
     */
    private String mAcademyTitle;
    /**
     * Null until a detail reply succeeds; click handlers and bind branches test it before reading
     * fields.
     */
    private WebManager.Academy.AcademyItem mAcademy              = null;
    /**
     * Active tab; read by onBindViewHolder for span layout and by the pictures handler to decide
     * whether rows are added.
     */
    private boolean mIsDetailTab = true;
    private boolean closeAnimation = false;
    /**
     * Next picture page to request. start() resets it to 2 and each paging request post-increments
     * it, so requests ask for pages 2, 3, 4 and so on.
     */
    private int mPaging = 2;
    /**
     * Set once every picture is held or a page comes back with no list; while true no further
     * pages are requested. It is also handed to the image detail screen.
     */
    private boolean isScrollLock = false;

    private final AcademyDetailPopupAdapter mAcademyDetailPopupAdapter;

    /**
     * The one banner pager, moved between banner containers by the adapter because a view can have
     * only one parent.
     */
    private final AcademyImageViewPager mAcademyImageViewPager;

    /**
     * Two vertical columns; the photo rows fill one column each, every other row is made full span
     * during binding.
     */
    private final StaggeredGridLayoutManager mStaggeredGridLayoutManager;

    /**
     * Two alternative bottom bars; updateAcademyInfo makes exactly one visible. Both carry a call
     * button handled by the same onClick branch.
     */
    private final ConstraintLayout mClDirectCall;
    private final AppCompatImageButton mIbDirectCall;

    private final ConstraintLayout mClDirectCall2;
    private final AppCompatImageButton mIbHomepage2;
    private final AppCompatImageButton mIbDirectCall2;


    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Notified only when the detail request fails.
     */
    private AcademyDetailPopupRenewal.OnCloseListener mOnCloseListener;

    public void setOnCloseListener(AcademyDetailPopupRenewal.OnCloseListener l) {
        this.mOnCloseListener = l;
    }

    /**
     * Only notifies the listener; it does not dismiss the sheet itself.
     */
    private void close() {
        if(mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    public AcademyDetailPopupRenewal(Context context) {
        super(context, R.style.CustomBottomSheetDialogTheme);
        // Inflated without a parent; setContentView then places it in the dialog's own container.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_realtest_bottom_popup, null, false);
        setContentView(mContainer);

        // Clears the window background so only the inflated layout's own drawing shows behind the
        // sheet.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The database helper is a static shared through MainActivity, so access is serialized on
        // its lock object and open() is called before the lookup.
        synchronized( MainActivity.pDbLockObj ) {
            MainActivity.pDBOpenHelper.open();
            mFileDomain = String.valueOf(MainActivity.pDBOpenHelper.getConfig("drive_file_domain"));
        }

        // Bound to the main looper, so both replies run on the UI thread and can touch views and
        // the adapter directly.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage( Message msg ) {
                // 10: academy detail response
                if (msg.what == WebManager.MSGID_ACADEMY_DETAIL)
                {
                    // endAcademyDetail turns the message into an Academy; a null result is handled
                    // as a failed request.
                    WebManager.Academy academy = mWeb.endAcademyDetail( msg );

                    if( academy != null) {

                        mAcademy = academy.mAcademy;

                        updateAcademyInfo();

                        // The spinner is dismissed only after the rows have been refreshed.
                        if( pDialog != null && pDialog.isShowing() ) {
                            pDialog.dismiss();
                        }
                    }
                    else {
                        if( pDialog != null && pDialog.isShowing() ) {
                            pDialog.dismiss();
                        }

                        // On failure the sheet stays open unless the listener itself dismisses it.
                        close();
                    }
                }
                // 72: academy pictures page response
                else if (msg.what == WebManager.MSGID_ACADEMY_PICTURES)
                {
                    // This reply only follows a request made while binding a photo row, and photo
                    // rows exist only after a detail reply set mAcademy, so mAcademy is read here
                    // without a null test.
                    WebManager.Academy.AcademyItem.PictureInfo pictureInfo = mWeb.endAcademyPictures(msg);
                    if (!Util.isNull(pictureInfo)) {
                        if(!Util.isNull(pictureInfo.mList)) {
                            // The total is refreshed from every page and drives the lock decision
                            // below.
                            mAcademy.mPictureInfo.mNumTotal = pictureInfo.mNumTotal;

                            // Count held before the append. Adapter rows are offset by the three
                            // header rows: with 20 pictures held and 10 new, the new rows are
                            // inserted at positions 23 through 32.
                            int ixStart = mAcademy.mPictureInfo.mList.size();

                            mAcademy.mPictureInfo.mList.addAll(pictureInfo.mList);

                            // The loop test includes !mIsDetailTab, so on the detail tab no rows
                            // are added; the pictures are still kept in mList and the photos-tab
                            // switch later builds one row per picture from it.
                            for (int i=0; !mIsDetailTab && i < pictureInfo.mList.size(); i++) {
                                mViewList.add(VIEW_TYPE_IMAGE_ITEM);
                            }

                            mAcademyDetailPopupAdapter.setPictureInfo(mAcademy.mPictureInfo);

                            if (!mIsDetailTab) {
                                // A range insert keeps the rows already bound in place instead of
                                // rebinding the whole list.
                                mAcademyDetailPopupAdapter.notifyItemRangeInserted(ixStart + 3, pictureInfo.mList.size());
                            }

                            // Paging stays open only while pictures remain: a total of 25 with 20
                            // held leaves the lock off, 25 of 25 turns it on.
                            if (mAcademy.mPictureInfo.mNumTotal > mAcademy.mPictureInfo.mList.size()) {
                                isScrollLock = false;
                            } else {
                                isScrollLock = true;
                            }
                        }
                        else {
                            // A page whose list Util.isNull rejects also stops paging; a null
                            // pictureInfo leaves the lock unchanged.
                            isScrollLock = true;
                        }
                    }
                }
            }
        }, ServerInfo.instance());

        // Spinner shown by start() and dismissed by the detail reply; the device-default light
        // theme is wrapped around the context for its look.
        pDialog = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getContext().getResources().getString(R.string.loading));

        mClAcademyTopBarWrap = mContainer.findViewById(R.id.cl_academy_top_bar_wrap);
        // Tapping the top bar dismisses the sheet, the same as the close button.
        mClAcademyTopBarWrap.setOnClickListener(this);

        mIbPopupClose = mContainer.findViewById(R.id.ib_popup_close);
        mIbPopupClose.setOnClickListener(this);
        mTvPopupHeaderTitle = mContainer.findViewById(R.id.tv_popup_header_title);

        mRvItemList = mContainer.findViewById(R.id.rv_item_list);

        // The three header rows exist before any data arrives, so the banner, title and tab row
        // show while loading; the info and tab rows skip their data parts while mAcademy is null.
        mViewList.add(VIEW_TYPE_ACADEMY_IMG);
        mViewList.add(VIEW_TYPE_ACADEMY_INFO);
        mViewList.add(VIEW_TYPE_TAB_INFO);

        // The adapter keeps a reference to mViewList, not a copy.
        mAcademyDetailPopupAdapter = new AcademyDetailPopupAdapter(context, mViewList);

        // The pager is handed to the adapter, which adds it to the banner row at position 0.
        mAcademyImageViewPager = new AcademyImageViewPager(context, "academy_img", true, 1000);

        mAcademyDetailPopupAdapter.setAcademyImgViewPager(mAcademyImageViewPager);

        // Two spans hold the photo thumbnails side by side; header rows and detail rows are made
        // full span in onBindViewHolder.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) ;
        mRvItemList.setLayoutManager(mStaggeredGridLayoutManager);

        mRvItemList.setAdapter(mAcademyDetailPopupAdapter);

        mClDirectCall = mContainer.findViewById(R.id.include_academy_detail_bottom_btn);
        mIbDirectCall = mClDirectCall.findViewById(R.id.ib_direct_call);
        mIbDirectCall.setOnClickListener(this);

        mClDirectCall2 = mContainer.findViewById(R.id.include_academy_detail_bottom_btn_2);
        mIbHomepage2 = mClDirectCall2.findViewById(R.id.ib_homepage);
        mIbHomepage2.setOnClickListener(this);
        mIbDirectCall2 = mClDirectCall2.findViewById(R.id.ib_direct_call);
        mIbDirectCall2.setOnClickListener(this);

        // Lifts the bar above the system bars by using the bottom system-bar inset as its bottom
        // margin. The insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mClDirectCall, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) mClDirectCall.getLayoutParams();
            params1.bottomMargin = bars.bottom;

            mClDirectCall.setLayoutParams(params1);

            return windowInsets;
        });

        // Same inset handling for the second bar, so whichever bar is visible sits above the
        // navigation area.
        ViewCompat.setOnApplyWindowInsetsListener(mClDirectCall2, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mClDirectCall2.getLayoutParams();
            params.bottomMargin = bars.bottom;

            mClDirectCall2.setLayoutParams(params);

            return windowInsets;
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // design_bottom_sheet is the frame BottomSheetDialog wraps the content in; if it is absent
        // the sheet keeps its default size and state.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // Height size 설정
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Opens fully expanded, and with collapsed skipped a downward drag hides the sheet
            // instead of stopping at a partial height.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
    }

    /**
     * Begins loading one academy; the result arrives later through the Handler. Only the id, title
     * and paging are reset here, so the tab choice and row list carry over from any earlier call.
     */
    public void start(int academyId, String academyTitle) {
        pDialog.show();
        mAcademyId = academyId;
        mAcademyTitle = academyTitle;
        mPaging = 2;

        mTvPopupHeaderTitle.setText(academyTitle);

        // The license name is optional: null is sent when DBOpenHelper.license is unset.
        String licenseUrl = null;
        if (DBOpenHelper.license != null) {
            licenseUrl = DBOpenHelper.license.getNameForUrl();
        }

        mWeb.beginAcademyDetail(academyId, UserInfo.instance().getLastLocation(), licenseUrl, UserInfo.instance().uuid());
    }

    /**
     * Runs on the main thread after mAcademy is set. It restores the five-row detail layout, feeds
     * the banner pager, picks the bottom bar and then rebinds every row.
     */
    private void updateAcademyInfo() {

        mTvPopupHeaderTitle.setText(mAcademy.mTitle);

        // The detail-tab row set is restored here while mIsDetailTab is left as it is.
        mViewList.clear();
        mViewList.add(VIEW_TYPE_ACADEMY_IMG);
        mViewList.add(VIEW_TYPE_ACADEMY_INFO);
        mViewList.add(VIEW_TYPE_TAB_INFO);
        mViewList.add(VIEW_TYPE_DETAIL_INFO);
        mViewList.add(VIEW_TYPE_DETAIL_IMAGE);

        // Banner images come from the path list when Util.isNull accepts it; otherwise a
        // one-element list holds the single path, which may itself be empty or null.
        ArrayList<String> savePathList = new ArrayList<>();

        if (!Util.isNull(mAcademy.mNewPopupSavePaths)) {
            savePathList.addAll(mAcademy.mNewPopupSavePaths);
        } else {
            savePathList.add(mAcademy.mNewPopupSavePath);
        }

        ExLog.d("mAcademy.mScrollPopupIsAutoRolling : " + mAcademy.mScrollPopupIsAutoRolling + " / " + mAcademy.mScrollPopupAutoInterval);
        // Options are applied before the image list is given to the pager.
        mAcademyImageViewPager.setOptions(mAcademy.mScrollPopupIsAutoRolling, mAcademy.mScrollPopupAutoInterval);
        mAcademyImageViewPager.setImageList(savePathList);

        mAcademyDetailPopupAdapter.setPictureInfo(mAcademy.mPictureInfo);

        // The share URL is only set when sharing is enabled; otherwise the adapter keeps its
        // previous value, null at first, and no share button is drawn.
        if (mAcademy.mIsShare) {
            mAcademyDetailPopupAdapter.setAcademyShareUrl(mAcademy.mShareLink);
        }

        // The bar with the homepage button is shown when the flag is set, the call-only bar
        // otherwise; the visible one gets a repeating animation.
        if (mAcademy.mShowBottomHomepageBtn) {

            mClDirectCall.setVisibility(View.GONE);
            mClDirectCall2.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.top_bottom_repeat);
            mClDirectCall2.startAnimation(anim);
        } else {

            mClDirectCall.setVisibility(View.VISIBLE);
            mClDirectCall2.setVisibility(View.GONE);

            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.top_bottom_repeat);
            mClDirectCall.startAnimation(anim);
        }

        // A full refresh is needed because positions 3 and 4 are new rows.
        mAcademyDetailPopupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        if (v == mClAcademyTopBarWrap || v == mIbPopupClose) {

            dismiss();
        } else if (v == mIbDirectCall || v == mIbDirectCall2) {
            if (mAcademy != null) {
                if (!Util.isNull(mAcademy.mPhone)) {

                    Util.callAndSaveContact(getContext(), ServerInfo.instance(), mAcademy.mPhone, mAcademy.mTitle, getContext().getResources().getString(R.string.call_type_academy_detail_basic), UserInfo.instance().uuid());

                } else {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_phone), Toast.LENGTH_SHORT).show();
                }
            }

        } else if (v == mIbHomepage2) {

            if (mAcademy != null) {
                if (!Util.isNull(mAcademy.mBottomHomepageBtnUrl)) {
                    try {
                        // An ActivityNotFoundException, thrown when no installed app handles the
                        // URL, falls back to the same toast as a missing URL.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAcademy.mBottomHomepageBtnUrl));
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Opens the full-screen viewer at startIdx, an index into mAcademy.mPictureInfo.mList (row
     * position minus three). The paging state goes along so the viewer can request further pages
     * from the same point; any exception, including one from a null mAcademy, is caught and
     * logged.
     */
    private void showImageDetail(int startIdx) {
        try {
            Intent intent = new Intent(getContext(), ImageDetailActivity.class);
            intent.putExtra("startIdx", startIdx);
            intent.putExtra("academyId", mAcademyId);
            intent.putExtra("pictureInfo", mAcademy.mPictureInfo);
            intent.putExtra("isScrollLock", isScrollLock);
            intent.putExtra("paging", mPaging);
            getContext().startActivity(intent);
        } catch (Exception e) {
            ExLog.e("showImageDetail Error occurred: " + e.getMessage());
        }
    }

    /**
     * Binds every row from one item layout that holds all sections, showing the section chosen by
     * the row's type in viewItemTypes. It reads the dialog's mAcademy, mIsDetailTab, isScrollLock
     * and mPaging directly and issues paging requests through mWeb.
     */
    public class AcademyDetailPopupAdapter extends RecyclerView.Adapter<AcademyDetailPopupAdapter.ViewHolder> implements View.OnClickListener {

        /**
         * Context passed at construction, used for Glide requests and for building the share
         * button.
         */
        private Context context;
        private ArrayList<Integer> viewItemTypes;

        private AcademyImageViewPager academyImageViewPager;

        /**
         * Banner container currently holding the pager; the pager must be removed from it before
         * being added to another container.
         */
        private ConstraintLayout clAcademyImgViewLayout = null;
        /**
         * Same object as mAcademy.mPictureInfo once updateAcademyInfo has run, so appended pages
         * show up here too.
         */
        private WebManager.Academy.AcademyItem.PictureInfo pictureInfo;

        /**
         * When not empty, the banner row also gets a share button.
         */
        private String shareUrl = null;

        public AcademyDetailPopupAdapter (Context context, ArrayList<Integer> viewItemTypes) {
            this.context = context;
            this.viewItemTypes = viewItemTypes;
        }

        public void setAcademyImgViewPager(AcademyImageViewPager academyImageViewPager) {
            this.academyImageViewPager = academyImageViewPager;
        }

        public void setPictureInfo(WebManager.Academy.AcademyItem.PictureInfo pictureInfo) {
            this.pictureInfo = pictureInfo;
        }

        public void setAcademyShareUrl(String url) {
            this.shareUrl = url;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout; the ViewHolder hides all sections until binding
            // picks one.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.realtest_bottom_popup_all_item, parent, false);
            ViewHolder vh = new ViewHolder(view);

            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int itemType = viewItemTypes.get(position);

            ExLog.d("position : " + position + " / " + itemType);

            // The layout manager is a StaggeredGridLayoutManager, so the item params are its own
            // type. On the detail tab every row spans both columns; on the photos tab the first
            // three rows span both and each picture takes one column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            if (mIsDetailTab) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.setFullSpan(true);
            } else if (position <= 2) {
                layoutParams.setFullSpan(true);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.setFullSpan(false);
            }

            holder.itemView.setLayoutParams(layoutParams);

            // A position's type changes when the tab switches, so a holder bound again at the same
            // position may still show another section; everything is hidden before one is chosen.
            holder.clBannerContainer.setVisibility(View.GONE);
            holder.llAcademyInfoContainer.setVisibility(View.GONE);
            holder.llTabButtonWrap.setVisibility(View.GONE);
            holder.llDetailWrap.setVisibility(View.GONE);
            for (AppCompatImageView iv : holder.ivDetails) {
                iv.setVisibility(View.GONE);
            }
            holder.cvPhotoWrap.setVisibility(View.GONE);

            if (itemType == VIEW_TYPE_ACADEMY_IMG) {

                holder.clBannerContainer.setVisibility(View.VISIBLE);

                // Only position 0 hosts the pager; a banner row elsewhere would stay empty.
                if (position == 0) {
                    // the shared view pager is moved from the previous banner container into this one
                    if (clAcademyImgViewLayout == null) {
                        holder.clBannerContainer.addView(academyImageViewPager);
                    } else {
                        // removeAllViews also drops any share button added earlier; when the
                        // previous container is this same holder's, it is cleared and refilled.
                        clAcademyImgViewLayout.removeAllViews();

                        holder.clBannerContainer.addView(academyImageViewPager);
                    }

                    if (!Util.isNull(shareUrl)) {
                        // ConstraintSet addresses children by id, so the pager and the new button
                        // get fixed ids before constraints are set.
                        academyImageViewPager.setId(1234566);

                        int btnSize = context.getResources().getDimensionPixelSize(R.dimen.academy_popup_share_btn_size);
                        int btnMargin = context.getResources().getDimensionPixelSize(R.dimen.academy_popup_share_btn_margin);

                        AppCompatImageButton appCompatImageButton = new AppCompatImageButton(context);

                        appCompatImageButton.setId(1234567);
                        appCompatImageButton.setBackgroundColor(Color.TRANSPARENT);
                        appCompatImageButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_share2));
                        appCompatImageButton.setAdjustViewBounds(true);
                        appCompatImageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        ConstraintLayout.LayoutParams btnLayoutParams = new ConstraintLayout.LayoutParams(btnSize, btnSize);

                        holder.clBannerContainer.addView(appCompatImageButton, btnLayoutParams);

                        // clone copies the container's current child constraints; the button is
                        // pinned to the top-end corner with the margin, the pager to all four
                        // parent edges, and applyTo writes the result back.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(holder.clBannerContainer);

                        constraintSet.connect(appCompatImageButton.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, btnMargin);
                        constraintSet.connect(appCompatImageButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, btnMargin);
                        constraintSet.connect(academyImageViewPager.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                        constraintSet.connect(academyImageViewPager.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                        constraintSet.connect(academyImageViewPager.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                        constraintSet.connect(academyImageViewPager.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                        constraintSet.applyTo(holder.clBannerContainer);

                        appCompatImageButton.setOnClickListener(v -> {
                            // The click reads mAcademy.mShareLink directly rather than the stored
                            // shareUrl.
                            Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, mAcademy.mShareLink, UserInfo.instance().uuid(), getClass().getName(), null);
                        });
                    }

                    // Remembered so the next bind of position 0 can detach the pager from here.
                    clAcademyImgViewLayout = holder.clBannerContainer;
                }
            } else if (itemType == VIEW_TYPE_ACADEMY_INFO) {

                holder.llAcademyInfoContainer.setVisibility(View.VISIBLE);

                // The title from start() shows first and is replaced by mAcademy.mTitle once the
                // data exists.
                holder.tvAcademyTitle.setText(mAcademyTitle);

                if (!Util.isNull(mAcademy)) {

                    // The first label is always the recommend label; the second depends on mType:
                    // "indoor_academy", "exam_academy", or any other value for the general academy
                    // label.
                    if (mAcademy.mType.equals("indoor_academy")) {
                        holder.tvAcademyLabel1.setText(getContext().getResources().getString(R.string.exam_guide_recommend));
                        holder.tvAcademyLabel1.setTextColor(Color.parseColor("#DD6D16"));
                        holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));

                        holder.tvAcademyLabel2.setText(getContext().getResources().getString(R.string.exam_guide_indoor_academy));
                        holder.tvAcademyLabel2.setTextColor(Color.parseColor("#5555DF"));
                        holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DFDFFB")));

                        holder.tvAcademyLabel1.setVisibility(View.VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvAcademyLabel1.setText(getContext().getResources().getString(R.string.exam_guide_recommend));
                        holder.tvAcademyLabel1.setTextColor(Color.parseColor("#DD6D16"));
                        holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));

                        if (mAcademy.mType.equals("exam_academy")) {
                            holder.tvAcademyLabel2.setText(getContext().getResources().getString(R.string.exam_guide_exam_academy));
                            holder.tvAcademyLabel2.setTextColor(Color.parseColor("#137777"));
                            holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1F5EA")));
                        } else {
                            holder.tvAcademyLabel2.setText(getContext().getResources().getString(R.string.exam_guide_academy));
                            holder.tvAcademyLabel2.setTextColor(Color.parseColor("#BA5EA7"));
                            holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFD9EB")));
                        }

                        holder.tvAcademyLabel1.setVisibility(View.VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(View.VISIBLE);
                    }

                    holder.tvAcademyTitle.setText(mAcademy.mTitle);

                    if (!Util.isNull(mAcademy.mSubtitle)) {
                        holder.tvAcademySubtitle.setText(mAcademy.mSubtitle);
                    } else {
                        // An empty subtitle hides its view.
                        holder.tvAcademySubtitle.setVisibility(View.GONE);
                    }

                    // One decimal place: a point of 4.56 shows as "4.6".
                    holder.tvAcademyPoint.setText(String.format("%.1f", mAcademy.mPoint));

                    String numReview = mAcademy.mNumReview;

                    // A numeric count goes through Util.toNumFormat; if parsing fails, for example
                    // on an empty or non-numeric string, the raw string is kept and the stack
                    // trace printed.
                    try {
                        numReview = Util.toNumFormat(Integer.parseInt(numReview));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    StringBuilder sb = new StringBuilder();
                    sb.append(numReview);

                    // A flagged count gets a trailing plus: "1200" with mNumReviewHasPlus becomes
                    // Util.toNumFormat(1200) followed by "+".
                    if (mAcademy.mNumReviewHasPlus) {
                        sb.append("+");
                    }

                    holder.tvAcademyReviewCount.setText(sb.toString());

                    holder.tvAcademyReviewTitle.setOnClickListener(null);
                    holder.tvAcademyReviewCount.setOnClickListener(null);

                    // tvAcademyReviewTitle and tvAcademyReviewCount both dismiss the sheet, then
                    // after 300 ms on a Handler of the binding thread's looper switch the scene
                    // and open the academy screen, so that screen opens after the dismissal has
                    // begun.
                    holder.tvAcademyReviewTitle.setOnClickListener(v -> {
                        dismiss();

                        new Handler().postDelayed(() -> {
                            MainActivity.pApp.setSceneId( 203 );

                            MainActivity.pApp.showAcademy(mAcademy.mId, mAcademy.mTitle, UserInfo.instance().getLastLocation());
                        }, 300);
                    });

                    holder.tvAcademyReviewCount.setOnClickListener(v -> {
                        dismiss();

                        new Handler().postDelayed(() -> {
                            MainActivity.pApp.setSceneId( 203 );

                            MainActivity.pApp.showAcademy(mAcademy.mId, mAcademy.mTitle, UserInfo.instance().getLastLocation());
                        }, 300);
                    });
                }

            } else if (itemType == VIEW_TYPE_TAB_INFO) {

                holder.llTabButtonWrap.setVisibility(View.VISIBLE);

                // Detail-selected styling is applied first, so a tab row bound before data arrives
                // still shows the detail tab highlighted; with mAcademy null the bind returns
                // before any tab listeners are attached.
                holder.btnTabDetail.setSelected(true);
                holder.btnTabDetail.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                holder.btnTabDetail.setTextColor(Color.parseColor("#222222"));

                holder.btnTabPhotos.setSelected(false);
                holder.btnTabPhotos.setTextAppearance(getContext(), R.style.Subtitle17_semibold);
                holder.btnTabPhotos.setTextColor(Color.parseColor("#999999"));

                if (Util.isNull(mAcademy)) {
                    return;
                }

                // On the detail tab the detail content lives inside this row, in llDetailWrap and
                // the ivDetails slots.
                if (mIsDetailTab) {
                    holder.btnTabDetail.setSelected(true);
                    holder.btnTabDetail.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                    holder.btnTabDetail.setTextColor(Color.parseColor("#222222"));

                    holder.btnTabPhotos.setSelected(false);
                    holder.btnTabPhotos.setTextAppearance(getContext(), R.style.Subtitle17_semibold);
                    holder.btnTabPhotos.setTextColor(Color.parseColor("#999999"));

                    holder.llDetailWrap.setVisibility(View.VISIBLE);

                    // The short address and its button both route to the adapter's onClick, which
                    // copies the text to the clipboard.
                    if (!Util.isNull(mAcademy.mReduceAddress)) {
                        holder.tvAcademyAddress.setText(mAcademy.mReduceAddress);

                        holder.tvAcademyAddress.setOnClickListener(this);
                        holder.btnAcademyAddress.setOnClickListener(this);
                    }

                    // The road address appears twice: the header text toggles an expandable block
                    // whose own copy of the address is copied on tap.
                    if (!Util.isNull(mAcademy.mRoadAddress)) {
                        holder.tvAcademyDetailAddress.setText(mAcademy.mRoadAddress);
                        holder.tvAcademyRoadAddress.setText(mAcademy.mRoadAddress);

                        holder.tvAcademyRoadAddress.setOnClickListener(this);
                        holder.btnAcademyRoadAddress.setOnClickListener(this);

                        // The tag holds the toggle state, 0 closed with the arrow at 0 degrees and
                        // 1 open at 180; it is reset on each bind to match the collapsed block
                        // below.
                        holder.ibAcademyAddressToggle.setTag(0);
                        holder.ibAcademyAddressToggle.setRotation(0);

                        // The address header and the arrow button run the same toggle logic, so
                        // either one opens or closes the block.
                        holder.tvAcademyDetailAddress.setOnClickListener(v -> {

                            if ((int) holder.ibAcademyAddressToggle.getTag() == 0) {
                                holder.ibAcademyAddressToggle.setTag(1);
                                holder.ibAcademyAddressToggle.setRotation(180f);

                                holder.llAcademyAddressWrap.setVisibility(View.VISIBLE);
                            } else {
                                holder.ibAcademyAddressToggle.setTag(0);
                                holder.ibAcademyAddressToggle.setRotation(0f);

                                holder.llAcademyAddressWrap.setVisibility(View.GONE);
                            }
                        });

                        holder.ibAcademyAddressToggle.setOnClickListener(v -> {

                            if ((int) holder.ibAcademyAddressToggle.getTag() == 0) {
                                holder.ibAcademyAddressToggle.setTag(1);
                                holder.ibAcademyAddressToggle.setRotation(180f);

                                holder.llAcademyAddressWrap.setVisibility(View.VISIBLE);
                            } else {
                                holder.ibAcademyAddressToggle.setTag(0);
                                holder.ibAcademyAddressToggle.setRotation(0f);

                                holder.llAcademyAddressWrap.setVisibility(View.GONE);
                            }
                        });
                    }

                    // The block always starts collapsed after a bind, even when no road address
                    // exists.
                    holder.llAcademyAddressWrap.setVisibility(View.GONE);

                    // The website row shows only when a URL is present; when no app can open it, a
                    // toast appears.
                    if (!Util.isNull(mAcademy.mURL)) {
                        holder.llAcademyDomainWrap.setVisibility(View.VISIBLE);
                        holder.tvAcademyDetailDomain.setText(mAcademy.mURL);

                        holder.tvAcademyDetailDomain.setOnClickListener(v -> {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAcademy.mURL));
                                getContext().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        holder.llAcademyDomainWrap.setVisibility(View.GONE);
                    }

                    // The phone row dials through Util.callAndSaveContact with the same call type
                    // label as the bottom bar.
                    if (!Util.isNull(mAcademy.mPhone)) {
                        holder.llAcademyPhoneWrap.setVisibility(View.VISIBLE);
                        holder.tvAcademyDetailPhone.setText(mAcademy.mPhone);

                        holder.tvAcademyDetailPhone.setOnClickListener(v -> {

                            Util.callAndSaveContact(getContext(), ServerInfo.instance(), mAcademy.mPhone, mAcademy.mTitle, getContext().getResources().getString(R.string.call_type_academy_detail_basic), UserInfo.instance().uuid());
                        });
                    } else {
                        holder.llAcademyPhoneWrap.setVisibility(View.GONE);
                    }

                    // The contact block shows when either chat id exists; the button whose id is
                    // missing is hidden and the other gets a click handler.
                    if (!Util.isNull(mAcademy.mNaverTalktalk) || !Util.isNull(mAcademy.mKakaoPlusId)) {
                        holder.llAcademyContactWrap.setVisibility(View.VISIBLE);

                        if (!Util.isNull(mAcademy.mNaverTalktalk)) {

                            holder.ibAcademyNaverContact.setOnClickListener(v -> {

                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAcademy.mNaverTalktalk));
                                    getContext().startActivity(intent);

                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();

                                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.realtest_academy_navertalktalk_no_url), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            holder.ibAcademyNaverContact.setVisibility(View.GONE);
                        }
                        if (!Util.isNull(mAcademy.mKakaoPlusId)) {

                            holder.ibAcademyKakaoContact.setOnClickListener(v -> {

                                // This contact passes mYellowId together with mKakaoPlusId to
                                // Util.goKakaoFriend.
                                Util.goKakaoFriend(getContext(), ServerInfo.instance(), mAcademy.mYellowId, mAcademy.mKakaoPlusId, UserInfo.instance().uuid(), getClass().getName());
                            });
                        } else {
                            holder.ibAcademyKakaoContact.setVisibility(View.GONE);
                        }

                    } else {
                        holder.llAcademyContactWrap.setVisibility(View.GONE);
                    }

                    // Up to five intro images, one per ivDetails slot. Files past the fifth are
                    // skipped, and a slot whose path is empty stays hidden, so later images keep
                    // their own slots rather than moving up.
                    for (int k = 0; k < mAcademy.mIntroUpfiles.size(); k++) {
                        if (holder.ivDetails.length > k && !Util.isNull(mAcademy.mIntroUpfiles.get(k).mSavePath)) {
                            holder.ivDetails[k].setVisibility(View.VISIBLE);

                            // Glide is asked for the dialog container's width with the original
                            // height; getWidth returns 0 before the container's first layout.
                            int containerWidth = mContainer.getWidth();

                            // The loading animation is shown as a thumbnail until the full image
                            // is ready.
                            Glide.with(context)
                                    .load(mAcademy.mIntroUpfiles.get(k).mSavePath)
                                    .override(containerWidth, Target.SIZE_ORIGINAL)
                                    .thumbnail(Glide.with(context)
                                            .load(R.drawable.img_loading_animation)
                                            .apply(new RequestOptions().centerInside()))
                                    .into(holder.ivDetails[k]);
                        }
                    }

                } else { // 사진 탭
                    // On the photos tab this row only shows the tab buttons; the pictures are
                    // separate rows after it.
                    holder.btnTabDetail.setSelected(false);
                    holder.btnTabDetail.setTextAppearance(getContext(), R.style.Subtitle17_semibold);
                    holder.btnTabDetail.setTextColor(Color.parseColor("#999999"));

                    holder.btnTabPhotos.setSelected(true);
                    holder.btnTabPhotos.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                    holder.btnTabPhotos.setTextColor(Color.parseColor("#222222"));

                    holder.llDetailWrap.setVisibility(View.GONE);

                    for (AppCompatImageView iv : holder.ivDetails) {
                        iv.setVisibility(View.GONE);
                    }
                }

                // Both tab handlers ignore taps before data arrives or on the tab already active;
                // otherwise they restyle the buttons, flip mIsDetailTab, rebuild mViewList and
                // rebind every row.
                holder.btnTabDetail.setOnClickListener(v -> {
                    ExLog.d("btnTabDetail click");
                    if (mAcademy == null) {
                        return;
                    }

                    if (mIsDetailTab) {
                        return;
                    }

                    holder.btnTabDetail.setSelected(true);
                    holder.btnTabDetail.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                    holder.btnTabDetail.setTextColor(Color.parseColor("#222222"));

                    holder.btnTabPhotos.setSelected(false);
                    holder.btnTabPhotos.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
                    holder.btnTabPhotos.setTextColor(Color.parseColor("#999999"));

                    mIsDetailTab = true;

                    holder.llDetailWrap.setVisibility(View.VISIBLE);

                    // The same five-row list that updateAcademyInfo builds.
                    mViewList.clear();

                    mViewList.add(VIEW_TYPE_ACADEMY_IMG);
                    mViewList.add(VIEW_TYPE_ACADEMY_INFO);
                    mViewList.add(VIEW_TYPE_TAB_INFO);
                    mViewList.add(VIEW_TYPE_DETAIL_INFO);
                    mViewList.add(VIEW_TYPE_DETAIL_IMAGE);

                    notifyDataSetChanged();
                });

                holder.btnTabPhotos.setOnClickListener(v -> {
                    ExLog.d("btnTabPhotos click");
                    if (mAcademy == null) {
                        return;
                    }

                    if (!mIsDetailTab) {
                        return;
                    }

                    holder.btnTabDetail.setSelected(false);
                    holder.btnTabDetail.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
                    holder.btnTabDetail.setTextColor(Color.parseColor("#999999"));

                    holder.btnTabPhotos.setSelected(true);
                    holder.btnTabPhotos.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                    holder.btnTabPhotos.setTextColor(Color.parseColor("#222222"));

                    mIsDetailTab = false;

                    holder.llDetailWrap.setVisibility(View.GONE);

                    for (AppCompatImageView iv : holder.ivDetails) {
                        iv.setVisibility(View.GONE);
                    }

                    // Three header rows, then one row per picture held so far: with 20 pictures,
                    // 23 rows. Later pages are appended by the pictures handler.
                    mViewList.clear();

                    mViewList.add(VIEW_TYPE_ACADEMY_IMG);
                    mViewList.add(VIEW_TYPE_ACADEMY_INFO);
                    mViewList.add(VIEW_TYPE_TAB_INFO);

                    // pictureInfo was set by updateAcademyInfo, which runs before mAcademy can
                    // pass the null check above.
                    for (int i=0; i < pictureInfo.mList.size(); i++) {
                        mViewList.add(VIEW_TYPE_IMAGE_ITEM);
                    }

                    notifyDataSetChanged();
                });
            } else if (itemType == VIEW_TYPE_IMAGE_ITEM) {

                // Header rows take positions 0 to 2, so position 3 shows picture 0.
                int ixTmp = position - 3;

                holder.cvPhotoWrap.setVisibility(View.VISIBLE);

                // The index is captured at bind time and passed to showImageDetail.
                holder.ivPhoto.setOnClickListener(v -> {
                    showImageDetail(ixTmp);
                });

                // load the next page when nearing the end of the list
                if (position == viewItemTypes.size() - 2 && pictureInfo.mNumTotal > pictureInfo.mList.size() && !isScrollLock) {
                    mWeb.beginAcademyPictures(mAcademyId, mPaging++);
                }

                WebManager.Academy.AcademyItem.PictureInfo.PictureInfoDetail pictureInfoDetail = pictureInfo.mList.get(ixTmp);

                String savePath = pictureInfoDetail.mThumbSavePath;

                int margin20 = getContext().getResources().getDimensionPixelSize(R.dimen.blank_space_20);
                int margin4 = getContext().getResources().getDimensionPixelSize(R.dimen.blank_space_4);

                // Column width is the full screen width divided by the span count, minus the outer
                // and inner margins set in onViewAttachedToWindow. On a 1080 px screen with two
                // spans, margin20 of 55 and margin4 of 11, the width is 540 - 55 - 11 = 474, and a
                // 300x400 thumbnail gets height 400 / 300 * 474 = 632.
                int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                int divideWidth = deviceWidth / mStaggeredGridLayoutManager.getSpanCount();
                int imageWidth = divideWidth - margin20 - margin4;
                // A thumbnail width of 0 makes the float division Infinity, or NaN if the height
                // is also 0, and the int cast turns these into Integer.MAX_VALUE and 0.
                int imageHeight = (int) ((float) pictureInfoDetail.mThumbHeight /(float) pictureInfoDetail.mThumbWidth * imageWidth);

                ViewGroup.LayoutParams params = holder.cvPhotoWrap.getLayoutParams();
                params.width = imageWidth;
                params.height = imageHeight;
                holder.cvPhotoWrap.setLayoutParams(params);

                // Center-cropped into the sized card, kept in the disk cache in both original and
                // transformed form, loaded at high priority.
                RequestOptions ro = new RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                // The gray default image serves both as the thumbnail while loading and as the
                // fallback on error.
                RequestOptions errorOption = new RequestOptions().fitCenter().placeholder(R.drawable.default_academy_gray).error(R.drawable.default_academy_gray);

                RequestBuilder<Drawable> builder = Glide.with(context).load(R.drawable.default_academy_gray).apply(errorOption);

                Glide.with(context)
                        .load(savePath)
                        .apply(ro)
                        .error(builder)
                        .thumbnail(builder)
                        .into(holder.ivPhoto);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder.cvPhotoWrap.getVisibility() == View.VISIBLE) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

                if (!(params instanceof StaggeredGridLayoutManager.LayoutParams)) {
                    return;
                }

                int spanIdx = ((StaggeredGridLayoutManager.LayoutParams)params).getSpanIndex();

                int margin20 = getContext().getResources().getDimensionPixelSize(R.dimen.blank_space_20);
                int margin16 = getContext().getResources().getDimensionPixelSize(R.dimen.blank_space_16);
                int margin8 = getContext().getResources().getDimensionPixelSize(R.dimen.blank_space_8);
                int margin4 = getContext().getResources().getDimensionPixelSize(R.dimen.blank_space_4);

                int currentPosition = holder.getLayoutPosition();
                int ixTmp = currentPosition - 3;

                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) holder.cvPhotoWrap.getLayoutParams();

                // The first picture in the left column and the second in the right also get a top
                // margin; any other placement, such as picture 1 landing in the left column, gets
                // none.
                if (ixTmp == 0 && spanIdx == 0) {
                    params1.setMargins(margin20, margin16, margin4, margin8);
                    return;
                }

                if (ixTmp == 1 && spanIdx == 1) {
                    params1.setMargins(margin4, margin16, margin20, margin8);
                    return;
                }

                if (spanIdx == 0) {
                    params1.setMargins(margin20, 0, margin4, margin8);
                    return;
                }

                if (spanIdx == 1) {
                    params1.setMargins(margin4, 0, margin20, margin8);
                    return;
                }

                // Any other span index, such as -1 when no span has been assigned yet, clears the
                // margins.
                params1.setMargins(0, 0, 0, 0);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_academy_address || v.getId() == R.id.btn_academy_address) {

                if (!Util.isNull(mAcademy.mReduceAddress)) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("label", mAcademy.mReduceAddress);
					clipboard.setPrimaryClip(clip);
					Toast.makeText(getContext(), getContext().getResources().getString(R.string.reduce_address_link_copy), Toast.LENGTH_SHORT).show();
                }
            } else if (v.getId() == R.id.tv_academy_road_address || v.getId() == R.id.btn_academy_road_address) {
                if (!Util.isNull(mAcademy.mRoadAddress)) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("label", mAcademy.mRoadAddress);
					clipboard.setPrimaryClip(clip);
					Toast.makeText(getContext(), getContext().getResources().getString(R.string.road_address_link_copy), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count follows mViewList, so the list and the adapter's notifications must change
            // together.
            return viewItemTypes.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type means a holder is only reused at the same
            // position, so the banner row at 0 and each picture row keep their own holders.
            return position;
        }

        /**
         * Looks up every section of the combined layout once; ivDetails has five fixed slots,
         * matching the intro image limit in the detail bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ConstraintLayout clBannerContainer;
            LinearLayoutCompat llAcademyInfoContainer;
            LinearLayoutCompat llTabButtonWrap;
            LinearLayoutCompat llDetailWrap;
            AppCompatImageView[] ivDetails = new AppCompatImageView[5];
            CardView cvPhotoWrap;

            AppCompatTextView tvAcademyLabel1;
            AppCompatTextView tvAcademyLabel2;
            AppCompatTextView tvAcademyTitle;
            AppCompatTextView tvAcademySubtitle;
            AppCompatTextView tvAcademyPoint;
            AppCompatTextView tvAcademyReviewTitle;
            AppCompatTextView tvAcademyReviewCount;
            AppCompatButton btnTabDetail;
            AppCompatButton btnTabPhotos;
            AppCompatTextView tvAcademyAddress;
            AppCompatTextView btnAcademyAddress;
            AppCompatTextView tvAcademyRoadAddress;
            AppCompatTextView btnAcademyRoadAddress;
            AppCompatImageView ivPhoto;

            LinearLayoutCompat llAcademyAddressWrap;
            LinearLayoutCompat llAcademyDomainWrap;
            LinearLayoutCompat llAcademyPhoneWrap;
            LinearLayoutCompat llAcademyContactWrap;

            AppCompatTextView tvAcademyDetailAddress;
            AppCompatImageButton ibAcademyAddressToggle;
            AppCompatTextView tvAcademyDetailDomain;
            AppCompatTextView tvAcademyDetailPhone;
            AppCompatImageButton ibAcademyNaverContact;
            AppCompatImageButton ibAcademyKakaoContact;

            public ViewHolder(View itemView) {
                super(itemView);

                clBannerContainer = itemView.findViewById(R.id.cl_banner_container);
                llAcademyInfoContainer = itemView.findViewById(R.id.ll_academy_info_container);
                llTabButtonWrap = itemView.findViewById(R.id.ll_tab_button_wrap);
                llDetailWrap = itemView.findViewById(R.id.ll_detail_wrap);
                ivDetails[0] = itemView.findViewById(R.id.iv_detail1);
                ivDetails[1] = itemView.findViewById(R.id.iv_detail2);
                ivDetails[2] = itemView.findViewById(R.id.iv_detail3);
                ivDetails[3] = itemView.findViewById(R.id.iv_detail4);
                ivDetails[4] = itemView.findViewById(R.id.iv_detail5);
                cvPhotoWrap = itemView.findViewById(R.id.cv_photo_wrap);

                tvAcademyLabel1 = itemView.findViewById(R.id.tv_academy_label1);
                tvAcademyLabel2 = itemView.findViewById(R.id.tv_academy_label2);
                tvAcademyTitle = itemView.findViewById(R.id.tv_academy_title);
                tvAcademySubtitle = itemView.findViewById(R.id.tv_academy_subtitle);
                tvAcademyPoint = itemView.findViewById(R.id.tv_academy_point);
                tvAcademyReviewTitle = itemView.findViewById(R.id.tv_academy_review_title);
                tvAcademyReviewCount = itemView.findViewById(R.id.tv_academy_review_count);
                btnTabDetail = itemView.findViewById(R.id.btn_tab_detail);
                btnTabPhotos = itemView.findViewById(R.id.btn_tab_photos);
                llAcademyAddressWrap = itemView.findViewById(R.id.ll_academy_address_wrap);
                llAcademyDomainWrap = itemView.findViewById(R.id.ll_academy_domain_wrap);
                llAcademyPhoneWrap = itemView.findViewById(R.id.ll_academy_phone_wrap);
                llAcademyContactWrap = itemView.findViewById(R.id.ll_academy_contact_wrap);

                tvAcademyDetailAddress = itemView.findViewById(R.id.tv_academy_detail_address);
                ibAcademyAddressToggle = itemView.findViewById(R.id.ib_academy_address_toggle);
                tvAcademyDetailDomain = itemView.findViewById(R.id.tv_academy_detail_domain);
                tvAcademyDetailPhone = itemView.findViewById(R.id.tv_academy_detail_phone);
                ibAcademyNaverContact = itemView.findViewById(R.id.ib_academy_naver_contact);
                ibAcademyKakaoContact = itemView.findViewById(R.id.ib_academy_kakao_contact);

                tvAcademyAddress = itemView.findViewById(R.id.tv_academy_address);
                btnAcademyAddress = itemView.findViewById(R.id.btn_academy_address);
                tvAcademyRoadAddress = itemView.findViewById(R.id.tv_academy_road_address);
                btnAcademyRoadAddress = itemView.findViewById(R.id.btn_academy_road_address);
                ivPhoto = itemView.findViewById(R.id.iv_photo);

                // A new holder starts with every section hidden; binding makes one of them
                // visible.
                clBannerContainer.setVisibility(View.GONE);
                llAcademyInfoContainer.setVisibility(View.GONE);
                llTabButtonWrap.setVisibility(View.GONE);
                llDetailWrap.setVisibility(View.GONE);
                for (AppCompatImageView iv : ivDetails) {
                    iv.setVisibility(View.GONE);
                }
                cvPhotoWrap.setVisibility(View.GONE);

            }
        }
    }
}
