/*
 * Shows one academy's reviews in a single RecyclerView. Each row is described by a code in
 * mViewList, and the list switches between user "plus" reviews and blog reviews. start() stores
 * the academy and calls reviewReloadAll(), which cuts the rows back to one header and asks
 * WebManager for page 1. A main-looper Handler then appends one row code per returned review, and
 * scrolling to the last row requests the next page until isScrollLock stops it. Like, block, write
 * and delete replies come back through the same Handler and either patch one row or reload the
 * whole list. Bottom sheets handle sorting, editing your own review, per-review menus and an image
 * carousel.
 */
package com.ixnevio.driverlicense300;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * A Scene that inflates the review layout as its only child and sizes that child itself in
 * onMeasure and onLayout. The title bar and tab bar heights are left to the parent screen.
 */
class AcademyDetailReview extends Scene implements View.OnClickListener {

    /**
     * Holds this view itself. It is the anchor passed to Util.showSnackBar by the Handler replies.
     */
    final private View mRootView;

    final private LinearLayoutCompat        mContainer;
    final private RecyclerView              mRvReviewList;

    /**
     * The adapter is handed mViewList and mReviewItems by reference, so adding or clearing here
     * changes what it reads. Those changes reach the screen only after one of the notify calls.
     */
    final private ReviewAdapter             mReviewAdapter;
    final private WebManager                mWeb;
    /**
     * One spinner dialog is reused for the whole scene. It is shown before most requests and
     * dismissed in the matching Handler branch. The block and photo-review branches do not dismiss
     * it.
     */
    final private ProgressDialog pDialog;

    /**
     * Row codes stored in mViewList, one per row. After reviewReloadAll() the header is row 0. A
     * plus or blog review row at position p reads mReviewItems.get(p - 1).
     */
    final private int VIEW_TYPE_TOP_HEADER = 0;                     // 상단 버튼, 최고점수, 갯수, 사진리뷰 헤더
    final private int VIEW_TYPE_PLUS_REVIEW = 1;                    // 플러스 후기
    final private int VIEW_TYPE_BLOG_REVIEW = 2;                    // 블로그 리뷰
    final private int VIEW_TYPE_NO_ITEM = 3;                        // 등록된 후기가 없습니다.
    final private int VIEW_TYPE_REMOVE_REVIEW = 4;                  // 관리상의 이유로 삭제된 후기

    /**
     * Modes for showBottomSheet. The mode decides both which entries the sheet lists and what
     * tapping an entry does.
     */
    final private int BOTTOM_SHEET_SORT = 0;
    final private int BOTTOM_SHEET_REVIEW_EDIT = 1;
    final private int BOTTOM_SHEET_REVIEW_BLOCK = 2;

    private AcademyDetailTabSceneRenewal.OnEventListener   mOnEventListener;

    /**
     * Null until start(). Header binding, paging and every request read its id and sort list, so
     * start() must receive a non-null academy before the list is used.
     */
    private WebManager.Academy.AcademyItem mAcademy = null;

    /**
     * mIsPlusReview picks the endpoint, the row code that is appended and the header styling.
     * While isScrollLock is true the scroll listener requests no more pages. It is set when a
     * request goes out and cleared only when a page arrives with items.
     */
    private boolean
            mIsPlusReview = true,             // true : (플러스리뷰 리스트 모드) , false : (블로그 리뷰 리스트 모드)
            isScrollLock = false;             // 스크롤 잠금

    /**
     * mSortIdx indexes mAcademy.mReviewSorts and is shared by the list, photo and detail requests.
     * mPaging is the last page requested: it is reset to 1 on each full reload and increased
     * before each next-page request.
     */
    private int
            mSortIdx = 0,            // 선택한 정렬문자
            mPaging = 1;             // 저장된 페이지

    /**
     * Row codes. The size of this list is the adapter's item count, so every review added to
     * mReviewItems also needs a code added here.
     */
    private final ArrayList<Integer>        mViewList = new ArrayList<>();                      // 리뷰전체페이지
    /**
     * Review data for the rows after the header, in arrival order across pages. Index i is drawn
     * at row i + 1.
     */
    private final ArrayList<WebManager.ReviewList.ReviewItem>
            mReviewItems = new ArrayList<>();                                                   // 리뷰 리스트

    private SpinnerRenewalAdapter mSpinnerAdapter;
    private RecyclerView mRvList;
    /**
     * Shared by all bottom-sheet modes and cleared at the start of showBottomSheet. It therefore
     * only holds the entries of the sheet most recently built.
     */
    private ArrayList<String>
            mSpinnerList = new ArrayList<>();
    /**
     * Filled only in the per-review menu mode, in the same order as mSpinnerList. A tapped
     * position can then be used directly as an index here.
     */
    private ArrayList<WebManager.Academy.AcademyItem.ReviewPanelItem>
            mPanelItems = new ArrayList<>();               // 더보기 메뉴

    /**
     * Only one bottom sheet is kept. Opening a list sheet or the image sheet dismisses the
     * previous one first.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * The carousel pager and its adapter, rebuilt each time the image bottom sheet opens. The prev
     * and next buttons read the current page from mVpList.
     */
    private ViewPager2 mVpList;
    private ImageSpinnerBottomSheet.CarouselAdapter mCarouselAdapter;

    /**
     * Set when the server's review total differs from the academy's stored count, or after any
     * write or delete reply. The Handler clears it right before calling reloadAcademyDetail().
     */
    private boolean mIsReloadAcademyDetail = false;

    /**
     * Receives the refreshed academy and load failures. It may stay null, and every use checks it
     * first.
     */
    public void setOnEventListener(AcademyDetailTabSceneRenewal.OnEventListener listener){
        mOnEventListener = listener;
    }

