/*
 * Loads one academy's details from the server and shows them in a popup that slides up over a
 * colored backdrop. start() shows a spinner and sends the request. The reply arrives in the
 * main-looper Handler, which stores the academy, fills the scroll view, makes the popup visible
 * and slides the header and scroll view up; when that ends, the call button slides in. A failed
 * reply only dismisses the spinner and fires the close listener. onBack() slides everything down
 * and fires the close listener at the end, while onMeasure and onLayout place the children by hand
 * from dimension resources and the display size.
 */
package com.ixnevio.driverlicense300;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

class AcademyDetailPopup extends Scene implements View.OnClickListener {
    /**
     * Set by the first onBack() so a second back press or close tap can't restart the slide-down;
     * it is never cleared, so this instance closes only once.
     */
    private Boolean closeAnimation = false;

    /**
     * These ids let the center button anchor between the two corner images in the RelativeLayout,
     * and let onClick recognise the close button.
     */
    private static final int ID_POPUP_CLOSE_BTN = 0;
    private static final int ID_TOP_LEFT_IMAGE = 1;
    private static final int ID_TOP_RIGHT_IMAGE = 2;

    public interface OnCloseListener {
        void onClose();
    }
    private OnCloseListener mOnCloseListener;
    public void setOnCloseListener(OnCloseListener l) {
        mOnCloseListener = l;
    }
    /**
     * Reached from two paths: a failed detail reply, and the end of the closing animation in
     * onBack().
     */
    private void close() {
        if( mOnCloseListener != null ) mOnCloseListener.onClose();
    }



    /**
     * Shown by start() and dismissed in the Handler on both the success and the failure branch.
     */
    private final ProgressDialog pDialog;
    private final RelativeLayout mTopLayout;
    private final AcademyDetailBasicScrollView mAcademyDetailBasicScrollView;
    /**
     * Stays null until a successful reply; onClick ignores the call button while it is null.
     */
    private WebManager.Academy.AcademyItem mAcademy = null;
    private final LinearLayout mCallBtn;

