/*
 * Shows one driving academy's details as a scene with four tabs: detail, course, review and
 * map/shuttle. start stores the academy id and location, shows a spinner and asks WebManager for
 * the detail. The main-thread handler then stores the returned item in mAcademy and fills the
 * title, review count and share button. It then calls changeTabButton, which restyles the tab
 * buttons and puts the selected tab's view into the content area. Each tab view is built once on
 * first selection and reused, and it reports back through mOnEventListener. mViewId is the shared
 * state that decides which tab is drawn and whether map lifecycle calls are forwarded.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.google.android.material.snackbar.Snackbar;

/**
 * <p>Description : 운전학원 상세 탭뷰</p>
 *
 */
class AcademyDetailTabSceneRenewal extends Scene implements View.OnClickListener {
    /**
     * Tab ids kept in mViewId. They are only compared, in onClick, changeTabButton and the
     * lifecycle overrides, so only their distinctness matters.
     */
    public final static int VIEW_ID_DETAIL    = 3001;
    public final static int VIEW_ID_DRIVE     = 3002;
    public final static int VIEW_ID_REVIEW    = 3003;
    public final static int VIEW_ID_MAP    = 3004;


    /**
     * Always this scene; used as the anchor view for snackbars.
     */
    private final View mRootView;
    private final ConstraintLayout mContainer;

    private final AppCompatTextView mTvTitle;
    private final AppCompatImageButton mIbRight;

    private final AppCompatButton mBtnTabDetail, mBtnTabSkillRoad, mBtnTabMapShuttle;
    private final ConstraintLayout mClTabReview;
    private final AppCompatTextView mTvReviewTitle, mTvReviewCount;

    /**
     * Holds at most one tab view, because changeTabButton removes all children before adding the
     * selected one.
     */
    private final LinearLayoutCompat mLlContainerLayout;

    private final LinearLayoutCompat mLlErrorLayout;
    private final AppCompatTextView mTvRetry;


    /**
     * Shown by start and reload, and dismissed only in the academy-detail branch of the handler.
     */
    private final ProgressDialog pDialog;
    private final WebManager mWeb;


    /**
     * Tab views stay null until their tab is first shown. After that they are kept, so switching
     * back reuses the same instance.
     */
    private AcademyDetailInfo mAcademyDetailInfo;
    private AcademyDetailCourse mAcademyDetailCourse;
    private AcademyDetailReview mAcademyDetailReview;
    private AcademyDetailMapShuttle mAcademyDetailMapShuttle;

    /**
     * Null means no detail has loaded yet or the last load failed. Tab content, the error layout
     * and the retry action all branch on it.
     */
    private WebManager.Academy.AcademyItem mAcademy = null;
    /**
     * Stays 0 until start is called, so reload before start requests id 0.
     */
    private int mAcademyId = 0;
    private String mLocation = null;
    private String mLicenseName = null;


    private boolean mEnterFromMainTopBanner = false;
    private int mCallSceneId = -1;
    /**
     * Selected tab. Defaults to detail; start switches it to review only when the current scene is
     * the review scene.
     */
    private int mViewId = VIEW_ID_DETAIL;


