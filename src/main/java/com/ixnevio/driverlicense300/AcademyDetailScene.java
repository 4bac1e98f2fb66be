/*
 * Shows the details of one academy fetched from the server, with a title bar, a four-tab top menu,
 * four stacked content views, a call button and a sliding-up panel of review actions. start stores
 * the id and location, shows the progress dialog and begins the fetch. The main-looper handler
 * stores the reply in mAcademy, updates the title, menu and map view, and also handles replies to
 * review block posts. Picking a tab hides the current content view and shows the one found by its
 * view id. The review view reports a review id, and the matching panel items are drawn; tapping
 * one opens a web popup or a confirm dialog that posts a block request.
 */
package com.ixnevio.driverlicense300;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One onClick serves three kinds of view: the call button, the generated panel rows (recognised by
 * their tag) and the panel's close button.
 */
class AcademyDetailScene extends Scene implements View.OnClickListener {
    /**
     * Built with a Handler on the main looper, so both reply branches run on the UI thread and may
     * touch views directly.
     */
    private final WebManager mWeb;
    /**
     * Shown by start and reload but dismissed only in the academy-detail branch, so a block reply
     * alone never hides it.
     */
    private final ProgressDialog pDialog;

    private final View mRootView;
    private final TitleBar mTitleBar;
    private final CustomTopMenuView mCustomTopMenu;
    private final FrameLayout mContentLayout;
    /**
     * The content view currently chosen; the lifecycle hooks below forward to the map only while
     * this is the map view.
     */
    private       View         mCurrentView;
    /**
     * Visible only while tab 0 is selected; onMeasure and onLayout skip it whenever it is not
     * VISIBLE.
     */
    private final LinearLayout mCallBtn;

    /**
     * Stays null until the first reply arrives and is set back to null when a fetch fails, so
     * every consumer below must cope with null.
     */
    private WebManager.Academy.AcademyItem mAcademy       = null;
    /**
     * Sent with every detail fetch and handed directly to the drive view, which therefore needs no
     * loaded academy.
     */
    private       int                      mAcademyId      = 0;
    private       String                   mLocation       = null;
    /**
     * Read once in the constructor; stays null when DBOpenHelper.license is null, and that null is
     * then passed to every fetch.
     */
    private       String                   mLicenseName    = null;
    /**
     * Chooses which call-type string is logged when the call button is used.
     */
    private       Boolean                  mEnterFromMainTopBanner = false;

    /**
     * These ids are set on the four content views and then used with findViewById on
     * mContentLayout, so they must differ from one another.
     */
    private final int BASIC_VIEW_ID = 3001;
    private final int DRIVE_VIEW_ID = 3002;
    private final int REVIEW_VIEW_ID = 3003;
    private final int MAP_VIEW_ID = 3004;

    // sliding up panel
    private final SlidingUpPanelLayout mSlidingUpPanelLayout;
    private final ConstraintLayout mReviewMoreBackView;
    /**
     * Set from onSetReviewId and later used both in the panel web URL and in the block post.
     */
    private int mSelectedReviewId = 0;
    /**
     * Holds only the panel items whose type matched the last review; a row's tag index points into
     * this list, so rows and list must be rebuilt together.
     */
    private ArrayList<WebManager.Academy.AcademyItem.ReviewPanelItem> mPanelItems = new ArrayList<>();
    /**
     * Row tags are this prefix plus the row index, e.g. "PanelItems2"; onClick strips the prefix
     * and parses 2 back out.
     */
    private final String PANEL_PREPEND_TAG = "PanelItems";

