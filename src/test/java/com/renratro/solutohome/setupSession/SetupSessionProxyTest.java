package com.renratro.solutohome.setupSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The bridge service "setupSession" as the app's component builds it. */
@RunWith(RobolectricTestRunner.class)
public class SetupSessionProxyTest {
    @Test
    public void missedSessionNotificationCarriesTheLauncherIcon() {
        DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        Map<String, Object> data = new HashMap<>();
        data.put("title", "Missed your session");
        data.put("body", "Tap to set it up again");
        data.put("origin", SetupSessionProxy.MISSED_SESSION_LOCAL_NOTIFICATION);

        new SetupSessionProxy(app, app.getAppComponent().getAnalyticsDispatcher()).notifyMissedSession(data);

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Missed your session", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
    }
}
