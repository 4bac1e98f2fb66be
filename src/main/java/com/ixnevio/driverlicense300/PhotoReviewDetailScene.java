/*
 * Shows an academy's photo reviews one per page in a swipeable pager, with previous and next
 * buttons, a current-position counter and a total count. The start method seeds the pager from
 * reviews the caller already loaded. The page-change callback then asks WebManager for further
 * pages as the user nears the end. Replies arrive on the main-thread Handler built in the
 * constructor, which appends each page to both the academy's review list and the pager's list so
 * the two stay index-aligned. Like, edit, delete, block and web-panel actions start from each
 * page's buttons and a bottom sheet, and their replies update one review in place and ask open
 * academy detail tab scenes to reload their reviews.
 */
package com.ixnevio.driverlicense300;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A Scene that fills the display with one inflated layout; all server traffic goes through mWeb,
 * and every reply is handled on the main thread.
 */
public class PhotoReviewDetailScene extends Scene {

    /**
     * Bottom sheet modes passed to showBottomSheet: EDIT offers edit and delete for the user's own
     * review, and BLOCK lists the academy's panel actions that the review allows.
     */
    private final int BOTTOM_SHEET_REVIEW_EDIT = 1;
    private final int BOTTOM_SHEET_REVIEW_BLOCK = 2;

    private final ConstraintLayout mContainer;
    private final ReviewCarouselAdapter mReviewCarouselAdapter;

    private ViewPager2 mVpList;
    private RecyclerView mRvList;

    private final AppCompatImageButton mIbPrev;
    private final AppCompatImageButton mIbNext;

    private BottomSheetDialog mBottomSheetDialog;
    private SpinnerRenewalAdapter mSpinnerAdapter;
    private final ArrayList<String> mSpinnerList = new ArrayList<>();
    /**
     * Kept parallel to mSpinnerList in BLOCK mode, so the clicked row index picks the matching
     * panel item.
     */
    private final ArrayList<WebManager.Academy.AcademyItem.ReviewPanelItem> mPanelItems = new ArrayList<>();

    private final ProgressDialog pDialog;
    /**
     * Backing list of the carousel; the adapter holds this same ArrayList, so any change here must
     * be followed by a notify call on mReviewCarouselAdapter.
     */
    private final ArrayList<WebManager.ReviewList.ReviewItem> mReviewList = new ArrayList<>();

    private final WebManager mWeb;
    private final AppCompatTextView mTvCurrentIdx;
    private final AppCompatTextView mTvTotalNumber;

    private WebManager.Academy.AcademyItem mAcademy = new WebManager.Academy.AcademyItem();
    /**
     * Index into mAcademy.mReviewSorts, choosing the sort type sent with each page request.
     */
    private int mSortIdx = 0;
    /**
     * Page number sent with the next list request; start overwrites it, and it goes up by one
     * after each page that returns reviews.
     */
    private int mPaging = 2;
    /**
     * When true, no further pages are requested; it is set when a reply is empty or when every
     * review counted by the server is already loaded.
     */
    private boolean mIsScrollLock = false;

    public PhotoReviewDetailScene(Context context) {
        super(context);
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.activity_photo_review_detail, this, false);
        addView(mContainer);