    /**
     * Builds the layout, the adapter, next-page loading on scroll, the WebManager with its reply
     * Handler, and the progress dialog. Nothing is requested until start() is called.
     */
    public AcademyDetailReview(Context context) {
        super(context);

        mRootView = this;

        // Inflated with attachToRoot false and then added by hand, so mContainer is the direct
        // child that onMeasure and onLayout size.
        mContainer = (LinearLayoutCompat)LayoutInflater.from(context).inflate(R.layout.fragment_realtest_detail_review, this, false);

        addView(mContainer);

        mRvReviewList = mContainer.findViewById(R.id.rv_review_list);

        // The adapter gets the same list objects the Handler appends to. setReviewItems re-passes
        // the same mReviewItems, so the adapter and this class never drift apart.
        mReviewAdapter = new ReviewAdapter(context, mViewList);
        mReviewAdapter.setReviewItems(mReviewItems);

        mRvReviewList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvReviewList.setAdapter(mReviewAdapter);
        // Next-page loading: once scrolling stops with the final row on screen, the next page for
        // the current tab and sort is requested.
        mRvReviewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();

                if(manager != null) {
                    int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    int itemTotalCount = manager.getItemCount();

                    int firstVisibleItem = manager.findFirstVisibleItemPosition();
                    // getInitialPrefetchItemCount is only logged together with the positions. The
                    // paging decision uses the last visible position and the item count.
                    int visibleItemCount = manager.getInitialPrefetchItemCount();

                    ExLog.d(firstVisibleItem + "/" + visibleItemCount + "/" + lastVisibleItemPosition + "/" + itemTotalCount);

                    // While a page is in flight, or after an empty page, the end-of-list check is
                    // skipped. Without it, each settle at the bottom would send another request
                    // and raise mPaging again.
                    if(isScrollLock){
                        return;
                    }

                    // Fires only when scrolling has settled with the final row visible. Example: a
                    // header plus 10 reviews gives 11 rows; a last visible position of 10 is at
                    // least 11 - 1, so page 2 is requested.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= itemTotalCount - 1){
                        ExLog.d("newState : " + newState + " / " + lastVisibleItemPosition + " / " + itemTotalCount + " / " + mAcademy.mReviewSorts.get(mSortIdx));

                        // The dialog and the lock are set before the request goes out. A Handler
                        // reply dismisses the dialog, and only a reply with items releases the
                        // lock.
                        pDialog.show();

                        isScrollLock = true;

                        // Increased before the request so the server receives the following page
                        // number. With mPaging at 1 after a reload, the first scroll request asks
                        // for page 2.
                        mPaging++;

                        WebManager.Academy.AcademyItem.ReviewSort pSort = mAcademy.mReviewSorts.get(mSortIdx);

                        // The tab decides the endpoint. The plus-review list also sends the user's
                        // uuid; the blog list sends only the academy, page and sort type.
                        if(mIsPlusReview) {
                            mWeb.beginAcademyReviewList(mAcademy.mId, mPaging, pSort.mType, UserInfo.instance().uuid());
                        }
                        else {
                            mWeb.beginAcademyNaverBlogReviewList(mAcademy.mId, mPaging, pSort.mType);
                        }
                    }
                }
            }
        });

        // Runs on the main looper, so every reply branch can change views and adapters directly.
        // msg.what names the request, and the matching WebManager end* method turns the Message
        // into a result, which is null on failure.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // Reply to reloadAcademyDetail(). The new academy goes to the listener; the
                    // list is re-enabled and the dialog hidden whether or not the reply parsed.
                    case WebManager.MSGID_ACADEMY_DETAIL: {
                        WebManager.Academy result = mWeb.endAcademyDetail(msg);

                        // Cleared even on failure, so a later count mismatch can trigger another
                        // detail reload.
                        mIsReloadAcademyDetail = false;

                        if(result != null) {
                           if(mOnEventListener != null){
                               mOnEventListener.updateAcademyDetail(result.mAcademy);
                           }
                        }

                        mRvReviewList.setEnabled(true);

                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                    break;

                    // Reply to a plus-review page, and also to the first page after a full reload.
                    // The totals it carries are copied onto the academy for the header.
                    case WebManager.MSGID_ACADEMY_REVIEW_LIST: {
                        WebManager.ReviewTotal result = mWeb.endAcademyReviewList(msg);

                        if(result != null) {
                            if(result.mReviews != null){
                                // The old count is compared before it is overwritten. Example:
                                // stored 12, server 13 sets the flag, and the academy detail is
                                // reloaded after the dialog is dismissed below.
                                if(mAcademy.mNumReviewAuthor != result.mNumTotal){
                                    mIsReloadAcademyDetail = true;

                                }
                                // The header row reads mPoint and mNumReviewAuthor each time it
                                // binds, so these copies show on the next notify.
                                mAcademy.mPoint  = result.mPoint;
                                mAcademy.mNumReviewAuthor  = result.mNumTotal;

                                // A page with items releases the lock and appends one PLUS row
                                // code per item. This keeps review i at row i + 1 even across
                                // several pages.
                                if (!result.mReviews.mReviewItems.isEmpty()) {
                                    isScrollLock = false;

                                    for(int i = 0;i < result.mReviews.mReviewItems.size();i++){
                                        mViewList.add(VIEW_TYPE_PLUS_REVIEW);
                                    }

                                    mReviewItems.addAll(result.mReviews.mReviewItems);

                                    mReviewAdapter.setReviewItems(mReviewItems);
                                    mReviewAdapter.notifyDataSetChanged();
                                }else{
                                    // A page that comes back empty, or without a review list, is
                                    // treated as the end. The lock stays set so scrolling requests
                                    // nothing more until the next full reload.
                                    isScrollLock = true;
                                }
                            }else{
                                isScrollLock = true;
                            }
                        }else{
                            // A null reply only shows the network error toast here. onLoadFail is
                            // reported further down, after the list is re-enabled and the dialog
                            // hidden.
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), 1).show();
                        }

                        // When nothing has loaded at all, one NO_ITEM row is placed after the
                        // header, so the list shows a tab-specific message instead of a bare
                        // header.
                        if(mReviewItems.isEmpty()){
                            mViewList.add(VIEW_TYPE_NO_ITEM);

                            mReviewAdapter.setReviewItems(mReviewItems);
                            mReviewAdapter.notifyDataSetChanged();
                        }

                        mRvReviewList.setEnabled(true);

                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        // 후기 수가 달라진 경우 학원 정보를 다시 업데이트 한다.
                        if(mIsReloadAcademyDetail){

                            // Cleared before the call, so the flag does not stay set while the
                            // detail request is running.
                            mIsReloadAcademyDetail = false;

                            // Shows the dialog again and disables the list until the
                            // MSGID_ACADEMY_DETAIL reply arrives.
                            reloadAcademyDetail();
                        }
                        // The listener gets the failure code 3003 as it is, after the UI has been
                        // restored.
                        if(result == null){
                            if(mOnEventListener != null) {
                                mOnEventListener.onLoadFail(3003);
                            }
                        }

                    }
                    break;

                    // Reply to a blog-review page. It follows the same rules as the plus branch,
                    // except that no totals are copied and the rows appended are BLOG rows.
                    case WebManager.MSGID_ACADEMY_NAVER_BLOG_REVIEW_LIST: {
                        WebManager.ReviewList result = mWeb.endAcademyNaverBlogReviewList(msg);

                        if(result != null) {
                            if(result.mReviewItems != null){
                                if (!result.mReviewItems.isEmpty()) {
                                    isScrollLock = false;

                                    for(int i = 0;i < result.mReviewItems.size();i++){
                                        mViewList.add(VIEW_TYPE_BLOG_REVIEW);
                                    }

                                    mReviewItems.addAll(result.mReviewItems);

                                    mReviewAdapter.setReviewItems(mReviewItems);
                                    mReviewAdapter.notifyDataSetChanged();
                                }else{
                                    isScrollLock = true;
                                }
                            }else{
                                isScrollLock = true;
                            }
                        }else{
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), 1).show();
                        }

                        if(mReviewItems.isEmpty()){
                            mViewList.add(VIEW_TYPE_NO_ITEM);

                            mReviewAdapter.setReviewItems(mReviewItems);
                            mReviewAdapter.notifyDataSetChanged();
                        }

                        mRvReviewList.setEnabled(true);

                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                    }
                    break;

                    // Reply to a review write or delete, as a string whose prefix gives the
                    // outcome. Example: "success:done" shows "done" in a long snackbar and reloads
                    // the list from page 1; "error:x" shows "x" briefly.
                    case WebManager.MSGID_ACADEMY_REVIEW_WRITE: {

                        String result = mWeb.endAcademyReviewWrite(msg);

                        if(result != null){
                            if (result.startsWith("success")) {
                                Util.showSnackBar(mRootView, result.replace("success:", ""), Snackbar.LENGTH_LONG);
                                reviewReloadAll();
                            } else if (result.startsWith("error")) {
                                Util.showSnackBar(mRootView, result.replace("error:", ""), Snackbar.LENGTH_SHORT);
                            }else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), 1).show();
                            }
                        }

                        mRvReviewList.setEnabled(true);

                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        // The academy detail is reloaded after every write or delete reply,
                        // including null and error replies, so header totals come from the server
                        // again.
                        mIsReloadAcademyDetail = true;
                        reloadAcademyDetail();
                    }
                    break;

                    // A like toggle returns the updated review. changeReviewLike swaps it into the
                    // list by id and rebinds only that row.
                    case WebManager.MSGID_REVIEW_LIKE: {
                        WebManager.ReviewList.ReviewItem result = mWeb.endReviewLike(msg);

                        if(result != null){
                            changeReviewLike(result);
                        }

                        mRvReviewList.setEnabled(true);

                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                    }
                    break;

                    // The same Message is read twice: once as a parsed block object and once as a
                    // raw status string. The object decides success, and the string's "error:"
                    // prefix supplies failure text.
                    case WebManager.MSGID_REVIEW_BLOCK: {

                        WebManager.ReviewBlock result = mWeb.endReviewBlockJson(msg);

                        String nodeType = mWeb.endReviewBlock(msg);

                        // Without a status string, or with one that is neither a parsed result nor
                        // "error:"-prefixed, a generic retry toast is shown. A parsed result shows
                        // its own message and replaces the row.
                        if(!Util.isNull(nodeType)){
                            if(!Util.isNull(result)){

                                Util.showSnackBar(mRootView, result.mMessage, Snackbar.LENGTH_SHORT);

                                changeReviewStatus(result);
                            }else{
                                if(nodeType.startsWith("error")) {
                                    // 에러
                                    Util.showSnackBar(mRootView, nodeType.replace("error:", ""), Snackbar.LENGTH_SHORT);
                                }else{
                                    // 알수 없음
                                    Toast.makeText(getContext(), getResources().getString(R.string.retry_error), 0).show();
                                }
                            }
                        }else{
                            // 알수 없음
                            Toast.makeText(getContext(), getResources().getString(R.string.retry_error), 0).show();
                        }

                        mRvReviewList.setEnabled(true);
                    }
                    break;

                    // Reply to reloadPhotoReviews(). It is parsed like a plus page but stored
                    // whole on the academy, and only header row 0 is rebound to redraw the photo
                    // strip.
                    case WebManager.MSGID_ACADEMY_PHOTO_REVIEW_LIST: {
                        // 포토 리뷰 목록
                        WebManager.ReviewTotal result = mWeb.endAcademyReviewList(msg);

                        if(!Util.isNull(result)){
                            mAcademy.mPhotoReviewTotal = result;
                            mReviewAdapter.notifyItemChanged(0);
                        }
                    }
                    break;
                }
            }
        }, ServerInfo.instance());

        // Wrapped in the platform light theme so the spinner dialog does not take on the scene's
        // own theme.
        pDialog = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));
    }

    /**
     * The container gets the exact width and the parent's height minus the title bar and tab bar.
     * Example: 2000 px, minus 150 and 120, gives 1730 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int titleHeight = this.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int tabBarHeight = this.getResources().getDimensionPixelSize(R.dimen.academy_detail_tab_bar_height);

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int baseHeight = heightSize - titleHeight - tabBarHeight;

        // super.onMeasure has already set this view's own size. Only the child is measured again
        // with the reduced height.
        mContainer.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(baseHeight, MeasureSpec.EXACTLY));
    }

    /**
     * The container is placed at the top-left using the display size less the same two bars, not
     * the l, t, r, b bounds passed in.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int titleHeight = this.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int tabBarHeight = this.getResources().getDimensionPixelSize(R.dimen.academy_detail_tab_bar_height);

        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight() - titleHeight - tabBarHeight);
    }

    /**
     * Sets the scene id back to the academy detail before removing this popup, so the screen
     * underneath becomes the current scene.
     */
    @Override
    protected void onBack() {
        MainActivity.pApp.setSceneId(SceneId.ID_REAL_ACADEMY_DETAIL);

        MainActivity.pApp.removePopup(this);
    }

    /**
     * These lifecycle overrides only pass through to Scene; none of them starts or stops requests.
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
     * Entry point after construction. It stores the academy and loads the first page.
     */
    public void start(WebManager.Academy.AcademyItem pAcademy){

        mAcademy = pAcademy;

        // With a null academy, nothing is loaded and mViewList stays empty, so the list shows no
        // rows.
        if(mAcademy == null) return;

        reviewReloadAll();
    }
    /**
     * 학원 상세 정보 다시 불러오기
     */
    public void reloadAcademyDetail(){
        // Stays empty when DBOpenHelper has no license loaded; otherwise it is the license's URL
        // name.
        String pLicName = "";

        if (DBOpenHelper.license != null) {
            pLicName = DBOpenHelper.license.getNameForUrl();
        }

        // Sends the current location, license name and uuid. The list stays disabled and the
        // dialog stays up until the MSGID_ACADEMY_DETAIL reply.
        mWeb.beginAcademyDetail(mAcademy.mId, UserInfo.instance().getLastLocation(), pLicName, UserInfo.instance().uuid());
        mRvReviewList.setEnabled(false);
        pDialog.show();
    }

    /**
     * 리뷰 평점 설정(그리기)
     * @param ivStar 리뷰 별점 이미지 아이템 리스트
     * @param point 별점
     */
    private void setReviewPoint(AppCompatImageView[] ivStar, double point){

        // Fills each star by the part of the point left after the earlier stars, clipped to
        // 0..10000 as a ClipDrawable level. Example: 3.5 gives levels 10000, 10000, 10000, 5000,
        // 0.
        for (int i = 0; i < ivStar.length; i++) {
            // Each star drawable must be a LayerDrawable whose layer with id foreground is a
            // ClipDrawable, or these casts throw.
            LayerDrawable layerDrawable = (LayerDrawable) ivStar[i].getDrawable();
            ClipDrawable clipDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId(R.id.foreground);

            double leftPoint = point - i;

            if(leftPoint >= 1){
                clipDrawable.setLevel(10000);
            }else if(leftPoint > 0){
                clipDrawable.setLevel((int)(leftPoint * 10000));
            }else{
                clipDrawable.setLevel(0);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Does nothing when the tapped tab is already active, so taps on it do not reload. It restyles
     * the header right away, then reloads everything for the new tab.
     */
    private void changeTab(ReviewAdapter.ViewHolder holder, boolean isPlusReview){
        if(mIsPlusReview == isPlusReview) return;

        mIsPlusReview = isPlusReview;

        if(mIsPlusReview){

            holder.btnTabPlusReview.setSelected(true);
            holder.btnTabPlusReview.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
            holder.btnTabPlusReview.setTextColor(Color.parseColor("#222222"));

            holder.btnTabBlogReview.setSelected(false);
            holder.btnTabBlogReview.setTextAppearance(getContext(), R.style.Subtitle17_semibold);
            holder.btnTabBlogReview.setTextColor(Color.parseColor("#999999"));

        }else {
            holder.btnTabPlusReview.setSelected(false);
            holder.btnTabPlusReview.setTextAppearance(getContext(), R.style.Subtitle17_semibold);
            holder.btnTabPlusReview.setTextColor(Color.parseColor("#999999"));

            holder.btnTabBlogReview.setSelected(true);
            holder.btnTabBlogReview.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
            holder.btnTabBlogReview.setTextColor(Color.parseColor("#222222"));
        }

        reviewReloadAll();
    }

    /**
     * A full reload: rows are cut back to the header, items cleared, paging reset to 1, the list
     * disabled and the dialog shown, then page 1 is requested for the current tab.
     */
    private void reviewReloadAll(){
        if(mAcademy == null) return;

        // Uses the current sort index. The same sort type is sent with the page 1 request and, on
        // the plus tab, with the photo-review request.
        WebManager.Academy.AcademyItem.ReviewSort sort = mAcademy.mReviewSorts.get(mSortIdx);

        mViewList.clear();
        mViewList.add(VIEW_TYPE_TOP_HEADER);

        mReviewItems.clear();
        mReviewAdapter.notifyDataSetChanged();

        mPaging = 1;
        mRvReviewList.setEnabled(false);

        pDialog.show();

        if(mIsPlusReview) {

            // 삭제된 후기 안내 메시지가 없을 때만 리스트 요청
            if (Util.isNull(mAcademy.mReviewListRemoveMessage)) {

                // On the plus tab two requests go out together: page 1 of the list, and a separate
                // photo-review request whose reply fills the header thumbnails.
                mWeb.beginAcademyReviewList(mAcademy.mId, mPaging, sort.mType, UserInfo.instance().uuid());

                // 포토 리뷰 설정
                reloadPhotoReviews();

            } else {
                // With a removal message set, no list is requested. A REMOVE row shows the message
                // under the header instead.
                mViewList.add(VIEW_TYPE_REMOVE_REVIEW);

                // Locks paging so scrolling past the removal message sends no page requests. It
                // stays set until a later page arrives with items.
                isScrollLock = true;

                mRvReviewList.setEnabled(true);

                pDialog.dismiss();
            }

        }else {
            // The blog tab sends no photo request, because the header hides the photo strip and
            // content section when the blog tab is active.
            mWeb.beginAcademyNaverBlogReviewList(mAcademy.mId, mPaging, sort.mType);
        }
    }

    /**
     * 포토 리뷰 리로드
     */
    private void reloadPhotoReviews(){
        // 포토 리뷰 설정
        mWeb.beginAcademyReviewList(mAcademy.mId, 1, mAcademy.mReviewSorts.get(mSortIdx).mType, UserInfo.instance().uuid(), true);
    }

    /**
     * 리뷰 신고, 차단 후 리스트업데이트
     * @param pItem 해당 리뷰 아이템
     */
    private void changeReviewStatus(WebManager.ReviewBlock pItem){
        // Finds the reviewed item by id, replaces it with the server's copy, rebinds its row at
        // index + 1 and refreshes the photo strip. It stops at the first match; with no match
        // nothing changes.
        for(int i = 0;i < mReviewItems.size();i++){
            if(pItem.mReviewItem.mId == mReviewItems.get(i).mId){
                mReviewItems.set(i, pItem.mReviewItem);
                mReviewAdapter.notifyItemChanged(i + 1);     // 전체뷰 0에서 시작하므로 리스트 인덱스 + 1더해줌
                reloadPhotoReviews();
                break;
            }
        }
    }

    /**
     * 아이템 1개 변경됨이 있을시
     */
    private void changeReviewLike(WebManager.ReviewList.ReviewItem pItem){
        // Same search as changeReviewStatus, for a like reply. Example: a match at index 4 rebinds
        // row 5, because row 0 is the header.
        for(int i = 0;i < mReviewItems.size();i++){
            if(pItem.mId == mReviewItems.get(i).mId){
                mReviewItems.set(i, pItem);
                mReviewAdapter.notifyItemChanged(i + 1);     // 전체뷰 0에서 시작하므로 리스트 인덱스 + 1더해줌
                reloadPhotoReviews();
                break;
            }
        }
    }

    /**
     * Every row uses one layout that holds all sections: header, plus review, blog review and
     * empty message. Binding hides all of them and shows the one named by the row's code.
     */
    public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {

        /**
         * Both lists start empty and are replaced by the constructor and setReviewItems with the
         * scene's own lists.
         */
        private ArrayList<Integer> viewList = new ArrayList<>();

        private ArrayList<WebManager.ReviewList.ReviewItem> reviewItems = new ArrayList<>();

        private Context context;

        public ReviewAdapter(Context context, ArrayList<Integer> viewList){
            this.context = context;
            this.viewList = viewList;
        }

        public void setReviewItems(ArrayList<WebManager.ReviewList.ReviewItem> reviewItems) {
            this.reviewItems = reviewItems;
        }

        @Override
        public ReviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.realtest_review_all_item, parent, false);
            return new ReviewAdapter.ViewHolder(view);
        }

        /**
         * 포토 리뷰 탭으로 리뷰 모아보기 페이지 이동(선택된 이미지와 학원 정보대로 이동)
         * @param position 선택된 리뷰 아이템의 이미지 리스트에서 위치값
         */
        public void showPhotoReviewDetail(int position){
            // Opens the photo review detail scene with the current sort, the tapped image position
            // and the academy. The first argument 2 and false are passed through to start as they
            // are.
            PhotoReviewDetailScene mPhotoReviewDetailScene = new PhotoReviewDetailScene(getContext());
            mPhotoReviewDetailScene.start(2, false, mSortIdx, position, mAcademy);
            MainActivity.pApp.showPopup(mPhotoReviewDetailScene);
        }

        @Override
        public void onBindViewHolder(ReviewAdapter.ViewHolder holder, int position) {
            // The row code, not the viewType argument, decides what this row shows.
            Integer viewType = viewList.get(position);

            // Holders are recycled across row codes, so every section is hidden before the right
            // one is shown.
            holder.llTopItem.setVisibility(View.GONE);
            holder.llPlusItem.setVisibility(View.GONE);
            holder.llBlogItem.setVisibility(View.GONE);
            holder.llListEmpty.setVisibility(View.GONE);
            holder.llPhotoReviewContainer.setVisibility(View.GONE);

            if(VIEW_TYPE_TOP_HEADER == viewType){   // 상단 리뷰 점수 최신순, 리뷰모두보기버튼
                holder.llTopItem.setVisibility(View.VISIBLE);

                // The formatted count plus suffix is built once and reused in the bubble text and
                // the count label.
                String pTextCount = Util.toNumFormat(mAcademy.mNumReviewAuthor) + "개 리뷰";
                holder.tvReviewCountBubble.setText(pTextCount + " 별점 평균");
                holder.tvReviewCountValue.setText(pTextCount);

                // 상단 평균 평점 표시
                AppCompatImageView[] ivStar = {holder.ivReviewStar1, holder.ivReviewStar2, holder.ivReviewStar3, holder.ivReviewStar4, holder.ivReviewStar5};
                setReviewPoint(ivStar, mAcademy.mPoint);
                // One decimal in the default locale. Example: 4.56 shows as "4.6".
                holder.tvCurrentPoint.setText(String.format("%.1f", mAcademy.mPoint));

                WebManager.Academy.AcademyItem.ReviewSort pSort = mAcademy.mReviewSorts.get(mSortIdx);
                holder.tvSortType.setText(pSort.mTitle);

                /* 작성하기 버튼 리스너*/
                holder.ibReviewWrite.setOnClickListener(view -> {

                    // Opens the write popup with a null review, which is the new-review path. The
                    // edit path in showBottomSheet passes the chosen review instead.
                    AcademyDetailReviewWrite mReviewWrite = new AcademyDetailReviewWrite(getContext());
                    MainActivity.pApp.showPopup(mReviewWrite);
                    mReviewWrite.start(mAcademy, null);
                });

                // The tab styling is reapplied on every bind, because a recycled or newly bound
                // header holder carries no memory of changeTab.
                if(mIsPlusReview){ // 현재 탭 (플러스/블로그)

                    holder.btnTabPlusReview.setSelected(true);
                    holder.btnTabPlusReview.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
                    holder.btnTabPlusReview.setTextColor(Color.parseColor("#222222"));

                    holder.btnTabBlogReview.setSelected(false);
                    holder.btnTabBlogReview.setTextAppearance(getContext(), R.style.Subtitle17_semibold);
                    holder.btnTabBlogReview.setTextColor(Color.parseColor("#999999"));

                    // The photo strip appears only after a photo reply has been stored with a
                    // total above zero. Until then it stays hidden from the reset above.
                    if(mAcademy.mPhotoReviewTotal != null && mAcademy.mPhotoReviewTotal.mNumTotal > 0){
                        holder.llPhotoReviewContainer.setVisibility(View.VISIBLE);
                        /* 유저리뷰내 이미지 아이템 visibility 처리 */
                        holder.cvAcademyImg1.setVisibility(View.VISIBLE);
                        // Slots 2 to 4 start INVISIBLE rather than GONE, so the layout keeps their
                        // space, and they are revealed by the count checks below.
                        holder.cvAcademyImg2.setVisibility(View.INVISIBLE);
                        holder.cvAcademyImg3.setVisibility(View.INVISIBLE);
                        holder.cvAcademyImg4.setVisibility(View.INVISIBLE);

                        /* 이미지 클릭시 포토 리뷰 상세 페이지로 이동 */
                        holder.ibAcademyImg1.setOnClickListener(view -> showPhotoReviewDetail(0));
                        // Each thumbnail opens the photo detail scene at its own slot index.
                        holder.ibAcademyImg2.setOnClickListener(view -> showPhotoReviewDetail(1));
                        holder.ibAcademyImg3.setOnClickListener(view -> showPhotoReviewDetail(2));
                        holder.ibAcademyImg4.setOnClickListener(view -> showPhotoReviewDetail(0));

                        // Options for the header thumbnails: crop to fill, cache both original and
                        // resized images, load at high priority.
                        final RequestOptions requestOptions = new RequestOptions()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .dontTransform();

                        RequestOptions errorRequestOptions = new RequestOptions()
                                .fitCenter()
                                .placeholder(R.drawable.default_academy_gray1)
                                .error(R.drawable.default_academy_gray1);

                        // A request for the local default image. It is shown as the thumbnail
                        // while the real image loads, and in place of it on error.
                        RequestBuilder<Drawable> errorBuilder =
                                Glide.with(context)
                                        .load(R.drawable.default_academy_gray1)
                                        .apply(errorRequestOptions);

                        // Slot 1 shows the first image of the first photo review. Each of the
                        // first N reviews is expected to carry at least one image.
                        Glide.with(context)
                                .load(mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.get(0).mImages.get(0).mSavePath)
                                .apply(requestOptions)
                                .error(errorBuilder)
                                .thumbnail(errorBuilder)
                                .into(holder.ibAcademyImg1);

                        // The thresholds nest, so a total of N reveals the first min(N, 4) slots.
                        // Example: N = 3 fills slots 1 to 3 and slot 4 stays invisible; only N
                        // above 4 shows the more button.
                        if(mAcademy.mPhotoReviewTotal.mNumTotal > 1){
                            holder.cvAcademyImg2.setVisibility(View.VISIBLE);

                            Glide.with(context)
                                    .load(mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.get(1).mImages.get(0).mSavePath)
                                    .apply(requestOptions)
                                    .error(errorBuilder)
                                    .thumbnail(errorBuilder)
                                    .into(holder.ibAcademyImg2);

                            if(mAcademy.mPhotoReviewTotal.mNumTotal > 2){
                                holder.cvAcademyImg3.setVisibility(View.VISIBLE);

                                Glide.with(context)
                                        .load(mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.get(2).mImages.get(0).mSavePath)
                                        .apply(requestOptions)
                                        .error(errorBuilder)
                                        .thumbnail(errorBuilder)
                                        .into(holder.ibAcademyImg3);

                                if(mAcademy.mPhotoReviewTotal.mNumTotal > 3){
                                    holder.cvAcademyImg4.setVisibility(View.VISIBLE);

                                    Glide.with(context)
                                            .load(mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.get(3).mImages.get(0).mSavePath)
                                            .apply(requestOptions)
                                            .error(errorBuilder)
                                            .thumbnail(errorBuilder)
                                            .into(holder.ibAcademyImg4);

                                    if(mAcademy.mPhotoReviewTotal.mNumTotal > 4){
                                        holder.clMoreBtnWrap.setVisibility(View.VISIBLE);
                                    }else{
                                        holder.clMoreBtnWrap.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                }else {
                    holder.btnTabPlusReview.setSelected(false);
                    holder.btnTabPlusReview.setTextAppearance(getContext(), R.style.Subtitle17_semibold);
                    holder.btnTabPlusReview.setTextColor(Color.parseColor("#999999"));

                    holder.btnTabBlogReview.setSelected(true);
                    holder.btnTabBlogReview.setTextAppearance(getContext(), R.style.Subtitle17_prtd_bold);
                    holder.btnTabBlogReview.setTextColor(Color.parseColor("#222222"));
                }

                // The tab listeners pass this holder, so changeTab restyles the visible header at
                // once, before the reload rebinds it.
                holder.btnTabPlusReview.setOnClickListener(view -> changeTab(holder, true));

                holder.btnTabBlogReview.setOnClickListener(view -> changeTab(holder, false));

                // The sort label opens the sort sheet, preselected on the current sort's title.
                holder.tvSortType.setOnClickListener(view1 -> showBottomSheet(BOTTOM_SHEET_SORT, null));

                // The review content section of the header is shown only on the plus tab.
                if(mIsPlusReview){
                    holder.clReviewContentWrap.setVisibility(View.VISIBLE);
                }else{
                    holder.clReviewContentWrap.setVisibility(View.GONE);
                }

            }else if(VIEW_TYPE_NO_ITEM == viewType){
                // The empty message differs by tab, so one NO_ITEM code serves both lists.
                holder.llListEmpty.setVisibility(View.VISIBLE);

                // 혹시 모를 경우를 대비하여 리스트아이템이 없을때 메시지 구분
                if(mIsPlusReview){
                    holder.tvSorryText.setText(getResources().getString(R.string.realtest_review_plus_review_no_data));
                }else{
                    holder.tvSorryText.setText(getResources().getString(R.string.realtest_review_plus_blog_no_data));

                }

            }else if(VIEW_TYPE_REMOVE_REVIEW == viewType){ // 삭제된 후기 안내 문구 표시(없으면 기본 문구)
                // Renders the server's removal message as HTML, or the default string when none is
                // set.
                String message = !Util.isNull(mAcademy.mReviewListRemoveMessage) ? mAcademy.mReviewListRemoveMessage : getResources().getString(R.string.review_remove_message);

                holder.llListEmpty.setVisibility(View.VISIBLE);

                holder.tvSorryText.setText(Util.fromHtml(message));

            }else{
                // Review rows sit one after the header. Example: position 3 reads mReviewItems
                // index 2.
                int pIndex = position - 1;

                WebManager.ReviewList.ReviewItem pItem;

                pItem = reviewItems.get(pIndex);

                if(VIEW_TYPE_PLUS_REVIEW == viewType) {     // 플러스 후기
                    holder.llPlusItem.setVisibility(View.VISIBLE);

                    // 작성자, 작성일
                    holder.tvPlusReviewAuthor.setText(pItem.mAuthor);
                    // Hyphens in the date are shown as dots.
                    holder.tvPlusReviewDate.setText(pItem.mDate.replace("-", "."));

                    // All five stars are reset to empty first, because a recycled holder may still
                    // show the last review's stars.
                    for(AppCompatImageView ratingImageView : holder.ivPlusReviewStars){
                        ratingImageView.setImageResource(R.drawable.review_star_small_empty);
                    }

                    // Fills whole stars only, by truncation. Example: 3.7 fills stars 1 to 3. A
                    // point above 5 would index past the five star views.
                    for(int i = 0;i < (int)pItem.mPoint;i++){
                        holder.ivPlusReviewStars[i].setImageResource(R.drawable.review_star_small_full);
                    }

                    // 작성 내용
                    holder.tvPlusReviewContent.setText(pItem.mContent);

                    // 내가 작성한 리뷰인지 권한에 따라 수정버튼/ 더보기버튼 처리
                    if(pItem.mModifiable){
                        // Your own review shows only the edit button. Other people's reviews show
                        // the more menu and the like button.
                        holder.ibPlusReviewEdit.setVisibility(View.VISIBLE);
                        holder.ibPlusReviewMore.setVisibility(View.GONE);
                        holder.ibPlusReviewLike.setVisibility(View.GONE);
                    }else{
                        holder.ibPlusReviewEdit.setVisibility(View.GONE);
                        holder.ibPlusReviewMore.setVisibility(View.VISIBLE);
                        holder.ibPlusReviewLike.setVisibility(View.VISIBLE);
                    }

                    // 좋아요 처리
                    String mLikeText = "<b>" + pItem.mNumLike + "명</b>에게 <b>도움이 됐어요.</b>";

                    // The like count is bold HTML, for example 3 becomes a bold "3명".
                    holder.tvPlusReviewLike.setText(Util.fromHtml(mLikeText));

                    // 작성자 이미지 처리(차단된 사용자일 경우 차단 이미지로 설정, 아닌 경우 기본 이미지로 설정)-----------------------------------------
                    if(pItem.mMoreMenus.contains("block_clear")) {
                        // 차단된 사용자 이미지
                        Drawable drawable = context.getResources().getDrawable(R.drawable.review_author_block);

                        // A more menu that contains "block_clear" means this author is blocked, so
                        // the block image is shown and liking is hidden.
                        Glide.with(context).load(drawable).into(holder.ivPlusReviewAuthorImage);

                        holder.ibPlusReviewLike.setVisibility(View.GONE);
                    }else {
                        Drawable errorDrawable = context.getResources().getDrawable(R.drawable.ic_user);

                        // Loads the author thumbnail as a bitmap, falling back to the default user
                        // icon if the load fails.
                        RequestBuilder<Bitmap> glideRequester = Glide.with(context).asBitmap().load(pItem.mAuthorThumbSavePath).error(errorDrawable);

                        glideRequester.into(holder.ivPlusReviewAuthorImage);
                    }

                    // 첨부 이미지 처리-----------------------------------------
                    if(pItem.mNumImage > 0 && !pItem.mMoreMenus.contains("block_clear")) {

                        // Attached images are shown only for authors who are not blocked. A new
                        // horizontal adapter is built per bind, with items forced to the review
                        // photo width.
                        holder.rvPlusReviewImage.setVisibility(View.VISIBLE);

                        ReviewImageAdapter mRvAdapter = new ReviewImageAdapter(getContext(), pItem.mImages, getResources().getDimensionPixelSize(R.dimen.review_photo_width));

                        holder.rvPlusReviewImage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        holder.rvPlusReviewImage.setAdapter(mRvAdapter);

                    }else{
                        holder.rvPlusReviewImage.setVisibility(View.GONE);
                    }
                    // 더보기 메뉴 처리----------------------------------------------------------------------------------------
                    holder.ibPlusReviewMore.setOnClickListener(view -> showBottomSheet(BOTTOM_SHEET_REVIEW_BLOCK, pItem));

                    // The more and edit buttons capture this row's review. The more sheet then
                    // lists only the panel entries that this review's menu allows.
                    holder.ibPlusReviewEdit.setOnClickListener(view1 -> showBottomSheet(BOTTOM_SHEET_REVIEW_EDIT, pItem));

                    // 항목별 내가 좋아요 자가 눌렀는지 처리를 해야 한다.
                    if(pItem.mIsLike){
                        // The like icon mirrors the review's own liked flag, which the server's
                        // like reply updates.
                        holder.ibPlusReviewLike.setImageResource(R.drawable.ic_like_selected);
                    }else{
                        holder.ibPlusReviewLike.setImageResource(R.drawable.ic_like_unselected);
                    }

                    // Shows the dialog and posts the like. The MSGID_REVIEW_LIKE reply dismisses
                    // it and replaces this review.
                    holder.ibPlusReviewLike.setOnClickListener(view -> {
                        ExLog.d("ibPlusReviewLike : " + pItem.mId);

                        pDialog.show();
                        mWeb.beginReviewLikePost(pItem.mId, UserInfo.instance().uuid());
                    });

                } else if(VIEW_TYPE_BLOG_REVIEW == viewType) {  // 블로그 후기
                    holder.llBlogItem.setVisibility(View.VISIBLE);

                    // 글 제목
                    holder.tvBlogReviewTitle.setText(Util.fromHtml(pItem.mTitle));

                    // 글 내용
                    holder.tvBlogReviewContent.setText(Util.fromHtml(pItem.mContent));

                    // Opens the blog link in an outside app. When no app handles it, the exception
                    // is caught and only printed.
                    holder.llBlogItem.setOnClickListener(view -> {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(pItem.mLink));
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    });

                    //이미지 처리
                    if(pItem.mNumImage > 0) {
                        holder.rvBlogReviewImage.setVisibility(View.VISIBLE);

                        // A width of 0 leaves the image item's layout width as it is, unlike the
                        // plus-review strip, which forces the photo width.
                        ReviewImageAdapter mRvAdapter = new ReviewImageAdapter(getContext(), pItem.mImages, 0);
                        holder.rvBlogReviewImage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        holder.rvBlogReviewImage.setAdapter(mRvAdapter);
                    }else{
                        holder.rvBlogReviewImage.setVisibility(View.GONE);
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            // The count follows the row codes, not the reviews, so it includes the header and any
            // message row.
            return viewList.size();
        }

        /**
         * Looks up each section's views once, searching inside that section's own container so ids
         * stay apart.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayoutCompat llTopItem, llPlusItem, llBlogItem, llListEmpty, llPhotoReviewContainer;

            CardView cvAcademyImg1, cvAcademyImg2, cvAcademyImg3, cvAcademyImg4;

            AppCompatImageButton ibAcademyImg1, ibAcademyImg2, ibAcademyImg3, ibAcademyImg4;

            ConstraintLayout clMoreBtnWrap, clAcademyImgWrap;

            AppCompatTextView tvReviewCountBubble;
            AppCompatImageView ivReviewStar1, ivReviewStar2, ivReviewStar3, ivReviewStar4, ivReviewStar5;
            AppCompatTextView tvCurrentPoint, tvReviewCountValue;

            AppCompatImageButton ibReviewWrite;
            AppCompatButton btnTabPlusReview, btnTabBlogReview;

            AppCompatTextView tvSortType;

            ConstraintLayout clReviewContentWrap;

            /*Plus Review Detail*/
            AppCompatImageView ivPlusReviewAuthorImage;
            AppCompatTextView tvPlusReviewAuthor, tvPlusReviewDate;
            /**
             * The five small stars are indexed 0 to 4 for the fill loop in onBindViewHolder.
             */
            AppCompatImageView[] ivPlusReviewStars = new AppCompatImageView[5];
            AppCompatImageButton ibPlusReviewEdit, ibPlusReviewMore;
            AppCompatTextView tvPlusReviewLike;
            AppCompatImageButton ibPlusReviewLike;
            RecyclerView rvPlusReviewImage;
            AppCompatTextView tvPlusReviewContent;

            /*Blog Review Detail*/
            AppCompatTextView tvBlogReviewTitle, tvBlogReviewContent;
            RecyclerView rvBlogReviewImage;

            AppCompatTextView tvSorryText;

            public ViewHolder(View view) {
                super(view);

                llTopItem = view.findViewById(R.id.include_review_top_item_wrap);
                llPlusItem = view.findViewById(R.id.include_plus_item_wrap);
                llBlogItem = view.findViewById(R.id.include_blog_item_wrap);
                llListEmpty = view.findViewById(R.id.ll_list_empty);

                llPhotoReviewContainer = llTopItem.findViewById(R.id.photo_review_content_container);

                cvAcademyImg1 = llPhotoReviewContainer.findViewById(R.id.cv_academy_img1);
                cvAcademyImg2 = llPhotoReviewContainer.findViewById(R.id.cv_academy_img2);
                cvAcademyImg3 = llPhotoReviewContainer.findViewById(R.id.cv_academy_img3);
                cvAcademyImg4 = llPhotoReviewContainer.findViewById(R.id.cv_academy_img4);

                ibAcademyImg1 = llPhotoReviewContainer.findViewById(R.id.ib_academy_img1);
                ibAcademyImg2 = llPhotoReviewContainer.findViewById(R.id.ib_academy_img2);
                ibAcademyImg3 = llPhotoReviewContainer.findViewById(R.id.ib_academy_img3);
                ibAcademyImg4 = llPhotoReviewContainer.findViewById(R.id.ib_academy_img4);

                clMoreBtnWrap = llPhotoReviewContainer.findViewById(R.id.cl_more_btn_wrap);

                tvReviewCountBubble = llTopItem.findViewById(R.id.tv_review_count_bubble);
                ivReviewStar1 = llTopItem.findViewById(R.id.iv_review_star1);
                ivReviewStar2 = llTopItem.findViewById(R.id.iv_review_star2);
                ivReviewStar3 = llTopItem.findViewById(R.id.iv_review_star3);
                ivReviewStar4 = llTopItem.findViewById(R.id.iv_review_star4);
                ivReviewStar5 = llTopItem.findViewById(R.id.iv_review_star5);
                tvCurrentPoint = llTopItem.findViewById(R.id.tv_current_point);
                tvReviewCountValue = llTopItem.findViewById(R.id.tv_review_count_value);

                ibReviewWrite = llTopItem.findViewById(R.id.ib_review_write);
                btnTabPlusReview = llTopItem.findViewById(R.id.btn_tab_plus_review);
                btnTabBlogReview = llTopItem.findViewById(R.id.btn_tab_blog_review);
                tvSortType = llTopItem.findViewById(R.id.tv_sort_type);
                clReviewContentWrap = llTopItem.findViewById(R.id.cl_review_content_wrap);

                ivPlusReviewAuthorImage = llPlusItem.findViewById(R.id.iv_plus_review_author_image);
                tvPlusReviewAuthor = llPlusItem.findViewById(R.id.tv_plus_review_author);
                tvPlusReviewDate = llPlusItem.findViewById(R.id.tv_plus_review_date);

                ivPlusReviewStars[0] = llPlusItem.findViewById(R.id.iv_plus_review_star1);
                ivPlusReviewStars[1] = llPlusItem.findViewById(R.id.iv_plus_review_star2);
                ivPlusReviewStars[2] = llPlusItem.findViewById(R.id.iv_plus_review_star3);
                ivPlusReviewStars[3] = llPlusItem.findViewById(R.id.iv_plus_review_star4);
                ivPlusReviewStars[4] = llPlusItem.findViewById(R.id.iv_plus_review_star5);

                rvPlusReviewImage = llPlusItem.findViewById(R.id.rv_plus_review_image);
                tvPlusReviewContent = llPlusItem.findViewById(R.id.tv_plus_review_content);

                ibPlusReviewEdit = llPlusItem.findViewById(R.id.ib_plus_review_edit);
                ibPlusReviewMore = llPlusItem.findViewById(R.id.ib_plus_review_more);
                tvPlusReviewLike = llPlusItem.findViewById(R.id.tv_plus_review_like);
                ibPlusReviewLike = llPlusItem.findViewById(R.id.ib_plus_review_like);

                tvBlogReviewTitle = llBlogItem.findViewById(R.id.tv_blog_review_title);
                tvBlogReviewContent = llBlogItem.findViewById(R.id.tv_blog_review_content);
                rvBlogReviewImage = llBlogItem.findViewById(R.id.rv_blog_review_image);

                tvSorryText = llListEmpty.findViewById(R.id.tv_sorry_text);

                //--------------------------------------------------------

                llTopItem.setVisibility(View.GONE);
                // All sections start hidden; onBindViewHolder shows the one that the row's code
                // selects.
                llPlusItem.setVisibility(View.GONE);
                llBlogItem.setVisibility(View.GONE);
                llListEmpty.setVisibility(View.GONE);
                llPhotoReviewContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A horizontal strip of review images. Tapping one opens the full-screen carousel at that
     * image.
     */
    public class ReviewImageAdapter extends RecyclerView.Adapter<ReviewImageAdapter.ViewHolder> {

        private ArrayList<WebManager.ReviewList.Image> imageList = new ArrayList<>();
        private Context context;
        private int fixItemWidth;

        public ReviewImageAdapter(Context context, ArrayList<WebManager.ReviewList.Image> imageList, int fixItemWidth){
            this.context = context;
            this.imageList = imageList;
            this.fixItemWidth = fixItemWidth;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_photo_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            WebManager.ReviewList.Image image = imageList.get(position);

            final RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.img_loading_animation)
                    .error(R.drawable.default_academy_gray1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .dontTransform();

            Glide.with(context).load(image.mSavePath)
                    .apply(requestOptions)
                    .into(holder.ivReviewImg);

            // The margins are set on every bind because the params object is reused. The first
            // item gets the 20 spacing on the left, later items get 8, and the last of several
            // also gets 20 on the right.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mainView.getLayoutParams();

            params.rightMargin = 0;

            if(position == 0){
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.blank_space_20);
            }else{
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.blank_space_8);

                if(position == imageList.size() - 1){
                    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.blank_space_20);
                }
            }

            // Only a positive width is forced; the blog strip passes 0 and keeps the layout width.
            if(fixItemWidth > 0){
                params.width = fixItemWidth;
            }

            holder.mainView.setLayoutParams(params);

            // Opens the image carousel over the whole image list, starting at this item.
            holder.ivReviewImg.setOnClickListener(view -> showImageBottomSheet(imageList, position));
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            View mainView;

            AppCompatImageView ivReviewImg;

            public ViewHolder(View view){
                super(view);

                this.mainView = view;

                ivReviewImg = view.findViewById(R.id.iv_review_img);
            }
        }
    }

    /**
     * Fills mSpinnerList for the chosen mode, builds a fresh bottom sheet around it, and acts on
     * the tapped entry. The state and reviewItem are captured by the click lambda below.
     */
    private void showBottomSheet(int state, WebManager.ReviewList.ReviewItem reviewItem){

        mSpinnerList.clear();

        String pSelectTitle = "";

        // Sort mode lists every sort title in order, so the tapped position is directly the new
        // mSortIdx.
        if(state == BOTTOM_SHEET_SORT) { // 정렬 기준 스피너 처리
            for (WebManager.Academy.AcademyItem.ReviewSort pItem : mAcademy.mReviewSorts) {
                mSpinnerList.add(pItem.mTitle);
            }

            pSelectTitle = mAcademy.mReviewSorts.get(mSortIdx).mTitle;  // 현재 선택된 정렬 타이틀

        }else if(state == BOTTOM_SHEET_REVIEW_EDIT){
            // Two fixed entries whose positions match the click handling: 0 edits the review, 1
            // asks to delete it.
            mSpinnerList.add("내 리뷰 수정하기");
            mSpinnerList.add("내 리뷰 삭제하기");
        }else{
            int index;
            mPanelItems.clear();

            // Lists only the panel items whose type appears in this review's more-menu list, in
            // panel order, and fills mPanelItems in step with the titles.
            for (index = 0; index < mAcademy.mReviewSlidingUpPanels.size(); index++) {
                WebManager.Academy.AcademyItem.ReviewPanelItem ritem = mAcademy.mReviewSlidingUpPanels.get(index);

                if(reviewItem.mMoreMenus.contains(ritem.mType)) {
                    mSpinnerList.add(ritem.mTitle);

                    mPanelItems.add(ritem);
                }
            }
        }

        // Any sheet still open is dismissed, so only one sheet exists at a time.
        if(mBottomSheetDialog != null){
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }

        mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);

        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_spinner, null);

        // bottomsheet layout size setting
        ConstraintLayout clLayoutWrap = v.findViewById(R.id.cl_layout_wrap);

        ViewGroup.LayoutParams layoutParams = clLayoutWrap.getLayoutParams();

        int dimen = getResources().getDimensionPixelSize(R.dimen.review_sort_bottomsheet_height);

        // The sheet height is forced to the sort sheet dimension whenever the wrapper has layout
        // params.
        if(layoutParams != null){
            layoutParams.height = dimen;

            clLayoutWrap.setLayoutParams(layoutParams);
        }

        AppCompatTextView tvTitle = (AppCompatTextView) v.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);

        v.findViewById(R.id.view_blank_line).setVisibility(View.GONE);
        // 화면 밝기 조절(딤효과)  - 레이아웃 밖의 딤 setting
        mBottomSheetDialog.setContentView(v);
        // The window background is made transparent so the layout's own shape shows, and the area
        // outside is dimmed to 0.85.
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.getWindow().setDimAmount(0.85f);

        mRvList = v.findViewById(R.id.rv_list);

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));

        final String finalSelectTitle = pSelectTitle;

        mSpinnerAdapter = new SpinnerRenewalAdapter(mSpinnerList, v1 -> {
            // The tapped entry's position is read from the view's tag as an Integer.
            int selectPosition = (int) v1.getTag();

            if(state == BOTTOM_SHEET_SORT){ // 정렬 기준 선택

                // A new sort triggers a full reload from page 1 with the new sort type.
                mSortIdx = selectPosition;

                reviewReloadAll();

            }else if(state == BOTTOM_SHEET_REVIEW_EDIT){ // 내 리뷰 수정/삭제 선택

                if(selectPosition == 0){
                    AcademyDetailReviewWrite mReviewWrite = new AcademyDetailReviewWrite(getContext());
                    MainActivity.pApp.showPopup(mReviewWrite);
                    mReviewWrite.start(mAcademy, reviewItem);
                }else{
                    // Confirm dialog for delete. The positive button is labeled cancel and only
                    // closes; the negative button, labeled submit, sends the delete, whose reply
                    // arrives as MSGID_ACADEMY_REVIEW_WRITE.
                    new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light))
                            .setTitle(getResources().getString(R.string.delete_review_title))
                            .setMessage(getResources().getString(R.string.delete_review_msg))
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setNegativeButton(getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // 리뷰 삭제하기 웹서비스
                                    mWeb.beginAcademyReviewWriteDelete(UserInfo.instance().uuid(), mAcademy.mId, reviewItem.mId);
                                }
                            }).show();
                }

            } else {    // 더보기 메뉴 선택시

                // The position indexes mPanelItems, which was filled in step with the list shown.
                WebManager.Academy.AcademyItem.ReviewPanelItem pItem = mPanelItems.get(selectPosition);

                // Types starting with "webview" open a URL built for this review in a sliding web
                // popup. Types starting with "block" ask for confirmation first.
                if (pItem.mType.startsWith("webview")) {
                    String pUrl = WebManager.getUrlForReviewSlidingPanel(ServerInfo.instance(), pItem.mPrependUrl, UserInfo.instance().uuid(), reviewItem.mId);

                    SlideWebViewPopup webViewPopup = new SlideWebViewPopup(getContext());
                    webViewPopup.setOnPopupListener(new SlideWebViewPopup.OnPopupListener() {
                        @Override
                        public void onComplete(MainPopup.CompleteType type, String... args) {
                            if (type == MainPopup.CompleteType.EXIT_POPUP) {
                                MainActivity.pApp.removeLastPopup();
                            }else if(type == MainPopup.CompleteType.PRIVATE_INFO_POPUP){
                                PrivacyPopup privacyPopup = new PrivacyPopup(getContext(), getResources().getString(R.string.categories_menu_title) + " " + getResources().getString(R.string.promotion) + "_" + getResources().getString(R.string.privacy_title));
                                privacyPopup.create();

                                MainActivity.pApp.showPopup(privacyPopup);
                            }

                        }
                    });

                    webViewPopup.start(pUrl, "", "");
                    MainActivity.pApp.showPopup(webViewPopup);
                }else if(pItem.mType.startsWith("block")) {
                    String mTitle = pItem.mAlertTitle;
                    String mMessage = pItem.mAlertMessage;
                    String mConfirm = pItem.mConfirmBtnWord;

                    // Server-sent alert text is used when present; each empty field falls back to
                    // the default string for block or unblock.
                    if(pItem.mType.equals("block_request")){
                        mTitle = Util.isNull(mTitle) ? getResources().getString(R.string.review_block_title) : mTitle;
                        mMessage = Util.isNull(mMessage) ? getResources().getString(R.string.review_block_message) : mMessage;
                        mConfirm = Util.isNull(mConfirm) ? getResources().getString(R.string.review_block_word) : mConfirm;
                    }else if(pItem.mType.equals("block_clear")){
                        mTitle = Util.isNull(mTitle) ? getResources().getString(R.string.review_block_clear_title) : mTitle;
                        mMessage = Util.isNull(mMessage) ? getResources().getString(R.string.review_block_clear_message) : mMessage;
                        mConfirm = Util.isNull(mConfirm) ? getResources().getString(R.string.review_block_clear_word) : mConfirm;
                    }

                    new AlertDialog.Builder(new ContextThemeWrapper(mRootView.getContext(), android.R.style.Theme_DeviceDefault_Light))
                            .setTitle(mTitle) // 차단 팝업
                            .setMessage(mMessage)
                            .setPositiveButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                                dialog.cancel();
                            })
                            .setNegativeButton(mConfirm, (dialog, which) -> {
                                // Sends the block or unblock with the panel type. The
                                // MSGID_REVIEW_BLOCK reply updates the row and the photo strip.
                                mWeb.beginReviewBlockPost(UserInfo.instance().uuid(), reviewItem.mId, pItem.mType);
                                dialog.cancel();
                            })
                            .show();
                }
            }

            // The sheet closes after any tap, including taps that open a dialog or popup.
            mBottomSheetDialog.dismiss();
        });

        // Highlights the current sort title. The other modes pass an empty title.
        mSpinnerAdapter.setSelectedItem(finalSelectTitle);

        mRvList.setAdapter(mSpinnerAdapter);
        mSpinnerAdapter.notifyDataSetChanged();

        mBottomSheetDialog.show();
    }

    /**
     * Collects the images' save paths and shows them in a pager sheet, with prev and next buttons
     * and a two-digit counter.
     */
    private void showImageBottomSheet(ArrayList<WebManager.ReviewList.Image> list, int position){

        ArrayList<String> mImageList = new ArrayList<>();

        for(int i = 0;i < list.size();i++){
            mImageList.add(list.get(i).mSavePath);
        }

        if(mBottomSheetDialog != null){

            if(mBottomSheetDialog.isShowing()){
                mBottomSheetDialog.dismiss();
            }

            mBottomSheetDialog = null;
        }

        mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);

        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_image_spinner, null);

        AppCompatTextView tvTitle = (AppCompatTextView) v.findViewById(R.id.tv_title);

        tvTitle.setText("");

        AppCompatImageButton ibBack = v.findViewById(R.id.ib_back);
        // The back button only dismisses the sheet that is current when it is tapped.
        ibBack.setOnClickListener(view -> mBottomSheetDialog.dismiss());

        AppCompatImageButton ibPrev = v.findViewById(R.id.ib_prev);
        ibPrev.setOnClickListener(view -> {
            // Prev stops at the first page, and next below stops at the last, so neither moves
            // past the ends.
            if(mVpList.getCurrentItem() > 0){
                mVpList.setCurrentItem(mVpList.getCurrentItem() - 1, true);
            }
        });

        AppCompatTextView tvCurrentIdx = (AppCompatTextView) v.findViewById(R.id.tv_current_idx);
        // Counters are two digits. Example: position 2 of 5 images shows "03" and " / 05".
        tvCurrentIdx.setText(String.format("%02d", position + 1));

        AppCompatTextView tvTotalNumber = (AppCompatTextView) v.findViewById(R.id.tv_total_number);
        tvTotalNumber.setText(String.format(" / %02d", mImageList.size()));

        AppCompatImageButton ibNext = v.findViewById(R.id.ib_next);
        ibNext.setOnClickListener(view -> {
            if(mImageList.size() > mVpList.getCurrentItem() + 1){
                mVpList.setCurrentItem(mVpList.getCurrentItem() + 1, true);
            }
        });

        // 화면 밝기 조절(딤효과)  - 레이아웃 밖의 딤 setting
        mBottomSheetDialog.setContentView(v);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.getWindow().setDimAmount(0.85f);

        mCarouselAdapter = new ImageSpinnerBottomSheet.CarouselAdapter(getContext(), mImageList);

        mVpList = v.findViewById(R.id.vp_main);
        mVpList.setAdapter(mCarouselAdapter);

        // Prev is grayed on the first page and next on the last, and the counter follows the
        // selected page.
        mVpList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if(position == 0){
                    ibPrev.setImageTintList(ColorStateList.valueOf(Color.parseColor("#8E939A")));
                }else{
                    ibPrev.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }

                if(position == mImageList.size() - 1){
                    ibNext.setImageTintList(ColorStateList.valueOf(Color.parseColor("#8E939A")));
                }else{
                    ibNext.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }

                tvCurrentIdx.setText(String.format("%02d", position + 1));

            }
        });


        mCarouselAdapter.notifyDataSetChanged();

        // Jumps straight to the tapped image without animation before the sheet is shown.
        mVpList.setCurrentItem(position, false);

        mBottomSheetDialog.show();
    }
}
