/*
 * Runs the app's main screen: a bottom navigation bar whose selection listener swaps one tab scene
 * at a time into a frame container and records the matching scene id on mApp. The home scene is
 * built in the constructor. The write, event and more scenes are built the first time their tab is
 * entered and reused after that. The "real" tab is reached through a floating image button, and a
 * fresh web view scene is built on each entry and shown as a popup instead of inside the frame.
 * Nothing is selected until onStart maps the stored scene id back to a tab.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.ExLog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

class MainSceneRenewal extends Scene implements View.OnClickListener {
    private final ConstraintLayout mContainer;
    /**
     * Item id of the tab whose scene is showing, or 0 before any tab has been selected; the
     * listener compares against it to skip rebuilding a tab that is already showing.
     */
    private int mTabId = 0;
    private final HomeScene mHomeScene;
    /**
     * These four scenes stay null until their tab is first selected, so every use of them is
     * null-guarded.
     */
    private ExamNoticeSceneRenewal mExamNoticeScene;
    private WebViewAcademySearch mRealScene;
    private EventScene mEventScene;
    private MoreScene mMoreScene;
    private final FrameLayout mFrameContainer;
    private final BottomNavigationView mBottomNavigationView;
    private final AppCompatImageButton mIbRealTab;
    /**
     * Cleared on the first home-tab entry, usually the one triggered from onStart, so the home ad
     * popup appears only on later returns to home.
     */
    private boolean mIsFirstAdPopUp = true;

    public MainSceneRenewal(final Context context) {
        super(context);
        final SurfaceView sv = new SurfaceView(context);
        addView(sv);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching it so it can then be added explicitly as the
        // second child, after the SurfaceView.
        mContainer = (ConstraintLayout) inflater.inflate(R.layout.activity_main_v2, this, false);
        addView(mContainer);

        mHomeScene = new HomeScene(context);
        // Must run after mHomeScene exists, because the listener is installed on that instance.
        setHomeSceneListener();
        mFrameContainer = mContainer.findViewById(R.id.frame_container);
        mIbRealTab = mContainer.findViewById(R.id.ib_real_tab);
        mIbRealTab.setOnClickListener(this);

        mBottomNavigationView = mContainer.findViewById(R.id.menu_bottom);
        // A null tint list keeps the drawables' own colors instead of tinting them.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_UNLABELED);

        // Only installs the selection listener; no tab scene is placed in the frame until a
        // selection is made.
        setBottomNavigationView();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The container is always measured to the full display size, whatever specs the parent
        // passes.
        mContainer.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // The container fills the display from the origin; the bounds passed in are not used.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
        // Raises the floating real-tab button on every layout so it draws above the bottom bar and
        // the other siblings.
        if (mIbRealTab != null) {
            mIbRealTab.setTranslationZ(16f);
            mIbRealTab.setElevation(16f);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        startAnimation();

        // Gives mApp to any scene that already exists but has not been assigned it yet; scenes not
        // yet built get it when the listener creates them.
        if(mHomeScene.getApp() == null){
            mHomeScene.setApp(mApp);
        }
        if(mExamNoticeScene != null) {
            if (mExamNoticeScene.getApp() == null) {
                mExamNoticeScene.setApp(mApp);
            }
        }
        if(mRealScene != null) {
            if (mRealScene.getApp() == null) {
                mRealScene.setApp(mApp);
            }
        }
        if(mEventScene != null) {
            if (mEventScene.getApp() == null) {
                mEventScene.setApp(mApp);
            }
        }

        if(mMoreScene != null) {
            if (mMoreScene.getApp() == null) {
                mMoreScene.setApp(mApp);
            }
        }

        // Scene ids are grouped by hundreds per tab; the real tab (200..299) keeps its current selection,
        // and with no tab selected yet it falls through to the home tab.
        final int sceneId = mApp.getSceneId();
        // Example: scene id 150 selects the write tab, and 450 selects more. An id of 250 with a
        // tab already shown returns without reselecting, but with mTabId still 0 it falls to home,
        // as does any id below 100.
        int tabId = R.id.menu_home;
        if (sceneId >= 100 && sceneId < 200) {
            tabId = R.id.menu_write;
        } else if (sceneId >= 200 && sceneId < 300 && mTabId != 0) {
            return;
        } else if (sceneId >= 300 && sceneId < 400) {
            tabId = R.id.menu_event;
        } else if (sceneId >= 400) {
            tabId = R.id.menu_more;
        }
        // This triggers the selection listener, which does the actual scene swap.
        mBottomNavigationView.setSelectedItemId(tabId);
    }

    @Override
        protected void onUpdate() {
        super.onUpdate();
    }

    @Override
    public void onClick(final View view) {
        ExLog.d("onClick");
        // The floating button stands in for the real item in the bottom bar.
        if (view == mIbRealTab) {
            mBottomNavigationView.setSelectedItemId(R.id.menu_real);
        }
    }

    @Override
    protected void onBack() {
        // Back from the main scene exits the app and does not navigate between tabs.
        mApp.exit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHomeScene != null) {
            if(mHomeScene.getApp() == null){
                mHomeScene.setApp(mApp);
            }
            // Only the home and more scenes are resumed here; the other tab scenes get no resume
            // call.
            mHomeScene.resume();
        }
        if (mMoreScene != null) {
            mMoreScene.resume();
        }
    }

    public void reloadHomeScene() {
        if (mHomeScene != null) {
            mHomeScene.reload();
        }
    }

    public void reloadBanners() {
        if (mHomeScene != null) {
            mHomeScene.reloadBanners();
        }
        if (mExamNoticeScene != null) {
            mExamNoticeScene.reloadBanners();
        }
        if (mEventScene != null) {
            mEventScene.reloadBanners();
        }
        if (mMoreScene != null) {
            mMoreScene.reloadBanners();
        }
    }

    public void reloadBanner(final String key) {
        // Home banner keys are forwarded individually, while the other scenes reload all their
        // banners for any of their keys. Unknown keys are ignored, and key must be non-null
        // because equals is called on it.
        if (key.equals("main_top") || key.equals("main_bottom1") || key.equals("main_bottom2")) {
            if (mHomeScene != null) {
                mHomeScene.reloadBanner(key);
            }
        } else if (key.equals("exam_guide_top") || key.equals("exam_guide_center")) {
            if (mExamNoticeScene != null) {
                mExamNoticeScene.reloadBanners();
            }
        } else if (key.equals("event_list_top")) {
            if (mEventScene != null) {
                mEventScene.reloadBanners();
            }
        } else if (key.equals("more_center")) {
            if (mMoreScene != null) {
                mMoreScene.reloadBanners();
            }
        }

    }

    public void goHomeTab(){
        if(mHomeScene.getApp() == null){
            mHomeScene.setApp(mApp);
        }
        mBottomNavigationView.setSelectedItemId(R.id.menu_home);
    }

    public void goWriteTab(){
        // If the scene doesn't exist yet, the listener below creates it and gives it mApp.
        if (mExamNoticeScene != null) {
            if (mExamNoticeScene.getApp() == null) {
                mExamNoticeScene.setApp(mApp);
            }
        }
        mBottomNavigationView.setSelectedItemId(R.id.menu_write);
    }

    public void goEventTab(){
        if (mEventScene != null) {
            if (mEventScene.getApp() == null) {
                mEventScene.setApp(mApp);
            }
        }
        mBottomNavigationView.setSelectedItemId(R.id.menu_event);
    }

    public void goMoreTab(){
        if (mMoreScene != null) {
            if (mMoreScene.getApp() == null) {
                mMoreScene.setApp(mApp);
            }
        }
        mBottomNavigationView.setSelectedItemId(R.id.menu_more);
    }

    public void goMoreAlarmList() {
        if (mMoreScene != null) {
            if (mMoreScene.getApp() == null) {
                mMoreScene.setApp(mApp);
            }
        }
        // The selection listener runs inside this call and creates mMoreScene if needed, so it is
        // set by the next line.
        mBottomNavigationView.setSelectedItemId(R.id.menu_more);
        mMoreScene.goAlarmList();
    }

    public void initZipCodeRealScene(double lat, double lon, String zipCode) {
    }

    public void startRealScene(final WebManager.AcademySearchZipcode.ZipcodeItem item, final boolean isInter){
        if (mRealScene != null) {
            if (mRealScene.getApp() == null) {
                mRealScene.setApp(mApp);
            }
        }
        // Selecting the real item makes the listener rebuild the web scene from the stored
        // location; if the real tab is already current, it is not rebuilt.
        mBottomNavigationView.setSelectedItemId(R.id.menu_real);
    }

    private void setHomeSceneListener(){
        mHomeScene.setOnAcademyItemListener(new HomeScene.OnAcademyItemListener() {
            @Override
            public void onSelectedItem(WebManager.AcademySearchList.AcademyListItem item) {
                ExLog.d("item : " + item.mId + " / " + item.mTitle);
            }

            @Override
            public void onSelectMore() {
                ExLog.d("onSelectMore()");
                // "More" from the home academy list jumps to the real tab.
                mBottomNavigationView.setSelectedItemId(R.id.menu_real);
            }
        });
    }

    private void setBottomNavigationView() {
        mBottomNavigationView.setOnItemSelectedListener(item -> {
            // Resets the floating button to its unselected image on every selection; only the real
            // case switches it to the selected image.
            mIbRealTab.setImageResource(R.drawable.menu_real_text);
            switch (item.getItemId()) {
                case R.id.menu_home:
                    // Reselecting the current tab skips the rebuild, so the scene keeps its state.
                    if(mTabId != item.getItemId()) {
                        mFrameContainer.removeAllViews();

                        mFrameContainer.addView(mHomeScene);
                        mHomeScene.reload();
                        mHomeScene.reloadBanners();
                        mApp.setSceneId(SceneId.ID_TAB_HOME);
                        // The first entry, normally from onStart, shows no ad; every later entry
                        // to home calls showHomeAdPopup.
                        if(mIsFirstAdPopUp) {
                            mIsFirstAdPopUp = false;
                        } else {
                            mApp.showHomeAdPopup();
                        }
                    }
                    break;

                case R.id.menu_write:
                    if(mTabId != item.getItemId()) {
                        mFrameContainer.removeAllViews();
                        // The exam scene is created and started only once, but reloaded on every
                        // entry.
                        if (mExamNoticeScene == null) {
                            mExamNoticeScene = new ExamNoticeSceneRenewal(getContext());
                            mExamNoticeScene.setApp(mApp);
                            mExamNoticeScene.start();
                        }
                        mExamNoticeScene.reload();
                        mFrameContainer.addView(mExamNoticeScene);
                        mApp.setSceneId(SceneId.ID_TAB_WRITE);
                    }
                    break;

                case R.id.menu_real:
                    if(mTabId != item.getItemId()) {
                        mFrameContainer.removeAllViews();

                        // The previous web scene is dropped, so every entry to this tab builds a
                        // new WebViewAcademySearch.
                        if (mRealScene != null) {
                            mRealScene = null;
                        }
                        if (mRealScene == null) {
                             mRealScene = new WebViewAcademySearch(getContext());
                             mRealScene.setDraw(false);
                             mRealScene.setApp(mApp);
                            Scene curScene = mApp.getScene();
                            if(curScene instanceof MainSceneRenewal){
                                // With FOCUS_AFTER_DESCENDANTS, the main scene takes focus only
                                // when none of its children want it.
                                curScene.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                ExLog.d("FOCUS_AFTER_DESCENDANTS");
                            }
                        } else {
                            mApp.resetAcademyPopup();
                            mRealScene.setDraw(false);
                        }
                        String locationOption = "";
                        double latitude = 0.0;
                        double longitude = 0.0;
                        // The hash is the user's uuid, passed unencrypted. The location string and
                        // the two coordinates are each turned into text with String.valueOf (a
                        // latitude of 37.5 becomes "37.5") and encrypted separately, and the
                        // license name goes in last.
                        String hash = UserInfo.instance().uuid();
                        locationOption = UserInfo.instance().getLastLocation();
                        latitude = UserInfo.instance().getLastLatitude();
                        longitude = UserInfo.instance().getLastLongitude();
                        String url = "https://app.learner-service.example/academy?hash=%s&encryptLocation=%s&encryptLatitude=%s&encryptLongitude=%s&license=%s&isApp=true";
                        url = String.format(
                                url
                                , hash
                                , Crypto.encryptAES128(String.valueOf(locationOption))
                                , Crypto.encryptAES128(String.valueOf(latitude))
                                , Crypto.encryptAES128(String.valueOf(longitude))
                                , DBOpenHelper.license.getName()
                        );
                        // The second argument is an empty byte array.
                        mRealScene.init(url, "".getBytes());

                        // The web scene is shown as a popup through MainActivity.pApp, not added
                        // to the frame container, which was emptied above.
                        MainActivity.pApp.showPopup(mRealScene);
                        mApp.setSceneId(SceneId.ID_TAB_REAL);
                    }
                    // Runs even when the real tab is reselected, so the button stays highlighted.
                    mIbRealTab.setImageResource(R.drawable.menu_real_text_selected);
                    break;

                case R.id.menu_event:
                    if(mTabId != item.getItemId()) {
                        mFrameContainer.removeAllViews();

                        if(mEventScene == null) {
                            mEventScene = new EventScene(getContext());
                            mEventScene.setApp(mApp);
                        }
                        // Unlike the exam scene, the event scene is started again on every entry,
                        // not only when it is created.
                        mEventScene.start();
                        mEventScene.reload();

                        mFrameContainer.addView(mEventScene);
                        mApp.setSceneId(SceneId.ID_TAB_EVENT);
                    }
                    break;

                case R.id.menu_more:
                    if(mTabId != item.getItemId()) {
                        mFrameContainer.removeAllViews();
                        if (mMoreScene == null) {
                            mMoreScene = new MoreScene(getContext());
                            mMoreScene.setApp(mApp);
                        }
                        // The more scene is reloaded on every entry but never started here.
                        mMoreScene.reload();

                        mFrameContainer.addView(mMoreScene);
                        mApp.setSceneId(SceneId.ID_TAB_MORE);
                    }
                    break;
            }

            // Returning true marks the item as selected. Returning false on a reselect leaves the
            // bar unchanged, since that item is already selected.
            if(mTabId != item.getItemId()){
                mTabId = item.getItemId();
                return true;
            }

            return false;
        });
    }

    private void startAnimation() {
    }
}
