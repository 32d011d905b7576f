package com.renratro.solutohome.contactSupport.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.renratro.solutohome.MainActivityProvider;
import com.renratro.solutohome.contactSupport.call.CallControllerFactory;
import com.renratro.solutohome.contactSupport.call.CallResult;
import com.renratro.solutohome.contactSupport.call.sounds.ButtonClickSoundPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The bridge service "call" as DaggerAppComponent builds it: the main activity from MainActivityProvider, the
 * device dialer controller, the click sound player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallProxyTest {
    private Activity activity;
    private CallProxy callProxy;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivityProvider mainActivityProvider = new MainActivityProvider();
        mainActivityProvider.set(activity);
        callProxy = new CallProxy(mainActivityProvider, new CallControllerFactory(new DangerousPermissionsStateGetter(activity)),
                new ButtonClickSoundPlayer(new DefaultConfigurationSet(new ConfigurationGetter(
                        Collections.singletonList(Collections::emptyMap), null)), activity));
    }

    @Test
    public void withoutAReadySimTheCallGivesSimInvalid() {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);

        CallResult result = callProxy.startCall("+15550100").toBlocking().single();

        assertFalse(result.success);
        assertEquals("SimInvalid", result.error);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withASimTheNumberIsDialledOrCalledWithThePhonePermission() {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);

        assertTrue(callProxy.startCall("+1 555 0100#").toBlocking().single().success);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:%2B1%20555%200100%23", dial.getDataString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(callProxy.startCall("+15550100").toBlocking().single().success);
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