    public AcademyDetailScene(Context context) {
        super(context);

        // Used as the anchor view for the snackbars shown after a block reply.
        mRootView = this;

        if(DBOpenHelper.license != null){
            mLicenseName = DBOpenHelper.license.getNameForUrl();
        }

        mWeb = new WebManager( new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg){
                switch(msg.what){
                    // On success the title bar switches from the title passed to start to the
                    // server's title, and the menu is refreshed.
                    case WebManager.MSGID_ACADEMY_DETAIL: {
                        WebManager.Academy result = mWeb.endAcademyDetail(msg);
                        if (result != null) {
                            mAcademy = result.mAcademy;
                            mTitleBar.setText(mAcademy.mTitle);
                            mCustomTopMenu.refresh();
                        }
                        else{
                            mAcademy = null;
                            Toast.makeText(getContext(),getContext().getResources().getString(R.string.network_error_message),Toast.LENGTH_LONG).show();
                        }

                        // The map view receives the academy here, null included, because selecting
                        // tab 3 does not pass it again.
                        AcademyDetailMapScrollView map = (AcademyDetailMapScrollView)mContentLayout.findViewById(MAP_VIEW_ID);
                        map.setAcademy(mAcademy);

                        if(pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        break;
                    }
                    // The reply is a prefixed string; e.g. "success:Blocked" shows "Blocked" in a
                    // snackbar and refetches the detail, and "error:..." only shows its text.
                    case WebManager.MSGID_REVIEW_BLOCK: {
                        String result = mWeb.endReviewBlock(msg);
                        if(!Util.isNull(result)){
                            if(result.startsWith("success")){
                                Util.showSnackBar(mRootView,result.replace("success:",""),-1);
                                reload();
                            }
                            else if(result.startsWith("error")){
                                Util.showSnackBar(mRootView,result.replace("error:",""),-1);
                            }
                            else{
                                // A non-empty reply that has neither prefix is treated the same as
                                // an empty reply.
                                Toast.makeText(getContext(),getResources().getString(R.string.retry_error),Toast.LENGTH_SHORT).show();
                            }
                        }
                        else{
                            Toast.makeText(getContext(),getResources().getString(R.string.retry_error),Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
            }
        }, ServerInfo.instance());

        // The light device theme is wrapped around the context so the spinner dialog does not take
        // on the scene's own theme.
        pDialog = new ProgressDialog( new ContextThemeWrapper(getContext(),android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));

        setBackgroundColor(0xFFFFFFFF);

        mTitleBar = new TitleBar(context);
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        addView(mTitleBar);

        mCustomTopMenu = new CustomTopMenuView(getContext());
        // The order of these four labels fixes the indices 0 to 3 used in the switch below.
        mCustomTopMenu.setDraw(new ArrayList<String>(Arrays.asList(
                context.getResources().getString(R.string.academy_detail_menu1),
                context.getResources().getString(R.string.academy_detail_menu2),
                context.getResources().getString(R.string.academy_detail_menu3),
                context.getResources().getString(R.string.academy_detail_menu4)
        )));
        mCustomTopMenu.setOnMenuListener(new CustomTopMenuView.OnMenuListener() {
            @Override
            public void onClick(int selectedIndex) {
                // Only one content view is visible at a time: the previous one is hidden before
                // the new one is looked up and shown.
                if(mCurrentView != null){
                    mCurrentView.setVisibility(INVISIBLE);
                }
                // Hidden for every tab first; only case 0 makes it visible again.
                mCallBtn.setVisibility(GONE);

                switch(selectedIndex){
                    case 0: {
                        final AcademyDetailBasicScrollView view = (AcademyDetailBasicScrollView) mContentLayout.findViewById(BASIC_VIEW_ID);
                        mCurrentView = view;
                        view.setAcademy(mAcademy,false);

                        mCallBtn.setVisibility(VISIBLE);
                        // The button slides up from padding pixels below its final place to 0,
                        // starting after 200 ms and running for 400 ms. When it ends, the basic
                        // view gets bottom padding equal to the button height so its last content
                        // is not hidden under the button.
                        final int padding = getResources().getDimensionPixelSize(R.dimen.basic_bottom_bar_btn_height);
                        ViewUtils.animateFromTransXY(mCallBtn, 0, padding)
                        .translationY(0).setInterpolator(new DecelerateInterpolator()).setStartDelay(200).setDuration(400)
                        .setListener(new Animator.AnimatorListener() {
                            @Override public void onAnimationStart(Animator animation) { }
                            @Override public void onAnimationEnd(Animator animation) { view.setPadding(0,0,0,padding); }
                            @Override public void onAnimationCancel(Animator animation) { }
                            @Override public void onAnimationRepeat(Animator animation) { }
                        });
                        break;
                    }
                    case 1: {
                        // Passed the stored id rather than mAcademy, so this tab works even while
                        // the detail is still loading or has failed.
                        AcademyDetailDriveScrollView view = (AcademyDetailDriveScrollView) mContentLayout.findViewById(DRIVE_VIEW_ID);
                        mCurrentView = view;
                        view.start(mAcademyId);
                        break;
                    }
                    case 2: {
                        AcademyDetailReviewScrollView view = (AcademyDetailReviewScrollView) mContentLayout.findViewById(REVIEW_VIEW_ID);
                        mCurrentView = view;
                        view.setAcademy(mAcademy);
                        break;
                    }
                    case 3: {
                        // Nothing is passed here; the map already received mAcademy in the detail
                        // reply.
                        AcademyDetailMapScrollView map = (AcademyDetailMapScrollView) mContentLayout.findViewById(MAP_VIEW_ID);
                        mCurrentView = map;
                        break;
                    }
                }

                if(mCurrentView != null){
                    mCurrentView.setVisibility(VISIBLE);
                }
            }
        });
        addView(mCustomTopMenu);

        // Holds all four content views in one FrameLayout, each starting GONE and found later by
        // its id.
        mContentLayout = new FrameLayout(context);
        addView(mContentLayout);

        {
            final AcademyDetailBasicScrollView view = new AcademyDetailBasicScrollView(getContext());
            view.setVisibility(GONE);
            view.setId(BASIC_VIEW_ID);
            mContentLayout.addView(view);
        }

        {
            final AcademyDetailDriveScrollView view = new AcademyDetailDriveScrollView(getContext());
            view.setVisibility(GONE);
            view.setId(DRIVE_VIEW_ID);
            // Opens the course popup titled with the academy title, falling back to a resource
            // string when the academy or its title is null.
            view.setOnItemClickListener(selectedDrive -> {
                AcademyDetailDriveCourseScene scene = new AcademyDetailDriveCourseScene(getContext());
                scene.start(mAcademy != null?(mAcademy.mTitle != null? mAcademy.mTitle : getResources().getString(R.string.exam_notice_drive_guide)) : getResources().getString(R.string.exam_notice_drive_guide)  ,selectedDrive);
                mApp.showPopup(scene);
            });
            mContentLayout.addView(view);
        }

        {
            final AcademyDetailReviewScrollView view = new AcademyDetailReviewScrollView(getContext());
            view.setOnReviewListener(new AcademyDetailReviewScrollView.OnReviewListener() {
                @Override
                public void onSetReviewId(int reviewId, String panelTypesCommaSeperated) {
                    // The list is reused and cleared instead of replaced, so the panel rows always
                    // index into the current contents.
                    mSelectedReviewId = reviewId;
                    if(mPanelItems != null){
                        mPanelItems.clear();
                    }
                    else{
                        mPanelItems = new ArrayList<>();
                    }

                    // Without a loaded academy there are no panel items, so no panel is shown.
                    if ( mAcademy == null ) {
                        return;
                    }
                    // Keeps every panel item whose type appears as a substring of the
                    // comma-separated list; e.g. "webview,block_request" keeps items of type
                    // "webview" and "block_request".
                    for ( int i = 0; i < mAcademy.mReviewSlidingUpPanels.size(); i ++ ) {
                        WebManager.Academy.AcademyItem.ReviewPanelItem item = mAcademy.mReviewSlidingUpPanels.get(i);
                        if(panelTypesCommaSeperated.contains(item.mType)){
                            mPanelItems.add( item );
                        }
                    }

                    drawReviewSlidingUpPanelItems();
                }
            });
            view.setVisibility(GONE);
            view.setId(REVIEW_VIEW_ID);
            mContentLayout.addView(view);
        }

        {
            AcademyDetailMapScrollView view = new AcademyDetailMapScrollView(getContext());
            view.setVisibility(GONE);
            view.setId(MAP_VIEW_ID);
            // Works like the drive listener but falls back to the shuttle-bus string when no title
            // is available.
            view.setOnItemClickListener(selectedShuttle -> {
                AcademyDetailMapShuttleBusScene scene = new AcademyDetailMapShuttleBusScene(getContext());
                scene.start(mAcademy != null?(mAcademy.mTitle != null? mAcademy.mTitle :getResources().getString(R.string.shuttle_bus) ): getResources().getString(R.string.shuttle_bus),selectedShuttle);
                mApp.showPopup(scene);
            });
            mContentLayout.addView(view);
        }

        // Starts pointing at the basic view, so the first tab switch hides it before showing the
        // chosen view.
        mCurrentView = mContentLayout.findViewById(BASIC_VIEW_ID);

        // call button
        mCallBtn = (LinearLayout)LayoutInflater.from(getContext()).inflate( R.layout.academy_detail_basic_call_btn, this, false );
        mCallBtn.setOnClickListener(this);
        mCallBtn.setVisibility(GONE);
        addView(mCallBtn);

        {
            final TextView tv = mCallBtn.findViewById(R.id.call_btn_text);
            tv.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        }

        // Added after every other child so it draws over the whole scene; with touch disabled it
        // moves only through setPanelState calls.
        mSlidingUpPanelLayout = (SlidingUpPanelLayout)LayoutInflater.from(getContext()).inflate( R.layout.review_manage_slidingup, this, false );
        addView(mSlidingUpPanelLayout);
        mSlidingUpPanelLayout.setTouchEnabled(false);

        // setting sliding up panel
        {
            /**
             * 초기화 사항
             */
            // 슬라이딩 레이아웃의 상태 설정
            // COLLAPSED(최초 축소 상태), EXPANDED(최대 확대 상태), HIDDEN(레이아웃이 완전히 보이지 않음), ANCHORED(축소와 최대사이 해당 점에서 고정)
            mSlidingUpPanelLayout.setPanelState( SlidingUpPanelLayout.PanelState.COLLAPSED );

            // 슬라이딩 레이아웃 상태 리스너
            mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                }

                @Override
                public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                    // The dim back view only catches clicks while the panel is expanded.
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        mReviewMoreBackView.setClickable(false);
                    }
                    else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        mReviewMoreBackView.setClickable(true);
                    }
                    else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        if ( previousState == SlidingUpPanelLayout.PanelState.COLLAPSED ) {
                            mSlidingUpPanelLayout.setPanelState( SlidingUpPanelLayout.PanelState.EXPANDED );
                        }
                        else {
                            mSlidingUpPanelLayout.setPanelState( SlidingUpPanelLayout.PanelState.COLLAPSED );
                        }
                    }
                }
            });

            /**
             * row 프로퍼티 설정
             */
            mReviewMoreBackView = (ConstraintLayout)mSlidingUpPanelLayout.findViewById(R.id.review_more_back_view);

            {
                // The close button is looked up and null-checked, so a layout without it simply
                // has no close action.
                final TextView tv = mSlidingUpPanelLayout.findViewById(R.id.review_more_close_btn);
                if( tv != null ) {
                    tv.setTypeface(Styles.DefaultFace, Typeface.BOLD);
                    tv.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Review Sliding Up Panel Items 만들기
     */
    private void drawReviewSlidingUpPanelItems() {
        if ( mSlidingUpPanelLayout == null ) return;

        LinearLayout ll = (LinearLayout)mSlidingUpPanelLayout.findViewById(R.id.review_more_linear);
        // Old rows are removed first; otherwise every new review would add more rows on top of the
        // previous ones.
        ll.removeAllViews();

        final int paddingTb = getResources().getDimensionPixelSize(R.dimen.test40_result_tb_margin_3);
        final int paddingLastTb = getResources().getDimensionPixelSize(R.dimen.test40_result_tb_margin_2);

        // Rows are separated by 1 dp dividers with none after the last; e.g. three items give row,
        // divider, row, divider, row, and only the last row uses the larger bottom padding.
        for ( int i = 0; i < mPanelItems.size(); i ++ ) {
            WebManager.Academy.AcademyItem.ReviewPanelItem item = mPanelItems.get(i);

            final TextView itemTV = ViewUtils.createTextView(getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.text_size_14), item.mTitleTextColor);
            itemTV.setPadding( 0, paddingTb, 0, paddingTb );
            itemTV.setTextAlignment( TEXT_ALIGNMENT_CENTER );
            itemTV.setGravity(Gravity.CENTER);
            itemTV.setText(item.mTitle);

            itemTV.setClickable(true);
            itemTV.setFocusable(true);

            itemTV.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
            // The tag carries the row's index into mPanelItems; onClick relies on it to find the
            // item.
            itemTV.setTag(PANEL_PREPEND_TAG + i);
            itemTV.setOnClickListener(this);
            ll.addView(itemTV);

            if ( i != mPanelItems.size() - 1 ) {    // 구분선 추가
                View v = new View(getContext());
                v.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(getContext(),1) ) );
                v.setBackgroundColor( getResources().getColor(R.color.gray_01) );

                ll.addView(v);
            }
            else {  // 맨마지막 아이템의 padding 수정
                itemTV.setPadding( 0, paddingTb, 0, paddingLastTb );
            }
        }

        // Runs even when no item matched, expanding an empty list. The expansion is posted to run
        // later on the UI thread, after the rows above have been attached.
        ll.post(new Runnable() {
            @Override
            public void run() {
                mSlidingUpPanelLayout.setPanelState( SlidingUpPanelLayout.PanelState.EXPANDED );
            }
        });
    }

    /**
     * SlidingUpPanel Close
     */
    public boolean closeSlidingUpPanel() {
        // Returns true only when it actually collapsed the panel, so onBack can treat the back
        // press as used up.
        if ( mSlidingUpPanelLayout != null && mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED ) {
            mSlidingUpPanelLayout.setPanelState( SlidingUpPanelLayout.PanelState.COLLAPSED );
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if(v == mCallBtn) {
            // If no academy is loaded, a call-button press falls through to the tag checks below
            // instead of returning.
            if(mAcademy != null) {
                if (!Util.isNull(mAcademy.mPhone)) {
                    String callType = mEnterFromMainTopBanner? getResources().getString(R.string.call_type_main_top_banner_to_academy_detail) : getResources().getString(R.string.call_type_academy_detail_basic);
                    Util.callAndSaveContact(getContext(), ServerInfo.instance(), mAcademy.mPhone, mAcademy.mTitle, callType,UserInfo.instance().uuid());
                } else {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_phone), Toast.LENGTH_SHORT).show();
                }

                return;
            }
        }

        if ( v.getTag() != null && v.getTag().toString().startsWith(PANEL_PREPEND_TAG) ) {
            // The panel collapses before any action, so the popup or dialog opens over a closed
            // panel.
            closeSlidingUpPanel();
            final int index = Integer.parseInt(v.getTag().toString().replace(PANEL_PREPEND_TAG,""));

            // Guards against an index that no longer fits the list.
            if ( mPanelItems.size() <= index ) {
                return;
            }

            WebManager.Academy.AcademyItem.ReviewPanelItem panelItem = mPanelItems.get(index);
            if (panelItem.mType.startsWith("webview")){
                // The URL is built from the server info, the item's URL prefix, the user uuid and
                // the review chosen last.
                String url = WebManager.getUrlForReviewSlidingPanel(ServerInfo.instance(), panelItem.mPrependUrl, UserInfo.instance().uuid(), mSelectedReviewId);

                _SlideWebViewPopup sliding = new _SlideWebViewPopup(getContext());
                sliding.setOnPopupListener(new _SlideWebViewPopup.OnPopupListener() {
                    @Override
                    public void onComplete(MainPopup.CompleteType type, String... result) {
                        // The popup reports back through its listener: an exit removes the top
                        // popup, and a privacy request stacks a PrivacyPopup over it.
                        if( type == MainPopup.CompleteType.EXIT_POPUP ){
                            mApp.removeLastPopup();
                        }
                        else if( type == MainPopup.CompleteType.PRIVATE_INFO_POPUP ) {
                            PrivacyPopup privacyPopup = new PrivacyPopup(getContext(), getResources().getString(R.string.categories_menu_title) + " " + getResources().getString(R.string.promotion) + "_" + getResources().getString(R.string.privacy_title));
                            privacyPopup.create();
                            mApp.showPopup(privacyPopup);
                        }
                    }
                });
                sliding.start(url);

                mApp.showPopup(sliding);
            }
            else if (panelItem.mType.startsWith("block")) {
                String title = panelItem.mAlertTitle;
                String message = panelItem.mAlertMessage;
                String btnWord = panelItem.mConfirmBtnWord;

                // Server-supplied texts are kept when present; resource defaults fill the blanks
                // only for exactly "block_request" and "block_clear", so any other "block" type
                // keeps the server values, even empty ones.
                if ( panelItem.mType.equals("block_request") ) {
                    if ( Util.isNull(title) ) {
                        title = getResources().getString(R.string.review_block_title);
                    }

                    if ( Util.isNull(message) ) {
                        message = getResources().getString(R.string.review_block_message);
                    }

                    if ( Util.isNull(btnWord) ) {
                        btnWord = getResources().getString(R.string.review_block_word);
                    }
                }
                else if (panelItem.mType.equals("block_clear")) {
                    if ( Util.isNull(title) ) {
                        title = getResources().getString(R.string.review_block_clear_title);
                    }

                    if ( Util.isNull(message) ) {
                        message = getResources().getString(R.string.review_block_clear_message);
                    }

                    if ( Util.isNull(btnWord) ) {
                        btnWord = getResources().getString(R.string.review_block_clear_word);
                    }
                }

                // The positive button is labelled cancel and only closes the dialog. The negative
                // button, labelled with btnWord, sends the block post, whose reply is handled in
                // the MSGID_REVIEW_BLOCK branch.
                new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light)).setTitle(title).setMessage(message)
                        .setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).setNegativeButton(btnWord, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mWeb.beginReviewBlockPost(UserInfo.instance().uuid(), mSelectedReviewId, panelItem.mType);
                                dialog.cancel();
                            }
                        }).show();
            }
        }
        else if ( v.getId() == R.id.review_more_close_btn ) {
            // Goes through onBack, so the close button collapses an open panel rather than leaving
            // the scene.
            onBack();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Every child is sized to the display width. The content area gets the display height
        // minus both bars; e.g. 1920 - (150 + 120) = 1650 px.
        final int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        final int topHeight = getResources().getDimensionPixelSize(R.dimen.custom_top_bar_height);

        mCustomTopMenu.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(),  MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(topHeight ,         MeasureSpec.EXACTLY)
        );

        if ( mCallBtn != null && mCallBtn.getVisibility() == VISIBLE ) {
            final int callHeight = getResources().getDimensionPixelSize(R.dimen.basic_bottom_bar_btn_height);
            mCallBtn.measure(
                    MeasureSpec.makeMeasureSpec(getDisplayWidth(),  MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(callHeight ,        MeasureSpec.EXACTLY)
            );
        }

        mContentLayout.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(),  MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight()-(titleHeight+topHeight) ,  MeasureSpec.EXACTLY)
        );

        // The panel is measured at the full display height to match the full-screen area it is
        // laid out in.
        mSlidingUpPanelLayout.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(),  MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        final int topHeight = getResources().getDimensionPixelSize(R.dimen.custom_top_bar_height);

        mTitleBar.layout( 0, 0, getDisplayWidth(), titleHeight );

        mCustomTopMenu.layout( 0, titleHeight, getDisplayWidth(), titleHeight+topHeight );

        // The call button sits on the bottom edge, on top of the content area, which is why the
        // basic view is given bottom padding once the button has slid in.
        if ( mCallBtn != null && mCallBtn.getVisibility() == VISIBLE ) {
            final int callHeight = getResources().getDimensionPixelSize(R.dimen.basic_bottom_bar_btn_height);
            mCallBtn.layout( 0, getDisplayHeight()-callHeight, getDisplayWidth(), getDisplayHeight() );
        }

        // Starts just below the top menu and runs to the bottom of the display.
        mContentLayout.layout( 0, titleHeight+topHeight, getDisplayWidth(), getDisplayHeight() );

        mSlidingUpPanelLayout.layout( 0, 0, getDisplayWidth(), getDisplayHeight() );
    }

    @Override
    protected void onBack() {
        // The first back press only collapses an open panel; only a later press leaves the scene.
        if (closeSlidingUpPanel()) {
            return;
        }

        // The map is removed before the scene leaves, and only when the map tab is the current
        // view.
        if( mCurrentView instanceof AcademyDetailMapScrollView){
            ((AcademyDetailMapScrollView)mCurrentView).removeMap();
        }

        mApp.removePopup(this);

        Scene scene = mApp.getScene();
        // After this scene is removed, the scene underneath is asked to update itself only if it
        // is the main scene.
        if(scene instanceof MainScene){
            try {
                scene.onUpdate();
            }
            catch( ClassCastException e ){e.printStackTrace();}
        }
    }

    /**
     * Refetches with the stored id, location and license name, and is called after a successful
     * block so the reviews reflect it.
     */
    public void reload() {
        pDialog.show();
        mWeb.beginAcademyDetail(mAcademyId, mLocation, mLicenseName, UserInfo.instance().uuid());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Map lifecycle is forwarded only while the map tab is current; after a switch to another
        // tab the map receives none of these calls.
        if( mCurrentView instanceof AcademyDetailMapScrollView){
            ((AcademyDetailMapScrollView)mCurrentView).onMapStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same rule as onStart: the resume reaches the map only while it is the current view.
        if( mCurrentView instanceof AcademyDetailMapScrollView){
            ((AcademyDetailMapScrollView)mCurrentView).onMapResume();
        }
    }

    @Override
    protected void onLowMemory() {
        super.onLowMemory();
        // Low-memory notices reach the map only while its tab is selected.
        if( mCurrentView instanceof AcademyDetailMapScrollView){
            ((AcademyDetailMapScrollView)mCurrentView).onMapLowMemory();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause is passed to the map only when it is the current view.
        if( mCurrentView instanceof AcademyDetailMapScrollView){
            ((AcademyDetailMapScrollView)mCurrentView).onMapPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onMapDestroy runs only when the map is still the current view at destroy time.
        if( mCurrentView instanceof AcademyDetailMapScrollView){
            ((AcademyDetailMapScrollView)mCurrentView).onMapDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop follows the same current-view rule as the other map hooks.
        if( mCurrentView instanceof AcademyDetailMapScrollView){
            ((AcademyDetailMapScrollView)mCurrentView).onMapStop();
        }
    }

    /**
     * Must be called to load anything; the given title is shown at once and is replaced by the
     * server's title when the reply arrives.
     */
    public void start(int id, String title, String location, boolean enterFromMainTopBanner) {
        mAcademyId = id;
        mLocation = location;
        mEnterFromMainTopBanner = enterFromMainTopBanner;

        pDialog.show();
        mTitleBar.setText(title);
        mWeb.beginAcademyDetail(mAcademyId, mLocation, mLicenseName, UserInfo.instance().uuid());
    }
}