    public AcademyDetailTabSceneRenewal(Context context) {
        super(context);

        mRootView = this;

        // Inflated without attaching, then added by hand with addView so the container becomes
        // this scene's only direct child.
        mContainer = (ConstraintLayout)LayoutInflater.from(context).inflate(
                R.layout.fragment_realtest_detail_tab,
                AcademyDetailTabSceneRenewal.this,
                false
        );
        addView(mContainer);

        ConstraintLayout clHeader = mContainer.findViewById(R.id.include_header);

        mTvTitle = clHeader.findViewById(R.id.tv_title);
        // Cleared here; start shows the caller's title until the network answer replaces it.
        mTvTitle.setText("");

        AppCompatImageButton ibLeft = (AppCompatImageButton)clHeader.findViewById(R.id.ib_left);
        ibLeft.setOnClickListener(v -> back());

        mIbRight = (AppCompatImageButton)clHeader.findViewById(R.id.ib_right);
        mIbRight.setVisibility(View.GONE);

        mBtnTabDetail = mContainer.findViewById(R.id.btn_tab_detail);
        mBtnTabSkillRoad = mContainer.findViewById(R.id.btn_tab_skill_road);

        mClTabReview = mContainer.findViewById(R.id.cl_tab_review);
        mTvReviewTitle = mContainer.findViewById(R.id.tv_review_title);
        mTvReviewCount = mContainer.findViewById(R.id.tv_review_count);
        mBtnTabMapShuttle = mContainer.findViewById(R.id.btn_tab_map_shuttle);

        mLlContainerLayout = mContainer.findViewById(R.id.ll_container_layout);

        // Hidden until changeTabButton finds mAcademy null or a tab reports a load failure through
        // onLoadFail.
        mLlErrorLayout = mContainer.findViewById(R.id.include_error_layout);
        mLlErrorLayout.setVisibility(View.GONE);
        mTvRetry = mLlErrorLayout.findViewById(R.id.tv_retry);
        // With no detail loaded, retry fetches the whole academy again. With a detail already
        // present, a tab failed, so the selected tab is only rebuilt from mAcademy.
        mTvRetry.setOnClickListener(v -> {
            if(mAcademy == null) reload();
            else changeTabButton();
        });

        mBtnTabDetail.setOnClickListener(this);
        mBtnTabSkillRoad.setOnClickListener(this);
        mClTabReview.setOnClickListener(this);
        mBtnTabMapShuttle.setOnClickListener(this);

        // If no license is set, mLicenseName stays null and is passed as null to every
        // beginAcademyDetail call.
        if(DBOpenHelper.license != null) {
            mLicenseName = DBOpenHelper.license.getNameForUrl();
        }


        // Bound to the main looper, so the view updates in handleMessage run on the UI thread.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WebManager.MSGID_ACADEMY_DETAIL) {
                    // A null result from endAcademyDetail takes the failure branch below.
                    WebManager.Academy academy = mWeb.endAcademyDetail(msg);
                    if(academy != null) {
                        mAcademy = academy.mAcademy;
                        mTvTitle.setText(mAcademy.mTitle);

                        String reviewNum = mAcademy.mNumReview;
                        // If parsing fails, the raw string is kept. For example "N/A" stays "N/A",
                        // and with the plus flag it becomes "N/A+".
                        try {
                            reviewNum = Util.toNumFormat(Integer.parseInt(reviewNum));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(mAcademy.mNumReviewHasPlus) reviewNum += "+";
                        mTvReviewCount.setText(reviewNum);


                        // The share button is made visible only here; nothing in this scene hides
                        // it again.
                        if(mAcademy.mIsShare) {
                            mIbRight.setVisibility(View.VISIBLE);
                            mIbRight.setOnClickListener(v ->
                                    Util.goAppUrl(getContext(), ServerInfo.instance(), null, null,
                                            mAcademy.mShareLink, UserInfo.instance().uuid(),
                                            getClass().getName(), null));
                        }

                        // The recommend flag is true only when mIsRecommend is set and the status
                        // equals "enable". Because of the && short-circuit, mRecommendStatus is
                        // read only when mIsRecommend is true, and then it must not be null.
                        UserInfo.instance().setLastAcademy(
                                mAcademy.mId
                                , mAcademy.mTitle
                                , mAcademy.mType
                                , mAcademy.mIsRecommend && mAcademy.mRecommendStatus.equals("enable")
                                , mAcademy.mThumbSavePath
                        );
                    }
                    else {
                        // Clearing the item makes changeTabButton show the error layout, and makes
                        // retry refetch the detail.
                        mAcademy = null;

                        Toast.makeText(getContext(),
                                getContext().getResources().
                                        getString(R.string.network_error_message),
                                Toast.LENGTH_LONG).show();
                    }

                    // Runs on both success and failure, so tab styles and the error layout always
                    // match the latest result.
                    changeTabButton();

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
                else if (msg.what == 63) {
                    String result = mWeb.endReviewBlock(msg);
                    if(!Util.isNull(result)) {
                        if(result.startsWith("success")) {
                            Util.showSnackBar(mRootView, result.replace("success:", ""), Snackbar.LENGTH_SHORT);
                            // Refetches the detail so the screen reflects the change reported by
                            // the server.
                            reload();
                        }
                        else if(result.startsWith("error")) {
                            Util.showSnackBar(mRootView, result.replace("error:", ""), Snackbar.LENGTH_SHORT);
                        }
                        else {
                            Toast.makeText(getContext(), getResources().getString(R.string.retry_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getContext(), getResources().getString(R.string.retry_error),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, ServerInfo.instance()
        );

        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(),
                android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));
    }

    @Override
    public void onClick(View v) {
        // Each branch returns early when its tab is already selected, so a repeated tap does not
        // rebuild the content.
        if (v == mBtnTabDetail) {
            if (mViewId == VIEW_ID_DETAIL) return;
            mViewId = VIEW_ID_DETAIL;
        } else if (v == mBtnTabSkillRoad) {
            if (mViewId == VIEW_ID_DRIVE) return;
            mViewId = VIEW_ID_DRIVE;
        } else if(v == mClTabReview) {
            if (mViewId == VIEW_ID_REVIEW) return;
            mViewId = VIEW_ID_REVIEW;
        } else if(v == mBtnTabMapShuttle) {
            if (mViewId == VIEW_ID_MAP) return;
            mViewId = VIEW_ID_MAP;
        }

        changeTabButton();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Forces the container to exactly the size this scene was given.
        mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays the container out at the display size reported by Scene, ignoring the bounds passed
        // in.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onBack() {
        // The map is released before the popup is removed.
        if(mAcademyDetailMapShuttle != null)
            mAcademyDetailMapShuttle.removeMap();

        mApp.removePopup(this);
        // After this popup closes, a main scene underneath gets its home content reloaded.
        if (mApp.getScene() instanceof MainSceneRenewal)
            ((MainSceneRenewal) mApp.getScene()).reloadHomeScene();
    }


    /**
     * Reuses the id and location stored by start, so it only makes sense after start.
     */
    public void reload() {
        pDialog.show();
        mWeb.beginAcademyDetail(mAcademyId, mLocation, mLicenseName, UserInfo.instance().uuid());
    }

    /**
     * Restarts the review tab with the current mAcademy; does nothing if that tab was never
     * opened.
     */
    public void reloadReviewTab() {
        if(mAcademyDetailReview != null) {
            mAcademyDetailReview.start(mAcademy);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle calls reach the map view only while the map tab is selected. The other tab
        // views receive no lifecycle calls from this scene.
        if(mViewId == VIEW_ID_MAP)
            if(mAcademyDetailMapShuttle != null) mAcademyDetailMapShuttle.onMapStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mViewId == VIEW_ID_MAP)
            if(mAcademyDetailMapShuttle != null) mAcademyDetailMapShuttle.onMapResume();
    }

    @Override
    protected void onLowMemory() {
        super.onLowMemory();
        if(mViewId == VIEW_ID_MAP)
            if(mAcademyDetailMapShuttle != null) mAcademyDetailMapShuttle.onMapLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mViewId == VIEW_ID_MAP)
            if(mAcademyDetailMapShuttle != null) mAcademyDetailMapShuttle.onMapPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mViewId == VIEW_ID_MAP)
            if(mAcademyDetailMapShuttle != null) mAcademyDetailMapShuttle.onMapDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mViewId == VIEW_ID_MAP)
            if(mAcademyDetailMapShuttle != null) mAcademyDetailMapShuttle.onMapStop();
    }


