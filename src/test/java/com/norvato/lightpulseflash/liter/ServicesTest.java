/*
 * Calls the two services directly rather than through the system: MyFirebaseMessagingService with
 * a built RemoteMessage, and MyService through onStartCommand with the start and stop actions.
 * Results are read from the notification manager and service shadows, and from the intents saved
 * in each PendingIntent.
 */
package com.norvato.lightpulseflash.liter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.norvato.lightpulseflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import java.util.List;

/**
 * Push messages (MyFirebaseMessagingService) and the foreground service (MyService).
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> receive(String key, String value) {
        Bundle data = new Bundle();
        data.putString("from", "sender");
        // Every message gets a sender; only the key and value change between tests.
        data.putString(key, value);
        // setupService runs onCreate before onMessageReceived is called.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messageBodyBecomesANotificationThatOpensSplashScreen() {
        receive("body", "Earlier");
        List<Notification> posted = receive("body", "Hello");
        // Only one notification remains after two messages, so the second replaces the first.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(app.getString(R.string.fcm_message), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), opens.getComponent().getClassName());
        // The body is also passed to SplashScreen as the quote_daily extra.
        assertEquals("Hello", opens.getStringExtra("quote_daily"));
    }

    @Test
    public void messageWithoutBodyPostsNothing() {
        // A title without a body posts no notification.
        assertTrue(receive("title", "Hello").isEmpty());
    }

    @Test
    public void serviceRunsInTheForegroundWithCloseUntilStopped() {
        MyService service = Robolectric.setupService(MyService.class);
        ShadowService shadow = shadowOf(service);
        service.onStartCommand(new Intent(app, MyService.class).setAction("com.fonaric.liter.action.startforeground"), 0, 1);
        // The first action of the foreground notification is Close, and its intent sends MyService
        // the main action.
        Notification.Action close = shadow.getLastForegroundNotification().actions[0];
        assertEquals(app.getString(R.string.close), close.title.toString());
        Intent closes = shadowOf(close.actionIntent).getSavedIntent();
        assertEquals(MyService.class.getName(), closes.getComponent().getClassName());
        assertEquals("com.fonaric.liter.action.main", closes.getAction());

        service.onStartCommand(new Intent(app, MyService.class).setAction("com.fonaric.liter.action.stopforeground"), 0, 2);
        // The stop action both leaves the foreground and stops the service.
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
        // With a null intent, as the system delivers on a restart, onStartCommand still returns
        // START_STICKY.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 3));
    }
}
