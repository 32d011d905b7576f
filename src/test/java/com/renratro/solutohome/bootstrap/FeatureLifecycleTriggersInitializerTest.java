package com.renratro.solutohome.bootstrap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.renratro.permissions.AdminPermission;
import com.renratro.permissions.request.admin.AdminAppReceiver;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.AppUpdatedEvent;
import com.renratro.solutohome.featureLifecycleTriggers.DisableAdminLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.FeatureLifecycleTrigger;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureLifecycleTriggersInitializerTest {
    @Test
    public void registeredTriggersActOnTheBusEvents() {
        Application app = RuntimeEnvironment.getApplication();
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, AdminAppReceiver.class);
        shadowOf(devicePolicyManager).setActiveAdmin(admin);
        PublishSubjectAppEventBus bus = new PublishSubjectAppEventBus();

        new FeatureLifecycleTriggersInitializer(Collections.<FeatureLifecycleTrigger>singletonList(
                new DisableAdminLifecycleTrigger(new AdminPermission(app, (eventName, context) -> { }))), bus)
                .initTriggers();
        assertTrue(devicePolicyManager.isAdminActive(admin));

        bus.getAppUpdatedEventObservable().onNext(new AppUpdatedEvent());
        assertFalse(devicePolicyManager.isAdminActive(admin));
    }
}
