package com.ixnevio.driverlicense300.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.snackbar.Snackbar;
import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.ServerInfo;
import com.ixnevio.driverlicense300.net.WebManager;
import com.kakao.sdk.link.LinkClient;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    private static final String KAKAO_TALK_PACKAGE = "com.kakao.talk";
    private static final Pattern ENTRY_ID_PATTERN = Pattern.compile("(?i)(?<![a-z])entry_?id[/=](\\d+)");

    public enum VERSION_ORDER { ASCENDING, SAME, DESCENDING }

    /** Settings' location modes, read from which providers are on. */
    public enum LocationMode { OFF, SENSORS_ONLY, BATTERY_SAVING, HIGH_ACCURACY }

    //--------------------------------------------------------------------------------------------//
    // 값 검사 / 변환

    /** null, blank, or the text "null" (what String.valueOf(null) and the JSON fallbacks give). */
    public static Boolean isNull(String str) {
        return str == null || str.trim().isEmpty() || str.trim().equalsIgnoreCase("null");
    }

    public static Boolean isNull(CharSequence text) {
        return text == null || isNull(text.toString());
    }

    /** An id or count of 0 means none. */
    public static Boolean isNull(int value) {
        return value == 0;
    }

    public static Boolean isNull(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static Boolean isNull(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static Boolean isNull(Object[] array) {
        return array == null || array.length == 0;
    }

    public static Boolean isNull(Object obj) {
        return obj == null;
    }

    /** Compares dot-separated versions part by part as numbers; a missing part counts as 0. */
    public static VERSION_ORDER compareVersion(String version1, String version2) {
        String[] v1 = (version1 == null ? "" : version1.trim()).split("\\.");
        String[] v2 = (version2 == null ? "" : version2.trim()).split("\\.");
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int n1 = i < v1.length ? versionPart(v1[i]) : 0;
            int n2 = i < v2.length ? versionPart(v2[i]) : 0;
            if (n1 != n2)
                return n1 < n2 ? VERSION_ORDER.ASCENDING : VERSION_ORDER.DESCENDING;
        }
        return VERSION_ORDER.SAME;
    }

    private static int versionPart(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static String toNumFormat(int num) {
        return String.format(Locale.getDefault(), "%,d", num);
    }

    /** Rounds half up to the given decimal places. Infinity and NaN pass through unchanged. */
    public static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.floor(value * scale + 0.5) / scale;
    }

    /** True when the score has no fractional part, e.g. 80.0. */
    public static boolean checkInteger(float value) {
        return !Float.isInfinite(value) && value == Math.floor(value);
    }

    /** Distance in km as shown in lists: under 1 km in metres ("450m"), else one decimal ("1.2km"). */
    public static String calculateDistance(Double distance) {
        if (distance == null)
            return "";
        if (distance < 1.0)
            return String.format(Locale.getDefault(), "%dm", Math.round(distance * 1000));
        return String.format(Locale.getDefault(), "%.1fkm", distance);
    }

    public static int getRandomIntInclusive(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }

    public static String nl2br(String text) {
        return text == null ? "" : text.replace("\r\n", "<br>").replace("\n", "<br>").replace("\r", "<br>");
    }

    public static Spanned fromHtml(String html) {
        return fromHtml(html, null);
    }

    /** The same, with the drawables of {@code <img>} tags from the given getter. */
    public static Spanned fromHtml(String html, Html.ImageGetter imageGetter) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        return Html.fromHtml(source, imageGetter, null);
    }

    /**
     * Korean text otherwise wraps between any two syllables. A word joiner (U+2060) goes between
     * the letters of each word outside tags and entities, so lines break only at spaces.
     */
    public static String htmlBreakStrategy(String html) {
        if (html == null)
            return "";
        StringBuilder builder = new StringBuilder();
        boolean inTag = false, inEntity = false;
        char prev = ' ';
        for (char c : html.toCharArray()) {
            if (inEntity && !Character.isLetterOrDigit(c) && c != '#' && c != ';') inEntity = false;
            if (c == '<') inTag = true;
            else if (c == '&' && !inTag) inEntity = true;
            if (!inTag && !inEntity) {
                if (!Character.isWhitespace(c) && !Character.isWhitespace(prev))
                    builder.append('\u2060');
                prev = c;
            }
            builder.append(c);
            if (c == '>') inTag = false;
            else if (c == ';' && inEntity) { inEntity = false; prev = c; }
        }
        return builder.toString();
    }

    /** Colours every occurrence of word in text. */
    public static SpannableStringBuilder getStringByChangeColor(String text, String word, int color) {
        return markWords(text, Collections.singletonList(word), color, 0, false, Typeface.NORMAL);
    }

    /** Colours every occurrence of each word in text. */
    public static SpannableStringBuilder getStringByChangeColor(String text, List<String> words, int color) {
        return markWords(text, words, color, 0, false, Typeface.NORMAL);
    }

    /** Colours every occurrence of word and also gives it a text size (px, or dp when dip) and a Typeface style. */
    public static SpannableStringBuilder getStringByChangeColor(String text, String word, int color, int size, boolean dip, int style) {
        return markWords(text, Collections.singletonList(word), color, size, dip, style);
    }

    private static SpannableStringBuilder markWords(String text, List<String> words, int color, int size, boolean dip, int style) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        String plain = builder.toString();
        for (String word : words) {
            if (word == null || word.isEmpty())
                continue;
            for (int i = plain.indexOf(word); i >= 0; i = plain.indexOf(word, i + word.length())) {
                int end = i + word.length();
                builder.setSpan(new ForegroundColorSpan(color), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (size > 0)
                    builder.setSpan(new AbsoluteSizeSpan(size, dip), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (style != Typeface.NORMAL)
                    builder.setSpan(new StyleSpan(style), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** The entry id in a ",EntryId/12/" path segment or an "entry_id=12" query; 0 when none. */
    public static int extractEntryIdFromUrl(String url) {
        if (url == null)
            return 0;
        Matcher matcher = ENTRY_ID_PATTERN.matcher(url);
        try {
            return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shortens the province of an address for display: "서울특별시 강남구" -> "서울 강남구", "충청북도 청주시" -> "충북 청주시". */
    public static String changeLocation(String location) {
        if (isNull(location))
            return "";
        String[] parts = location.trim().split(" ", 2);
        String first = parts[0].replaceAll("(특별자치시|특별자치도|특별시|광역시)$", "");
        if (first.length() == 4 && first.endsWith("도"))
            first = "" + first.charAt(0) + first.charAt(2);
        else if (first.length() == 3 && first.endsWith("도"))
            first = first.substring(0, 2);
        return parts.length > 1 ? first + " " + parts[1] : first;
    }

    public static String getURLForResource(int resId) {
        return "android.resource://" + R.class.getPackage().getName() + "/" + resId;
    }

    //--------------------------------------------------------------------------------------------//
    // 화면 / 텍스트 측정

    public static int getDisplayWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    public static int getDisplayHeight(Activity activity) {
        return getDisplayMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** Scale from a banner's design width to the display width. */
    public static float calcDisplayWidthRatio(Activity activity, int width) {
        return (float) getDisplayWidth(activity) / width;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** Height of text laid out at width. A multiplier of 0 (callers without a text view's own) means single spacing. */
    public static int getMeasureHeightForTextView(String text, TextPaint paint, int width, float spacingMult, float spacingExtra) {
        StaticLayout layout = new StaticLayout(text == null ? "" : text, paint, Math.max(width, 0), Layout.Alignment.ALIGN_NORMAL,
                spacingMult > 0 ? spacingMult : 1.0f, spacingExtra, false);
        return layout.getHeight();
    }

    public static Rect getBoundsForText(Paint paint, Typeface typeface, String text, float textSize) {
        Paint measure = new Paint(paint);
        measure.setTypeface(typeface);
        measure.setTextSize(textSize);
        Rect bounds = new Rect();
        measure.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /** From Android 3.0 bitmap pixels live on the collected heap, so no explicit System.gc() is needed. */
    public static boolean hasAutoGC() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** duration is a Snackbar length (LENGTH_SHORT -1, LENGTH_LONG 0) or milliseconds. */
    public static void showSnackBar(View view, String message, int duration) {
        Snackbar.make(view, message == null ? "" : message, duration).show();
    }

    //--------------------------------------------------------------------------------------------//
    // 위치

    public static LocationMode getLocationMode(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && network) return LocationMode.HIGH_ACCURACY;
        if (gps) return LocationMode.SENSORS_ONLY;
        if (network) return LocationMode.BATTERY_SAVING;
        return LocationMode.OFF;
    }

    /** The request priority that fits the device's location mode. */
    public static int getLocationRequest(Context context) {
        switch (getLocationMode(context)) {
            case HIGH_ACCURACY:
            case SENSORS_ONLY:
                return LocationRequest.PRIORITY_HIGH_ACCURACY;
            case BATTERY_SAVING:
                return LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
            default:
                return LocationRequest.PRIORITY_LOW_POWER;
        }
    }

    public static boolean checkLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Location settings when location is off, otherwise this app's settings page (permissions). */
    public static void openDeviceSetting(Context context) {
        Intent intent;
        if (getLocationMode(context) == LocationMode.OFF) {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        startActivity(context, intent);
    }

    /** [0] is the address ("서울특별시 강남구 역삼동"), null when none was found. */
    public static String[] getCurrentAddress(Context context, double latitude, double longitude) {
        String address = null;
        try {
            List<Address> list = new Geocoder(context, Locale.KOREA).getFromLocation(latitude, longitude, 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                List<String> parts = new ArrayList<>();
                for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare()}) {
                    if (!isNull(part) && !parts.contains(part))
                        parts.add(part);
                }
                address = parts.isEmpty() ? a.getAddressLine(0) : TextUtils.join(" ", parts);
            }
        } catch (IOException | IllegalArgumentException e) {
            ExLog.e("getCurrentAddress : " + e.getMessage());
        }
        return new String[]{address};
    }

    //--------------------------------------------------------------------------------------------//
    // 외부 앱 / 주소 열기

    /**
     * Opens the installed app (its scheme URL, or its launcher when there is none), else the url
     * (web, market or intent: address), else the app's store page; then posts the click with
     * whether it opened and how.
     */
    public static void goAppUrl(Context context, ServerInfo serverInfo, String appPackageName, String schemeUrl, String url, String uuid, String className, String imageSavePath) {
        boolean success = false;
        String successType = null;
        PackageManager pm = context.getPackageManager();
        Intent launch = isNull(appPackageName) ? null : pm.getLaunchIntentForPackage(appPackageName);
        if (launch != null) {
            success = startActivity(context, isNull(schemeUrl) ? launch : new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl)));
            successType = isNull(schemeUrl) ? "app" : "scheme";
        }
        if (!success && !isNull(url)) {
            String link = url.trim();
            if (link.startsWith("intent:")) {
                try {
                    Intent intent = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
                    success = startActivity(context, intent);
                    successType = "scheme";
                    if (!success && intent.getPackage() != null) {
                        success = openMarket(context, intent.getPackage());
                        successType = "market";
                    }
                } catch (URISyntaxException e) {
                    ExLog.e("goAppUrl : " + e.getMessage());
                }
            } else {
                Uri uri = Uri.parse(link);
                if (uri.getScheme() == null)
                    uri = Uri.parse("http://" + link);
                success = startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
                successType = link.startsWith("market:") || link.contains("play.google.com/store") ? "market" : "link";
            }
        }
        if (!success && !isNull(appPackageName)) {
            success = openMarket(context, appPackageName);
            successType = "market";
        }
        new WebManager(new Handler(Looper.getMainLooper()), serverInfo).beginClickAppUrl(uuid, url, schemeUrl, appPackageName, className, success, successType, imageSavePath);
    }

    private static boolean openMarket(Context context, String packageName) {
        return startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
                || startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    private static boolean startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            ExLog.e("no activity for " + intent);
            return false;
        }
    }

    /** Opens the dialer with the number and posts the call log (callType is R.string.call_type_*). */
    public static void callAndSaveContact(Context context, ServerInfo serverInfo, String phone, String name, String callType, String uuid) {
        ExLog.i("call " + name + " : " + phone);
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim()))));
        new WebManager(new Handler(Looper.getMainLooper()), serverInfo).beginCallLogPost(uuid, callType, phone);
    }

    /** Throws ActivityNotFoundException when no mail app is there (WebViewScene relies on it). */
    public static void goEmail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The place in the Naver map app, else on the Naver map web site. */
    public static void goNaverMap(Context context, String title, double latitude, double longitude, long pinId) {
        String scheme = String.format(Locale.US, "nmap://place?lat=%f&lng=%f&name=%s&appname=%s",
                latitude, longitude, Uri.encode(title == null ? "" : title), context.getPackageName());
        if (startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(scheme))))
            return;
        String web = pinId == 0 ? String.format(Locale.US, "https://m.map.naver.com/map.naver?lat=%f&lng=%f", latitude, longitude)
                : "https://m.place.naver.com/place/" + pinId;
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
    }

    /** Adds the Kakao channel (Plus friend) in KakaoTalk, else on its web page; posted like goAppUrl. */
    public static void goKakaoFriend(Context context, ServerInfo serverInfo, String yellowId, String plusId, String uuid, String className) {
        String scheme = isNull(yellowId) ? null : "kakaoplus://plusfriend/friend/@" + yellowId;
        String url = isNull(plusId) ? null : "https://pf.kakao.com/" + plusId + "/friend";
        goAppUrl(context, serverInfo, KAKAO_TALK_PACKAGE, scheme, url, uuid, className, null);
    }

    /** Opens the chat of the Kakao channel (public id) in KakaoTalk, else on its web page. */
    public static void openKakaoChatChannel(Context context, ServerInfo serverInfo, String channelId, String chatName, String uuid, String className) {
        ExLog.i("openKakaoChatChannel " + channelId + " : " + chatName);
        String scheme = isNull(channelId) ? null : "kakaoplus://plusfriend/talk/chat/" + channelId;
        String url = isNull(channelId) ? null : "https://pf.kakao.com/" + channelId + "/chat";
        goAppUrl(context, serverInfo, KAKAO_TALK_PACKAGE, scheme, url, uuid, className, null);
    }

    /** Shares the Kakao custom template through KakaoTalk; KakaoTalk itself takes the share from there. */
    public static void goKakaoCustomLink(Context context, long templateId, Map<String, String> templateArgs, Map<String, String> serverCallbackArgs) {
        LinkClient.getInstance().customTemplate(context, templateId, (linkResult, error) -> {
            if (error != null) {
                ExLog.e("kakao link : " + error.getMessage());
            }
            return null;
        });
    }
}
