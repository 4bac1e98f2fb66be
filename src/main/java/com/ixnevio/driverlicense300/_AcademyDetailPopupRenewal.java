/*
 * Shows one driving academy's details in a full-screen popup that slides up from the bottom.
 * start() shows a spinner and asks WebManager for the academy. The main-thread handler stores the
 * reply in mAcademy, fills the row list and image lists, and slides the body in; if the request
 * fails, it closes through OnCloseListener. A single RecyclerView on a two-column grid draws every
 * row from mViewList, which both the outer class and AcademyDetailPopupAdapter edit, and
 * mIsDetailTab switches it between a detail layout and a two-column photo grid. Tapping a photo
 * opens a bottom sheet with a ViewPager2 carousel of the original images, and onBack slides the
 * body out before calling the listener.
 */
package com.ixnevio.driverlicense300;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Extends Scene and handles its own clicks. It stays GONE from construction until a successful
 * academy reply makes it visible.
 */
class _AcademyDetailPopupRenewal extends Scene implements View.OnClickListener {
    // view 종류(VIEW_TYPE_*)를 순서대로 저장한 리스트
    private final ArrayList<Integer> mViewList = new ArrayList<Integer>();

    // view 종류
    private static final int VIEW_TYPE_ACADEMY_IMG = 0; // 배너
    private static final int VIEW_TYPE_ACADEMY_INFO = 1; // 학원 정보
    private static final int VIEW_TYPE_TAB_INFO = 2; // 탭(상세정보, 사진) 버튼
    /**
     * Rows of this type and of VIEW_TYPE_DETAIL_IMAGE match no branch in onBindViewHolder, so they
     * bind with every section hidden; the detail content is drawn inside the VIEW_TYPE_TAB_INFO
     * row instead.
     */
    private static final int VIEW_TYPE_DETAIL_INFO = 3; // 상세정보
    private static final int VIEW_TYPE_DETAIL_IMAGE = 4; // detail1(이미지)
    /**
     * Only the photo tab adds this type, once per picture, after the first three rows;
     * onBindViewHolder turns position minus 3 into the picture index.
     */
    private static final int VIEW_TYPE_IMAGE_ITEM = 5; // 사진 아이템 ( 2열 )

    // 기본 변수
    private final ConstraintLayout mContainer;          // main body view
    /**
     * Read once in the constructor from the config table; String.valueOf turns a missing value
     * into the text "null".
     */
    private final String mFileDomain;                   // file domain
    private final WebManager mWeb;                      // server communication class
    /**
     * Built after mWeb but before any request can be sent, so the response handler can use it.
     * start() shows it, and both reply branches dismiss it.
     */
    private final ProgressDialog pDialog;               // wait dialog
    /**
     * Called by close(), which is reached both at the end of the slide-out and on a failed load;
     * while it is null, closing does nothing beyond the animation.
     */
    private OnCloseListener         mOnCloseListener;   // the event handler for popup exit

    // header view controls
    private final ConstraintLayout mClAcademyTopBarWrap;
    private final AppCompatImageButton mIbPopupClose;   //  popup close button

    // scroll view controls
    private final AppCompatTextView mTvPopupHeaderTitle;
    /**
     * Recreated by each showImageBottomSheet call. The prev/next click handlers read it only when
     * tapped, by which time it has been assigned.
     */
    private ViewPager2 mVpList;
    private CarouselAdapter mCarouselAdapter;

    private final RecyclerView mRvItemList;
    /**
     * Receives mViewList itself as its row list, so row changes made in this class are seen by the
     * adapter once notifyDataSetChanged runs.
     */
    private final AcademyDetailPopupAdapter mAcademyDetailPopupAdapter;
    /**
     * One banner view shared by every bind of row 0. The adapter moves it between holders because
     * a view can have only one parent.
     */
    private final AcademyImageViewPager mAcademyImageViewPager;
    private final AppCompatImageButton mIbDirectCall;            // 전화번호 직접 통화 버튼

    /**
     * Null until the first successful detail reply; click handlers and the adapter check it before
     * reading its fields.
     */
    private WebManager.Academy.AcademyItem mAcademy=null;
    /**
     * True shows the detail tab with every row full width; false shows the photo grid. The span
     * lookup reads it, so it must change before the adapter is notified.
     */
    private boolean mIsDetailTab = true;

    /**
     * Kept so that a second photo tap can dismiss the previous sheet before opening a new one.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Set on the first onBack and never cleared here, so later back presses during or after the
     * slide-out do nothing.
     */
    private boolean closeAnimation = false;
    /**
     * The same list object the CarouselAdapter reads from; showImageBottomSheet refills it in
     * place before building a new adapter.
     */
    private ArrayList<String> mImageList =new ArrayList<>();

    public void setOnCloseListener(OnCloseListener l) {
        mOnCloseListener = l;
    }

    /**
     * Reached after the slide-out animation ends and when the detail request fails; with no
     * listener set it does nothing.
     */
    private void close(){
        if(mOnCloseListener!=null)
            mOnCloseListener.onClose();
    }

