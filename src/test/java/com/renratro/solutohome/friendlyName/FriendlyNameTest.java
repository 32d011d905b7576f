package com.renratro.solutohome.friendlyName;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Build;

import com.renratro.solutohome.BackendTestEnvironment;
import com.renratro.solutohome.di.modules.RestAdaptersModule;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideFriendlyNameApiFactory;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.events.AppCreatedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendlyNameTest {
    private BackendTestEnvironment app;
    private final EventBus eventBus = new EventBus();

    @Before
    public void setUp() throws Exception {
        app = new BackendTestEnvironment();
        new FriendlyNameListener(new FriendlyNameGetter(
                RestAdaptersModule_ProvideFriendlyNameApiFactory.create(new RestAdaptersModule(),
                        () -> app.context, () -> app.restAdapterBuilder)::get,
                app.appStorage)).listen(eventBus);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void appCreationStoresTheModelsFriendlyName() throws Exception {
        eventBus.publish(new AppCreatedEvent());

        assertEquals("Robolectric phone", awaitFriendlyName());
    }

    @Test
    public void anUnknownModelIsCalledDevice() throws Exception {
        String model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "unknown-model");
        try {
            eventBus.publish(new AppCreatedEvent());

            assertEquals("device", awaitFriendlyName());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        }
    }

    private String awaitFriendlyName() throws InterruptedException {
        for (int waited = 0; !app.appStorage.existsString("modelFriendlyName") && waited < 200; waited++) {
            Thread.sleep(50);
        }
        return app.appStorage.get("modelFriendlyName", null);
    }
}
