/*
 * Builds a screen for writing or editing a review of a driving-school academy, with a star rating,
 * author and content fields, up to five photo slots, a policy checkbox and a submit button.
 * start() fills the form either empty or from an existing review, and onClick routes each tap to
 * rating, photo add or remove, the policy popup or submission. checkValidate runs silently on
 * every edit and again with toasts on submit; postReview then turns picked content URIs into files
 * and calls WebManager's insert or update. The reply arrives on the main-thread Handler built in
 * the constructor, which deletes the temporary files and dismisses the progress dialog. On success
 * it calls back() and reloads the academy detail review tab if that scene is on top.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends CommonTitledView and places the inherited mTitleBar above the scrolled form in onMeasure
 * and onLayout. The inherited mApp is used to show and remove popups and to open the gallery or
 * camera.
 */
class AcademyDetailReviewWrite extends CommonTitledView {
    public static final int REQUEST_PICK_IMAGE = 0;
    /**
     * 카메라 촬영을 위해 사용
     */
    public static final int REQUEST_CAMERA = 1;
    /**
     * Passed to mApp.openGalleryOrCamera. The implementation in showAddPhotoBottomSheet ignores a
     * null uri, so an empty result adds nothing to the photo list.
     */
    public interface OnImageListener {
        public void onImageUri(Uri uri);
    }
    /**
     * One photo slot. uri is set for a photo picked on this device, and url is set for an image
     * already attached to the review being edited. updateImageList prefers uri when it is not
     * null. postReview uploads only entries with a uri, and matches url entries to existing upload
     * ids.
     */
    public class PhotoInfo {
        public Uri uri;
        public String url;
    }
    /**
     * Captured as a field because inside the anonymous Handler "this" means the Handler, not this
     * view. Snack bars are anchored to it.
     */
    private final View mRootView = this;
    private final NestedScrollView mContainer;

    /**
     * Set by start() and read by the policy click and postReview, so start() must run before
     * those.
     */
    private WebManager.Academy.AcademyItem mAcademy;
    /**
     * Null means a new review (insert). Non-null means an edit of this review (update), and it
     * supplies the prefilled values and existing image ids.
     */
    private WebManager.ReviewList.ReviewItem mReviewItem;

