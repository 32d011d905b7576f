package com.renratro.solutohome.externalrequests.endpoints.testingApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.renratro.solutohome.DramelinHomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dramelin.congo.android.intent.IntentRemoteCallListener;
import dramelin.congo.android.intent.IntentRemoteCallResponder;

@RunWith(RobolectricTestRunner.class)
public class TestBridgeFacadeTest {

    @Test
    public void runningAppAnswersCallsOfSendersHoldingThePermission() {
        DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        final List<String> responses = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                responses.add(intent.getStringExtra(IntentRemoteCallResponder.EXTRA_RESPONSE));
            }
        }, new IntentFilter(app.getPackageName() + IntentRemoteCallResponder.ACTION_SUFFIX));

        // what the test app sends; the app started its TestBridgeFacade in onCreate
        Intent call = new Intent(app.getPackageName() + IntentRemoteCallListener.ACTION_SUFFIX).putExtra(
                IntentRemoteCallListener.EXTRA_REMOTE_CALL,
                "{\"service\":\"appInfo\",\"method\":\"getDeviceId\",\"arguments\":[],\"correlationId\":\"3\"}");
        app.sendBroadcast(call);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, responses.size());

        shadowOf(app).grantPermissions("com.renratro.signedservices.permission");
        app.sendBroadcast(call);
        shadowOf(Looper.getMainLooper()).idle();

        String deviceId = app.getAppComponent().getAppStorage().get("deviceId", null);
        assertEquals(Arrays.asList(
                "{\"service\":\"appInfo\",\"method\":\"getDeviceId\",\"correlationId\":\"3\",\"type\":\"onNext\",\"value\":\"" + deviceId + "\"}",
                "{\"service\":\"appInfo\",\"method\":\"getDeviceId\",\"correlationId\":\"3\",\"type\":\"onCompleted\"}"), responses);
    }
}