    /**
     * 학원 상세 화면을 시작합니다.
     * @param academyId 학원 ID
     */
    public void start(int academyId, String academyTitle, String hallinfoKey, boolean enterFromMainTopBanner, int callSceneId) {
        // academyTitle is not stored; it is only shown until the detail arrives. callSceneId and
        // enterFromMainTopBanner are kept in fields.
        mAcademyId = academyId;
        mLocation = hallinfoKey;
        mEnterFromMainTopBanner = enterFromMainTopBanner;
        mCallSceneId = callSceneId;

        // 특정 화면에서 진입한 경우 리뷰 탭으로 시작
        if(mApp.getSceneId() == SceneId.ID_REAL_ACADEMY_REVIEW) {
            // When the check fails, mViewId keeps its current value, so a reused scene opens on
            // its last tab.
            mViewId = VIEW_ID_REVIEW;
        }

        // Shown before the request starts; the handler dismisses it when the answer arrives.
        pDialog.show();

        mTvTitle.setText(academyTitle);
        mWeb.beginAcademyDetail(mAcademyId, mLocation, mLicenseName, UserInfo.instance().uuid());
    }

    /**
     * Callbacks that the tab views use to talk back to this scene.
     */
    public interface OnEventListener {
        public void onLoadFail(int viewId);
        public void clickReviewTab();
        public void updateAcademyDetail(WebManager.Academy.AcademyItem academy);

    }