    /**
     * Selected star count, from 0 to 5. The value 0 means no rating yet and fails the first check
     * in checkValidate.
     */
    private int mCurPoint;
    private final AppCompatImageButton mIbPoint1;
    private final AppCompatImageButton mIbPoint2;
    private final AppCompatImageButton mIbPoint3;
    private final AppCompatImageButton mIbPoint4;
    private final AppCompatImageButton mIbPoint5;
    private final AppCompatTextView mTvCurrentPoint;
    private final AppCompatEditText mEtReviewAuthor;
    private final AppCompatEditText mEtReviewContent;
    private final AppCompatTextView mTvContentCount;
    private final AppCompatTextView mTvAddPhotoTitle;
    private final ConstraintLayout mClPhotoListWrap;
    private final LinearLayoutCompat mLlAddPhotoBtn;
    private final AppCompatTextView mTvAddPhotoBtn;
    private final AppCompatImageView mIvPhoto1;
    private final AppCompatImageView mIvPhoto2;
    private final AppCompatImageView mIvPhoto3;
    private final AppCompatImageView mIvPhoto4;
    private final AppCompatImageView mIvPhoto5;
    private final AppCompatImageButton mIbPhoto1Cancel;
    private final AppCompatImageButton mIbPhoto2Cancel;
    private final AppCompatImageButton mIbPhoto3Cancel;
    private final AppCompatImageButton mIbPhoto4Cancel;
    private final AppCompatImageButton mIbPhoto5Cancel;
    private final AppCompatCheckBox mCbAgreePolicy;
    private final AppCompatTextView mTvPolicyDetail;
    private final AppCompatButton mBtnSubmit;
    /**
     * Inflates the form with attachToRoot false and adds it by hand, so onMeasure and onLayout can
     * place it below the title bar. Every clickable child reports to this view's onClick.
     */
    public AcademyDetailReviewWrite(Context context) {
        super(context);
        mCurPoint = 0;

        LayoutInflater inflater = LayoutInflater.from(context);
        mContainer = (NestedScrollView) inflater.inflate(R.layout.fragment_review_write, this, false);
        addView(mContainer);

        mTitleBar.setText(context.getResources().getString(R.string.realtest_review_write_title));
        mTitleBar.getContainer().setBackgroundColor(Color.WHITE);

        mIbPoint1 = mContainer.findViewById(R.id.ib_point1);
        mIbPoint2 = mContainer.findViewById(R.id.ib_point2);
        mIbPoint3 = mContainer.findViewById(R.id.ib_point3);
        mIbPoint4 = mContainer.findViewById(R.id.ib_point4);
        mIbPoint5 = mContainer.findViewById(R.id.ib_point5);
        mTvCurrentPoint = mContainer.findViewById(R.id.tv_current_point);
        mEtReviewAuthor = mContainer.findViewById(R.id.et_review_author);
        mEtReviewContent = mContainer.findViewById(R.id.et_review_content);
        mTvContentCount = mContainer.findViewById(R.id.tv_content_count);
        mTvAddPhotoTitle = mContainer.findViewById(R.id.tv_add_photo_title);
        mClPhotoListWrap = mContainer.findViewById(R.id.cl_photo_list_wrap);
        mLlAddPhotoBtn = mContainer.findViewById(R.id.ll_add_photo_btn);
        mTvAddPhotoBtn = mContainer.findViewById(R.id.tv_add_photo_btn);
        mIvPhoto1 = mContainer.findViewById(R.id.iv_photo1);
        mIvPhoto2 = mContainer.findViewById(R.id.iv_photo2);
        mIvPhoto3 = mContainer.findViewById(R.id.iv_photo3);
        mIvPhoto4 = mContainer.findViewById(R.id.iv_photo4);
        mIvPhoto5 = mContainer.findViewById(R.id.iv_photo5);
        mIbPhoto1Cancel = mContainer.findViewById(R.id.ib_photo1_cancel);
        mIbPhoto2Cancel = mContainer.findViewById(R.id.ib_photo2_cancel);
        mIbPhoto3Cancel = mContainer.findViewById(R.id.ib_photo3_cancel);
        mIbPhoto4Cancel = mContainer.findViewById(R.id.ib_photo4_cancel);
        mIbPhoto5Cancel = mContainer.findViewById(R.id.ib_photo5_cancel);
        mCbAgreePolicy = mContainer.findViewById(R.id.cb_agree_policy);
        mTvPolicyDetail = mContainer.findViewById(R.id.tv_policy_detail);
        mBtnSubmit = mContainer.findViewById(R.id.btn_submit);

        mTvPolicyDetail.setOnClickListener(this);
        mIbPoint1.setOnClickListener(this);
        mIbPoint2.setOnClickListener(this);
        mIbPoint3.setOnClickListener(this);
        mIbPoint4.setOnClickListener(this);
        mIbPoint5.setOnClickListener(this);
        mLlAddPhotoBtn.setOnClickListener(this);
        mIbPhoto1Cancel.setOnClickListener(this);
        mIbPhoto2Cancel.setOnClickListener(this);
        mIbPhoto3Cancel.setOnClickListener(this);
        mIbPhoto4Cancel.setOnClickListener(this);
        mIbPhoto5Cancel.setOnClickListener(this);
        // Cancel buttons start hidden; updateImageList shows one for each selected photo.
        mIbPhoto1Cancel.setVisibility(View.GONE);
        mIbPhoto2Cancel.setVisibility(View.GONE);
        mIbPhoto3Cancel.setVisibility(View.GONE);
        mIbPhoto4Cancel.setVisibility(View.GONE);
        mIbPhoto5Cancel.setVisibility(View.GONE);
        mBtnSubmit.setOnClickListener(this);
        mBtnSubmit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#252530")));

        // Reruns validation without toasts whenever the policy box is toggled, the same as the two
        // text watchers below.
        mCbAgreePolicy.setOnCheckedChangeListener(((buttonView, isChecked) -> checkValidate(false)));

        mIvPhoto1.setImageDrawable(null);
        mIvPhoto2.setImageDrawable(null);
        mIvPhoto3.setImageDrawable(null);
        mIvPhoto4.setImageDrawable(null);
        mIvPhoto5.setImageDrawable(null);

        mEtReviewAuthor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkValidate(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtReviewContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts UTF-16 chars with String.length, so "hello" shows 5. checkValidate uses
                // the same measure for its 10-char minimum.
                String content = mEtReviewContent.getText().toString();
                int contentCount = content.length();
                mTvContentCount.setText(String.valueOf(contentCount));

                checkValidate(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs on the main looper so the reply code can touch views directly. msg.what selects the
        // request kind, and only the review-write reply is handled.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WebManager.MSGID_ACADEMY_REVIEW_WRITE: //사설 운전면허학원 리뷰 등록
                    {
                        // The reply is read as a string starting with "success" or "error", some
                        // other text, or null, which is ignored. Temp files are deleted whatever
                        // the result, because the request that used them has finished.
                        String checking = mWeb.endAcademyReviewWrite(msg);
                        deleteTempFiles();

                        if (checking != null) {
                            if (checking.startsWith("success")) {
                                // The prefix is stripped before display, so "success:Saved" shows
                                // "Saved".
                                Util.showSnackBar(mRootView, checking.replace("success:", ""), Snackbar.LENGTH_LONG);

                                back();

                                // After back(), the top popup is checked twice. A photo review
                                // detail scene on top is also closed. Then whatever is on top
                                // next, if it is the academy detail tab, has its review tab
                                // reloaded.
                                Scene scene = mApp.getLastPopup();
                                if (scene instanceof PhotoReviewDetailScene) {
                                    scene.back();
                                }

                                scene = mApp.getLastPopup();
                                if (scene instanceof AcademyDetailTabSceneRenewal) {
                                    AcademyDetailTabSceneRenewal acadmeyDetailTab = (AcademyDetailTabSceneRenewal) scene;
                                    acadmeyDetailTab.reloadReviewTab();
                                }
                            } else if (checking.startsWith("error")) {
                                Util.showSnackBar(mRootView, checking.replace("error:", ""), Snackbar.LENGTH_SHORT);
                            } else {
                                // Any reply without a known prefix is treated as a network
                                // failure.
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }

                // Dismissed after every message, pairing with pDialog.show() in postReview.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }, ServerInfo.instance());

        // Not cancelable, so the spinner stays until the Handler dismisses it.
        pDialog = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);

        // Fires on every layout pass. When the soft keyboard opens, the visible frame's bottom
        // rises, and the gap to the root view's height is taken as the keyboard height.
        mContainer.getViewTreeObserver().addOnGlobalLayoutListener(()-> {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            mContainer.getWindowVisibleDisplayFrame(r);

            final int screenHeight = mContainer.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            final int keypadHeight = screenHeight - r.bottom;

            // Example: a root height of 2000 and r.bottom of 1200 give a keypadHeight of 800. That
            // is above 2000 × 0.15 = 300, so the branch below treats the keyboard as open.
            ExLog.d("screenHeight : " + screenHeight + " / " + keypadHeight);

            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                // Bottom padding equal to the keyboard height minus blank_space_64 lets the scroll
                // view move the lower fields above the keyboard. Resetting it to 0 restores the
                // full layout.
                int viewHeight = keypadHeight - getResources().getDimensionPixelSize(R.dimen.blank_space_64);
                // keyboard is opened
                mContainer.setPadding(0, 0, 0, viewHeight);
            } else {
                // keyboard is closed
                mContainer.setPadding(0, 0, 0, 0);
            }
        });
    }

    /**
     * Single dispatcher for all listeners set in the constructor, comparing views by identity.
     * Stars map to ratings 1 to 5, and cancel buttons map to slots 1 to 5, which cancelPhoto turns
     * into a 0-based index.
     */
    @Override
    public void onClick(View v) {
        if (v == mIbPoint1) {
            changePoint(1);
        } else if (v == mIbPoint2) {
            changePoint(2);
        } else if (v == mIbPoint3) {
            changePoint(3);
        } else if (v == mIbPoint4) {
            changePoint(4);
        } else if (v == mIbPoint5) {
            changePoint(5);
        } else if (v == mLlAddPhotoBtn) {
            showAddPhotoBottomSheet();
        } else if (v == mIbPhoto1Cancel) {
            cancelPhoto(1);
        } else if (v == mIbPhoto2Cancel) {
            cancelPhoto(2);
        } else if (v == mIbPhoto3Cancel) {
            cancelPhoto(3);
        } else if (v == mIbPhoto4Cancel) {
            cancelPhoto(4);
        } else if (v == mIbPhoto5Cancel) {
            cancelPhoto(5);
        } else if (v == mTvPolicyDetail) {
            // Uses the academy's own policy HTML from its review-write settings, or the bundled
            // string when that is empty. mAcademy must already be set by start().
            String policyHtml = Util.isNull(mAcademy.mReviewWriteSetting.mPolicyHtml) ? getResources().getString(R.string.review_write_policy_html) : mAcademy.mReviewWriteSetting.mPolicyHtml;

            final ReviewPolicyPopup reviewPolicyPopup = new ReviewPolicyPopup(getContext());
            reviewPolicyPopup.setContent(policyHtml);
            // Closing the popup removes the topmost popup, which is expected to be this policy
            // popup just shown.
            reviewPolicyPopup.setOnCloseListener(()-> {
                mApp.removeLastPopup();
            });
            mApp.showPopup(reviewPolicyPopup);
        } else if (v == mBtnSubmit) {
            // Full validation with toasts. The selected state marks the button only when the
            // request is actually sent.
            if (checkValidate(true)) {
                mBtnSubmit.setSelected(true);
                postReview();
            } else {
                mBtnSubmit.setSelected(false);
            }
        }
    }

    private final WebManager mWeb;
    private final ProgressDialog pDialog;

    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Ordered list behind the five slots: entry i is drawn in photo view i+1.
     * showAddPhotoBottomSheet refuses to add once it holds 5 entries.
     */
    private ArrayList<PhotoInfo> mSelectPhotoList = new ArrayList<>();
    /**
     * Cache copies made by getFileFromUri for content URIs. They are deleted and the list emptied
     * when the review-write reply arrives.
     */
    private final List<File> mTempFiles = new ArrayList<>();

    /**
     * Deletes each tracked copy and then clears the list, so a second call finds nothing left to
     * delete.
     */
    private void deleteTempFiles() {
        for (File f : mTempFiles) {
            f.delete();
        }
        mTempFiles.clear();
    }

    /**
     * Fetched lazily on the first hideKeyboard call and reused after that.
     */
    private InputMethodManager mInputMethodManager = null;

    /**
     * The title bar is given exactly the display width by title_bar_height, and the form gets the
     * parent's width and the remaining height. Example: a height of 1800 with a title of 150
     * measures the form at 1650.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int titlebarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        mTitleBar.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titlebarHeight, MeasureSpec.EXACTLY)
        );

        mContainer.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - titlebarHeight, MeasureSpec.EXACTLY)
        );
    }

    /**
     * Ignores the given bounds. The title bar goes at the top, and the form fills from the title
     * bar's bottom to the display height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int titlebarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        mTitleBar.layout(0, 0, getDisplayWidth(), titlebarHeight);
        mContainer.layout(0, titlebarHeight, getDisplayWidth(), getDisplayHeight());
    }

    /**
     * Restores the academy-detail scene id before removing this popup, so the app treats the
     * detail screen as current again.
     */
    @Override
    protected void onBack() {
        mApp.setSceneId(SceneId.ID_REAL_ACADEMY_DETAIL);
        mApp.removePopup(this);
    }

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
     * Hides the keyboard before super detaches the view, while the edit fields still have window
     * tokens, so it does not stay open after the form is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        hideKeyboard();

        super.onDetachedFromWindow();
    }

    /**
     * Both fields are dismissed because either one may hold focus.
     */
    private void hideKeyboard() {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (null != mInputMethodManager) {
            mInputMethodManager.hideSoftInputFromWindow(mEtReviewAuthor.getWindowToken(), 0);
            mInputMethodManager.hideSoftInputFromWindow(mEtReviewContent.getWindowToken(), 0);
        }
    }

    /**
     * Call after construction and before the user acts. item decides whether the photo section is
     * shown. A non-null reviewItem prefills the form for editing, and a null one resets the rating
     * to 0.
     */
    public void start(WebManager.Academy.AcademyItem item, WebManager.ReviewList.ReviewItem reviewItem) {
        mAcademy = item;
        mReviewItem = reviewItem;

        if (item.mIsShowReviewPhoto) {
            mTvAddPhotoTitle.setVisibility(View.VISIBLE);
            mClPhotoListWrap.setVisibility(View.VISIBLE);
        } else {
            mTvAddPhotoTitle.setVisibility(View.GONE);
            mClPhotoListWrap.setVisibility(View.GONE);
        }

        if (mReviewItem == null) {
            mCurPoint = 0;
        } else {
            // The stored rating is cast to int to fit mCurPoint, then drawn by changePoint.
            mCurPoint = (int) mReviewItem.mPoint;

            // An existing review has already accepted the policy, so the box starts checked.
            mCbAgreePolicy.setChecked(true);

            changePoint(mCurPoint);

            if (!Util.isNull(mReviewItem.mAuthor)) {
                mEtReviewAuthor.setText(mReviewItem.mAuthor);
                // The cursor is placed after the prefilled text so typing continues at the end.
                mEtReviewAuthor.setSelection(mReviewItem.mAuthor.length());
            }

            if (!Util.isNull(mReviewItem.mContent)) {
                mEtReviewContent.setText(mReviewItem.mContent);
                mEtReviewContent.setSelection(mReviewItem.mContent.length());
                mTvContentCount.setText(String.valueOf(mReviewItem.mContent.length()));
            }

            // Cleared first so a repeated start() does not duplicate entries. Each existing image
            // becomes a url-only PhotoInfo.
            mSelectPhotoList.clear();
            for (int i=0; i<mReviewItem.mImages.size(); i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = mReviewItem.mImages.get(i).mSavePath;
                mSelectPhotoList.add(photoInfo);
            }

            // Example: three existing images give the text "<b>3</b> / 5", which shows the count
            // in bold against the maximum of five.
            String checkCountHtml = "<b>" + mSelectPhotoList.size() + "</b> / 5";
            mTvAddPhotoBtn.setText(Util.fromHtml(checkCountHtml));
            updateImageList();
        }
    }

    @Override
    public void onExit() {

    }

    /**
     * Labels for the two picker options, rebuilt each time the bottom sheet opens. The option's
     * position in this list is what openGalleryOrCamera receives.
     */
    private ArrayList<String> mSpinnerList = new ArrayList<>();
    private RecyclerView mRvList;
    private SpinnerRenewalAdapter mSpinnerAdapter;

    /**
     * Resets all five stars to empty, then fills the first point stars. Example: 3 fills stars one
     * to three, and 0 leaves every star empty. The value is also written to the rating label.
     */
    private void changePoint(int point) {
        mCurPoint = point;

        mIbPoint1.setImageResource(R.drawable.review_star_big_empty);
        mIbPoint2.setImageResource(R.drawable.review_star_big_empty);
        mIbPoint3.setImageResource(R.drawable.review_star_big_empty);
        mIbPoint4.setImageResource(R.drawable.review_star_big_empty);
        mIbPoint5.setImageResource(R.drawable.review_star_big_empty);

        if (point >= 1) mIbPoint1.setImageResource(R.drawable.review_star_big_full);
        if (point >= 2) mIbPoint2.setImageResource(R.drawable.review_star_big_full);
        if (point >= 3) mIbPoint3.setImageResource(R.drawable.review_star_big_full);
        if (point >= 4) mIbPoint4.setImageResource(R.drawable.review_star_big_full);
        if (point == 5) mIbPoint5.setImageResource(R.drawable.review_star_big_full);

        mTvCurrentPoint.setText(String.valueOf(point));
    }

    /**
     * Stops with a toast at five photos. Otherwise it builds a fresh bottom sheet, dismissing any
     * earlier one first, so only one sheet is shown at a time.
     */
    private void showAddPhotoBottomSheet() {
        if (mSelectPhotoList.size() == 5) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.realtest_review_max_image_error), Toast.LENGTH_LONG).show();
            return;
        }

        mSpinnerList.clear();
        mSpinnerList.add("사진첩에서 불러오기");
        mSpinnerList.add("카메라로 촬영하기");

        if(mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }

        mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);

        // Inflated without a parent because the dialog supplies the container. The wrapper's
        // height is then fixed from a dimension resource.
        View bottomSheetView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_spinner, null);
        ConstraintLayout clLayoutWrap = bottomSheetView.findViewById(R.id.cl_layout_wrap);
        ViewGroup.LayoutParams layoutParams = clLayoutWrap.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.review_sort_bottomsheet_height);
            clLayoutWrap.setLayoutParams(layoutParams);
        }

        AppCompatTextView tvTitle = bottomSheetView.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        View viewBlankLine = bottomSheetView.findViewById(R.id.view_blank_line);
        viewBlankLine.setVisibility(View.GONE);

        // set custom view to bottom sheet
        mBottomSheetDialog.setContentView(bottomSheetView);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //배경 투명처리
        mBottomSheetDialog.getWindow().setDimAmount(0.85f); //배경 어둡게

        mRvList = bottomSheetView.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));

        mSpinnerAdapter = new SpinnerRenewalAdapter(mSpinnerList, (cellView)->{
            // The cell's tag is read as the chosen option's position and passed on to select
            // gallery or camera.
            int spinnerPosition = (int)cellView.getTag();

            mApp.openGalleryOrCamera(new OnImageListener() {
                @Override
                public void onImageUri(Uri uri) {
                    // A picked uri is appended as a new slot and the slots are redrawn. A null uri
                    // leaves the list unchanged.
                    if (uri != null) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.uri = uri;

                        mSelectPhotoList.add(photoInfo);

                        updateImageList();
                        mBottomSheetDialog.dismiss();
                    }
                }
            }, spinnerPosition);

            // The sheet is dismissed right after the picker is requested, whether or not an image
            // comes back.
            mBottomSheetDialog.dismiss();
        });
        mRvList.setAdapter(mSpinnerAdapter);
        mSpinnerAdapter.notifyDataSetChanged();

        // display bottom sheet
        mBottomSheetDialog.show();
    }

    /**
     * Redraws every slot from scratch. It clears the five images and hides the five cancel
     * buttons, then fills one slot for each entry. Example: with two entries, slots one and two
     * show images and cancel buttons, and three to five stay empty.
     */
    private void updateImageList() {
        mIvPhoto1.setImageDrawable(null);
        mIvPhoto2.setImageDrawable(null);
        mIvPhoto3.setImageDrawable(null);
        mIvPhoto4.setImageDrawable(null);
        mIvPhoto5.setImageDrawable(null);

        mIbPhoto1Cancel.setVisibility(View.GONE);
        mIbPhoto2Cancel.setVisibility(View.GONE);
        mIbPhoto3Cancel.setVisibility(View.GONE);
        mIbPhoto4Cancel.setVisibility(View.GONE);
        mIbPhoto5Cancel.setVisibility(View.GONE);

        // Image shown by Glide in any slot whose uri or url fails to load.
        Drawable errorDrawable = getContext().getResources().getDrawable(R.drawable.default_academy_gray);

        for (int i=0; i<mSelectPhotoList.size(); i++) {
            if (i == 0) {
                mIbPhoto1Cancel.setVisibility(View.VISIBLE);
                // A local uri takes precedence, and url is used only for images already on the
                // server.
                if (!Util.isNull(mSelectPhotoList.get(i).uri)) {
                    Glide.with(getContext()).load(mSelectPhotoList.get(i).uri).error(errorDrawable).into(mIvPhoto1);
                } else {
                    Glide.with(getContext()).load(mSelectPhotoList.get(i).url).error(errorDrawable).into(mIvPhoto1);
                }
            } else if (i == 1) {
                mIbPhoto2Cancel.setVisibility(View.VISIBLE);
                if (!Util.isNull(mSelectPhotoList.get(i).uri)) {
                    Glide.with(getContext()).load(mSelectPhotoList.get(i).uri).error(errorDrawable).into(mIvPhoto2);
                } else {
                    Glide.with(getContext()).load(mSelectPhotoList.get(i).url).error(errorDrawable).into(mIvPhoto2);
                }
            } else if (i == 2) {
                mIbPhoto3Cancel.setVisibility(View.VISIBLE);
                if (!Util.isNull(mSelectPhotoList.get(i).uri)) {
                    Glide.with(getContext()).load(mSelectPhotoList.get(i).uri).error(errorDrawable).into(mIvPhoto3);
                } else {
                    Glide.with(getContext()).load(mSelectPhotoList.get(i).url).error(errorDrawable).into(mIvPhoto3);
                }
            } else if (i == 3) {
                mIbPhoto4Cancel.setVisibility(View.VISIBLE);
                if (!Util.isNull(mSelectPhotoList.get(i).uri)) {
                    Glide.with(getContext()).load(mSelectPhotoList.get(i).uri).error(errorDrawable).into(mIvPhoto4);
                } else {
                    Glide.with(getContext()).load(mSelectPhotoList.get(i).url).error(errorDrawable).into(mIvPhoto4);
                }
            } else if (i == 4) {
                mIbPhoto5Cancel.setVisibility(View.VISIBLE);
                if (!Util.isNull(mSelectPhotoList.get(i).uri)) {
                    Glide.with(getContext()).load(mSelectPhotoList.get(i).uri).error(errorDrawable).into(mIvPhoto5);
                } else {
                    Glide.with(getContext()).load(mSelectPhotoList.get(i).url).error(errorDrawable).into(mIvPhoto5);
                }
            }
        }

        // Refreshes the count, for example "<b>4</b> / 5" after a fourth photo is added.
        String checkCountHtml = "<b>" + mSelectPhotoList.size() + "</b> / 5";
        mTvAddPhotoBtn.setText(Util.fromHtml(checkCountHtml));
    }

    /**
     * no is 1-based: slot 2 removes index 1. Later entries shift left, and updateImageList redraws
     * them one slot earlier.
     */
    private void cancelPhoto(int no) {
        mSelectPhotoList.remove(no - 1);

        updateImageList();
    }

    /**
     * Checks in a fixed order and stops at the first failure: rating, author empty, author under 2
     * chars, content empty, content under 10 chars, then the policy. Only with sendMessage is the
     * matching toast shown. Example: author "A" passes the empty check but fails the 2-char
     * minimum.
     */
    private boolean checkValidate(boolean sendMessage) {
        if (mCurPoint == 0) {
            if (sendMessage) Toast.makeText(getContext(), getContext().getResources().getString(R.string.realtest_review_point_error), Toast.LENGTH_LONG).show();
            return false;
        }

        if (mEtReviewAuthor.getText().toString().length() == 0) {
            if (sendMessage) Toast.makeText(getContext(), getContext().getResources().getString(R.string.realtest_review_author_error), Toast.LENGTH_LONG).show();
            return false;
        }

        if (mEtReviewAuthor.getText().toString().length() < 2) {
            if (sendMessage) Toast.makeText(getContext(), getContext().getResources().getString(R.string.realtest_review_author_min_error), Toast.LENGTH_LONG).show();
            return false;
        }

        if (mEtReviewContent.getText().toString().length() == 0) {
            if (sendMessage) Toast.makeText(getContext(), getContext().getResources().getString(R.string.realtest_review_content_error), Toast.LENGTH_LONG).show();
            return false;
        }

        if (mEtReviewContent.getText().toString().length() < 10) {
            if (sendMessage) Toast.makeText(getContext(), getContext().getResources().getString(R.string.realtest_review_content_min_error), Toast.LENGTH_LONG).show();
            return false;
        }

        if (!mCbAgreePolicy.isChecked()) {
            if (sendMessage)  Toast.makeText(getContext(), getContext().getResources().getString(R.string.realtest_review_policy_error), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Copies the URI's content into a new .jpg-suffixed file in the app cache. On an I/O error the
     * partly written file is deleted and the exception rethrown, so the caller never gets a
     * partial copy.
     */
    private File createTempFileFromUri(Uri uri) throws IOException {
        // 임시 파일 생성
        File tempFile = File.createTempFile("temp_image", ".jpg", getContext().getCacheDir());

        try (InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(tempFile)) {

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the bytes actually read.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            tempFile.delete();
            throw e;
        }

        return tempFile;
    }

    /**
     * Content URIs are copied into the cache and tracked for later deletion. File URIs are used in
     * place and never tracked. Any other scheme, or a failed copy, returns null.
     */
    private File getFileFromUri(Uri uri) {
        File file = null;
        if ("content".equals(uri.getScheme())) {

            try {
                file = createTempFileFromUri(uri);
                mTempFiles.add(file);
            } catch (IOException e) {
                e.printStackTrace();
                return file;
            }

        } else if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        }

        return file;
    }

    /**
     * Reads the form values at submit time. Only entries with a uri become upload files, and a
     * null file from getFileFromUri is skipped.
     */
    private void postReview() {
        String authorName = mEtReviewAuthor.getText().toString();
        String reviewContent = mEtReviewContent.getText().toString();
        int point = mCurPoint;

        List<File> fileList = new ArrayList<>();

        for (PhotoInfo info : mSelectPhotoList) {
            if (!Util.isNull(info.uri)) {
                File file = getFileFromUri(info.uri);

                if (file != null) fileList.add(file);
            }
        }

        // Shown before the request starts; the Handler dismisses it when any message arrives.
        pDialog.show();

        if (mReviewItem == null) {
            // 신규 등록
            mWeb.beginAcademyReviewWriteInsert(
                    UserInfo.instance().uuid(),
                    mAcademy.mId,
                    authorName,
                    reviewContent,
                    point,
                    fileList
            );
        } else {
            // 수정
            String fileIds = "";

            // For an edit, collects the upfile ids of existing images still kept, matching each
            // url entry to an image by mSavePath. Example: keeping the images with ids 7 and 9
            // gives "7,9". Existing images the user removed are not listed.
            for (int i=0; i<mSelectPhotoList.size(); i++) {
                String imageUrl = mSelectPhotoList.get(i).url;
                if (!Util.isNull(imageUrl)) {
                    for (int j=0; j<mReviewItem.mImages.size(); j++) {
                        if (mReviewItem.mImages.get(j).mSavePath.equals(imageUrl)) {
                            if (fileIds.length() > 0) fileIds += ",";
                            fileIds += String.valueOf(mReviewItem.mImages.get(j).mUpfileId);
                        }
                    }
                }
            }

            // Sends the edit with the kept ids and any newly picked files. The reply goes to the
            // same Handler case as an insert.
            mWeb.beginAcademyReviewWriteUpdate(
                    UserInfo.instance().uuid(),
                    mAcademy.mId,
                    mReviewItem.mId,
                    authorName,
                    reviewContent,
                    point,
                    fileIds,
                    fileList
            );
        }

    }
}
