package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Alarms and push, events and the entry box, from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostApplication.class, shadows = AppHost.ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class AlarmEventJobTest {

    /**
     * Counts the unread rows in the alarm_members table's body by splitting on the field text. The
     * limit of -1 keeps trailing empty pieces, so the piece count minus one is the match count
     * even when a match ends the body: two matches give three pieces, which gives 2.
     */
    private static int unreadOnServer() {
        return AppHost.serverText("_state/alarm_members").split("\"is_read\":0", -1).length - 1;
    }

    private static Scene top() {
        // The last popup when any popup is open, otherwise the current scene.
        return MainActivity.pApp.getPopups().isEmpty() ? MainActivity.pApp.getScene() : MainActivity.pApp.getLastPopup();
    }

    @Test
    public void alarmListShowsUnreadAndReadingLowersIt() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        MainActivity.pApp.showAlarmMenu();
        // The list loads from the server, so the looper is stepped until the title shows, for up
        // to 20 seconds.
        host.waitFor("the alarm list", 20, () -> host.find("합격 응원 이벤트") != null);
        assertTrue(top() instanceof AlarmSceneRenewal);
        assertEquals(3, UserInfo.instance().getNumAlarm());   // X-Total-Unread-Count
        assertTrue(host.find("받은 알림이 없습니다.") == null);
        // The baseline is taken before the tap, so the wait below can require that the read
        // lowered the server's count by exactly one.
        int unread = unreadOnServer();
        host.tap("합격 응원 이벤트");
        host.waitFor("the read post", 10, () -> unreadOnServer() == unread - 1);
        assertEquals(2, UserInfo.instance().getNumAlarm());
        assertTrue(top() instanceof SlideWebViewPopup);
        host.activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();   // one more layout pass
        assertFalse("the page settles: the keyboard starts hidden", host.activity.getWindow().getDecorView().isLayoutRequested());
    }

    @Test
    public void eventEnteredAndCounted() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        host.tap("menu_event");
        host.waitFor("the event list", 20, () -> host.find("합격 응원 이벤트") != null);
        assertTrue(MainActivity.pApp.getScene().findViewById(R.id.rv_menu_list) != null);
        assertEquals("all", UserInfo.instance().getEventSorts().get(0).mType);   // the first sort access init gave
        assertTrue(host.texts().contains("진행중"));   // its tag
        host.tap("합격 응원 이벤트");
        // Reading the item opens an outside page. getNextStartedActivity takes that intent off the
        // shadow's queue, so a second call would not return it.
        Intent page = shadowOf(host.activity).getNextStartedActivity();
        assertTrue(page.getDataString().contains("TestEntryId/1/"));
        // The pattern allows no closing brace between the type and the box id, so both fields must
        // lie in the same recorded action.
        host.waitFor("the link post", 10, () -> AppHost.serverText("_state/entry_actions").matches(".*\"type\":\"link\"[^}]*\"entry_box_id\":1.*"));
    }

    /** The page the top slide popup posts the member's hash to (its WebView's postUrl). */
    private static String slideUrl() {
        try {
            // mUrl is private and read from whatever top() returns. If that is not a
            // SlideWebViewPopup, get throws IllegalArgumentException, which the catch below does
            // not wrap.
            Field url = SlideWebViewPopup.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            return String.valueOf(url.get(top()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** FCM delivers a message to the service; the person opens its notification. */
    private Intent push(AppHost host, String... data) {
        // The data comes in key, value order. The first pair, for example open_menu and
        // alarm_list, selects the notification whose saved full-screen intent carries that extra.
        host.push(data);
        for (Notification notification : host.notifications()) {
            // getSavedIntent reads the intent the PendingIntent wraps without sending it.
            Intent intent = shadowOf(notification.fullScreenIntent).getSavedIntent();
            if (data[1].equals(intent.getStringExtra(data[0]))) {
                return intent;
            }
        }
        throw new AssertionError("no notification for " + data[1]);
    }

    @Test
    public void pushInFrontAndBehind() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        // The push's num_alarm value replaces the alarm count, and its arrival raises the push
        // badge to 1.
        Intent open = push(host, "open_menu", "alarm_list", "num_alarm", "5", "title", "새 알림");
        assertEquals(5, UserInfo.instance().getNumAlarm());
        assertEquals(1, UserInfo.instance().getPushBadge());
        assertTrue(Arrays.asList(host.activity.getPackageManager().getPackageInfo(host.activity.getPackageName(),   // the notification's full-screen intent needs it
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.USE_FULL_SCREEN_INTENT));
        // Handing the saved intent to the running activity stands for opening the notification
        // while the app is in front.
        host.controller.newIntent(open);
        host.waitFor("the alarm list", 20, () -> top() instanceof AlarmSceneRenewal && host.find("합격 응원 이벤트") != null);
        // Showing the alarm list through the push clears the badge.
        assertEquals(0, UserInfo.instance().getPushBadge());

        // The app goes to the background, so the next push arrives while it is stopped.
        host.controller.pause().stop();
        host.idle(1.1); // a later push: the app keys each notification by its second
        open = push(host, "open_menu", "alarm_detail", "alarm_member_id", "2", "num_alarm", "1");
        host.controller.newIntent(open);
        // The intent is delivered before the restart and resume, so the app acts on it as it comes
        // back to the front.
        host.controller.restart().resume();
        host.waitFor("the alarm detail", 10, () -> top() instanceof SlideWebViewPopup);
        assertTrue(slideUrl().contains(",AlarmMemberId/2/"));
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        host.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drive300://openpage")));   // no type: nothing to open
        // After a second of running, the home scene must still be current.
        host.idle(1);
        assertTrue(MainActivity.pApp.getScene() instanceof MainSceneRenewal);
        host.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drive300://openpage?type=alarmList&dataId=2")));
        host.waitFor("the alarm", 10, () -> top() instanceof SlideWebViewPopup);
        assertTrue(slideUrl().contains(",AlarmId/2/"));
        host.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drive300://openpage?type=eventList&dataId=1")));
        // The top popup is already a SlideWebViewPopup, so the wait checks for the new alarm's id
        // in the URL instead.
        host.waitFor("the event alarm", 10, () -> slideUrl().contains(",AlarmId/1/"));
        host.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drive300://openpage?type=goScholarship")));
        host.waitFor("the entry box", 10, () -> top() instanceof TestResultEntryWebViewScene);
        // The page's link is handed to the WebView client's shouldOverrideUrlLoading, the way the
        // page itself would hand it.
        host.openLink(top(), "ixnevio.drive.com:successEntryRegister");
        assertTrue(top() instanceof EntryCompletePopup);
    }

    @Test
    public void academyPickedForTheEntry() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        MainActivity.pApp.showEntryBoxDetail();
        host.waitFor("the entry box", 10, () -> top() instanceof TestResultEntryWebViewScene);
        // The page is captured before the academy popup covers the screen, so the call made into
        // it can be checked later.
        WebView page = AppHost.webView(top());
        host.openLink(top(), "ixnevio.drive.com:searchMyAcademy:0");
        host.waitFor("the academies near", 20, () -> top() instanceof EntryAcademyPopup
                && ((ListView) top().findViewById(R.id.entry_academy_popup_list)).getChildCount() > 0);
        // Drains any earlier toast, so that the toast read after the first tap can only come from
        // that tap.
        host.newToast();
        host.tap("응모 완료");
        assertEquals("학원을 선택해 주세요.", host.newToast());
        ListView academies = top().findViewById(R.id.entry_academy_popup_list);
        // Picks the first academy near the reported position. The second tap can then complete the
        // entry and close the popup.
        academies.performItemClick(academies.getChildAt(0), 0, 0);
        host.tap("응모 완료");
        assertFalse(top() instanceof EntryAcademyPopup);
        // The chosen academy is handed back to the page as a javascript: URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:onCallSelectAcademy("));
        host.openLink(top(), "ixnevio.drive.com:successEntryRegister");
        assertTrue(top() instanceof EntryCompletePopup);
    }

    @Test
    public void expiredEntryTellsAndCloses() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();
        MainActivity.pApp.showEntryBoxDetail();
        host.waitFor("the entry box", 10, () -> top() instanceof TestResultEntryWebViewScene);
        // The expiry link carries a date, which the popup that opens must show.
        host.openLink(top(), "ixnevio.drive.com:expireEntry:2024-04-30");
        assertTrue(top() instanceof AutoHeightPopup);
        assertTrue(host.texts().contains("2024-04-30"));
        // The expiry also removes the entry box scene from the popup stack.
        for (Scene popup : MainActivity.pApp.getPopups()) {
            assertFalse(popup instanceof TestResultEntryWebViewScene);
        }
    }
}