        // A Handler on the main looper, so each reply below can touch views directly.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WebManager.MSGID_ACADEMY_PHOTO_REVIEW_LIST : {
                        WebManager.ReviewTotal reviewTotal = mWeb.endAcademyReviewList(msg);
                        // A missing reply or an empty page stops paging rather than retrying on
                        // the next swipe.
                        if (Util.isNull(reviewTotal))    mIsScrollLock = true;
                        else {
                            if (Util.isNull(reviewTotal.mReviews)) {
                                mIsScrollLock = true;
                            }
                            else {
                                mAcademy.mPhotoReviewTotal.mNumTotal = reviewTotal.mNumTotal;

                                // Appends the new page after the loaded items, for example 10
                                // loaded plus 10 received gives an inserted range starting at 10
                                // with 10 items.
                                int prevSize = mReviewList.size();
                                int totalSize = mReviewList.size() + reviewTotal.mReviews.mReviewItems.size();

                                // Adds the page to the academy's list as well as mReviewList,
                                // keeping both in the same order so changeReviewLike and
                                // changeReviewStatus can use one index for both.
                                mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.addAll(reviewTotal.mReviews.mReviewItems);
                                mReviewList.addAll(reviewTotal.mReviews.mReviewItems);
                                mPaging++;
                                mReviewCarouselAdapter.notifyItemRangeInserted(prevSize, totalSize - prevSize);

                                mTvTotalNumber.setText(String.format(Locale.getDefault(), "%d", mAcademy.mPhotoReviewTotal.mNumTotal));

                                // Paging stays open only while the server total exceeds what is
                                // loaded: a total of 25 with 20 loaded keeps it open, and 25 of 25
                                // locks it.
                                if (mAcademy.mPhotoReviewTotal.mNumTotal > mReviewList.size()) {
                                    mIsScrollLock = false;
                                } else {
                                    mIsScrollLock = true;
                                }
                            }
                        }
                        break;
                    }
                    case WebManager.MSGID_REVIEW_LIKE : {
                        WebManager.ReviewList.ReviewItem item = mWeb.endReviewLike(msg);
                        if (item != null) {
                            changeReviewLike(item);
                        }

                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        break;
                    }
                    case WebManager.MSGID_REVIEW_BLOCK : {
                        // Reads the same message twice: once as a block object carrying the
                        // updated review and the message to show, once as a status string.
                        WebManager.ReviewBlock item = mWeb.endReviewBlockJson(msg);
                        String success = mWeb.endReviewBlock(msg);
                        if (!Util.isNull(success)) {
                            // The status string starts with "success" or "error"; any other text,
                            // or none, gives the generic retry toast.
                            if (success.startsWith("success")) {
                                Util.showSnackBar(mContainer, item.mMessage, BaseTransientBottomBar.LENGTH_SHORT);
                                changeReviewStatus(item);
                            }
                            else if (success.startsWith("error")) {
                                // Removes the "error:" tag so only the server's text is shown, for
                                // example "error:Already blocked" becomes "Already blocked".
                                success = success.replace("error:", "");
                                Util.showSnackBar(mContainer, success, BaseTransientBottomBar.LENGTH_SHORT);
                            }
                            else {
                                Toast.makeText(getContext(), getResources().getString(R.string.retry_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.retry_error), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case WebManager.MSGID_ACADEMY_REVIEW_WRITE : {
                        String success = mWeb.endAcademyReviewWrite(msg);
                        if (success != null) {
                            if (success.startsWith("success")) {
                                // Strips the "success:" tag and shows the rest as a long snackbar.
                                success = success.replace("success:", "");
                                Util.showSnackBar(mContainer, success, BaseTransientBottomBar.LENGTH_LONG);

                                // Closes this scene, then asks open academy detail tab scenes to
                                // reload their review tab so they reflect the written change.
                                back();
                                reloadReviewScene();
                            }
                            else if (success.startsWith("error")) {
                                success = success.replace("error:","");
                                Util.showSnackBar(mContainer, success, BaseTransientBottomBar.LENGTH_SHORT);
                            }
                            else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                            }
                        }
                        // The progress dialog is dismissed whatever the outcome, including a null
                        // reply.
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        break;
                    }
                }
            }
        }, ServerInfo.instance());

        mTvCurrentIdx = mContainer.findViewById(R.id.tv_current_idx);
        mTvTotalNumber = mContainer.findViewById(R.id.tv_total_number);

        mIbPrev = mContainer.findViewById(R.id.ib_prev);
        mIbNext = mContainer.findViewById(R.id.ib_next);

        LinearLayoutCompat closeBtnWrap = mContainer.findViewById(R.id.ib_close_wrap);
        // The close wrapper runs the same back() path as a system back, so onBack cleans up in
        // both cases.
        closeBtnWrap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        mIbPrev.setOnClickListener(view -> {
            // Steps one page back, animated, and does nothing on the first page.
            if (mVpList.getCurrentItem() > 0) {
                mVpList.setCurrentItem(mVpList.getCurrentItem() - 1, true);
            }
        });
        mIbNext.setOnClickListener(view -> {
            // Moves forward only while a loaded review exists after the current one, so it never
            // pages past the loaded list.
            if (mReviewList.size() > mVpList.getCurrentItem() + 1) {
                mVpList.setCurrentItem(mVpList.getCurrentItem() + 1, true);
            }
        });
        // The adapter gets mReviewList itself, not a copy.
        mReviewCarouselAdapter = new ReviewCarouselAdapter(getContext(), mReviewList);
        mVpList = (ViewPager2) mContainer.findViewById(R.id.vp_main);
        mVpList.setAdapter(mReviewCarouselAdapter);
        mVpList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The previous button is hidden on page 0.
                if (position == 0) {
                    mIbPrev.setVisibility(View.GONE);
                } else {
                    mIbPrev.setVisibility(View.VISIBLE);
                }
                // The next button is hidden on the last review counted by the server, not the last
                // one loaded, so with 25 in total it is hidden at index 24 even before all pages
                // arrive.
                if (position == mAcademy.mPhotoReviewTotal.mNumTotal - 1) {
                    mIbNext.setVisibility(View.GONE);
                } else {
                    mIbNext.setVisibility(View.VISIBLE);
                }

                // Load the next page when nearing the end of the loaded reviews
                if (position == mReviewList.size() - 3) {
                    if (!Util.isNull(mAcademy.mPhotoReviewTotal) && !mIsScrollLock && mAcademy.mPhotoReviewTotal.mNumTotal > mReviewList.size()) {
                        mWeb.beginAcademyReviewList(mAcademy.mId, mPaging, mAcademy.mReviewSorts.get(mSortIdx).mType, UserInfo.instance().uuid(), true);
                    }
                }

                // Shows a 1-based position, so index 0 is displayed as 1.
                mTvCurrentIdx.setText(String.format(Locale.getDefault(), "%d", position+1));
            }
        });

        // One spinner dialog is reused for each like request and review-write reply, using a light
        // device theme.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));
    }
    /**
     * Resets the scene for an academy whose first pages were already fetched: paging gives the
     * next page to request, isLastPage locks further loading, sortIdx picks the sort, and position
     * is the review to open. It expects the academy's photo review total to be present.
     */
    public void start(int paging, boolean isLastPage, int sortIdx, int position, WebManager.Academy.AcademyItem item){
        mPaging = paging;
        mIsScrollLock = isLastPage;
        mSortIdx = sortIdx;
        mAcademy = item;

        // Clears the shared list before refilling it from the academy, so the earlier academy's
        // reviews do not stay in the pager.
        mReviewList.clear();

        if (mAcademy != null && !Util.isNull(mAcademy.mPhotoReviewTotal.mNumTotal)) {
            mTvTotalNumber.setText(String.format(Locale.getDefault(), "%d", mAcademy.mPhotoReviewTotal.mNumTotal));
            mReviewList.addAll(mAcademy.mPhotoReviewTotal.mReviews.mReviewItems);
        }

        mReviewCarouselAdapter.notifyItemChanged(0, mReviewList.size());

        mTvCurrentIdx.setText(String.format(Locale.getDefault(), "%d", position+1));
        // Jumps without animation to the requested review.
        mVpList.setCurrentItem(position, false);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // Places the container at the full display size, ignoring the bounds this view is given.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures the container exactly to the display size so its measure matches the bounds set
        // in onLayout.
        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * Asks each open AcademyDetailTabSceneRenewal popup to reload its review tab, so those scenes
     * pick up likes, blocks and edits made here.
     */
    private void reloadReviewScene(){
        ArrayList<Scene> popups = MainActivity.pApp.getPopups();
        if (!popups.isEmpty()) {
            for (Scene scene : popups) {
                if (scene instanceof AcademyDetailTabSceneRenewal) {
                    ((AcademyDetailTabSceneRenewal) scene).reloadReviewTab();
                }
            }
        }
    }

    @Override
    protected void onBack() {
        super.onBack();
        // Returns the app's scene id to the academy detail before removing this popup.
        MainActivity.pApp.setSceneId(SceneId.ID_REAL_ACADEMY_DETAIL);
        MainActivity.pApp.removePopup(this);
    }

    /**
     * Finds the blocked review by id in the academy's list and writes the server's updated copy at
     * the same index in both lists, which works because the two lists are kept in the same order.
     * The loop stops at the first match, and an id that is not found changes nothing.
     */
    private void changeReviewStatus(WebManager.ReviewBlock item) {
        for (int idx = 0; idx < mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.size(); idx++) {
            if (item.mReviewItem.mId == mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.get(idx).mId) {
                mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.set(idx, item.mReviewItem);
                mReviewList.set(idx, item.mReviewItem);
                mReviewCarouselAdapter.notifyItemChanged(idx);
                reloadReviewScene();
                break;
            }
        }
    }

    /**
     * Same in-place update as changeReviewStatus, for a like reply: the review whose id matches is
     * replaced in both lists and only that page is rebound.
     */
    private void changeReviewLike(WebManager.ReviewList.ReviewItem item) {
        for (int idx = 0; idx < mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.size(); idx++) {
            if (item.mId == mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.get(idx).mId) {
                mAcademy.mPhotoReviewTotal.mReviews.mReviewItems.set(idx, item);
                mReviewList.set(idx, item);
                mReviewCarouselAdapter.notifyItemChanged(idx);
                reloadReviewScene();
                break;
            }
        }
    }

    private void showBottomSheet(int type, WebManager.ReviewList.ReviewItem item) {
        // Rebuilds the row labels on each call; in EDIT mode row 0 opens the editor and row 1 asks
        // for deletion.
        mSpinnerList.clear();
        if (type == BOTTOM_SHEET_REVIEW_EDIT) {
            mSpinnerList.add("내 리뷰 수정하기");
            mSpinnerList.add("내 리뷰 삭제하기");
        } else {
            mPanelItems.clear();
            // Keeps only the academy's panel actions whose type the review lists in mMoreMenus, in
            // panel order, adding each to both lists so row index and panel index match.
            for (int idx = 0; idx < mAcademy.mReviewSlidingUpPanels.size(); idx++) {
                WebManager.Academy.AcademyItem.ReviewPanelItem subItem = mAcademy.mReviewSlidingUpPanels.get(idx);
                if (item.mMoreMenus.contains(subItem.mType)) {
                    mSpinnerList.add(subItem.mTitle);
                    mPanelItems.add(subItem);
                }
            }
        }
        // Dismisses any sheet still open so only one exists at a time.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }

        mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);

        View bottomSheetView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_spinner, null);
        ConstraintLayout clMainContainer = bottomSheetView.findViewById(R.id.cl_layout_wrap);

        ViewGroup.LayoutParams lp = clMainContainer.getLayoutParams();
        if (lp != null) {
            // Sets a fixed sheet height from a dimension resource, when the root has layout
            // params.
            int height = getResources().getDimensionPixelSize(R.dimen.review_sort_bottomsheet_height);
            lp.height = height;
            clMainContainer.setLayoutParams(lp);
        }

        AppCompatTextView tvTitle = bottomSheetView.findViewById(R.id.tv_title);
        // Hides the title and its divider, so the sheet shows only the option rows.
        tvTitle.setVisibility(View.GONE);
        View blankLine = bottomSheetView.findViewById(R.id.view_blank_line);
        blankLine.setVisibility(View.GONE);

        mBottomSheetDialog.setContentView(bottomSheetView);

        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Transparent window background with heavy dimming behind the sheet.
        mBottomSheetDialog.getWindow().setDimAmount(0.85f);


        mRvList = bottomSheetView.findViewById(R.id.rv_list);

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSpinnerAdapter = new SpinnerRenewalAdapter(this.mSpinnerList, view -> {
            // The row's tag holds its index in mSpinnerList.
            int idx = (int) view.getTag();
            if (type == BOTTOM_SHEET_REVIEW_EDIT) {
                if (idx == 0) {
                    // Opens the review editor as a popup, prefilled with this academy and review.
                    AcademyDetailReviewWrite popup = new AcademyDetailReviewWrite(getContext());
                    MainActivity.pApp.showPopup(popup);
                    popup.start(mAcademy, item);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
                    builder.setTitle(getResources().getString(R.string.delete_review_title));
                    // The positive button is labelled cancel and only closes the dialog; the
                    // negative button, labelled submit, sends the delete request.
                    builder.setMessage(getResources().getString(R.string.delete_review_msg)).setCancelable(false).setPositiveButton(getResources().getString(R.string.cancel),
                                    (dialog, id) -> {
                                        dialog.dismiss();
                                    })
                            .setNegativeButton(getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    mWeb.beginAcademyReviewWriteDelete(UserInfo.instance().uuid(), mAcademy.mId, item.mId);
                                }
                            }).show();
                }
            } else {
                WebManager.Academy.AcademyItem.ReviewPanelItem subItem = mPanelItems.get(idx);
                // Types beginning with "webview" open a sliding web popup whose URL is built from
                // the panel's URL prefix, the user id and the review id.
                if (subItem.mType.startsWith("webview")) {
                    String reviewUrl = WebManager.getUrlForReviewSlidingPanel(ServerInfo.instance(), subItem.mPrependUrl, UserInfo.instance().uuid(), item.mId);
                    SlideWebViewPopup popup = new SlideWebViewPopup(getContext());
                    popup.setOnPopupListener(new SlideWebViewPopup.OnPopupListener() {
                        @Override
                        public void onComplete(MainPopup.CompleteType type, String... strings) {
                            // EXIT_POPUP closes the top popup, and PRIVATE_INFO_POPUP opens a
                            // privacy popup whose title joins three string resources.
                            if (type == MainPopup.CompleteType.EXIT_POPUP) {
                                MainActivity.pApp.removeLastPopup();
                            } else if (type == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
                                PrivacyPopup privacyPopup = new PrivacyPopup(getContext(), getResources().getString(R.string.categories_menu_title)
                                        + " " +
                                        getResources().getString(R.string.promotion) + "_" +
                                        getResources().getString(R.string.privacy_title)
                                );
                                privacyPopup.create();
                                MainActivity.pApp.showPopup(privacyPopup);
                            }
                        }
                    });
                    popup.start(reviewUrl, "", "");
                    MainActivity.pApp.showPopup(popup);
                } else if (subItem.mType.startsWith("block")) {
                    String title = subItem.mAlertTitle;
                    String message = subItem.mAlertMessage;
                    String button = subItem.mConfirmBtnWord;

                    // Only block_request and block_clear fill in title, message and button text
                    // from resources when Util.isNull reports the panel value missing; other block
                    // types use the panel text as given.
                    if (subItem.mType.equals("block_request")) {
                        if (Util.isNull(title)) title = getResources().getString(R.string.review_block_title);
                        if (Util.isNull(message)) message = getResources().getString(R.string.review_block_message);
                        if (Util.isNull(button)) button = getResources().getString(R.string.review_block_word);
                    }
                    else if (subItem.mType.equals("block_clear")) {
                        if (Util.isNull(title)) title = getResources().getString(R.string.review_block_clear_title);
                        if (Util.isNull(message)) message = getResources().getString(R.string.review_block_clear_message);
                        if (Util.isNull(button)) button = getResources().getString(R.string.review_block_clear_word);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
                    builder.setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(getResources().getString(R.string.cancel),
                                    (dialog, which) -> dialog.cancel())
                            .setNegativeButton(button, (dialog, which) -> {
                                mWeb.beginReviewBlockPost(UserInfo.instance().uuid(), item.mId, subItem.mType);
                                dialog.cancel();
                            }).show();
                }
            }
            // Runs after any row action is started, so the sheet closes whichever row was tapped.
            mBottomSheetDialog.dismiss();
        });
        // An empty selection marks no row as selected.
        mSpinnerAdapter.setSelectedItem("");
        mRvList.setAdapter(mSpinnerAdapter);
        mSpinnerAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();
    }

    /**
     * Carousel adapter that draws one review per page from the shared mReviewList; its buttons
     * call back into the enclosing scene's bottom sheet and like request.
     */
    public class ReviewCarouselAdapter extends RecyclerView.Adapter<ReviewCarouselAdapter.ViewHolder> {

        private final Context context;
        private final ArrayList<WebManager.ReviewList.ReviewItem> reviewItems;

        public ReviewCarouselAdapter(Context context, List<WebManager.ReviewList.ReviewItem> items) {
            this.context = context;
            // Casts rather than copies, so this adapter reads the scene's own list, and the
            // scene's notify calls cover changes made to that list.
            this.reviewItems = (ArrayList<WebManager.ReviewList.ReviewItem>) items;
        }

        @NonNull
        @Override
        public ReviewCarouselAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.realtest_photo_plus_item_wrap, parent, false);
            return new ReviewCarouselAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ReviewCarouselAdapter.ViewHolder holder, int position) {
            WebManager.ReviewList.ReviewItem item = reviewItems.get(position);

            holder.tvPlusReviewAuthor.setText(item.mAuthor);
            // Dates are shown with dots instead of dashes, for example 2020-01-05 becomes
            // 2020.01.05.
            holder.tvPlusReviewDate.setText(item.mDate.replace("-", "."));
            // Resets all five stars to empty first, because holders are reused and a previous
            // review may have filled more.
            for(AppCompatImageView star : holder.ivPlusReviewStars) {
                star.setImageResource(R.drawable.review_star_small_empty);
            }
            // Fills whole stars only, since the cast truncates: a point of 3.5 gives three full
            // stars.
            for(int i = 0; i < (int) item.mPoint; i++) {
                holder.ivPlusReviewStars[i].setImageResource(R.drawable.review_star_small_full);
            }
            holder.tvPlusReviewContent.setText(item.mContent);

            // A review the user can modify shows only the edit button; any other review shows the
            // more and like buttons.
            if (item.mModifiable) {
                holder.ibPlusReviewEdit.setVisibility(View.VISIBLE);
                holder.ibPlusReviewMore.setVisibility(View.GONE);
                holder.ibPlusReviewLike.setVisibility(View.GONE);
            }
            else {
                holder.ibPlusReviewEdit.setVisibility(View.GONE);
                holder.ibPlusReviewMore.setVisibility(View.VISIBLE);
                holder.ibPlusReviewLike.setVisibility(View.VISIBLE);
            }

            // Builds an HTML string with the like count in bold, rendered through Util.fromHtml.
            String likeWord = "<b>" + item.mNumLike + "명</b>에게 <b>도움이 됐어요.</b>";
            holder.tvPlusReviewLike.setText(Util.fromHtml(likeWord));
            // A review whose menus offer block_clear is treated as blocked: it gets the
            // blocked-author image, and its like button and photos are hidden.
            if (item.mMoreMenus.contains("block_clear")) {
                Drawable defaultImage = ResourcesCompat.getDrawable(context.getResources(), R.drawable.review_author_block, null);
                Glide.with(context).load(defaultImage).into(holder.ivPlusReviewAuthorImage);
                holder.ibPlusReviewLike.setVisibility(View.GONE);
            }
            else {
                Drawable defaultImage = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_user, null);
                // Loads the author's thumbnail as a bitmap, falling back to the default user icon
                // on error.
                Glide.with(context).asBitmap().load(item.mAuthorThumbSavePath).error(defaultImage).into(holder.ivPlusReviewAuthorImage);
            }

            if (item.mNumImage > 0 && !item.mMoreMenus.contains("block_clear")) {
                holder.rvPlusReviewImage.setVisibility(View.VISIBLE);
                ReviewImageAdapter shopImageAdapter = new ReviewImageAdapter(context, item.mImages);
                // The inner photo list does not scroll itself, so the page's scroll view scrolls
                // the whole review.
                holder.rvPlusReviewImage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                holder.rvPlusReviewImage.setAdapter(shopImageAdapter);
                holder.rvPlusReviewImage.setOverScrollMode(View.OVER_SCROLL_NEVER);
                holder.rvPlusReviewImage.setNestedScrollingEnabled(false);

                // Registers at most one callback per holder on the outer pager; when paging
                // settles, it scrolls that holder's page back to the top on the next message-loop
                // pass.
                if (holder.pageCallback == null) {
                    holder.pageCallback = new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                            super.onPageScrollStateChanged(state);
                            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                holder.nsvMainView.postDelayed(()-> holder.nsvMainView.scrollTo(0,0), 0);
                            }
                        }
                    };
                    mVpList.registerOnPageChangeCallback(holder.pageCallback);
                }
            } else {
                holder.rvPlusReviewImage.setVisibility(View.GONE);
            }

            // Listeners are set on every bind, so they always act on the review now shown rather
            // than on one bound earlier to the same holder.
            holder.ibPlusReviewMore.setOnClickListener(view -> showBottomSheet(BOTTOM_SHEET_REVIEW_BLOCK, item));
            holder.ibPlusReviewEdit.setOnClickListener(view -> showBottomSheet(BOTTOM_SHEET_REVIEW_EDIT, item));

            if (item.mIsLike) {
                holder.ibPlusReviewLike.setImageResource(R.drawable.ic_like_selected);
            } else {
                holder.ibPlusReviewLike.setImageResource(R.drawable.ic_like_unselected);
            }
            holder.ibPlusReviewLike.setOnClickListener(view -> {
                ExLog.d("ibPlusReviewLike : " + item.mId);
                // Shows the spinner before the like request; the MSGID_REVIEW_LIKE reply dismisses
                // it.
                pDialog.show();
                mWeb.beginReviewLikePost(item.mId, UserInfo.instance().uuid());
            });
        }

        @Override
        public int getItemCount() {
            return reviewItems.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            NestedScrollView nsvMainView;
            AppCompatImageView ivPlusReviewAuthorImage;
            AppCompatTextView tvPlusReviewAuthor;
            AppCompatTextView tvPlusReviewDate;
            /**
             * Holds the five star views in order, indexed by star count minus one.
             */
            AppCompatImageView[] ivPlusReviewStars = new AppCompatImageView[5];
            RecyclerView rvPlusReviewImage;
            AppCompatTextView tvPlusReviewContent;
            AppCompatImageButton ibPlusReviewEdit;
            AppCompatImageButton ibPlusReviewMore;
            AppCompatTextView tvPlusReviewLike;
            AppCompatImageButton ibPlusReviewLike;
            /**
             * Outer-pager callback created on the first bind that shows photos; null until then.
             */
            ViewPager2.OnPageChangeCallback pageCallback;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                nsvMainView = itemView.findViewById(R.id.nsv_main);
                ivPlusReviewAuthorImage = itemView.findViewById(R.id.iv_plus_review_author_image);
                tvPlusReviewAuthor = itemView.findViewById(R.id.tv_plus_review_author);
                tvPlusReviewDate = itemView.findViewById(R.id.tv_plus_review_date);
                ivPlusReviewStars[0] = itemView.findViewById(R.id.iv_plus_review_star1);
                ivPlusReviewStars[1] = itemView.findViewById(R.id.iv_plus_review_star2);
                ivPlusReviewStars[2] = itemView.findViewById(R.id.iv_plus_review_star3);
                ivPlusReviewStars[3] = itemView.findViewById(R.id.iv_plus_review_star4);
                ivPlusReviewStars[4] = itemView.findViewById(R.id.iv_plus_review_star5);
                rvPlusReviewImage = itemView.findViewById(R.id.rv_plus_review_image);
                tvPlusReviewContent = itemView.findViewById(R.id.tv_plus_review_content);
                ibPlusReviewEdit = itemView.findViewById(R.id.ib_plus_review_edit);
                ibPlusReviewMore = itemView.findViewById(R.id.ib_plus_review_more);
                tvPlusReviewLike = itemView.findViewById(R.id.tv_plus_review_like);
                ibPlusReviewLike = itemView.findViewById(R.id.ib_plus_review_like);
            }
        }
    }

    /**
     * Lists a review's photos vertically inside its carousel page, one full-width image per row.
     */
    public class ReviewImageAdapter extends RecyclerView.Adapter<ReviewImageAdapter.ViewHolder> {

        private final Context context;
        private final ArrayList<WebManager.ReviewList.Image> imageList;

        public ReviewImageAdapter(Context context, ArrayList<WebManager.ReviewList.Image> imageList) {
            this.context = context;
            this.imageList = imageList;
        }

        @NonNull
        @Override
        public ReviewImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_photo_item, parent, false);
            return new ReviewImageAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ReviewImageAdapter.ViewHolder holder, int position) {
            WebManager.ReviewList.Image item = imageList.get(position);

            // Uses the same placeholder and error image, caches on disk, loads at high priority,
            // and skips fade-in and transforms.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_academy_gray2)
                    .error(R.drawable.default_academy_gray2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .dontTransform();

            Glide.with(context).load(item.mSavePath).apply(options).into(holder.ivReviewImg);


            // Forces full width, wrapped height and a fixed bottom gap on each row; the cast holds
            // because rows are inflated against this RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mainView.getLayoutParams();
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.blank_space_12);
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            holder.mainView.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View mainView;
            AppCompatImageView ivReviewImg;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mainView = itemView;
                ivReviewImg = itemView.findViewById(R.id.iv_review_img);
            }
        }
    }

}