    private OnEventListener mOnEventListener = new OnEventListener() {

        @Override
        public void clickReviewTab() {
            // Goes through onClick, so the same-tab early return and the restyling both apply.
            mClTabReview.performClick();
        }

        @Override
        public void updateAcademyDetail(WebManager.Academy.AcademyItem academy) {
            if(academy != null) {
                // Uses the same count formatting as the handler, then passes the update to the
                // detail tab if it has been built.
                mAcademy = academy;

                String reviewNum = mAcademy.mNumReview;
                try {
                    reviewNum = Util.toNumFormat(Integer.parseInt(reviewNum));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(mAcademy.mNumReviewHasPlus) reviewNum += "+";
                mTvReviewCount.setText(reviewNum);

                if(mAcademyDetailInfo != null) mAcademyDetailInfo.updateReviewCount(mAcademy);
            }
        }

        @Override
        public void onLoadFail(int viewId) {
            // Records the failing tab so retry rebuilds that tab. mAcademy is still set, so retry
            // calls changeTabButton rather than refetching.
            mViewId = viewId;
            mLlContainerLayout.removeAllViews();
            mLlErrorLayout.setVisibility(View.VISIBLE);
        }

    };

    /**
     * First resets all four tabs to the unselected white style, then highlights the tab in mViewId
     * with the bold dark style. If an academy is loaded, it swaps in that tab's view.
     */
    private void changeTabButton() {

        // 버튼 변경
        mBtnTabDetail.setSelected(false);
        mBtnTabDetail.setTextAppearance(getContext(), R.style.Body14_medium);
        mBtnTabDetail.setTextColor(Color.parseColor("#FFFFFF"));

        mBtnTabSkillRoad.setSelected(false);
        mBtnTabSkillRoad.setTextAppearance(getContext(), R.style.Body14_medium);
        mBtnTabSkillRoad.setTextColor(Color.parseColor("#FFFFFF"));

        mClTabReview.setSelected(false);
        mTvReviewTitle.setTextAppearance(getContext(), R.style.Body14_medium);
        mTvReviewTitle.setTextColor(Color.parseColor("#FFFFFF"));
        mTvReviewCount.setTextAppearance(getContext(), R.style.Caption11_medium);
        mTvReviewCount.setTextColor(Color.parseColor("#FFFFFF"));

        mBtnTabMapShuttle.setSelected(false);
        mBtnTabMapShuttle.setTextAppearance(getContext(), R.style.Body14_medium);
        mBtnTabMapShuttle.setTextColor(Color.parseColor("#FFFFFF"));


        // If mViewId matches none of the four ids, no tab is highlighted and the content is left
        // unchanged.
        if (mViewId == VIEW_ID_DETAIL) {
            mBtnTabDetail.setSelected(true);
            mBtnTabDetail.setTextAppearance(getContext(), R.style.Body14_prtd_exbold);
            mBtnTabDetail.setTextColor(Color.parseColor("#222222"));

            if(mAcademy != null) {
                mLlContainerLayout.removeAllViews();

                if(mAcademyDetailInfo == null) {
                    mAcademyDetailInfo = new AcademyDetailInfo(getContext());
                    mAcademyDetailInfo.setOnTabChangeListener(mOnEventListener);
                }
                // start runs every time the tab is shown, even on a reused view, so the content
                // always reflects the current mAcademy.
                mAcademyDetailInfo.start(mAcademy);
                mLlContainerLayout.addView(mAcademyDetailInfo);
            }
        }
        else if (mViewId == VIEW_ID_DRIVE) {
            mBtnTabSkillRoad.setSelected(true);
            mBtnTabSkillRoad.setTextAppearance(getContext(), R.style.Body14_prtd_exbold);
            mBtnTabSkillRoad.setTextColor(Color.parseColor("#222222"));

            if(mAcademy != null) {
                mLlContainerLayout.removeAllViews();

                if(mAcademyDetailCourse == null) {
                    mAcademyDetailCourse = new AcademyDetailCourse(getContext());
                    mAcademyDetailCourse.setOnTabChangeListener(mOnEventListener);
                }
                mAcademyDetailCourse.start(mAcademy);
                mLlContainerLayout.addView(mAcademyDetailCourse);
            }
        }
        else if (mViewId == VIEW_ID_REVIEW) {
            mClTabReview.setSelected(true);
            mTvReviewTitle.setTextAppearance(getContext(), R.style.Body14_prtd_exbold);
            mTvReviewCount.setTextAppearance(getContext(), R.style.Caption11_prtd_exbold);
            mTvReviewTitle.setTextColor(Color.parseColor("#222222"));
            mTvReviewCount.setTextColor(Color.parseColor("#222222"));

            if(mAcademy != null) {
                ExLog.d("mAcademy is not null");
                mLlContainerLayout.removeAllViews();

                if(mAcademyDetailReview == null) {
                    mAcademyDetailReview = new AcademyDetailReview(getContext());
                    mAcademyDetailReview.setOnEventListener(mOnEventListener);
                }

                mAcademyDetailReview.start(mAcademy);
                mLlContainerLayout.addView(mAcademyDetailReview);
            }
            else {
                ExLog.d("mAcademy is null");
            }
        }
        else if (mViewId == VIEW_ID_MAP) {
            mBtnTabMapShuttle.setSelected(true);
            mBtnTabMapShuttle.setTextAppearance(getContext(), R.style.Body14_prtd_exbold);
            mBtnTabMapShuttle.setTextColor(Color.parseColor("#222222"));

            if(mAcademy != null) {
                mLlContainerLayout.removeAllViews();

                if(mAcademyDetailMapShuttle == null) {
                    mAcademyDetailMapShuttle = new AcademyDetailMapShuttle(getContext());
                    mAcademyDetailMapShuttle.setOnTabChangeListener(mOnEventListener);
                }
                mAcademyDetailMapShuttle.start(mAcademy);
                mLlContainerLayout.addView(mAcademyDetailMapShuttle);
            }
        }


        // With no academy, the content is cleared whatever tab is selected. With one, the error
        // layout is hidden, which also clears an error shown earlier by onLoadFail.
        if(mAcademy == null) {
            mLlContainerLayout.removeAllViews();
            mLlErrorLayout.setVisibility(View.VISIBLE);
        }
        else {
            mLlErrorLayout.setVisibility(View.GONE);
        }

    }

}
