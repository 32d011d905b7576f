package com.renratro.solutohome.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.renratro.solutohome.gcm.NotificationPresenterBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationChannelsInitializerTest {
    @Test
    public void createsTheChannelTheNotificationsArePostedOn() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = NotificationPresenterBuilder.getBuilder(null, null, "t", "m", context).build().getChannelId();
        assertNull(manager.getNotificationChannel(channelId));

        new NotificationChannelsInitializer(context).initNotificationChannels();

        NotificationChannel channel = manager.getNotificationChannel(channelId);
        assertNotNull(channel);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }
}
