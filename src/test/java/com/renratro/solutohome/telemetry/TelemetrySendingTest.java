package com.renratro.solutohome.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendWifiTelemetryWhenConnectivityStateHasChanged;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionService;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionServiceAdapter;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.google.gson.JsonObject;

import backend.BackendServer;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Telemetry collected by TelemetryCollectionService of the real app and sent to the stand-in backend, which the
 * app's base URLs name; the receivers that start it on a system change.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetrySendingTest {
    private final DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
    private final TimeZone originalTimeZone = TimeZone.getDefault();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(18080, Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE));
        app.getAppComponent().getAppStorage().put("deviceId", "device-1");
        app.setIsMainActivityAvailable(true);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @After
    public void tearDown() {
        backend.stop();
        TimeZone.setDefault(originalTimeZone);
    }

    private void runService(Intent intent) {
        Robolectric.buildIntentService(TelemetryCollectionService.class, intent).create().handleIntent();
    }

    /** The collection service start that the broadcast led to, which must ask for the given types. */
    private Intent startedCollection(String... types) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!TelemetryCollectionService.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(Arrays.asList(types), started.getStringArrayListExtra("TelemetryTypesToCollect"));
        return started;
    }

    @Test
    public void eachRequestedTypeIsCollectedAndPostedToItsPathWithItsBody() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jerusalem"));
        runService(new TelemetryCollectionServiceAdapter().createImmediateCollectionIntent(new ArrayList<>(Arrays.asList(
                TelemetryType.AccountMail, TelemetryType.Timezone, TelemetryType.Os)), app));

        // AccountMail has no collector: it is skipped and the others still go out.
        assertNull(backend.kept("telemetry/device-1/accountmail"));
        JsonObject timezone = backend.kept("telemetry/device-1/timezone").getAsJsonObject();
        assertEquals("Asia/Jerusalem", timezone.get("TimezoneDisplayName").getAsString());
        assertEquals(2 * 60 * 60 * 1000, timezone.get("OffsetFromUtcInMilliseconds").getAsInt());
        assertEquals("5.156.0", timezone.get("AgentVersion").getAsString());
        BackendServer.Exchange post = null;
        for (BackendServer.Exchange exchange : backend.exchanges()) {
            if (exchange.path.equals("/api/v2/telemetry/android/single/device-1/timezone")) post = exchange;
        }
        assertEquals("POST", post.method);
        String query = URLDecoder.decode(post.query, StandardCharsets.UTF_8);
        assertTrue(query, query.matches("agentTimestamp=\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}[+-]\\d{4}"));
        assertTrue(backend.kept("telemetry/device-1/os").getAsJsonObject().has("AgentTimestamp"));
    }

    @Test
    public void aTimezoneChangeSendsTimezoneTelemetry() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        runService(startedCollection("timezone"));

        assertEquals(TimeZone.getDefault().getID(),
                backend.kept("telemetry/device-1/timezone").getAsJsonObject().get("TimezoneDisplayName").getAsString());
    }

    @Test
    public void theFirstWifiConnectionSendsWifiTelemetryAndSwitchesTheReceiverOff() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runService(startedCollection("wifi"));

        assertTrue(backend.kept("telemetry/device-1/wifi").getAsJsonObject().has("HasConnectedToWifi"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(
                new ComponentName(app, SendWifiTelemetryWhenConnectivityStateHasChanged.class)));
    }
}