    public AcademyDetailPopup(Context context) {
        super(context);

        // The ContextThemeWrapper gives the dialog the light device-default theme whatever theme
        // the host context carries.
        pDialog = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));

        // Kept hidden while loading; only a successful reply makes it visible, so a failed request
        // never shows an empty popup.
        setVisibility(View.GONE);

        this.setBackgroundColor(getResources().getColor(R.color.black_opacity50));

        int topImageHeight = getResources().getDimensionPixelSize(R.dimen.academy_detail_popup_top_height);

        // Header row: two square corner images of topImageHeight and a close button that fills the
        // space between them.
        mTopLayout = new RelativeLayout(context);
        this.addView(mTopLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        {
            ImageView topBtn1 = new ImageView(context);
            topBtn1.setId(ID_TOP_LEFT_IMAGE);
            topBtn1.setAdjustViewBounds(true);
            topBtn1.setScaleType(ImageView.ScaleType.FIT_CENTER);
            topBtn1.setImageResource(R.drawable.academy_popup_top_left);
            mTopLayout.addView(topBtn1);
            RelativeLayout.LayoutParams yetLayout = (RelativeLayout.LayoutParams)topBtn1.getLayoutParams();
            yetLayout.addRule(RelativeLayout.ALIGN_PARENT_START);
            yetLayout.height = topImageHeight;
            yetLayout.width = topImageHeight;
            topBtn1.setLayoutParams(yetLayout);
        }
        {
            ImageView topBtn2 = new ImageView(context);
            topBtn2.setId(ID_TOP_RIGHT_IMAGE);
            topBtn2.setAdjustViewBounds(true);
            topBtn2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            topBtn2.setImageResource(R.drawable.academy_popup_top_right);
            mTopLayout.addView(topBtn2);
            RelativeLayout.LayoutParams yetLayout = (RelativeLayout.LayoutParams)topBtn2.getLayoutParams();
            yetLayout.addRule(RelativeLayout.ALIGN_PARENT_END);
            yetLayout.height = topImageHeight;
            yetLayout.width = topImageHeight;
            topBtn2.setLayoutParams(yetLayout);
        }
        {
            ImageView close_btn = new ImageView(context);
            close_btn.setId(ID_POPUP_CLOSE_BTN);
            close_btn.setAdjustViewBounds(true);
            close_btn.setScaleType(ImageView.ScaleType.FIT_CENTER);
            close_btn.setImageResource(R.drawable.academy_popup_top_center);
            close_btn.setBackgroundResource(R.drawable.academy_popup_top_bg);
            close_btn.setOnClickListener(this);
            mTopLayout.addView(close_btn);
            RelativeLayout.LayoutParams bt_layout = (RelativeLayout.LayoutParams)close_btn.getLayoutParams();
            bt_layout.addRule(RelativeLayout.CENTER_IN_PARENT);
            bt_layout.height = topImageHeight;
            // MATCH_PARENT combined with the LEFT_OF and RIGHT_OF rules below makes the button
            // take exactly the gap between the corner images.
            bt_layout.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            bt_layout.addRule(RelativeLayout.LEFT_OF, ID_TOP_RIGHT_IMAGE);
            bt_layout.addRule(RelativeLayout.RIGHT_OF, ID_TOP_LEFT_IMAGE);
            close_btn.setLayoutParams(bt_layout);
        }

        mAcademyDetailBasicScrollView = new AcademyDetailBasicScrollView(context);
        this.addView(mAcademyDetailBasicScrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));



        mAcademyDetailBasicScrollView.setBackgroundColor(0xfffcfbf9);

        // Inflated without attaching so it can be added explicitly. Because it is added last it
        // draws over the scroll view, and it stays GONE until the opening animation finishes.
        mCallBtn = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.academy_detail_basic_call_btn, this, false);
        mCallBtn.setOnClickListener(this);
        mCallBtn.setVisibility(GONE);
        this.addView(mCallBtn);
        TextView call_text = (TextView)mCallBtn.findViewById(R.id.call_btn_text);
        call_text.setTypeface(Styles.DefaultFace, Typeface.BOLD);
    }


    /**
     * The Handler is bound to the main looper, so handleMessage runs on the UI thread and can
     * change views directly.
     */
    private final WebManager mWeb = new WebManager(new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                // academy detail response
                case WebManager.MSGID_ACADEMY_DETAIL:
                    // A null result from endAcademyDetail is handled as a failed request.
                    WebManager.Academy result = mWeb.endAcademyDetail( msg );
                    if( result != null ) {
                        mAcademy = result.mAcademy;

                        // Start offset for the slide-up: with a 1920 px display and a 200 px top
                        // margin, both views start 1720 px below their final place. The header,
                        // laid out at y=200, therefore begins at the bottom edge of the display.
                        int scrollLayoutHeight =  getDisplayHeight() - getResources().getDimensionPixelSize(R.dimen.scroll_popup_top_margin);

                        AcademyDetailPopup.this.setVisibility( View.VISIBLE );

                        // Content is filled in before the animation starts, so the popup slides up
                        // with the data already shown.
                        mAcademyDetailBasicScrollView.setAcademy( mAcademy, true );

                        // Header and scroll view share the same start offset, delay and duration,
                        // so they move up as one piece.
                        ViewUtils.animateFromTransXY(mTopLayout, 0, scrollLayoutHeight)
                                .translationY(0).setInterpolator(new DecelerateInterpolator())
                                .setStartDelay(200).setDuration(400);


                        ViewUtils.animateFromTransXY(mAcademyDetailBasicScrollView, 0, scrollLayoutHeight)
                                .translationY(0).setInterpolator(new DecelerateInterpolator())
                                .setStartDelay(200).setDuration(400).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Making the button VISIBLE here is also what makes onMeasure and
                                // onLayout start measuring it and placing it at the bottom.
                                mCallBtn.setVisibility(View.VISIBLE);

                                int btn_area_height = getResources().getDimensionPixelSize(R.dimen.basic_bottom_bar_btn_height);

                                ViewUtils.animateFromTransXY(mCallBtn, 0, btn_area_height)
                                        .translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(400)
                                        .setListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {

                                            }
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Bottom padding equal to the button height lets the
                                                // end of the scroll content scroll clear of the
                                                // button, which overlaps the scroll view's last
                                                // pixels.
                                                mAcademyDetailBasicScrollView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.basic_bottom_bar_btn_height));
                                            }
                                            @Override
                                            public void onAnimationCancel(Animator animation) {

                                            }
                                            @Override
                                            public void onAnimationRepeat(Animator animation) {

                                            }
                                        });
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });


                        // On success the spinner is dismissed right after the animations are
                        // scheduled.
                        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                        return;
                    } else {
                        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();

                        // On failure the popup stays GONE and only the owner is told to close.
                        close();
                        return;
                    }
            }
        }
    }, ServerInfo.instance());


    /**
     * The license name is sent only when DBOpenHelper.license is set, otherwise null is passed.
     * The request also carries the last known location and the device uuid.
     */
    public void start( int no ){
        pDialog.show();
        String n = null;
        if( DBOpenHelper.license != null ) {
            n = DBOpenHelper.license.getNameForUrl();
        }
        mWeb.beginAcademyDetail( no, UserInfo.instance().getLastLocation(), n, UserInfo.instance().uuid() );
    }





    /**
     * Each child is measured with exact sizes based on the display, not on the incoming specs. The
     * scroll view gets display height minus top margin minus header height, for example 1920 − 200
     * − 120 = 1600.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int scrollLayoutTopMargin = getResources().getDimensionPixelSize(R.dimen.scroll_popup_top_margin);
        int topImageHeight = getResources().getDimensionPixelSize(R.dimen.academy_detail_popup_top_height);

        mTopLayout.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(topImageHeight, MeasureSpec.EXACTLY));

        // The call button is measured only when visible, matching the same check in onLayout.
        if (mCallBtn.getVisibility() == View.VISIBLE) {
            int btn_area_height = getResources().getDimensionPixelSize(R.dimen.basic_bottom_bar_btn_height);
            mCallBtn.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(btn_area_height, MeasureSpec.EXACTLY));
        }

        mAcademyDetailBasicScrollView.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight() - scrollLayoutTopMargin - topImageHeight, MeasureSpec.EXACTLY));
    }

    /**
     * The header sits at the top margin and the scroll view runs from just below it to the bottom
     * of the display. The call button, when visible, covers the last btn_area_height pixels of
     * that range.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int yet_top = getResources().getDimensionPixelSize(R.dimen.scroll_popup_top_margin);

        int topImageHeight = getResources().getDimensionPixelSize(R.dimen.academy_detail_popup_top_height);

        mTopLayout.layout(0, yet_top, getDisplayWidth(), yet_top + topImageHeight);

        if (mCallBtn.getVisibility() == View.VISIBLE) {
            int btn_area_height = getResources().getDimensionPixelSize(R.dimen.basic_bottom_bar_btn_height);
            mCallBtn.layout(0, getDisplayHeight() - btn_area_height, getDisplayWidth(), getDisplayHeight());
        }

        mAcademyDetailBasicScrollView.layout(0, yet_top + topImageHeight, getDisplayWidth(), getDisplayHeight());
    }


    /**
     * The close button goes through onBack(), so it plays the same guarded animation as the back
     * key.
     */
    public void onClick(View view) {
        if (view.getId() == ID_POPUP_CLOSE_BTN) {
            onBack();
        } else if (view == mCallBtn) {
            // The call button does nothing until an academy has loaded. It passes the phone,
            // title, a call-type label and the uuid to Util.callAndSaveContact, or shows a toast
            // when Util.isNull reports no phone.
            if( mAcademy != null ) {
                if( !Util.isNull(mAcademy.mPhone) ) Util.callAndSaveContact(getContext(), ServerInfo.instance(), mAcademy.mPhone, mAcademy.mTitle, getResources().getString(R.string.call_type_academy_detail_basic), UserInfo.instance().uuid());
                else Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_phone), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onBack() {
        if (!closeAnimation) {
            closeAnimation = true;

            ViewUtils.animateFromTransXY(mTopLayout, 0, 0)
                    .translationY(getDisplayHeight()).setInterpolator(new DecelerateInterpolator())
                    .setDuration(400);

            // The scroll view's listener drives the close. The header uses the same duration, so
            // both are off screen when close() fires.
            ViewUtils.animateFromTransXY(mAcademyDetailBasicScrollView, 0, 0)
                    .translationY(getDisplayHeight()).setInterpolator(new DecelerateInterpolator())
                    .setDuration(400).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The call button is not animated, so it is hidden as soon as the slide-down
                    // starts instead of staying alone on screen.
                    mCallBtn.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    close();
                }
                @Override
                public void onAnimationCancel(Animator animation) {

                }
                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }


}
