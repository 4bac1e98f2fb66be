/*
 * Full-screen white popup that shows an academy's driving course list under a title bar and, for
 * partner academies, adds a bottom bar with call and detail buttons. setDraw builds the views and
 * has to run before the first measure pass and before start, because onMeasure, onLayout and start
 * read the views and the flag it sets. start then fills in the title and loads the course list for
 * the academy id. Tapping a course opens a course scene as another popup, and back removes this
 * one.
 */
package com.ixnevio.driverlicense300;

import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnevio.driverlicense300.util.Util;

public class DriveGuideCoursePopup extends Scene implements View.OnClickListener {

    private int mAcademyId = 0;
    /**
     * Set by start. The title also names the course scene opened from the list, and the phone is
     * dialed by the call button.
     */
    private String mTitle, mPhone;

    /**
     * Boxed flag that onMeasure and onLayout read as a plain boolean, so setDraw has to set it
     * first.
     */
    private Boolean mIsPartner;
    private TitleBar mTitleBar;
    private Button mCallBtn, mDetailBtn;
    private LinearLayout mBtnLayout;
    private FrameLayout mFrameLayout;
    private AcademyDetailDriveScrollView mAcademyDetailDriveScrollView = null;

    public DriveGuideCoursePopup(final Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public void setDraw(Boolean isPartner) {

        mIsPartner = isPartner;
        mTitleBar = new TitleBar(getContext());
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(view-> back());
        addView(mTitleBar);

        mFrameLayout = new FrameLayout(getContext());
        addView(mFrameLayout);

        mAcademyDetailDriveScrollView = new AcademyDetailDriveScrollView(getContext());
        // Each tapped course opens an AcademyDetailDriveCourseScene started with the current
        // mTitle, which is whatever start last set, or null before start.
        mAcademyDetailDriveScrollView.setOnItemClickListener(item -> {
            AcademyDetailDriveCourseScene scene = new AcademyDetailDriveCourseScene(getContext());
            scene.start(mTitle, item);
            mApp.showPopup(scene);
        });
        mFrameLayout.addView(mAcademyDetailDriveScrollView, new FrameLayout.LayoutParams(
                                       ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only partner academies get the bottom button bar, and the measure and layout passes size
        // the course list around it.
        if(mIsPartner){

            mBtnLayout = new LinearLayout(getContext());
            mBtnLayout.setBackgroundColor(0xFF4A2F1A);
            addView(mBtnLayout);
            mBtnLayout.setGravity(Gravity.CENTER);

            // The buttons take two thirds of the bar height, and their width keeps a 370 by 85
            // shape: a 150-pixel bar gives height 100 and width 37000 / 85 = 435 after integer
            // division.
            final int mBtnHeight = (getResources().getDimensionPixelSize(R.dimen.drive_guide_bottom_bar_height) * 2) / 3;
            final int mBtnWidth = (370 * mBtnHeight) / 85;
            mCallBtn = new Button(getContext());
            mCallBtn.setStateListAnimator(null);
            mCallBtn.setBackgroundResource(R.drawable.drive_guide_course_call_btn);
            mCallBtn.setOnClickListener(this);
            mBtnLayout.addView(mCallBtn, new LinearLayout.LayoutParams(mBtnWidth, mBtnHeight));
            final LinearLayout.LayoutParams layoutParamsCall = (LinearLayout.LayoutParams) mCallBtn.getLayoutParams();
            // The right margin on the call button sets the gap between the two buttons, and the
            // centered bar keeps them together as a pair.
            layoutParamsCall.rightMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
            mCallBtn.setLayoutParams(layoutParamsCall);

            mDetailBtn = new Button(getContext());
            mDetailBtn.setStateListAnimator(null);
            mDetailBtn.setBackgroundResource(R.drawable.drive_guide_course_detail_btn);
            mDetailBtn.setOnClickListener(this);
            mBtnLayout.addView(mDetailBtn, new LinearLayout.LayoutParams(mBtnWidth, mBtnHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int mTitleBarHeight =  getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        final int mBottomBarHeight = getResources().getDimensionPixelSize(R.dimen.drive_guide_bottom_bar_height);

        // For partners the course list gets the display height minus both bars; otherwise it runs
        // from the title bar to the bottom of the display.
        if(mIsPartner) {
            mFrameLayout.measure(makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), makeMeasureSpec(getDisplayHeight() - mBottomBarHeight - mTitleBarHeight, MeasureSpec.EXACTLY));
            mBtnLayout.measure(makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), makeMeasureSpec(mBottomBarHeight, MeasureSpec.EXACTLY));
        }
        else{
            mFrameLayout.measure(makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), makeMeasureSpec(getDisplayHeight() - mTitleBarHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int mTitleBarHeight =  getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        final int mBottomBarHeight = getResources().getDimensionPixelSize(R.dimen.drive_guide_bottom_bar_height);

        mTitleBar.layout(0, 0, getDisplayWidth(), mTitleBarHeight);

        if(mIsPartner) {
            mFrameLayout.layout(0, mTitleBarHeight, getDisplayWidth(), getDisplayHeight() - mBottomBarHeight);
            mBtnLayout.layout(0, getDisplayHeight() - mBottomBarHeight, getDisplayWidth(), getDisplayHeight());
        }
        else{
           mFrameLayout.layout(0, mTitleBarHeight, getDisplayWidth(), getDisplayHeight());
        }
    }

    @Override
    protected void onBack() {
        mApp.removePopup(this);
    }

    /**
     * Stores the academy data for the two buttons, shows the title and asks the course list to
     * load for this id.
     */
    public void start(int id, String title, String phone) {
        mAcademyId = id;
        mTitle = title;
        mPhone = phone;

        mTitleBar.setText(title);

        mAcademyDetailDriveScrollView.start(id);
    }

    @Override
    public void onClick(View view) {

        if(view == mCallBtn){

            // A phone stored as the literal text "null" is treated like a missing one and only
            // shows a toast.
            if(mPhone != null && !mPhone.equals("null")){

                Util.callAndSaveContact(getContext(), ServerInfo.instance(), mPhone, mTitle,
                    getResources().getString(R.string.call_type_drive_guide), UserInfo.instance().uuid());
            }
            else{
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_phone), Toast.LENGTH_SHORT).show();
            }
        }
        else if(view == mDetailBtn){
            mApp.showAcademy(mAcademyId, mTitle, UserInfo.instance().getLastLocation());
        }
    }
}
