package com.ixnevio.driverlicense300;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run under Robolectric, as a phone would give it: the stand-in server on a loopback port
 * with the app's base-URL setting pointing at it, granted permissions, Play services present, a location fix
 * from the fused location provider, and a person's taps, typing and back key.
 */
public class AppHost {
    /** Seoul, Gangnam: the position the host's location provider reports. */
    public static final double LATITUDE = 37.4979, LONGITUDE = 127.0276;

    private static Process sServer;
    private static int sPort;

    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    private boolean permissionAsked, fixPending;

    /**
     * The app's process as the phone starts it: the manifest's content providers (Firebase, Facebook, Picasso,
     * androidx.startup ...) are created before the application's onCreate, which Robolectric alone does not do.
     */
    public static class HostApplication extends MyApplication {
        @Override
        public void onCreate() {
            // The phone's own handler for a library thread's crash; here it only reports it.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.out.println("uncaught in " + thread.getName() + ": " + e);
                e.printStackTrace(System.out);
            });
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
                for (ProviderInfo provider : info.providers) {
                    Class<? extends ContentProvider> type = Class.forName(provider.name).asSubclass(ContentProvider.class);
                    Robolectric.buildContentProvider(type).create(provider);
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /** Play services are present on the phone this host stands for. */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    /** Starts the stand-in server once per test JVM; returns its base URL. */
    public static synchronized String serverUrl() throws IOException, InterruptedException {
        if (sServer == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                sPort = socket.getLocalPort();
            }
            String java = System.getProperty("java.home") + "/bin/java";
            sServer = new ProcessBuilder(java, "stubs/server/StandInServer.java", String.valueOf(sPort))
                    .redirectErrorStream(true).redirectOutput(new File("target/stand-in-server.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(sServer::destroy));
            for (int i = 0; i < 600; i++) {
                try (Socket ignored = new Socket("127.0.0.1", sPort)) {
                    break;
                } catch (IOException e) {
                    Thread.sleep(50);
                }
            }
        }
        return "http://127.0.0.1:" + sPort + "/";
    }

    /** Launches MainActivity as the launcher does, on a phone set up as above. */
    public AppHost start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS);
        app.getSharedPreferences("com.ixnevio.driverlicense300.server", Context.MODE_PRIVATE).edit()
                .putString(ServerInfo.KEY_SERVER_BASE_URL, serverUrl()).commit();
        // The phone plays every sound and movie the app loads (each lasts half a second here).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return this;
    }

    /**
     * A first start as a person does it: confirms the location consent, the phone reports a fix once the app asks
     * for one, and the app loads until the home screen shows.
     */
    public void toHome() throws Exception {
        waitFor("the location consent", 20, () -> find("join_notice_popup_btn") != null);
        tap("join_notice_popup_btn");
        waitFor("the location permission", 20, () -> permissionAsked);
        waitFor("the home screen", 60, () -> MainActivity.pApp.getScene() instanceof MainSceneRenewal);
        idle(1);
    }

    /** A field of the running MainActivity, as the host sees the app's state. */
    public Object field(String name) {
        try {
            Field field = MainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given seconds of app time, letting the network threads answer. */
    public void idle(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            step();
            sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        if (fixPending) {
            // Once the location permission is granted the phone soon has a fix for the app's request.
            fixPending = false;
            deliverLocation();
        }
        // The permission screen the library starts: the system shows it, and the permissions are granted.
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity();
        if (started != null && started.getComponent() != null
                && started.getComponent().getClassName().equals(TedPermissionActivity.class.getName())) {
            shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            Robolectric.buildActivity(TedPermissionActivity.class, started).setup();
            fixPending = !permissionAsked;
            permissionAsked = true;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the app until the condition holds, failing after the given seconds. */
    public void waitFor(String what, double seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + texts());
            }
            step();
            sleep(20);
        }
    }

    /** The fused location provider delivers a fix to every callback the app registered. */
    public void deliverLocation() {
        Location location = new Location("fused");
        location.setLatitude(LATITUDE);
        location.setLongitude(LONGITUDE);
        location.setTime(System.currentTimeMillis());
        ((LocationCallback) field("mLocationCallback")).onLocationResult(
                LocationResult.create(Collections.singletonList(location)));
    }

    public View root() {
        return activity.getWindow().getDecorView();
    }

    /** Texts of the shown views, top to bottom as laid out. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The last shown view (the topmost) whose text is the given text or whose id has the given name. */
    public View find(String textOrId) {
        List<View> found = new ArrayList<>();
        int id = activity.getResources().getIdentifier(textOrId, "id", activity.getPackageName());
        find(root(), textOrId, id, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static void find(View view, String text, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if ((id != 0 && view.getId() == id)
                || (view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), text, id, found);
            }
        }
    }

    /** A person's tap on the view: the view itself, or the nearest clickable parent. */
    public void tap(String textOrId) {
        View view = find(textOrId);
        if (view == null) {
            throw new AssertionError("nothing shown as " + textOrId + "; screen: " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0.3);
    }

    /** Types into the focused field. */
    public void type(String text) {
        View focused = activity.getCurrentFocus();
        if (!(focused instanceof EditText)) {
            throw new AssertionError("no focused field");
        }
        ((EditText) focused).setText(text);
    }

    public void back() {
        activity.onBackPressed();
        idle(0.3);
    }

    /** Draws the screen into a PNG (shows real pixels in Robolectric's native graphics mode). */
    public File screenshot(String name) throws IOException {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The first WebView inside the view (a page shown in a scene or popup). */
    public static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A person's tap on a link of the page the view shows: the WebView hands the URL to the app's client. */
    public void openLink(View page, String url) {
        android.webkit.WebView view = webView(page);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        idle(0.3);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
