package com.ixnevio.driverlicense300;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.RemoteMessage;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
    private MyFirebaseMessagingService fcm;
    private int toastsSeen;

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

    /** The body the stand-in server answers at that path (GET /_state/<table> shows a table). */
    public static String serverText(String path) {
        try (InputStream in = new URL(serverUrl() + path).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches MainActivity as the launcher does, on a phone set up as above. */
    public AppHost start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS);
        app.getSharedPreferences("com.ixnevio.driverlicense300.server", Context.MODE_PRIVATE).edit()
                .putString(ServerInfo.KEY_SERVER_BASE_URL, serverUrl()).commit();
        // The phone plays every sound and movie the app loads (each lasts half a second here). A looping one plays on
        // and never completes: just before its end it stays playing with no next event, since Robolectric's own restart
        // of a looping player queues its next events twice on each loop, and a run's wait would never end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(500, 0);
            info.scheduleEventAtOffset(499, (player, shadow) -> {
                if (player.isLooping()) {
                    shadow.doStop();
                    shadow.setCurrentPosition(0);
                }
            });
            return info;
        });
        // A fresh process: background tasks queue on an executor of their own, not behind an earlier run's tasks.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(java.util.concurrent.Executors.newSingleThreadExecutor());
        // Nor do the earlier run's requests answer into it: they end with that run, and nothing it queued for the app's
        // own handlers is delivered to this one.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("HttpClient Thread")) {
                thread.join(10000);
            }
        }
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        Set<Handler> earlier = new HashSet<>();
        for (Message message = (Message) head.get(Looper.getMainLooper().getQueue()); message != null; message = (Message) next.get(message)) {
            Object owner = message.getCallback() != null ? message.getCallback() : message.getTarget();
            if (owner != null && owner.getClass().getName().startsWith("com.ixnevio.")) {
                earlier.add(message.getTarget());
            }
        }
        for (Handler handler : earlier) {
            handler.removeCallbacksAndMessages(null);
        }
        return launch();
    }

    private AppHost launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return this;
    }

    /** The person leaves the app (paused, stopped, destroyed) and starts it again later: same process, data kept. */
    public AppHost restart() {
        controller.pause().stop().destroy();
        permissionAsked = fixPending = false;
        return launch();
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
        for (View window : roots()) {
            finishPageLoads(window);
        }
        if (fixPending && locationManager().isLocationEnabled()) {
            // Once the location permission is granted (and location is on) the phone soon has a fix for the app's request.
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

    /** What each shown WebView was last told to load (a URL, data), once the phone's WebView has loaded it. */
    private final java.util.Map<android.webkit.WebView, Object[]> loaded = new java.util.WeakHashMap<>();

    /** The phone's WebView loads each page it is given: its client hears onPageStarted and onPageFinished. */
    private void finishPageLoads(View view) {
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getWebViewClient() != null) {
            android.webkit.WebView web = (android.webkit.WebView) view;
            org.robolectric.shadows.ShadowWebView shadow = shadowOf(web);
            Object[] last = {shadow.getLastLoadedUrl(), shadow.getLastLoadDataWithBaseURL()};
            Object[] seen = loaded.getOrDefault(web, new Object[2]);
            loaded.put(web, last);
            for (int i = 0; i < last.length; i++) {
                if (last[i] != null && last[i] != seen[i]) {
                    String url = i == 0 ? shadow.getLastLoadedUrl() : shadow.getLastLoadDataWithBaseURL().historyUrl;
                    shadow.getWebViewClient().onPageStarted(web, url, null);
                    shadow.getWebViewClient().onPageFinished(web, url);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            finishPageLoads(((ViewGroup) view).getChildAt(i));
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

    /** The app's shown windows as a person sees them, topmost last: the activity's, then its dialogs, sheets, popups. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.getVisibility() == View.VISIBLE && (view == root() || activityOf(view.getContext()) == activity)) {
                roots.add(view);
            }
        }
        return roots;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Texts of the shown views, window by window, top to bottom as laid out. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, out);
        }
        return out;
    }

    /** The text of the toast shown since the last call, or null. */
    public String newToast() {
        int shown = ShadowToast.shownToastCount();
        boolean isNew = shown > toastsSeen;
        toastsSeen = shown;
        return isNew ? ShadowToast.getTextOfLatestToast() : null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && shownText((TextView) view).length() > 0) {
            out.add(shownText((TextView) view).toString());
        }
        if (view instanceof android.webkit.WebView) {
            // A page loaded from an address draws nothing here: its address tells what the person sees.
            String url = shadowOf((android.webkit.WebView) view).getLastLoadedUrl();
            if (url != null) {
                out.add("page: " + url);
            }
            out.addAll(links((android.webkit.WebView) view).keySet());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The last shown view (the topmost) whose text, empty field's hint or description is the given text, or whose id
     * has the given name; with "#N" after it, the N-th such view in reading order.
     */
    public View find(String textOrId) {
        // "name#2": the second shown view of that text or id, in reading order.
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(textOrId);
        String key = nth.matches() ? nth.group(1) : textOrId;
        List<View> found = new ArrayList<>();
        // Only a name (letters first) is an id; "01" is the text of an option, not the raw id 1.
        int id = key.matches("[A-Za-z_]\\w*") ? activity.getResources().getIdentifier(key, "id", activity.getPackageName()) : 0;
        for (View root : roots()) {
            find(root, key, id, found);
        }
        int index = nth.matches() ? Integer.parseInt(nth.group(2)) - 1 : found.size() - 1;
        return index >= 0 && index < found.size() ? found.get(index) : null;
    }

    private static void find(View view, String text, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if ((id != 0 && view.getId() == id)
                || (view instanceof TextView && text.contentEquals(shownText((TextView) view)))
                || (view.getContentDescription() != null && text.contentEquals(view.getContentDescription()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), text, id, found);
            }
        }
    }

    /** The links of the html page a WebView was given (text to address), which a phone's WebView shows. */
    static java.util.Map<String, String> links(android.webkit.WebView web) {
        java.util.Map<String, String> links = new java.util.LinkedHashMap<>();
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\">([^<]*)</a>")
                .matcher(page != null && page.data != null ? page.data : "");
        while (link.find()) {
            links.put(link.group(2), link.group(1));
        }
        return links;
    }

    /** A touch on the link of that text in the topmost shown page that has one; false when none has. */
    private boolean touchLink(String text) {
        List<android.webkit.WebView> pages = new ArrayList<>();
        for (View root : roots()) {
            pages(root, pages);
        }
        for (int i = pages.size() - 1; i >= 0; i--) {
            String href = links(pages.get(i)).get(text);
            if (href != null) {
                openLink(pages.get(i), href);
                return true;
            }
        }
        return false;
    }

    private static void pages(View view, List<android.webkit.WebView> out) {
        if (view.getVisibility() == View.VISIBLE && view instanceof android.webkit.WebView) {
            out.add((android.webkit.WebView) view);
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pages(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** What a person reads on the view: its text, or its hint while it is empty. */
    private static CharSequence shownText(TextView view) {
        return view.getText().length() == 0 && view.getHint() != null ? view.getHint() : view.getText();
    }

    /** A tap on the view: the view itself, or the nearest clickable parent. */
    public void tap(String textOrId) {
        View view = find(textOrId);
        if (view == null) {
            throw new AssertionError("nothing shown as " + textOrId + "; screen: " + texts());
        }
        if (view instanceof EditText) {
            view.requestFocus(); // a touch on a field gives it focus
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0.3);
    }

    /**
     * A person's touch on the middle of the view: its window's topmost view there gets the touch (a word laid over a
     * button presses the button, a switch flips, a field takes the focus), a link of a shown page opens. A view
     * outside the window is tapped.
     */
    public void touch(String textOrId) {
        View view = find(textOrId);
        if (view == null && touchLink(textOrId)) {
            return;
        }
        if (view == null) {
            throw new AssertionError("nothing shown as " + textOrId + "; screen: " + texts());
        }
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (view.getWidth() == 0 || view.getHeight() == 0 || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            tap(textOrId);
            return;
        }
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(0.3);
    }

    /**
     * A person's swipe across the middle of the topmost window, or across the named view: the view that takes the
     * touch there, or the nearest parent of it that scrolls that way, moves a page on (down, or back up with "up"), as
     * far as it goes.
     */
    public void scroll(String argument) {
        boolean up = argument.equals("up") || argument.startsWith("up ");
        String name = (up ? argument.substring(2) : argument).trim();
        int direction = up ? -1 : 1;
        View window = roots().get(roots().size() - 1);
        View view = name.isEmpty() ? touched(window, window.getWidth() / 2, window.getHeight() / 2) : find(name);
        while (view != null && !view.canScrollVertically(direction)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing there scrolls " + (up ? "up" : "down") + "; screen: " + texts());
        }
        int page = direction * (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
        if (view instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) view).scrollListBy(page);
        } else {
            view.scrollBy(0, page);
        }
        idle(0.3);
    }

    /** The topmost shown view under the point (window coordinates) that takes a touch: one that is clickable or scrolls. */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = touched(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        return view.isClickable() || view.canScrollVertically(1) || view.canScrollVertically(-1) ? view : null;
    }

    /** Types into the focused field of the topmost window that has one. */
    public void type(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View focused = roots.get(i).findFocus();
            if (focused instanceof EditText) {
                ((EditText) focused).setText(text);
                return;
            }
        }
        throw new AssertionError("no focused field");
    }

    /** The back key: the topmost window gets it (a dialog closes), the activity's goes to the app. */
    public void back() {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        if (top == root()) {
            activity.onBackPressed();
        } else {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        idle(0.3);
    }

    private LocationManager locationManager() {
        return (LocationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The person turns the phone's location setting on or off. */
    public void location(boolean on) {
        shadowOf(locationManager()).setLocationEnabled(on);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** The phone's messaging service hands the app a message with these data keys and values (key, value, ...). */
    public void push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("1234@fcm.googleapis.com");
        for (int i = 0; i + 1 < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        if (fcm == null) {
            fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        }
        fcm.onMessageReceived(message.build());
        idle(0.3);
    }

    /** The notifications the phone shows. */
    public List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The person opens the latest notification: the system starts its PendingIntent into the running app. */
    public void open() throws PendingIntent.CanceledException {
        Notification latest = notifications().stream().max(Comparator.comparingLong(n -> n.when))
                .orElseThrow(() -> new AssertionError("no notification"));
        (latest.contentIntent != null ? latest.contentIntent : latest.fullScreenIntent).send();
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        controller.newIntent(started); // SINGLE_TOP | CLEAR_TOP onto the running MainActivity
        idle(0.3);
    }

    /** Draws the shown windows into a PNG, each at its place (shows real pixels in Robolectric's native graphics mode). */
    public File screenshot(String name) throws IOException {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at = new Rect(screen);
        for (View window : roots()) {
            if (window != root && window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                // The window manager's placement: by the window's gravity and offsets, dimming what lies behind.
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
                Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity,
                        window.getWidth(), window.getHeight(), screen, params.x, params.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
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
