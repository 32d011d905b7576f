package com.renratro.solutohome.timeline;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.eventBus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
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
}
