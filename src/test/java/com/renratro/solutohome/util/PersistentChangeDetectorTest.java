package com.renratro.solutohome.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersistentChangeDetectorTest {
    @Test
    public void reportsNewThenNoneThenUpdateAcrossInstances() {
        PersistentChangeDetector first = new PersistentChangeDetector(RuntimeEnvironment.getApplication());
        assertEquals(PersistentChangeDetector.Change.NEW, first.checkChange("appVersion", "1.0"));
        assertEquals(PersistentChangeDetector.Change.NONE, first.checkChange("appVersion", "1.0"));

        PersistentChangeDetector second = new PersistentChangeDetector(RuntimeEnvironment.getApplication());
        assertEquals(PersistentChangeDetector.Change.UPDATE, second.checkChange("appVersion", "2.0"));
        assertEquals(PersistentChangeDetector.Change.NEW, second.checkChange("otherKey", "2.0"));
    }
}
