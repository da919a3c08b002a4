/*
 * Receives Firebase Cloud Messaging pushes and turns them into a system notification, and stores
 * each refreshed push token in the app preferences. onMessageReceived takes title and text from
 * the data payload keys or from the notification payload and hands them to showNotification.
 * showNotification does nothing unless the user is logged in and has push notifications enabled.
 * The NotificationManager is looked up once and cached in a field for later calls. Every
 * notification is posted under the same id, so a new one replaces whatever is still shown.
 */
package io.iproject.koha.data.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import io.iproject.koha.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.splash.SplashActivity;
import io.iproject.koha.utils.AppPreferences;

import java.util.Map;

public class KohaMessagingService extends FirebaseMessagingService {

    private NotificationManager notificationManager;

    /**
     * Fetches the NotificationManager from the given context on first use. Later calls return the
     * cached instance even if a different context is passed.
     */
    private NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void showNotification(Context context, String title, String message, Intent intent) {

        // Both preference flags default to false, so a missing setting suppresses the notification
        // entirely.
        if (AppPreferences.getInstance(context).getBoolean(PreferenceKey.LOGIN, false)
                && AppPreferences.getInstance(context).getBoolean(PreferenceKey.RECEIVE_PUSH_NOTIFICATIONS, false)) {
            NotificationChannel notificationChannel;
            String notificationChannelName = context.getString(R.string.app_name);
            // Oreo build
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 a notification must belong to a channel. The app name serves as both
                // channel id and visible name, and creating a channel whose id already exists does
                // not duplicate it, so this can run on every call.
                notificationChannel = new NotificationChannel(notificationChannelName, notificationChannelName,
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(context.getString(2131755217));
                notificationChannel.setLightColor(ContextCompat.getColor(context, 2131034226));
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                getNotificationManager(context).createNotificationChannel(notificationChannel);
            }


            NotificationCompat.Builder builder;
            String nTitle = context.getString(R.string.app_name);
            // On API 26 and later the builder must name the same channel id created above, or the
            // notification is not shown. Older versions use the channel-less constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, notificationChannelName);
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            builder.setSmallIcon(2131165411);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            // A null or empty title falls back to the app name. For example, a push with _title ""
            // shows the app name as heading, ticker and content title.
            bigText.setBigContentTitle((title == null || title.isEmpty()) ? nTitle : title);
            builder.setStyle(bigText);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131558400));
            // The pattern alternates off and on durations in milliseconds: wait 100, vibrate 200,
            // wait 100, vibrate 500.
            builder.setVibrate(new long[]{100, 200, 100, 500});
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setColor(ContextCompat.getColor(context, 2131034226));
            builder.setTicker((title == null || title.isEmpty()) ? nTitle : title);
            builder.setContentTitle((title == null || title.isEmpty()) ? nTitle : title);
            builder.setContentText(message);
            builder.setAutoCancel(true);

            PendingIntent pendingIntent;
            // Without a caller-supplied intent, tapping launches the splash activity in a new
            // task, the way the launcher would.
            if (intent == null) {
                Intent launchIntent = new Intent(context, SplashActivity.class);
                launchIntent.setAction(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent
                // is reused and its extras are replaced.
                pendingIntent = PendingIntent.getActivity(context, 0, launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                // setFlags replaces any flags already set on the caller's intent rather than
                // adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(pendingIntent);

            // The fixed id 100 makes each post replace the previous notification instead of
            // stacking.
            getNotificationManager(context).notify(100, builder.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> dataMap = remoteMessage.getData();
        // A data payload produces a notification only when it carries _msg. Title and message are
        // trimmed, and a missing _title stays null, which later falls back to the app name.
        if (dataMap.containsKey("_msg")) {

            String action = dataMap.get("action");
            String message = dataMap.get("_msg");
            if (message != null) message = message.trim();
            String title = dataMap.get("_title");
            if (title != null) title = title.trim();
            showNotification(getApplicationContext(), title, message, null);
        }
        // The notification payload is checked separately. A message with both a _msg data entry
        // and a notification block therefore posts twice under the same id, and the second
        // replaces the first.
        if (remoteMessage.getNotification() != null) {
            showNotification(getApplicationContext(), remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), null);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Overwrites any previously stored token under PUSH_TOKEN.
        AppPreferences.getInstance(getApplicationContext()).putString(PreferenceKey.PUSH_TOKEN, token);
    }
}
