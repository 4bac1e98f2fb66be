/*
 * Starts the app through AppHost, with Play Services and Firebase Analytics shadowed, and checks
 * the home screen against the local database and the test server. Covered are the ad banners and
 * recommended academies, the ad and bottom popups loaded from downloaded HTML, the rewarded-ad
 * bridge of a web page scene, share links, and screen-view logging. Popups are recognised by the
 * base URL their web view loaded, and links inside them are followed with AppHost.openLink.
 * Database reads and writes hold MainActivity.pDbLockObj and call open() first. The static helpers
 * at the end are shared by all the tests.
 */
package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Crypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The home hub, the app's own ads and popups, the AdMob bridge, sharing and analytics, from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostApplication.class,
        shadows = {AppHost.ShadowPlayServices.class, HomeAdsJobTest.ShadowAnalytics.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.analytics"})
public class HomeAdsJobTest {

    /** What Firebase Analytics was handed, as "event {params}". */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowAnalytics {
        /**
         * Static, so it collects events across instances; screenViewLogged clears it before
         * starting the app.
         */
        static final List<String> EVENTS = new ArrayList<>();

        @Implementation
        public void logEvent(String name, Bundle params) { EVENTS.add(name + " " + params); }
    }

    @Test
    public void homeShowsServerBannersAndAcademiesAndOpensOne() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        // Each of the three ad slots must get a pager with at least one page.
        for (String slot : new String[] {"ll_top_ad_layout", "ll_bottom1_ad_layout", "ll_bottom2_ad_layout"}) {
            host.waitFor("the " + slot + " banner", 20, () -> pager(host, slot).getAdapter().getItemCount() > 0);
        }
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            // The database id of the main_bottom1 position; its stored banners must number exactly
            // the bottom1 pager's pages.
            int position = MainActivity.pDBOpenHelper.getBannerPosition("main_bottom1").getId();
            assertEquals(MainActivity.pDBOpenHelper.getBanners(position).size(), pager(host, "ll_bottom1_ad_layout").getAdapter().getItemCount());
        }
        RecyclerView academies = (RecyclerView) host.find("rv_recommend_academy");
        // Waits until the list has laid out at least one card.
        host.waitFor("recommended academies", 20, () -> academies.getChildCount() > 0);
        String name = ((TextView) academies.getChildAt(0).findViewById(R.id.tv_academy_name)).getText().toString();
        // The first card's name must match a title in the server's academy state; the name doubles
        // as the failure message.
        assertTrue(name, AppHost.serverText("_state/academies").contains("\"title\":\"" + name + "\""));
        academies.getChildAt(0).findViewById(R.id.btn_cardview).performClick();
        host.idle(0.5);
        Scene top = last(MainActivity.pApp.getPopups());
        assertTrue(top instanceof WebViewAcademySearch);
        // The academy page URL holds the name as a path segment followed by a query.
        assertTrue(shadowOf(AppHost.webView(top)).getLastLoadedUrl().contains("/" + name + "?"));
        MainActivity.pApp.showHome();                            // back from the academy page: the home tab shows
        // Finding a home button again shows the home tab is back in front.
        assertNotNull(host.find("ib_menu_test40"));
    }

    @Test
    public void adPopupOnHomeVisitIsCountedOnServer() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        // Waits for the popup loaded from ad.html, then follows its ad link and its close link,
        // found by their texts.
        MainPopup ad = popupShowing(host, "ad.html");
        host.openLink(ad, link(ad, "광고"));
        host.openLink(ad, link(ad, "닫기"));
        assertFalse(MainActivity.pApp.getPopups().contains(ad));
        // Closing must leave a location-count log on the server with ad_id 1 for this member.
        host.waitFor("the location count", 10, () -> logs("AcademyLocationCountPost").contains("\"ad_id\":\"1\""));
    }

    @Test
    public void rewardedAdThroughBridgeEndsOnNoAdPath() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        WebViewScene page = new WebViewScene(host.activity);     // as a "pop_webview" banner opens it
        page.setDraw(false);
        page.init("오늘의 학과왕", AppHost.serverUrl() + "Board/", "".getBytes(), 0, -1, -1, false);
        MainActivity.pApp.showPopup(page);
        WebViewScene.WebAppInterface bridge = (WebViewScene.WebAppInterface) shadowOf(AppHost.webView(page)).getJavascriptInterface("Android");
        // initAd asks for at most one ad; with no ad available in the test, the page is told
        // loadAdFail.
        bridge.onAndroidHandler("{\"type\":\"initAd\",\"maxCount\":1}");
        host.idle(0.5);
        assertEquals("javascript:loadAdFail();", shadowOf(AppHost.webView(page)).getLastEvaluatedJavascript());
        bridge.onAndroidHandler("{\"type\":\"initUser\"}");
        host.idle(0.5);
        bridge.onAndroidHandler("{\"type\":\"showAd\",\"id\":3}");     // consent asked, then no ad loaded
        host.idle(0.5);
        // showAd ends on the same loadAdFail call.
        assertEquals("javascript:loadAdFail();", shadowOf(AppHost.webView(page)).getLastEvaluatedJavascript());
    }

    @Test
    public void shareSentAsActionSendWithTheLink() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        MainActivity.pApp.showAlarmDetail(2, "", "", false);   // as the home's alarm banner opens it
        Scene page = last(MainActivity.pApp.getPopups());
        String shared = "https://example.com/event/2";
        // The share link carries the target URL encrypted after the sendShareLink prefix; the app
        // must decrypt it into the shared text.
        host.openLink(page, "ixnevio.drive.com:sendShareLink:" + Crypto.encryptAES128(shared));
        Intent chooser = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        // A chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shared, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void screenViewLogged() throws Exception {
        ShadowAnalytics.EVENTS.clear();
        AppHost host = new AppHost().start();
        host.toHome();
        // The event list doubles as the failure message, so a mismatch shows everything logged.
        assertTrue(ShadowAnalytics.EVENTS.toString(), ShadowAnalytics.EVENTS.contains("screen_view Bundle[{screen_name=MainSceneRenewal}]"));
    }

    @Test
    public void dayBlindPopupNotShownAgainUntilItsDate() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        MainPopup ad = popupShowing(host, "ad.html");
        host.openLink(ad, link(ad, "닫기"));                     // the bottom popups follow the ad
        MainPopup popup = popupShowing(host, "popup.html");
        String file = shadowOf(AppHost.webView(popup)).getLastLoadDataWithBaseURL().baseUrl.substring("file://".length());
        // Following the link with this text closes the popup and records it as blinded.
        host.openLink(popup, link(popup, "오늘 하루 보지 않기"));
        assertFalse(MainActivity.pApp.getPopups().contains(popup));
        assertFalse(bottomPopupShownAgain(host));                // same day: blinded
        synchronized (MainActivity.pDbLockObj) {                 // a day later: the blind period is over
            MainActivity.pDBOpenHelper.open();
            // One day is 86,400,000 ms.
            long day = 86400000L, now = System.currentTimeMillis();
            // A blind row for the file from two days ago to one second ago, so its period has
            // already ended.
            MainActivity.pDBOpenHelper.insertBlindPopup(file, MainActivity.pDBOpenHelper.getDateTimeString(now - 2 * day),
                    MainActivity.pDBOpenHelper.getDateTimeString(now - 1000));
        }
        // With the period over, the next bottom-popup chain shows the popup again.
        assertTrue(bottomPopupShownAgain(host));
    }

    @Test
    public void bannersRotateInSequenceOrder() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        host.waitFor("the main_bottom1 banner", 20, () -> pager(host, "ll_bottom1_ad_layout").getAdapter().getItemCount() > 0);
        List<Integer> order = new ArrayList<>();
        synchronized (MainActivity.pDbLockObj) {                 // the server's banner stands again at sequences 3 and 2
            MainActivity.pDBOpenHelper.open();
            int position = MainActivity.pDBOpenHelper.getBannerPosition("main_bottom1").getId();
            // The first stored banner, whose fields are copied into two new banners at sequences 3
            // and 2.
            DataStructs.Banner b = MainActivity.pDBOpenHelper.getBanners(position).get(0);
            order.add(b.getId());
            for (int sequence : new int[] {3, 2}) {
                WebManager.BannerList.BannerItem item = new WebManager.BannerList.BannerItem();
                item.mSequence = sequence;
                item.mContainFileName = b.getContainFileName();
                item.mWidth = b.getWidth(); item.mHeight = b.getHeight(); item.mDuration = b.getDuration();
                item.mStyle = b.getStyle(); item.mBgColor = b.getBgColor(); item.mSavePath = b.getSavePath();
                item.mRegisterDatetime = b.getRegisterDatetime(); item.mStartDatetime = b.getStartDatetime();
                // Builds the expected order: the list starts as [b], sequence 3 is appended at
                // index 1 giving [b, s3], then sequence 2 goes in at index 1 giving [b, s2, s3].
                order.add(sequence == 3 ? order.size() : 1, MainActivity.pDBOpenHelper.insertBanner(item, position, b.getFolderPath()));
            }
        }
        // The rotation wraps back to the first banner, so four shown ids are expected: [b, s2, s3,
        // b].
        order.add(order.get(0));
        // A new home visit reloads the slot's banners from the database.
        MainActivity.pApp.showHome();                            // the next home visit
        AdViewPager pager = find(host.find("ll_bottom1_ad_layout"), AdViewPager.class);
        List<Integer> seen = new ArrayList<>();
        // Polls the pager's current banner, recording each id only when it differs from the last
        // one seen, until four changes have been seen.
        host.waitFor("four rolled banners", 60, () -> {
            int id = shownBanner(pager);
            if (seen.isEmpty() || seen.get(seen.size() - 1) != id) seen.add(id);
            return seen.size() == 4;
        });
        assertEquals(order, seen);
    }

    // ------------------------------------------------------------------ helpers

    /** The bottom-popup chain of a new home visit, as the start runs it: does the day-blind popup show? */
    static boolean bottomPopupShownAgain(AppHost host) {
        // Resets the activity's download flag and popup index, so openAfterPopup runs the
        // bottom-popup chain from its first popup again.
        host.activity.mIsInitDownloadMainBottomPopups = false;
        host.activity.mBottmPopupIndex = 0;
        ((MainApp) MainActivity.pApp).openAfterPopup();
        host.idle(0.5);
        for (Scene s : MainActivity.pApp.getPopups()) {
            // True when any stacked MainPopup's web view loaded popup.html.
            if (s instanceof MainPopup && shadowOf(AppHost.webView(s)).getLastLoadDataWithBaseURL().baseUrl.endsWith("/popup.html")) return true;
        }
        return false;
    }

    /** The id of the banner on the pager's current page. */
    static int shownBanner(AdViewPager pager) {
        try {
            // The pager's banner list is read by reflection from its mBanners field, and the inner
            // ViewPager2's current item indexes into it.
            java.lang.reflect.Field banners = AdViewPager.class.getDeclaredField("mBanners");
            banners.setAccessible(true);
            ViewPager2 vp = find(pager, ViewPager2.class);
            return ((List<DataStructs.Banner>) banners.get(pager)).get(vp.getCurrentItem()).getId();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so callers, including the waitFor lambda, need
            // not handle checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    static ViewPager2 pager(AppHost host, String layout) {
        // The first ViewPager2 found under the slot's layout.
        return find((ViewGroup) host.find(layout), ViewPager2.class);
    }

    // Depth-first search that checks the view itself before its children; a non-group view ends
    // the loop at once, and null means no match anywhere.
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    // Throws on an empty list.
    static Scene last(List<Scene> scenes) { return scenes.get(scenes.size() - 1); }

    /** The MainPopup shown from the downloaded file of that name. */
    static MainPopup popupShowing(AppHost host, String file) {
        // One-element array so the lambda can hand the found popup back to the caller.
        MainPopup[] found = new MainPopup[1];
        host.waitFor("a popup from " + file, 20, () -> {
            for (Scene s : MainActivity.pApp.getPopups()) {
                // Popups whose web view has not loaded data yet have no base URL and are skipped.
                if (s instanceof MainPopup && shadowOf(AppHost.webView(s)).getLastLoadDataWithBaseURL() != null
                        && shadowOf(AppHost.webView(s)).getLastLoadDataWithBaseURL().baseUrl.endsWith("/" + file)) {
                    found[0] = (MainPopup) s;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The address of the page's link with that text. */
    static String link(Scene popup, String text) {
        String href = AppHost.links(AppHost.webView(popup)).get(text);
        // Fails with the link text as message when the page has no such link.
        assertNotNull(text, href);
        return href;
    }

    /** The server's log rows of that kind for this install's member. */
    static String logs(String kind) {
        StringBuilder b = new StringBuilder();
        // Splits the logs' JSON text at every "},{" boundary into rows, keeps those of the given
        // kind that contain this install's uuid, and joins them with newlines; no match gives an
        // empty string.
        for (String row : AppHost.serverText("_state/logs").split("\\},\\{")) {
            if (row.contains("\"kind\":\"" + kind + "\"") && row.contains(UserInfo.instance().uuid())) b.append(row).append('\n');
        }
        return b.toString();
    }
}
