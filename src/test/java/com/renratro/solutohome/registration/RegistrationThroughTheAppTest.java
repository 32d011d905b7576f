package com.renratro.solutohome.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.gcm.GcmIntentService;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import backend.BackendServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registration as the started app runs it: its services, its retry receiver, the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationThroughTheAppTest {
    private static final String REGISTERED = "registrationrequestsentsuccessfully";
    private DramelinHomeApp app;
    private AppStorage storage;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(BackendServer.DEFAULT_PORT, Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE));
        app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        storage = new SharedPrefStorage(app);
        // On screen, as MainActivity leaves it: the registration services start only then.
        app.setIsMainActivityAvailable(true);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void registrationPostsTheDeviceModelAndSetsItsFlagThenIdentificationSendsItsToken() throws Exception {
        Robolectric.buildService(DeviceRegistrationService.class).create().startCommand(0, 1);

        await(() -> storage.getBoolean(REGISTERED, false));
        assertTrue(storage.getBoolean(REGISTERED, false));
        String deviceId = storage.get("deviceId", null);
        JsonObject device = backend.kept("devices/" + deviceId).getAsJsonObject();
        assertEquals("robolectric", device.get("model").getAsString());
        assertEquals(DeviceRegistrationApiModel.DEVICE_TYPE_MOBILE, device.get("deviceType").getAsString());

        Robolectric.buildService(DeviceIdentificationService.class,
                new Intent(app, DeviceIdentificationService.class).putExtra("identificationToken", "token-1")).create().startCommand(0, 1);
        await(() -> backend.kept("identifications/" + deviceId) != null);
        assertEquals("token-1", backend.kept("identifications/" + deviceId).getAsString());
    }

    @Test
    public void identificationStopsOnARestartWithoutItsIntentAndWhenTheCallFails() throws Exception {
        storage.put("deviceId", "device-1");
        DeviceIdentificationService restarted = Robolectric.buildService(DeviceIdentificationService.class).create().get();
        restarted.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());

        backend.down();
        DeviceIdentificationService failing = Robolectric.buildService(DeviceIdentificationService.class).create().get();
        failing.onStartCommand(new Intent(app, DeviceIdentificationService.class).putExtra("identificationToken", "token-1"), 0, 1);
        await(() -> shadowOf(failing).isStoppedBySelf());
        assertTrue(shadowOf(failing).isStoppedBySelf());
    }

    @Test
    public void forcedPushTokenSendPostsThisInstallationsToken() throws Exception {
        storage.put("deviceId", "device-1");
        Robolectric.setupService(GcmIntentService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("RequestType", "forceSendRegistrationInfo").addData("Data", "{\"InfoToSend\":\"PushNotification\"}").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedServices().contains(PushNotificationIdUpdateService.class.getName()));
        Intent upload = new Intent(app, PushNotificationIdUpdateService.class);
        Robolectric.buildService(PushNotificationIdUpdateService.class, upload).create().get().onHandleIntent(upload);

        await(() -> backend.kept("pushTokens/device-1") != null);
        String token = storage.get("gcmRegId", null);
        assertNotNull(token);
        assertEquals(token, backend.kept("pushTokens/device-1").getAsJsonObject().get("PushNotificationToken").getAsString());
    }

    @Test
    public void connectivityChangesRestartRegistrationUntilAllIsDoneThenSwitchOffTheirReceiver() {
        ComponentName receiver = new ComponentName(app, ConnectivityChangeReceiverForRegistrationRetry.class);
        storage.putBoolean("deviceGetStartedSucceeded", true);
        storage.putBoolean("gcmSyncedWithBackend", true);
        connectivityChanged();
        assertTrue(startedServices().contains(DeviceRegistrationService.class.getName()));

        storage.putBoolean(REGISTERED, true);
        connectivityChanged();
        assertFalse(startedServices().contains(DeviceRegistrationService.class.getName()));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean() && waited < 200; waited++) {
            Thread.sleep(50);
        }
    }

    private void connectivityChanged() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> startedServices() {
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        return started;
    }
}
