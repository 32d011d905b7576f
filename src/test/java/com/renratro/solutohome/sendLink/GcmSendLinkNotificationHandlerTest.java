package com.renratro.solutohome.sendLink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.gcm.PushTestSupport;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GcmSendLinkNotificationHandlerTest {
    @Test
    public void sendLinkPushShowsNotificationThatOpensTheLink() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PushTestSupport.SentAnalytics analytics = new PushTestSupport.SentAnalytics();

        GcmSendLinkNotificationHandler_Factory.create(() -> context, () -> analytics.dispatcher).get()
                .handleRequest(PushTestSupport.push("RequestType", "sendLink",
                        "Data", "{\"url\":\"http://localhost:18080/offer\",\"headline\":\"A tip\",\"message\":\"Read this\"}"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("A tip", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read this", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("GeneralChannelId", notification.getChannelId());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:18080/offer", opened.getDataString());
        assertEquals(Collections.singletonList("SendLinkNotification_Received"), analytics.names());
    }
}
