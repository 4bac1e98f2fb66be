/*
 * Drives the more tab, the settings popup and the question and image downloads end to end under
 * Robolectric. Each test first calls home(), which starts a fresh AppHost and brings it to the
 * home screen. It then acts through taps and alert dialogs and checks the outcome in the app's
 * config database, its views, or the request log the server writes to disk. Every database read
 * takes MainActivity.pDbLockObj and calls open() before querying. restart() tears the activity
 * down before a new host starts, so only what was stored outside the activity carries over. logHas
 * scans that log and find walks a view tree depth first; both are shared by several tests.
 */
package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask.FolderPath;
import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

/** The more tab, settings, question update and image/movie downloads, licence type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostApplication.class, shadows = AppHost.ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class MoreSettingsJobTest {
    /**
     * Set by home() and replaced by restart(); home() must run before any other helper, since they
     * all read it.
     */
    private AppHost host;

    private void home() throws Exception {
        host = new AppHost().start();
        host.toHome();
    }

    private static Object config(String key) {
        // Reads one config value under the app's database lock, calling open() first as every
        // database access in these tests does.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            return MainActivity.pDBOpenHelper.getConfig(key);
        }
    }

    /** Confirms the topmost dialog, as a person taps its submit button. */
    private void confirm() {
        // Acts on the alert dialog Robolectric saw last, so a dialog must have been shown already
        // or this fails with a NullPointerException; the short idle lets the click's work run
        // before the next step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(0.3);
    }

    /** The app closed and started again, as far as its home. */
    private void restart() throws Exception {
        // The old activity is taken through pause, stop and destroy before a new host starts, so
        // what the next steps see must have been kept outside that activity.
        host.controller.pause().stop().destroy();
        host = new AppHost().start();
        host.waitFor("the home screen", 60, () -> MainActivity.pApp.getScene() instanceof MainSceneRenewal);
    }

    /** An older question version installed. */
    private static void setVersion(String version) {
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            // With "1.0.0" stored, the server's "1.0.1" question set counts as newer, which the
            // update offer and download scene rely on.
            MainActivity.pDBOpenHelper.updateConfig("version", version);
        }
    }

    /** The download scene at an older installed question version, with the server's newer one offered. */
    private DownloadFileSceneRenewal downloadScene() {
        setVersion("1.0.0");
        host.tap("menu_more");
        // The more tab shows the installed version as text; tapping that text opens the download
        // scene, which must then be the last popup for the cast below to hold.
        host.tap("1.0.0");
        host.waitFor("the new version", 20, () -> host.find("새 버전") != null);
        return (DownloadFileSceneRenewal) MainActivity.pApp.getLastPopup();
    }

    private void tapIconOf(String rowTitle) {
        ((View) host.find(rowTitle).getParent()).findViewById(R.id.ib_item_icon).performClick();
        host.idle(0.3);
    }

    @Test
    public void noticeOpensFromServerListAndStoreCheckStaysLocal() throws Exception {
        // The notice list and detail come from the server; the store lookup is checked only in the
        // server's own log, by a GET for the app's package id.
        home();
        host.tap("menu_more");
        host.waitFor("the more tab", 10, () -> host.find("tv_notice_button") != null);
        host.tap("tv_notice_button");
        host.waitFor("the notice list", 20, () -> host.find("서버 점검 안내") != null);
        host.tap("서버 점검 안내");
        assertTrue(MainActivity.pApp.getLastPopup() instanceof NoticeDetailScene);
        WebView web = (WebView) find(MainActivity.pApp.getLastPopup(), v -> v instanceof WebView);
        // Server paths here use comma-separated name/value segments, so the detail page's URL must
        // end with the chosen notice's id segment.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(",Id/2/"));
        assertTrue(logHas("GET /store/apps/details?id=" + host.activity.getPackageName()));
    }

    @Test
    public void settingToggledIsKeptAfterRestart() throws Exception {
        home();
        MainActivity.pApp.settings(0);
        // The row's text is the setting name followed by its state in brackets; tapping the "[ON]"
        // text flips it, and the same row must then read "[OFF]".
        host.tap(host.activity.getString(R.string.setting_bell) + "[ON]");
        assertNotNull(host.find(host.activity.getString(R.string.setting_bell) + "[OFF]"));
        restart();
        // After the restart the sound player has read the kept setting, so effects stay off before
        // the settings popup is even reopened.
        assertFalse(Sounds.instance().isEffectEnabled());
        MainActivity.pApp.settings(0);
        assertNotNull(host.find(host.activity.getString(R.string.setting_bell) + "[OFF]"));
    }

    @Test
    public void newerQuestionVersionAndImagesDownloaded() throws Exception {
        home();
        setVersion("1.0.0");
        // The update offer appears at start-up, so the older version is stored first and the app
        // restarted to see it.
        restart();
        String offer = host.activity.getString(R.string.question_update_message);
        // The dialog is matched by its message text, not just its presence, since another alert
        // can be the latest one.
        host.waitFor("the update offer", 20, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && offer.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        confirm();
        host.waitFor("the new version", 20, () -> host.find("새 버전") != null);
        tapIconOf("새 버전");
        confirm();
        // Both conditions are needed: the stored version moves to "1.0.1" and the new-version row
        // disappears once the install is done.
        host.waitFor("the newer version", 60, () -> "1.0.1".equals(String.valueOf(config("version"))) && host.find("새 버전") == null);
        tapIconOf("이미지 내려받기");
        confirm();
        String images = FolderPath.IMAGE.getPath(host.activity);
        // The image folder's path is also a config key; its value must parse to a number above
        // zero before the folder's files are checked.
        host.waitFor("the image files", 60, () -> Integer.parseInt(String.valueOf(config(images))) > 0);
        assertTrue(new File(images).list((dir, name) -> name.endsWith(".png")).length > 0);
    }

    @Test
    public void licenceChangeReachesPaperServerAndAds() throws Exception {
        home();
        Scene popup = MainActivity.pApp.getLastPopup();
        assertTrue(popup instanceof LicensePopupRenewal);
        popup.findViewById(1).performClick(); // the 1종 보통 row
        host.tap("btn_confirm");
        assertEquals("1종 보통", DBOpenHelper.license.getName());
        // The licence change is seen from the server side: the ad request made afterwards carries
        // the new licence in its path.
        host.waitFor("the ad refetch for the licence", 20, () -> logHas("License/1종 보통/"));
        host.tap("tv_license_type");
        // The licence list lives in a bottom-sheet dialog's own window, outside the activity's
        // view tree, so the search starts at that window's decor view.
        View sheet = ((Dialog) host.field("mBottomSheetDialog")).getWindow().getDecorView();
        Predicate<View> moped = v -> v instanceof TextView && "원동기".contentEquals(((TextView) v).getText());
        host.waitFor("the licence list", 10, () -> find(sheet, moped) != null);
        find(sheet, moped).performClick();
        assertEquals("원동기", DBOpenHelper.license.getName());
        // Starting a paper after the switch must leave a stored pause keyed by the new licence,
        // language "ko" and version "1.0.1".
        MainActivity.pApp.test40();
        host.waitFor("the paper", 20, () -> MainActivity.pApp.getScene() instanceof Test40Scene);
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            assertNotNull(MainActivity.pDBOpenHelper.getTest40Pause("원동기", "ko", "1.0.1"));
        }
    }

    @Test
    public void failedDownloadKeepsOldVersionAndPushOffPosted() throws Exception {
        home();
        DownloadFileSceneRenewal scene = downloadScene();
        // mVersionNew is private, so reflection swaps in a file URL the server does not have
        // before the download starts.
        Field field = DownloadFileSceneRenewal.class.getDeclaredField("mVersionNew");
        field.setAccessible(true);
        // The server no longer has the file it listed.
        ((HashMap<String, String>) field.get(scene)).put("questions_save_path", AppHost.serverUrl() + "files/questions/ko/9.9.9.zip");
        tapIconOf("새 버전");
        confirm();
        // Failure is seen as the new-version row still present while the progress dialog opened by
        // confirm() is no longer showing.
        host.waitFor("the failure", 30, () -> host.find("새 버전") != null && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The failed download must leave the stored version and the current 40-question paper as
        // they were.
        assertEquals("1.0.0", String.valueOf(config("version")));
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            assertEquals(40, MainActivity.pDBOpenHelper.getTest40Questions().size());
        }
        host.back();
        ((RecyclerView) host.find("rv_more")).scrollToPosition(9);
        // The idle lets the RecyclerView lay out after scrolling, so the push row has a view that
        // host.find can reach.
        host.idle(0.3);
        View row = (View) host.find("푸시 알림").getParent();
        ((SwitchButton) row.findViewById(R.id.switch_button)).setChecked(false);
        // Turning the switch off must post the member's push flag as 0, keyed by this install's
        // uuid.
        host.waitFor("push off posted", 20, () -> logHas("MemberPost/,Type/push/,Hash/" + UserInfo.instance().uuid() + "/,IsPush/0/"));
    }

    /**
     * Reads the whole log on every call, so repeated waits see new lines; a missing or unreadable
     * log gives false and lets a wait keep polling.
     */
    private static boolean logHas(String text) {
        List<String> lines;
        try {
            // ISO-8859-1 maps every byte to a char without failing, and the bytes are turned back
            // into UTF-8 text below, so non-ASCII text in the log reads correctly.
            lines = Files.readAllLines(Paths.get("target/stand-in-server.log"), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            return false;
        }
        for (String line : lines) {
            line = new String(line.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            try {
                // Lines holding '%' are also URL-decoded, with '+' first turned into "%2B" so a
                // literal plus survives; for example "A+B%2F" decodes to "A+B/" rather than "A
                // B/".
                if (line.contains(text) || (line.contains("%") && URLDecoder.decode(line.replace("+", "%2B"), "UTF-8").contains(text))) {
                    return true;
                }
            } catch (Exception ignored) {
                // a line that is not URL-encoded text
            }
        }
        return false;
    }

    private static View find(View view, Predicate<View> which) {
        // Pre-order depth-first search: the view itself is tested before its children and the
        // first match wins.
        if (which.test(view)) {
            return view;
        }
        View found = null;
        // The loop runs only for view groups and stops at the first child subtree that holds a
        // match; a view with no match anywhere gives null.
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), which);
        }
        return found;
    }
}
