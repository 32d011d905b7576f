package com.renratro.solutohome;

import com.datatheorem.android.trustkit.TrustKit;
import com.datatheorem.android.trustkit.pinning.TrustManagerBuilder;

import java.lang.reflect.Field;

/**
 * The app as the tests start it (robolectric.properties). Robolectric starts the app anew for each test in one
 * process, where a device starts a new process; TrustKit's process-wide instances are cleared first, as a new process
 * would have it, so that the start can initialize TrustKit again.
 */
public class TestDramelinHomeApp extends DramelinHomeApp {
    @Override
    public void onCreate() {
        clear(TrustKit.class, "trustKitInstance");
        clear(TrustManagerBuilder.class, "baselineTrustManager");
        super.onCreate();
    }

    private static void clear(Class<?> owner, String staticField) {
        try {
            Field field = owner.getDeclaredField(staticField);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
