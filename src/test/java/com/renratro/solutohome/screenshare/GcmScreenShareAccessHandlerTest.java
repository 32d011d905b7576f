package com.renratro.solutohome.screenshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.gcm.PushTestSupport;
import com.renratro.solutohome.screenshare.notification.ScreenShareNotificationHandler;
import com.renratro.solutohome.storage.SharedPrefStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push "startScreenShareNotification" as the push router hands it on: an unlocked device goes straight to
 * ScreenShareNotificationHandler, a locked one gets a notification that does so when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmScreenShareAccessHandlerTest {
    private static final String REQUEST = "{\"relayHost\":\"localhost\",\"signedRequest\":{\"Signature\":\"c2lnbmVk\",\"Payload\":"
            + "\"{\\\"SessionId\\\":\\\"5d0c7f4e-1111-4e5b-9a8c-0d2e3f4a5b6c\\\",\\\"ExpirationDate\\\":0,\\\"SerialNumber\\\":\\\"unknown\\\","
            + "\\\"AndroidId\\\":\\\"5f3a9c0e12b7d468\\\",\\\"Mac\\\":\\\"02:00:00:00:00:00\\\",\\\"Trusted\\\":true}\"}}";

    @Test
    public void requestGoesToTheNotificationHandlerOrToANotificationWhenLocked() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationSet configuration = PushTestSupport.configuration("technametext", "Dana");
        GcmScreenShareAccessHandler handler = new GcmScreenShareAccessHandler(new ScreenShareRequestHandler(
                new ScreenShareNotificationProperties(configuration, app, null), configuration, new SharedPrefStorage(app), app));

        handler.handleRequest(PushTestSupport.push("RequestType", "startScreenShareNotification", "Data", REQUEST));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenShareNotificationHandler.class.getName(), started.getComponent().getClassName());
        SessionRequest request = new Gson().fromJson(started.getStringExtra("Data"), SessionRequest.class);
        assertEquals("localhost", request.relayHost);
        assertEquals("5d0c7f4e-1111-4e5b-9a8c-0d2e3f4a5b6c", request.signedRequest.Payload.SessionId);
        assertEquals("Gcm", started.getStringExtra("TriggerType"));

        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        handler.handleRequest(PushTestSupport.push("RequestType", "startScreenShareNotification", "Data", REQUEST));

        assertNull(shadowOf(app).getNextStartedService());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(-93578);
        assertEquals("Screen share request", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Dana asks to see your screen. Tap to answer.", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
