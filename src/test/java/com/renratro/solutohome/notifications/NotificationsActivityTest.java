package com.renratro.solutohome.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.renratro.solutohome.DramelinHomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    @Test
    public void runsItsComponentOnTheNotificationsHostWithTheLaunchExtras() {
        DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        // The host's part: React Native's native libraries would be found here on a device.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent().putExtra("origin", "conversation").putExtra("data", "{\"Id\":\"item-9\"}")).setup().get();

        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(app.getReactNativeNotificationsHost().getReactInstanceManager(), root.getReactInstanceManager());
        assertFalse(app.getReactNativeHost().hasInstance());
        assertEquals("conversation", root.getAppProperties().getString("origin"));
        assertEquals("{\"Id\":\"item-9\"}", root.getAppProperties().getString("data"));
    }
}
