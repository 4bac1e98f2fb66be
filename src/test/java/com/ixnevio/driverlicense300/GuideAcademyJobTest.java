/*
 * Runs the whole app through AppHost, with its host application and a Play Services shadow,
 * tapping views by id or text and polling for conditions. Scenes stack in MainActivity.pApp's
 * popup list, and top() takes the last one as the scene in front. The academy search page's bridge
 * is exercised by calling the Java object registered as "Android" directly, as the page's script
 * would, after which send idles the looper so the posted work runs. Effects on the test server are
 * read back as text from AppHost.serverText state paths. The review test posts straight through
 * WebManager, collecting its replies on a main-thread Handler.
 */
package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.CookieManager;

import androidx.test.core.app.ApplicationProvider;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Crypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The write tab's exam and course guide, and the academy search page's bridge to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostApplication.class, shadows = AppHost.ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class GuideAcademyJobTest {
    /**
     * Assigned by each test, so that openRealTab and send can reach the same host.
     */
    private AppHost host;

    /**
     * Assumes at least one scene is stacked; an empty list makes get(-1) throw.
     */
    private Scene top() {
        ArrayList<Scene> popups = MainActivity.pApp.getPopups();
        return popups.get(popups.size() - 1);
    }

    @Test
    public void writeTabShowsGuidesAndCourses() throws Exception {
        host = new AppHost().start();
        host.toHome();
        host.tap("menu_write");
        // The guide rows appear asynchronously, so the test waits for the first row's text before
        // reading the rest.
        host.waitFor("the exam guides", 20, () -> host.find("학과시험 안내") != null);
        assertTrue(host.texts().contains("기능시험 안내"));
        host.tap("학과시험 안내");
        // Opening a guide pushes a WebViewScene, and back() removes it before the next tap.
        assertTrue(top() instanceof WebViewScene);
        host.back();

        host.tap("btn_exam_guide");
        host.waitFor("the test centers", 20, () -> host.find("강남운전면허시험장") != null);
        host.tap("tv_course_view");
        // Waits both for the course popup to be on top and for its item row to exist, since the
        // row arrives after the popup itself.
        host.waitFor("the course popup", 20, () -> top() instanceof DriveGuideCoursePopupRenewal && host.find("cl_item_wrap") != null);
        assertTrue(host.texts().contains("기능시험 코스"));
        host.tap("기능시험 코스");   // the course row by its name (the section title above it has no tap)
        // Tapping the row pushes the course detail view on top of the popup.
        assertTrue(top() instanceof AcademyDetailCourseView);
        host.tap("ib_image_container");
        // The image opens in a separate activity; the application shadow hands back the intent
        // that was started.
        Intent image = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(ImageWebViewActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("imageUrl").endsWith("files/pic/c1.png"));
    }

    /** The real tab's page, and a message from it as its script sends one to the bridge named "Android". */
    private ShadowWebView openRealTab() throws Exception {
        host = new AppHost().start();
        host.toHome();
        host.tap("ib_real_tab");
        host.waitFor("the academy search page", 10, () -> top() instanceof WebViewAcademySearch);
        // The scene's mWebView field is read directly; its shadow records loaded URLs, evaluated
        // script and registered JavaScript interfaces.
        ShadowWebView web = shadowOf(((WebViewAcademySearch) top()).mWebView);
        // The loaded page answers the app's connect request.
        host.waitFor("the connect request", 5, () -> String.valueOf(web.getLastEvaluatedJavascript()).contains("APP_TO_WEB_REQ_CONNECT"));
        // The test plays the page's part by answering the connect request, so every caller starts
        // with a connected bridge.
        send(web, "{\"type\":\"WEB_TO_APP_RES_CONNECT\"}");
        return web;
    }

    /**
     * Calls the bridge's handler on the test thread, then idles half a second so the main-thread
     * work it posts runs before any check.
     */
    private void send(ShadowWebView web, String json) {
        ((WebViewAcademySearch.WebAppInterface) web.getJavascriptInterface("Android")).onAndroidHandler(json);
        host.idle(0.5);
    }

    @Test
    public void bridgeAnswersGpsAndStoresLastLocation() throws Exception {
        ShadowWebView web = openRealTab();
        // The page URL carries this install's uuid as hash and an encrypted location parameter,
        // whose value is not checked.
        assertTrue(web.getLastLoadedUrl().startsWith("https://app.learner-service.example/academy?hash="
                + UserInfo.instance().uuid() + "&encryptLocation="));

        send(web, "{\"type\":\"WEB_TO_APP_REQ_GPS_LOCATION\"}");
        host.waitFor("the GPS answer", 5, () -> String.valueOf(web.getLastEvaluatedJavascript()).contains("APP_TO_WEB_RES_GPS_LOCATION"));
        // The match works only because encryptAES128 gives the same ciphertext for the same input,
        // here the host's fixed latitude.
        assertTrue(web.getLastEvaluatedJavascript().contains(Crypto.encryptAES128(String.valueOf(AppHost.LATITUDE))));

        // Without the device's location the page's last location is kept.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The payload's encrypted coordinates must come back decrypted into UserInfo: 35.16 is
        // read as a double within 1e-9, along with the plain place name.
        send(web, "{\"type\":\"WEB_TO_APP_REQ_UPDATE_LAST_LOCATION\",\"payload\":{\"encryptLatitude\":\"" + Crypto.encryptAES128("35.16")
                + "\",\"encryptLongitude\":\"" + Crypto.encryptAES128("129.16") + "\",\"location\":\"부산광역시 해운대구 우동\"}}");
        assertEquals("부산광역시 해운대구 우동", UserInfo.instance().getLastLocation());
        assertEquals(35.16, UserInfo.instance().getLastLatitude(), 1e-9);
    }

    @Test
    public void bridgeBranchesChangeState() throws Exception {
        ShadowWebView web = openRealTab();
        Application app = ApplicationProvider.getApplicationContext();

        // A photo picked in the gallery goes back to the page as base64.
        send(web, "{\"type\":\"WEB_TO_APP_REQ_SELECT_PHOTO\"}");
        // The gallery pick is started for a result from the activity; the test answers it with a
        // file URI as the picker would.
        ShadowActivity.IntentForResult pick = shadowOf(host.activity).getNextStartedActivityForResult();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // The bytes 1, 2, 3, 4 encode in base64 as AQIDBA==, which is what the page's result must
        // carry.
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        shadowOf(host.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        host.waitFor("the photo result", 5, () -> String.valueOf(web.getLastEvaluatedJavascript()).contains("APP_TO_WEB_RES_PHOTO_RESULT"));
        assertTrue(web.getLastEvaluatedJavascript().contains("\"base64\":\"AQIDBA==\""));

        // A call from the page's banner dials and is logged on the server.
        send(web, "{\"type\":\"WEB_TO_APP_REQ_BANNER_BUTTON_CLICK\",\"payload\":{\"type\":\"call\",\"url\":\"\",\"phone\":\"02-555-0199\",\"alarmId\":null,\"academyId\":null}}");
        // A banner of type call starts an ACTION_DIAL intent, and the server's log must then
        // contain the phone number.
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        host.waitFor("the call log", 10, () -> AppHost.serverText("_state/logs").contains("02-555-0199"));

        // The academy opened on the page is kept, and closing the page shows it on home.
        send(web, "{\"type\":\"WEB_TO_APP_REQ_OPEN_ACADEMY_DETAIL\",\"payload\":{\"academyId\":5,\"academyTitle\":\"강남운전학원\","
                + "\"academyType\":\"academy\",\"isRecommend\":true,\"thumbSavePath\":\"\"}}");
        // The academy id 5 from the payload is stored as the last one opened.
        assertEquals(5, UserInfo.instance().getLastAcademyId());
        send(web, "{\"type\":\"WEB_TO_APP_REQ_CLOSE_WEBVIEW\"}");
        // Closing removes the search page from the top of the stack.
        assertTrue(!(top() instanceof WebViewAcademySearch));
        // Home then lists the stored academy by the title sent in the payload.
        host.waitFor("the last academy on home", 10, () -> host.find("강남운전학원") != null);
        assertTrue(host.texts().contains("최근 본 운전학원 이어보기"));
    }

    /** A review's photos go out with it even when no cookie is stored for the server yet. */
    @Test
    public void reviewPhotosPostWithoutACookie() throws Exception {
        host = new AppHost().start();
        host.toHome();
        Application app = ApplicationProvider.getApplicationContext();
        // Clears every stored cookie; null means no completion callback.
        CookieManager.getInstance().removeAllCookies(null);
        File photo = new File(app.getCacheDir(), "review.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        // Upload count before the post, to compare with the count after it.
        int photos = upfiles();
        ArrayList<Object> replies = new ArrayList<>();
        // WebManager reports to this Handler; each message's obj is collected on the main looper.
        new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.obj);
            }
        }, ServerInfo.instance()).beginAcademyReviewWriteInsert(UserInfo.instance().uuid(), 5, "작성자", "사진 리뷰", 5, Arrays.asList(photo));
        host.waitFor("the review reply", 10, () -> !replies.isEmpty());
        // The reply is raw bytes, decoded as UTF-8 and expected to start with success.
        assertTrue(new String((byte[]) replies.get(0), "UTF-8").startsWith("success"));
        assertEquals(photos + 1, upfiles());
    }

    private int upfiles() throws Exception {
        // Splitting on the key yields one more piece than there are keys, so two file_name entries
        // give three pieces and a count of 2.
        return AppHost.serverText("_state/upfiles").split("\"file_name\"").length - 1;
    }
}
