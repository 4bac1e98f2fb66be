/*
 * Handles Firebase Cloud Messaging callbacks: new tokens are sent to the server, and data messages
 * become local notifications with a launcher badge. onNewToken hands the token to
 * sendRegistrationToServer, which sends it only for a joined user whose stored token differs. The
 * static mWeb marks an update as in flight until the WebManager reply arrives on the main thread.
 * onMessageReceived checks the push opt-in and calls sendNotification, which ends with showBadge.
 * It then stores num_alarm and may resume the main scene. UserInfo is the shared store that every
 * step reads and writes, and each entry point initializes it first if it is not loaded.
 */
package com.ixnevio.driverlicense300;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    private static WebManager mWeb;

    /** 새 FCM 토큰이 발급되면 호출되는 콜백 함수 */
    @Override
    public void onNewToken(String newToken)
    {
        super.onNewToken(newToken);
        ExLog.i("NewToken", newToken);
        sendRegistrationToServer(newToken);
    }

    private void sendRegistrationToServer(String newToken)
    {
        // The service can run without any activity having loaded UserInfo, so it is initialized
        // here before isJoined or getToken are read.
        if(!UserInfo.instance().isInitLoad())
            UserInfo.instance().initialize(this.getApplicationContext());

        if(!UserInfo.instance().isJoined()) return;
        ExLog.i("Update Token Start");

        // A null stored token always counts as different, so the first token after joining is
        // sent.
        if(UserInfo.instance().getToken() == null || !UserInfo.instance().getToken().equals(newToken))
        {
            // While an update is in flight, later token changes return here without being sent.
            // mWeb is static, so this applies across service instances.
            if(mWeb != null) return;

            (new Handler(Looper.getMainLooper())).post(() ->
            {
                // Created inside the posted runnable, so this handler and the WebManager are built
                // on the main thread and the reply is handled there.
                Handler handler = new Handler(Looper.getMainLooper())
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        switch(msg.what)
                        {
                            case WebManager.MSGID_UPDATE_TOKEN:
                                ExLog.i("Current Update Token");
                                // If endJoin returns null the stored token is not updated, so a
                                // later onNewToken with the same value still differs from the
                                // store and is sent again.
                                Bundle _bun = mWeb.endJoin(msg);
                                if(_bun != null)
                                {
                                    UserInfo.instance().setToken(_bun.getString("token"));
                                }
                                // Clearing the marker lets the next differing token start a new
                                // update.
                                mWeb = null;
                                break;
                        }
                    }
                };
                mWeb = new WebManager(handler, ServerInfo.instance());
                mWeb.beginUpdateToken(UserInfo.instance().uuid(), newToken);
            });
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        ExLog.i("onMessageReceived");

        // Messages with an empty data map are ignored entirely: no notification, no badge and no
        // alarm count.
        Map<String, String> data = remoteMessage.getData();

        // 데이터가 정상적으로 전달됐는지 확인
        if(data.size() > 0)
        {
            // The process may have been started just for this message, hence the initialization.
            // The push opt-in check after it returns before both the notification and the
            // num_alarm handling.
            if(!UserInfo.instance().isInitLoad())
                UserInfo.instance().initialize(this.getApplicationContext());

            // Push 수신 동의를 안한경우 넘어감
            if(!UserInfo.instance().isPushEnabled()) return;

            // Check if message contains a notification payload.
            RemoteMessage.Notification msg = remoteMessage.getNotification();

            // A notification payload's title and body take priority; passing null lets
            // sendNotification fall back to the data keys and then to string resources.
            if(msg != null)
                sendNotification(data, msg.getTitle(), msg.getBody());
            else
                sendNotification(data, null, null);

            // 알람 갯수 설정
            if(data.containsKey("num_alarm"))
            {
                String num_alarm = data.get("num_alarm");
                // A num_alarm key with a null value counts as zero alarms.
                if(num_alarm == null) num_alarm = "0";

                int badgeCount = Integer.parseInt(num_alarm);
                UserInfo.instance().setNumAlarm(badgeCount);

                if(getApplication() instanceof MyApplication)
                {
                    MyApplication appp = (MyApplication) getApplication();
                    // isForeground is true only in RETURNED_TO_FOREGROUND, so with two or more
                    // started activities (FOREGROUND) the scene is not resumed.
                    if(appp.isForeground())
                    {
                        ExLog.i("FCM App Foreground");
                        //scene이 MainSceneRenewal인지 확인해야 한다.
                        new Handler(Looper.getMainLooper()).postDelayed(() ->
                        {
                            // Runs later on the main thread; the current scene is resumed only
                            // when it is a MainSceneRenewal.
                            Scene scene = MainActivity.pApp.getScene();
                            if (scene instanceof MainSceneRenewal)
                                scene.resume();
                        }, 0);
                    }
                    else
                        ExLog.i("FCM App Background");
                }
            }
        }
    }

    private static PowerManager.WakeLock mWakeLock;

    private void showBadge()
    {
        if(!UserInfo.instance().isInitLoad())
            UserInfo.instance().initialize(this.getApplicationContext());

        // The badge grows by one per notification shown, independent of num_alarm: a stored value
        // of 4 becomes 5.
        int badgeCount = UserInfo.instance().getPushBadge() + 1;

        //ShortcutBadger library를 사용하여, 아이콘을 뱃지처리한다.
        if(ShortcutBadger.isBadgeCounterSupported(this.getApplicationContext()))
            ShortcutBadger.applyCount(getApplication(), badgeCount);

        // 뱃지 갯수 저장
        UserInfo.instance().setPushBadge(badgeCount);
    }

    /** Create and show a simple notification containing the received FCM message.
     * @param data FCM data payload.
     * @param notiTitle notification title, or null.
     * @param notiMsg notification body, or null. */
    private void sendNotification(Map<String, String> data, String notiTitle, String notiMsg)
    {
        // 알림 클릭 시 MainActivity를 띄운다.
        Intent intent = new Intent(this, MainActivity.class);
        // ACTION_MAIN with the launcher category matches the intent the launcher uses for
        // MainActivity.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed to start an activity from a service context. SINGLE_TOP with
        // CLEAR_TOP reuses a running MainActivity and hands it this intent instead of stacking
        // another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // data에서 번들에 Map정보를 넣어서 Launcher에 넘겨준다.
        Bundle extras = new Bundle();
        // Each data pair becomes a string extra under the same key, so MainActivity reads the
        // payload keys directly. The is_notification flag marks this launch source.
        for(Map.Entry<String, String> entry : data.entrySet())
        {
            extras.putString(entry.getKey(), entry.getValue());
        }
        extras.putBoolean("is_notification", true);
        intent.putExtras(extras);

        // Milliseconds are divided down to whole seconds and reduced modulo Integer.MAX_VALUE to
        // fit an int; for example, 12,345 ms gives 12.
        int uniqueRequestCode = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        PendingIntent pendingIntent;

        // Build PendingIntent
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) // API31이상
        {
            // From API 31 a mutability flag is required, so the intent is immutable. Below that it
            // is also one-shot, so it can be sent only once.
            pendingIntent = PendingIntent.getActivity(this, uniqueRequestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        else  // API31 미만
        {
            pendingIntent = PendingIntent.getActivity(this, uniqueRequestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        // Computed the same way as the request code, so within one second both hold the same
        // value.
        int uniqueNotificationCode = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String title = notiTitle;
        String msg = notiMsg;

        // Fallback order for each text: the payload argument, then the data key, then a string
        // resource.
        if(title == null)
            title = data.containsKey("title") ? data.get("title") : getResources().getString(R.string.app_name);
        if(msg == null)
            msg = data.containsKey("message") ? data.get("message") : getResources().getString(R.string.new_notification_message);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            //API26버전 이상의 빌드에서는 다음 처리를 해 줘야 한다.
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // The channel is created on every message. For an existing id Android updates only the
            // name and description, so the description below follows the latest message while
            // importance, lights, vibration and sound keep their first values.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription(msg);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100,200,100,200});
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setSound(defaultSoundUri, attributes);

            if(manager != null) manager.createNotificationChannel(channel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            // The same pending intent serves as the full-screen intent; no separate content intent
            // is set on either builder.
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    //최대한 Notification 우선처리
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setFullScreenIntent(pendingIntent, true);// 강제로 푸시메시지 화면 열기

            if(manager != null) manager.notify(uniqueNotificationCode, notificationBuilder.build());
        }
        else
        {
            // API26 미만의 처리
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setFullScreenIntent(pendingIntent, true)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

            // Before API 26 there are no channels, so sound, vibration and lights are set on each
            // notification through its defaults.
            if(manager != null) manager.notify(uniqueNotificationCode, notificationBuilder.build());
        }

        // 바로가기 아이콘에 뱃지 추가
        showBadge();
    }

}
