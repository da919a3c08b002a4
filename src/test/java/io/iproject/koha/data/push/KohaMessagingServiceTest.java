/*
 * Exercises the push service directly: messages are handed to onMessageReceived, and the shadow
 * notification manager shows what was posted. onNewToken is checked through preferences and
 * through the server. The first test toggles the receive-pushes preference between deliveries, so
 * the order of its steps matters.
 */
package io.iproject.koha.data.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import io.iproject.koha.KohaTestCase;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.ui.splash.SplashActivity;
import io.iproject.koha.utils.AppPreferences;

public class KohaMessagingServiceTest extends KohaTestCase {

    @Test
    public void dataAndNotificationMessagesAreShownOnlyWhenPushesAreAllowed() throws Exception {
        signIn(PARENT, PASSWORD);
        KohaMessagingService service = Robolectric.setupService(KohaMessagingService.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE));
        // The data fields carry padding, which the assertions below expect to be trimmed away.
        RemoteMessage data = new RemoteMessage.Builder("sender@gcm.googleapis.com")
                .addData("_title", " Double points ").addData("_msg", " At Sunrise Bakery today. ").build();
        service.onMessageReceived(data);
        assertEquals("pushes were not allowed in the tour", 0, notifications.size());

        // Turning the preference on is what lets the same message through; the notification lands
        // under id 100.
        AppPreferences.getInstance(app).putBoolean(PreferenceKey.RECEIVE_PUSH_NOTIFICATIONS, true);
        service.onMessageReceived(data);
        Notification shown = notifications.getNotification(100);
        assertEquals("Double points", shadowOf(shown).getContentTitle());
        assertEquals("At Sunrise Bakery today.", shadowOf(shown).getContentText());
        // Firing the tap intent must start the splash screen as a launcher intent, opening the app
        // from its entry point.
        shown.contentIntent.send();
        Intent tap = nextStarted();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.hasCategory(Intent.CATEGORY_LAUNCHER));

        // Built from keys that the RemoteMessage reads as its notification part rather than as
        // data.
        Bundle notification = new Bundle();
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.title", "School news");
        notification.putString("gcm.n.body", "Lakeside reached its goal.");
        service.onMessageReceived(new RemoteMessage(notification));
        // There is still one notification, because the second message reuses id 100 and replaces
        // the first.
        assertEquals(1, notifications.size());
        assertEquals("School news", shadowOf(notifications.getNotification(100)).getContentTitle());
        assertEquals("Lakeside reached its goal.", shadowOf(notifications.getNotification(100)).getContentText());
    }

    @Test
    public void aNewTokenIsStoredAndRegisteredByTheDashboard() {
        signIn(PARENT, PASSWORD);
        Robolectric.setupService(KohaMessagingService.class).onNewToken("token-2");
        assertEquals("token-2", AppPreferences.getInstance(app).getString(PreferenceKey.PUSH_TOKEN, null));
        // The token reaches the server only once a dashboard opens, here one opened with the init
        // extra set to transactions.
        start(MainDashboardActivity.class, new Intent(app, MainDashboardActivity.class).putExtra("init", "transactions"));
        waitUntil("the token to be registered", () -> server.pushTokens(PARENT).contains("token-2"));
    }
}
