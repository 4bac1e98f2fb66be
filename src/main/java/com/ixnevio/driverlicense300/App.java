/*
 * Declares the full set of operations the rest of the app calls to move between scenes, open menus
 * and popups, run ad and banner downloads and counts, and track location and loading state.
 * Subclasses supply every abstract method. The only state held here is a flag that guards against
 * opening the academy popup twice. openAcademyPopup sets it, resetAcademyPopup clears it and
 * checkAcademyPopupOpen reports it. Nothing here links the flag to showAcademyPopup, so callers
 * decide when to check, set and clear it.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;

import java.util.ArrayList;
import java.util.List;

abstract class App {
    /**
     * Boxed, but it is only ever assigned true or false, so checkAcademyPopupOpen never returns
     * null.
     */
    private Boolean academyPopupOpenFlag = false;

    /**
     * Popups are held as Scene objects: getPopups exposes the whole list, and getLastPopup and
     * removeLastPopup work on its last entry.
     */
    public abstract void removePopup(Scene scene);
    public abstract ArrayList<Scene> getPopups();
    public abstract void removeLastPopup();
    public abstract Scene getLastPopup();

    /**
     * Banner and view counting, each tagged with a view type, location id and event id so the
     * counts can be told apart.
     */
    public abstract void bannerCount(int itemCount);
    public abstract void updateBannerCount(int itemCount, int viewType, int locationId, int eventId);
    public abstract void viewCount(String url, int viewType, int locationId, int eventId);
    public abstract void removeAd();
    public abstract void exit();
    public abstract void settings(int locationId);
    public abstract void initStart();
    public abstract void quickTest();
    public abstract void showCategoryMenu();
    public abstract void showQuickTestMenu();
    public abstract void testCategory(DataStructs.QuestionCategory category);
    public abstract void testCategoryFavoriteTop100(DataStructs.QuestionCategory category, List<WebManager.QuestionFavoriteList.QuestionFavoriteItem> questionFavoriteItemList);
    public abstract void showTest40Menu();
    public abstract void showExamNoticeMenu();
    public abstract void showAlarmMenu();
    public abstract void showAcademySearchMenu(WebManager.AcademySearchZipcode.ZipcodeItem item);
    public abstract void showAcademySearchZipcodeMenu(String zipcode);
    /**
     * Two overloads that differ only in the extra json argument.
     */
    public abstract void showAlarmDetail(int locationId, String json, String title, String message, boolean clickedFlag);
    public abstract void showAlarmDetail(int locationId, String title, String message, boolean clickedFlag);
    /**
     * Two unrelated overloads: the first takes a location id and path, and the second takes an
     * academy uid, filter and kind.
     */
    public abstract void showAcademy(int locationId, String json, String lastPath);
    public abstract void showAcademy(int uid, String filter, String json, boolean fromSearchFlag, int kind);
    public abstract void showAcademyPopup(int msg, String type, AcademyDetailPopupRenewal.OnCloseListener l);
    public abstract void showAcademyReviewWrite(int uid, String filter, WebManager.Academy.AcademyItem.ReviewWriteSetting reviewWriteSetting);
    public abstract void showHomeAdPopup();
    public abstract void startBottomSheetPopupsDownload();
    public abstract void showDownloadFileScene();
    public abstract void allReloadFormDownloadFile();
    public abstract void showPartnerAdScene();
    public abstract void showEntryDetail(int entryId);
    public abstract void showEntryBoxDetail(int id);
    public abstract void showEntryBoxDetail();
    public abstract void showEntryBoxDetailByEntryId(int entryId);
    public abstract void showPopup(Scene scene);
    public abstract void showLicensePopup();
    public abstract void showLicenseBottomSheet();
    public abstract void showHome();
    public abstract void showEventTab();
    public abstract void showTest40GuidePopup();
    public abstract void showTest40WinnerPopup();
    public abstract void test40();
    /**
     * The second overload also takes a Test40HistorySceneRenewal view type.
     */
    public abstract void wrongAnswersHistory(boolean onlyShowMine);
    public abstract void wrongAnswersHistory(boolean onlyShowMine, Test40HistorySceneRenewal.ViewType viewType);
    public abstract void openGalleryOrCamera(AcademyDetailReviewWrite.OnImageListener onImageListener, int type);
    public abstract void startAdDownload(String eventJson);
    public abstract void startAdDownloadFromLocation(String eventJson, String location);
    public abstract void startAllBannersDownload();
    public abstract void startMainPopupDownload();

    public abstract void startMainTopBannerDownload();
    public abstract void showDriveGuideCoursePopup(int eventSite,
                                            String vId,
                                            String vCode,
                                            String url,
                                            Boolean currentEventType,
                                            String from);
    public abstract void findMyLocation(int reason, boolean errorFlag);
    /**
     * setIsLocationAvailable and getIsLocationAvailable form a pair, and the subclass holds the
     * value.
     */
    public abstract void setIsLocationAvailable(boolean flag);
    public abstract boolean getIsLocationAvailable();
    public abstract void setLastLocation(String location);
    public abstract void setFindLocationTimerCount(int count);
    public abstract void submitTest40Result(int resultViewId);
    public abstract void testCategoryTodayStudy(WebManager.TodayStudy todayStudy);
    public abstract void testCategoryPopupByFavorite(int _id);
    public abstract void testCategoryBySearch(String searchKeyword, int _id);

    public abstract Scene getScene();
    /**
     * setSceneId and getSceneId form a pair that works beside getScene.
     */
    public abstract int getSceneId();
    public abstract void setSceneId(int sceneId);

    public abstract void startTest40EventDownload();

    /// 로딩 처리
    public abstract void showLoadingScene();
    /**
     * Pairs with showLoadingScene. getLoadingScene returns the current loading scene.
     */
    public abstract void removeLoadingScene();
    public abstract LoadingScene getLoadingScene();

    // 아카데미 중복팝업 방지
    void openAcademyPopup() {
        // Call this once a popup is opened so that later checks refuse a second one.
        academyPopupOpenFlag = true;
    }

    void resetAcademyPopup() {
        // Call this when the popup closes. If it is never called, checkAcademyPopupOpen stays
        // true.
        academyPopupOpenFlag = false;
    }

    Boolean checkAcademyPopupOpen() {
        return academyPopupOpenFlag;
    }


}
