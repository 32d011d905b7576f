package com.renratro.solutohome.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.eventBus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchesAndPublishesItsLaunchInfo() throws Exception {
        DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        // The host's part: React Native's native libraries would be found here on a device.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        Field busField = DramelinHomeApp.class.getDeclaredField("eventBus");
        busField.setAccessible(true);
        final List<LaunchInfo> published = new ArrayList<>();
        ((EventBus) busField.get(app)).registerTo(LaunchInfo.class).subscribe(published::add);

        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("origin", "widget").putExtra("data", "{}")).setup();

        assertEquals(1, published.size());
        assertEquals("widget", published.get(0).origin);
        assertEquals("{}", published.get(0).data);
    }

    @Test
    public void backKeyFollowsTheBehaviourTheServerConfigures() throws Exception {
        DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        BackendServer backend = BackendServer.start(BackendServer.DEFAULT_PORT, Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE));
        try {
            // onCreate refreshes the configuration from the server, whose file says "background"
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ConfigurationSet configuration = app.getAppComponent().getConfigurationSet();
            for (int i = 0; i < 500 && configuration.getString("backbutton_behaviour") == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            activity.onBackPressed();

            assertTrue(shadowOf(activity).isTaskMovedToBack());
            assertFalse(activity.isFinishing());
        } finally {
            backend.stop();
        }
    }
}