    // Constructor
    public _AcademyDetailPopupRenewal(Context ctx) {
        super(ctx);
        // set main dialog body view
        mContainer = (ConstraintLayout) LayoutInflater.from(ctx).inflate(R.layout.fragment_realtest_bottom_popup,this,false);
        // The container is inflated without attaching and then added as the only child, so
        // onMeasure and onLayout below size it directly.
        addView(mContainer);
        // get file domain
        synchronized (MainActivity.pDbLockObj) {
            // Opening and reading happen under MainActivity.pDbLockObj, so other users of the
            // shared helper cannot run at the same time.
            MainActivity.pDBOpenHelper.open();
            String file_domain = MainActivity.pDBOpenHelper.getConfig("drive_file_domain");
            mFileDomain = String.valueOf(file_domain);
        }


        // Replies are posted to a main-looper handler, so the view updates and animations below
        // run on the UI thread.
        mWeb =  new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 학원 상세 정보 응답
                if(msg.what == WebManager.MSGID_ACADEMY_DETAIL){
                    // endAcademyDetail returns null when the reply can't be turned into an
                    // academy, and that case closes the popup.
                    WebManager.Academy lpi = mWeb.endAcademyDetail(msg);
                    if(lpi!=null){
                        mAcademy = lpi.mAcademy;

                        // Starting offset for the slide-in. The body begins (display height minus
                        // scroll_popup_top_margin) pixels below its place and moves up to 0.
                        final int axis = getDisplayHeight()-getResources().getDimensionPixelSize(R.dimen.scroll_popup_top_margin);

                        // Visibility and data are set before the animation starts, so the list is
                        // already filled when the body comes into view.
                        setVisibility(View.VISIBLE);
                        updateAcademyInfo();

                        // Slides the body in over 400 ms after a 200 ms delay; only when this ends
                        // is the call button animated.
                        ViewUtils.animateFromTransXY(mContainer, 0, axis)
                                .translationY(0)
                                .setInterpolator(new DecelerateInterpolator())
                                .setStartDelay(200)
                                .setDuration(400)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // Moves the call button to translation 0, 0, its laid-out
                                        // spot, after the body has arrived.
                                        ViewUtils.animateFromTransXY(mIbDirectCall, 0, 0)
                                                .translationY(0)
                                                .setInterpolator(new DecelerateInterpolator())
                                                .setDuration(400)
                                                .setListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animator) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animator) {

                                                    }

                                                    @Override
                                                    public void onAnimationCancel(Animator animator) {

                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animator animator) {

                                                    }
                                                });

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });

                        // The spinner is dismissed at once, without waiting for either animation.
                        if(pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                    }else{
                        // 학원 정보 얻기 실패
                        if(pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                        // Failure ends the popup through the listener with no animation, because
                        // the body was never shown.
                        close();
                    }
                }
            }
        }, ServerInfo.instance());



        // init wait dialog
        pDialog = new ProgressDialog(new ContextThemeWrapper(ctx, android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));

        // 헤더 구성
        mClAcademyTopBarWrap = (ConstraintLayout) mContainer.findViewById(R.id.cl_academy_top_bar_wrap);
        // Taps on the top bar close the popup the same way as the close button; see onClick.
        mClAcademyTopBarWrap.setOnClickListener(this);

        mIbPopupClose = (AppCompatImageButton) mContainer.findViewById(R.id.ib_popup_close);
        mIbPopupClose.setOnClickListener(this);

        mTvPopupHeaderTitle = (AppCompatTextView) mContainer.findViewById(R.id.tv_popup_header_title);

        // 스크롤 뷰 구성
        mRvItemList = (RecyclerView) mContainer.findViewById(R.id.rv_item_list);
        mAcademyDetailPopupAdapter = new AcademyDetailPopupAdapter(ctx,mViewList);
        mAcademyImageViewPager = new AcademyImageViewPager(ctx,"academy_img",true,1000);
        mAcademyDetailPopupAdapter.setAcademyImgViewPager(mAcademyImageViewPager);

        // Two spans per row: full-width rows use 2 and photo cells use 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx,2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example in the photo tab with five pictures: positions 0 to 2 take span 2, and
                // positions 3 to 7 take span 1, giving the rows (3,4), (5,6) and (7).
                if(mIsDetailTab){
                    return 2;
                }else{
                    if(position > 2) return 1;
                    else return 2;
                }
            }
        });
        mRvItemList.setLayoutManager(gridLayoutManager);
        mRvItemList.setAdapter(mAcademyDetailPopupAdapter);
        // Until data arrives, the list holds only the banner, info and tab rows; the info and tab
        // binds handle a null mAcademy.
        mViewList.add(VIEW_TYPE_ACADEMY_IMG);
        mViewList.add(VIEW_TYPE_ACADEMY_INFO);
        mViewList.add(VIEW_TYPE_TAB_INFO);

        // 바텀 버튼 구성
        mIbDirectCall = (AppCompatImageButton) mContainer.findViewById(R.id.ib_direct_call);
        mIbDirectCall.setOnClickListener(this);

        // Hidden until the detail reply arrives; a failed reply closes the popup without ever
        // showing it.
        setVisibility(GONE);
    }

    // start load academy
    public void start(int id){
        // The spinner is shown before the request is sent, and the handler in the constructor
        // dismisses it on both outcomes.
        pDialog.show();
        // A null license leaves the category null, and it is passed on as is.
        String realtest_category = null;
        if(DBOpenHelper.license != null)
            realtest_category = DBOpenHelper.license.getNameForUrl();

        mWeb.beginAcademyDetail(id,
                UserInfo.instance().getLastLocation(),
                realtest_category,
                UserInfo.instance().uuid());
    }

    /**
     * Called only from the success branch of the handler, so mAcademy is set here. It rebuilds the
     * rows as the five detail-tab rows, gives the banner pager the thumbnail and the adapter the
     * picture paths, then redraws every row.
     */
    private void updateAcademyInfo(){

        mTvPopupHeaderTitle.setText(mAcademy.mTitle);
        mViewList.clear();

        mViewList.add(VIEW_TYPE_ACADEMY_IMG);
        mViewList.add(VIEW_TYPE_ACADEMY_INFO);
        mViewList.add(VIEW_TYPE_TAB_INFO);
        mViewList.add(VIEW_TYPE_DETAIL_INFO);
        mViewList.add(VIEW_TYPE_DETAIL_IMAGE);


        //배너
        ArrayList<String> topImageList = new ArrayList<>();
        // The banner list holds only the thumbnail path, so the banner always has exactly one
        // image.
        topImageList.add(mAcademy.mThumbSavePath);
        mAcademyImageViewPager.setImageList(topImageList);

        //사진
        ArrayList<String> bottomImageList = new ArrayList<>();
        // Photo paths keep the order of mPictureInfo.mList; in the photo tab, row position 3 + i
        // shows entry i.
        for (int i = 0; i < mAcademy.mPictureInfo.mList.size(); i++) {
            bottomImageList.add(mAcademy.mPictureInfo.mList.get(i).mSavePath);
        }
        mAcademyDetailPopupAdapter.setImageList(bottomImageList);

        // A full refresh is used because both the row list and the image list have changed.
        mAcademyDetailPopupAdapter.notifyDataSetChanged();

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure runs first; then the container is forced to exactly the width and
        // height given in the specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        mContainer.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container is placed at the top-left at full display size rather than at the bounds
        // passed in, which matches the display-height offsets used by the slide animations.
        mContainer.layout(0,0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    public void onClick(View v) {
        // Both header views lead to the same animated close as the back key.
        if (v == mClAcademyTopBarWrap || v == mIbPopupClose) {
            onBack();
        }else if(v == mIbDirectCall) {
            // Before the reply arrives, mAcademy is null and the call button does nothing.
            if (mAcademy != null){
                // An empty phone number shows the no_phone toast instead of dialing.
                if(Util.isNull(mAcademy.mPhone))
                    Toast.makeText(getContext(),getContext().getResources().getString(R.string.no_phone),Toast.LENGTH_SHORT).show();
                else
                    Util.callAndSaveContact(getContext(),ServerInfo.instance(), mAcademy.mPhone, mAcademy.mTitle, getResources().getString(R.string.call_type_academy_detail_basic),UserInfo.instance().uuid());

            }

        }
    }
    @Override
    protected void onBack() {

        // The flag ensures that repeated back presses during the 400 ms slide-out start only one
        // animation and one close().
        if(!closeAnimation){

            closeAnimation = true;
            // Slides the body from translation 0 down by the display height, which moves it out of
            // view.
            ViewUtils.animateFromTransXY(mContainer, 0, 0)
                    .translationY(getDisplayHeight())
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(400)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // The call button is hidden as the slide starts so that it does not
                            // stay on screen while the body moves away.
                            mIbDirectCall.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The listener is notified only after the body is fully off screen.
                            close();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

        }
    }

    // 사진 슬라이드 아이템을 표시하는 CardView  가 선택되었을때 상세이미지 보여주기 위해 실행
    private void showImageBottomSheet(int index){
        // The shared list is cleared and refilled in place because CarouselAdapter holds a
        // reference to it. index comes from the photo grid (position minus 3) and selects the
        // starting page among mOriginImageSavePaths.
        mImageList.clear();
        mImageList.addAll(mAcademy.mOriginImageSavePaths);

        // A sheet left over from a previous tap is dismissed and dropped, so at most one sheet is
        // on screen.
        if(mBottomSheetDialog != null) {
            if (mBottomSheetDialog.isShowing())
                mBottomSheetDialog.dismiss();

            mBottomSheetDialog = null;
        }

        // BottomSheetDialog 만들기
        mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);
        
        // Inflated with no parent because setContentView below attaches it to the dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_image_spinner, null);

        ((AppCompatTextView) view.findViewById(R.id.tv_title)).setText(mAcademy.mTitle);

        ((AppCompatImageButton) view.findViewById(R.id.ib_back)).setOnClickListener(v->{
            mBottomSheetDialog.dismiss();
        });
        AppCompatImageButton ibPrev = (AppCompatImageButton) view.findViewById(R.id.ib_prev);
        ibPrev.setOnClickListener(v->{
            // Moves back, with animation, only when not on the first page.
            if(mVpList.getCurrentItem() > 0)
                mVpList.setCurrentItem(mVpList.getCurrentItem() - 1, true);
        });
        AppCompatTextView tvCurrentIdx = (AppCompatTextView) view.findViewById(R.id.tv_current_idx);
        // Shows the 1-based page number with two digits: index 0 gives 01 and index 11 gives 12;
        // the total uses the same format, so three images show " / 03".
        tvCurrentIdx.setText(String.format("%02d", index+1));
        ((AppCompatTextView) view.findViewById(R.id.tv_total_number)).setText(String.format(" / %02d", mImageList.size()));
        AppCompatImageButton ibNext = (AppCompatImageButton) view.findViewById(R.id.ib_next);
        ibNext.setOnClickListener(v->{
            // Moves forward only if a next page exists. With 3 images on page index 2, the check 3
            // > 3 is false and nothing happens.
            if(mImageList.size() > mVpList.getCurrentItem()+1)
                mVpList.setCurrentItem(mVpList.getCurrentItem() + 1, true);
        });
        mBottomSheetDialog.setContentView(view);

        // The transparent window background lets the layout's own shape show, while the dim amount
        // darkens everything behind the sheet.
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.getWindow().setDimAmount(0.85f);

        //// ViewPager2 설정
        mCarouselAdapter = new CarouselAdapter(getContext(),mImageList);
        // Looked up only now, after the button handlers were set; those handlers read mVpList only
        // when tapped, so it is assigned by then.
        mVpList = view.findViewById(R.id.vp_main);
        mVpList.setAdapter(mCarouselAdapter);


        // Keeps the arrow tints and the counter in step with the current page, whether it was
        // changed by a swipe or by the arrow buttons.
        mVpList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The first page gives the prev arrow the other tint and the last page does the
                // same for next; with a single image, both arrows take it.
                if (position == 0) {
                    ibPrev.setImageTintList(ColorStateList.valueOf(Color.parseColor("#8E939A")));
                } else {
                    ibPrev.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }

                if (position == mImageList.size()-1) {
                    ibNext.setImageTintList(ColorStateList.valueOf(Color.parseColor("#8E939A")));
                } else {
                    ibNext.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }
                tvCurrentIdx.setText(String.format("%02d", position+1));
            }
        });

        // Refreshes after the adapter is set, then jumps to the tapped image without animation
        // before the dialog is shown.
        mCarouselAdapter.notifyDataSetChanged();
        mVpList.setCurrentItem(index, false);
        mBottomSheetDialog.show();

    }

    /**
     * Binds every row from one shared item layout: each bind hides all sections, then shows the
     * one selected by the row's type in itemTypes. This adapter has no getItemViewType, so every
     * row gets the same holder type and any holder may be recycled between any two rows.
     */
    public class AcademyDetailPopupAdapter extends RecyclerView.Adapter<AcademyDetailPopupAdapter.ViewHolder> {
        private final Context context;
        /**
         * The same list as mViewList; whoever edits it must call notifyDataSetChanged afterwards.
         */
        private final ArrayList<Integer> itemTypes;
        private AcademyImageViewPager academyImageViewPager;
        private ArrayList<String> imageList;

        /**
         * The holder container that currently owns the banner view, or null before row 0 is first
         * bound.
         */
        private ConstraintLayout clAcademyImgViewLayout = null;

        public AcademyDetailPopupAdapter(Context context,ArrayList<Integer> itemTypes) {
            this.context = context;
            this.itemTypes = itemTypes;
        }

        public void setAcademyImgViewPager(AcademyImageViewPager academyImageViewPager){
            this.academyImageViewPager = academyImageViewPager;
        }

        /**
         * Kept by reference. The photo tab uses its size for the number of photo rows and its
         * entries for each cell.
         */
        public void setImageList(ArrayList<String> imageList) {
            this.imageList = imageList;
        }

        /**
         * Looks up every section of the combined layout once. The constructor hides all of them,
         * and onBindViewHolder hides them again on each bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout clBannerContainer;
            LinearLayoutCompat llAcademyInfoContainer;
            LinearLayoutCompat llTabButtonWrap;
            LinearLayoutCompat llDetailWrap;
            AppCompatImageView ivDetail;
            CardView cvPhotoWrap;

            AppCompatTextView tvAcademyLabel1;
            AppCompatTextView tvAcademyLabel2;
            AppCompatTextView tvAcademyTitle;
            AppCompatTextView tvAcademySubtitle;

            AppCompatTextView tvAcademyPoint;
            AppCompatTextView tvAcademyReviewCount;

            AppCompatButton btnTabDetail;
            AppCompatButton btnTabPhotos;

            // detail view item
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


            // picture view item
            AppCompatImageView ivPhoto;

            public ViewHolder(View itemView) {
                super(itemView);

                clBannerContainer = (ConstraintLayout) itemView.findViewById(R.id.cl_banner_container);
                llAcademyInfoContainer = (LinearLayoutCompat) itemView.findViewById(R.id.ll_academy_info_container);
                llTabButtonWrap = (LinearLayoutCompat) itemView.findViewById(R.id.ll_tab_button_wrap);
                llDetailWrap = (LinearLayoutCompat) itemView.findViewById(R.id.ll_detail_wrap);
                ivDetail = (AppCompatImageView) itemView.findViewById(R.id.iv_detail1);
                cvPhotoWrap = (CardView) itemView.findViewById(R.id.cv_photo_wrap);
                tvAcademyLabel1 = (AppCompatTextView) itemView.findViewById(R.id.tv_academy_label1);
                tvAcademyLabel2 = (AppCompatTextView) itemView.findViewById(R.id.tv_academy_label2);
                tvAcademyTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_academy_title);
                tvAcademySubtitle = (AppCompatTextView) itemView.findViewById(R.id.tv_academy_subtitle);
                tvAcademyPoint = (AppCompatTextView) itemView.findViewById(R.id.tv_academy_point);
                tvAcademyReviewCount = (AppCompatTextView) itemView.findViewById(R.id.tv_academy_review_count);

                btnTabDetail = (AppCompatButton) itemView.findViewById(R.id.btn_tab_detail);
                btnTabPhotos = (AppCompatButton) itemView.findViewById(R.id.btn_tab_photos);

                // detail view item
                llAcademyAddressWrap = (LinearLayoutCompat) itemView.findViewById(R.id.ll_academy_address_wrap);
                llAcademyDomainWrap = (LinearLayoutCompat) itemView.findViewById(R.id.ll_academy_domain_wrap);
                llAcademyPhoneWrap = (LinearLayoutCompat) itemView.findViewById(R.id.ll_academy_phone_wrap);
                llAcademyContactWrap = (LinearLayoutCompat) itemView.findViewById(R.id.ll_academy_contact_wrap);

                tvAcademyDetailAddress = (AppCompatTextView) itemView.findViewById(R.id.tv_academy_detail_address);
                ibAcademyAddressToggle = (AppCompatImageButton) itemView.findViewById(R.id.ib_academy_address_toggle);
                tvAcademyDetailDomain = (AppCompatTextView) itemView.findViewById(R.id.tv_academy_detail_domain);
                tvAcademyDetailPhone = (AppCompatTextView) itemView.findViewById(R.id.tv_academy_detail_phone);
                ibAcademyNaverContact = (AppCompatImageButton) itemView.findViewById(R.id.ib_academy_naver_contact);
                ibAcademyKakaoContact = (AppCompatImageButton) itemView.findViewById(R.id.ib_academy_kakao_contact);

                // picture view item
                ivPhoto = (AppCompatImageView) itemView.findViewById(R.id.iv_photo);

                clBannerContainer.setVisibility(View.GONE);
                llAcademyInfoContainer.setVisibility(View.GONE);
                llTabButtonWrap.setVisibility(View.GONE);
                llDetailWrap.setVisibility(View.GONE);
                ivDetail.setVisibility(View.GONE);
                cvPhotoWrap.setVisibility(View.GONE);
            }

        }
        @Override
        public AcademyDetailPopupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored because every row inflates the same layout.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.realtest_bottom_popup_all_item, parent, false);
            return new AcademyDetailPopupAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The row kind comes from itemTypes rather than from the holder, because holders are
            // shared between kinds.
            int viewType = itemTypes.get(position);
            ExLog.d("position : " + position + " / " + viewType);

            // This reset is needed for recycled holders; without it, a holder last used for a
            // photo could still show its photo card when rebound as the info row.
            holder.clBannerContainer.setVisibility(View.GONE);
            holder.llAcademyInfoContainer.setVisibility(View.GONE);
            holder.llTabButtonWrap.setVisibility(View.GONE);
            holder.llDetailWrap.setVisibility(View.GONE);
            holder.ivDetail.setVisibility(View.GONE);
            holder.cvPhotoWrap.setVisibility(View.GONE);

            if(viewType == VIEW_TYPE_ACADEMY_IMG) { // 학원 이미지 뷰

                holder.clBannerContainer.setVisibility(View.VISIBLE);

                // Only position 0 takes the banner. The shared pager is first detached from its
                // previous holder, because adding a view that already has a parent throws.
                if (position == 0) {
                    if(clAcademyImgViewLayout == null) {
                        holder.clBannerContainer.addView(academyImageViewPager);
                    }else{
                        // Removing all children of the old container frees the pager. When the
                        // same holder is rebound, the pager is removed and re-added in place.
                        clAcademyImgViewLayout.removeAllViews();
                        holder.clBannerContainer.addView(academyImageViewPager);
                    }
                    clAcademyImgViewLayout = holder.clBannerContainer;
                }
            }else if (viewType == VIEW_TYPE_ACADEMY_INFO) { // 학원 명,평점,평점 건수 보여주는 화면

                holder.llAcademyInfoContainer.setVisibility(View.VISIBLE);

                // Before the reply arrives, the info row stays visible with no text set.
                if( !Util.isNull(mAcademy) ) {
                    // Only the second label depends on mType: "indoor_academy" gets the indoor
                    // text and colours, and any other value gets the exam-academy text.
                    if (mAcademy.mType.equals("indoor_academy")) {
                        holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                        holder.tvAcademyLabel1.setTextColor(Color.parseColor("#DD6D16"));
                        holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));
                        holder.tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_indoor_academy));
                        holder.tvAcademyLabel2.setTextColor(Color.parseColor("#5555DF"));
                        holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DFDFFB")));
                        holder.tvAcademyLabel1.setVisibility(View.VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(View.VISIBLE);
                    }else {
                        holder.tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                        holder.tvAcademyLabel1.setTextColor(Color.parseColor("#DD6D16"));
                        holder.tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));
                        holder.tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_exam_academy));
                        holder.tvAcademyLabel2.setTextColor(Color.parseColor("#137777"));
                        holder.tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1F5EA")));
                        holder.tvAcademyLabel1.setVisibility(View.VISIBLE);
                        holder.tvAcademyLabel2.setVisibility(View.VISIBLE);
                    }

                    holder.tvAcademyTitle.setText(mAcademy.mTitle);
                    if( !Util.isNull(mAcademy.mSubtitle)) {
                        holder.tvAcademySubtitle.setText(mAcademy.mSubtitle);
                    }else{
                        holder.tvAcademySubtitle.setVisibility(View.GONE);
                    }
                    // Shown with one decimal place; for example, 4.56 shows as 4.6.
                    holder.tvAcademyPoint.setText(String.format("%.1f", mAcademy.mPoint));
                    // The raw string is the fallback: if parsing fails, for example for a
                    // non-numeric value, the text is shown unchanged. mNumReviewHasPlus then
                    // appends a "+" to whichever text was chosen.
                    String review_count = mAcademy.mNumReview;
                    try {
                        review_count = Util.toNumFormat(Integer.parseInt(mAcademy.mNumReview));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    if(mAcademy.mNumReviewHasPlus)
                        review_count = review_count + "+";

                    holder.tvAcademyReviewCount.setText(review_count);
                }

            }else if(viewType == VIEW_TYPE_TAB_INFO) { // 탭 버튼

                holder.llTabButtonWrap.setVisibility(View.VISIBLE);

                // initialize
                holder.btnTabDetail.setSelected(true);
                holder.btnTabDetail.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                holder.btnTabDetail.setTextColor(Color.parseColor("#222222"));

                holder.btnTabPhotos.setSelected(false);
                holder.btnTabPhotos.setTextAppearance(getContext(), R.style.Subtitle17_semibold);
                holder.btnTabPhotos.setTextColor(Color.parseColor("#999999"));

                // Without an academy the bind stops here, leaving the buttons in the detail style
                // and without click listeners for this bind.
                if( Util.isNull(mAcademy) ) {
                    return;
                }else{
                    // The detail content lives inside this tab row: llDetailWrap and ivDetail are
                    // shown here rather than in separate rows.
                    if(mIsDetailTab) {
                        holder.btnTabDetail.setSelected(true);
                        holder.btnTabDetail.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                        holder.btnTabDetail.setTextColor(Color.parseColor("#222222"));

                        holder.btnTabPhotos.setSelected(false);
                        holder.btnTabPhotos.setTextAppearance(getContext(), R.style.Subtitle17_semibold);
                        holder.btnTabPhotos.setTextColor(Color.parseColor("#999999"));

                        holder.llDetailWrap.setVisibility(View.VISIBLE);
                        holder.ivDetail.setVisibility(View.VISIBLE);

                        // 실제 보여지는 학원 상세 정보
                        if (!Util.isNull(mAcademy.mRoadAddress)) {
                            // The address line appears only when mRoadAddress is present. The
                            // toggle's tag and rotation are reset on each bind, so a recycled
                            // holder always starts collapsed.
                            holder.llAcademyAddressWrap.setVisibility(View.VISIBLE);

                            holder.tvAcademyDetailAddress.setText(mAcademy.mRoadAddress);
                            holder.ibAcademyAddressToggle.setTag(0);
                            holder.ibAcademyAddressToggle.setRotation(0);
                            holder.ibAcademyAddressToggle.setOnClickListener(view -> {
                                // Tag 0 means collapsed: a tap expands to the road address plus a
                                // second HTML line with mReduceAddress and rotates the arrow by
                                // 180. Tag 1 collapses back to the road address alone.
                                if((int)holder.ibAcademyAddressToggle.getTag() == 0){ // 지번 정보가 접힌 상태인 경우
                                    holder.ibAcademyAddressToggle.setTag(1);
                                    holder.ibAcademyAddressToggle.setRotation(180);
                                    holder.tvAcademyDetailAddress.setText(Util.fromHtml(mAcademy.mRoadAddress+"<br><font color='#777777'>지번</font> "+mAcademy.mReduceAddress));
                                }else{  // 지번 정보가 펼쳐진 상태인 경우
                                    holder.ibAcademyAddressToggle.setTag(0);
                                    holder.ibAcademyAddressToggle.setRotation(0);
                                    holder.tvAcademyDetailAddress.setText(mAcademy.mRoadAddress);
                                }
                            });
                        } else {
                            holder.llAcademyAddressWrap.setVisibility(View.GONE);
                        }

                        if (!Util.isNull(mAcademy.mURL)) {
                            holder.llAcademyDomainWrap.setVisibility(View.VISIBLE);

                            holder.tvAcademyDetailDomain.setText(mAcademy.mURL);
                            // Opens the URL with ACTION_VIEW; if no app can handle it, the no_url
                            // toast is shown instead.
                            holder.tvAcademyDetailDomain.setOnClickListener(view -> {
                                try {
                                    Intent i = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(mAcademy.mURL));
                                    getContext().startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            holder.llAcademyDomainWrap.setVisibility(View.GONE);
                        }

                        if (!Util.isNull(mAcademy.mPhone)) {
                            holder.llAcademyPhoneWrap.setVisibility(View.VISIBLE);

                            holder.tvAcademyDetailPhone.setText(mAcademy.mPhone);
                            // The same call path as the bottom call button.
                            holder.tvAcademyDetailPhone.setOnClickListener(view -> {
                                    Util.callAndSaveContact(getContext(), ServerInfo.instance(), mAcademy.mPhone, mAcademy.mTitle, getResources().getString(R.string.call_type_academy_detail_basic), UserInfo.instance().uuid());
                            });
                        } else {
                            holder.llAcademyPhoneWrap.setVisibility(View.GONE);
                        }


                        // The contact section is shown when at least one of the two ids is
                        // present; each button is then hidden if its own id is empty.
                        if (Util.isNull(mAcademy.mNaverTalktalk) && Util.isNull(mAcademy.mKakaoPlusId) ) {
                            holder.llAcademyContactWrap.setVisibility(View.GONE);
                        } else {
                            holder.llAcademyContactWrap.setVisibility(View.VISIBLE);
                            if (Util.isNull(mAcademy.mNaverTalktalk)) {
                                holder.ibAcademyNaverContact.setVisibility(View.GONE);
                            } else {
                                // Opens the value as a URI; if no handler exists, the matching
                                // toast is shown.
                                holder.ibAcademyNaverContact.setOnClickListener(view -> {
                                    try {
                                        Intent i = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(mAcademy.mNaverTalktalk));
                                        getContext().startActivity(i);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), getResources().getString(R.string.realtest_academy_navertalktalk_no_url), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }


                            if (Util.isNull(mAcademy.mKakaoPlusId)) {
                                holder.ibAcademyKakaoContact.setVisibility(View.GONE);
                            } else {
                                holder.ibAcademyKakaoContact.setOnClickListener(view -> {
                                    // Passes both academy ids, the user id and the adapter's class
                                    // name (the lambda keeps the adapter as this) to the Util
                                    // helper.
                                    Util.goKakaoFriend(getContext(), ServerInfo.instance(), mAcademy.mYellowId, mAcademy.mKakaoPlusId, UserInfo.instance().uuid(), this.getClass().getName());
                                });
                            }
                        }

                        int display_width = getDisplayWidth();

                    } else {
                        // 사진 탭
                        holder.btnTabDetail.setSelected(false);
                        holder.btnTabDetail.setTextAppearance(getContext(), R.style.Subtitle17_semibold);
                        holder.btnTabDetail.setTextColor(Color.parseColor("#999999"));

                        holder.btnTabPhotos.setSelected(true);
                        holder.btnTabPhotos.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                        holder.btnTabPhotos.setTextColor(Color.parseColor("#222222"));

                        holder.llDetailWrap.setVisibility(View.GONE);
                        holder.ivDetail.setVisibility(View.GONE);
                    }
                }

                // Listeners are set again on each bind; they capture this holder and edit the
                // shared row list.
                holder.btnTabDetail.setOnClickListener(view -> {
                    ExLog.d("btnTabDetail click");

                    // Does nothing before data arrives or when the detail tab is already active.
                    if( mAcademy==null )
                        return;

                    if( mIsDetailTab==true )
                        return;

                    holder.btnTabDetail.setSelected(true);
                    holder.btnTabDetail.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                    holder.btnTabDetail.setTextColor(Color.parseColor("#222222"));

                    holder.btnTabPhotos.setSelected(false);
                    holder.btnTabPhotos.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
                    holder.btnTabPhotos.setTextColor(Color.parseColor("#999999"));

                    // The flag is set before the list is rebuilt and notified, so the span lookup
                    // gives every row full width on the next layout.
                    mIsDetailTab = true;
                    holder.llDetailWrap.setVisibility(View.VISIBLE);
                    holder.ivDetail.setVisibility(View.VISIBLE);

                    mViewList.clear();
                    mViewList.add(VIEW_TYPE_ACADEMY_IMG);
                    mViewList.add(VIEW_TYPE_ACADEMY_INFO);
                    mViewList.add(VIEW_TYPE_TAB_INFO);
                    mViewList.add(VIEW_TYPE_DETAIL_INFO);
                    mViewList.add(VIEW_TYPE_DETAIL_IMAGE);

                    // A full refresh is used because the row count changes from 3 plus the photo
                    // count to 5.
                    notifyDataSetChanged();
                });

                holder.btnTabPhotos.setOnClickListener(view -> {
                    ExLog.d("btnTabPhotos click");

                    if( mAcademy==null )
                        return;

                    // Does nothing before data arrives or when the photo tab is already active;
                    // the mAcademy check also ensures that imageList was set by updateAcademyInfo.
                    if( mIsDetailTab==false )
                        return;

                    holder.btnTabDetail.setSelected(false);
                    holder.btnTabDetail.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
                    holder.btnTabDetail.setTextColor(Color.parseColor("#999999"));

                    holder.btnTabPhotos.setSelected(true);
                    holder.btnTabPhotos.setTextAppearance(getContext(), R.style.Subtitle17_prtd_exbold);
                    holder.btnTabPhotos.setTextColor(Color.parseColor("#222222"));

                    // From now on, the span lookup makes rows at positions above 2 one column
                    // wide.
                    mIsDetailTab = false;
                    holder.llDetailWrap.setVisibility(View.GONE);
                    holder.ivDetail.setVisibility(View.GONE);

                    mViewList.clear();
                    mViewList.add(VIEW_TYPE_ACADEMY_IMG);
                    mViewList.add(VIEW_TYPE_ACADEMY_INFO);
                    mViewList.add(VIEW_TYPE_TAB_INFO);

                    // Adds one photo row per image; with 4 images the list becomes 7 rows, and the
                    // photos sit at positions 3 to 6.
                    for (int i = 0; i < imageList.size(); i++) {
                        mViewList.add(VIEW_TYPE_IMAGE_ITEM);
                    }

                    notifyDataSetChanged();

                });

            }else if(viewType == VIEW_TYPE_IMAGE_ITEM) { // 사진 아이템
                holder.cvPhotoWrap.setVisibility(View.VISIBLE);

                int index = position - 3;   // 앞의 3개 VIEW 를 빼면 사진 index 가 나옴

                holder.ivPhoto.setOnClickListener(view -> {
                    // A tap opens the full-image sheet at this index; for example, position 5
                    // gives index 2, and the counter starts at 03.
                    showImageBottomSheet(index);
                });

                // 열 위치(왼쪽/오른쪽)와 첫 줄 여부에 따라 CardView 여백 지정
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.cvPhotoWrap.getLayoutParams();
                // Margins are chosen by index. The first row (indexes 0 and 1) gets blank_space_16
                // on top and later rows get none. Even indexes (left column) get blank_space_20 on
                // the left and blank_space_4 on the right, odd indexes the reverse, and every cell
                // gets blank_space_8 at the bottom.
                int left20 = getResources().getDimensionPixelSize(R.dimen.blank_space_20);
                int right20 = getResources().getDimensionPixelSize(R.dimen.blank_space_16);
                int top20 = getResources().getDimensionPixelSize(R.dimen.blank_space_8);
                int bottom20 = getResources().getDimensionPixelSize(R.dimen.blank_space_4);

                if (index == 0) {
                    params.setMargins(left20, right20, bottom20, top20);
                } else if (index == 1) {
                    params.setMargins(bottom20, right20, left20, top20);
                } else {
                    if(index%2 ==0) {
                        params.setMargins(left20, 0, bottom20, top20);
                    }else if (index%2 ==1) {
                        params.setMargins(bottom20, 0, left20, top20);
                    }
                }

                // The params are set back on every bind because a recycled cell may have come from
                // the other column or the first row.
                holder.cvPhotoWrap.setLayoutParams(params);


                //이미지 호출
                Drawable errorDrawable = context.getResources().getDrawable(R.drawable.default_academy_gray);
                // Glide loads the picture path into the cell and falls back to
                // default_academy_gray on error.
                Glide.with(context)
                        .asBitmap()
                        .load(imageList.get(index))
                        .error(errorDrawable)
                        .into(holder.ivPhoto);

            }
        }

        @Override
        public int getItemCount() {
            // The row count follows itemTypes, so it changes only after the tab handlers or
            // updateAcademyInfo rebuild the list and notify.
            return itemTypes.size();
        }

    }


    /**
     * Pages of the full-image carousel in the bottom sheet, one per entry of the shared image
     * list.
     */
    public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> {
        private Context context;
        private ArrayList<String> imageList;

        public CarouselAdapter(Context context, ArrayList<String> imageList) {
            this.context = context;
            this.imageList = imageList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatImageView ivBg;
            AppCompatImageButton ibItem1;
            AppCompatImageButton ibItem2;

            public ViewHolder(View itemView) {
                super(itemView);

                ivBg = (AppCompatImageView) itemView.findViewById(R.id.iv_bg);
                ibItem1 = (AppCompatImageButton) itemView.findViewById(R.id.ib_item1);
                ibItem2 = (AppCompatImageButton) itemView.findViewById(R.id.ib_item2);

                // The two overlay buttons of the ad layout are hidden so that each page shows only
                // the image.
                ibItem1.setVisibility(View.GONE);
                ibItem2.setVisibility(View.GONE);
        }
    }
        @Override
        public CarouselAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_item_view, parent, false);
            return new CarouselAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CarouselAdapter.ViewHolder holder, int position) {
            String imageUrl = imageList.get(position);
            ExLog.d("position : " + position + " / " + imageUrl);

            Drawable errorDrawable = context.getResources().getDrawable(R.drawable.default_academy_gray);
            // Each page loads its path with Glide, using the same gray fallback as the grid cells.
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .error(errorDrawable)
                    .into(holder.ivBg);
        }

        @Override
        public int getItemCount() {
            // The size of the shared list at the time of the call; showImageBottomSheet fills it
            // before this adapter is created.
            return imageList.size();
        }
    }


    /**
     * Set by the popup's owner through setOnCloseListener; onClose fires after the slide-out ends
     * or when loading the academy fails.
     */
    public interface OnCloseListener{
        void onClose();
    }
}
