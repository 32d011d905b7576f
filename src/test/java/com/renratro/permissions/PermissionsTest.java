package com.renratro.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.permissions.request.PermissionRequest;
import com.renratro.permissions.request.PermissionRequestActivity;
import com.renratro.permissions.request.admin.AdminAppReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawPermissionAsksThroughSettingsAndReadsTheAnswerOnItsResult() {
        final List<String> events = new ArrayList<>();
        AnalyticsDispatcher dispatcher = (eventName, context) -> events.add(eventName);
        ShadowSettings.setCanDrawOverlays(false);
        TestSubscriber<Boolean> answer = new TestSubscriber<>();

        new DrawPermission(app, dispatcher).onPermission().subscribe(answer);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), started.getComponent().getClassName());
        Intent settings = started.getParcelableExtra(PermissionRequest.PERMISSION_INTENT);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // A result of another request is not this one's answer.
        app.sendBroadcast(new Intent(PermissionRequest.USER_PERMISSION_RESULT).putExtra(PermissionRequest.PERMISSION_UID, "other"));
        shadowOf(Looper.getMainLooper()).idle();
        answer.assertNoValues();

        ShadowSettings.setCanDrawOverlays(true);
        app.sendBroadcast(new Intent(PermissionRequest.USER_PERMISSION_RESULT)
                .putExtra(PermissionRequest.PERMISSION_UID, started.getStringExtra(PermissionRequest.PERMISSION_UID)));
        shadowOf(Looper.getMainLooper()).idle();

        answer.assertValue(true);
        answer.assertCompleted();
        assertEquals(Arrays.asList("Requested", "Granted"), events);
    }

    @Test
    public void theRequestScreenOutlivesATurnAndSendsItsResultToThisAppOnly() {
        ShadowSettings.setCanDrawOverlays(false);
        TestSubscriber<Boolean> answer = new TestSubscriber<>();
        new DrawPermission(app, (eventName, context) -> { }).onPermission().subscribe(answer);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<PermissionRequestActivity> screen = Robolectric.buildActivity(PermissionRequestActivity.class, started).setup();

        // Turning the device recreates the screen; the request still waits for the user's answer.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        answer.assertNoTerminalEvent();

        ShadowSettings.setCanDrawOverlays(true);
        Intent settings = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        answer.assertValue(true);
        Intent result = null;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (PermissionRequest.USER_PERMISSION_RESULT.equals(broadcast.getAction())) result = broadcast;
        }
        assertEquals(app.getPackageName(), result.getPackage());
    }

    @Test
    public void deactivatingGivesUpDeviceAdminOnlyWhenHeld() {
        final List<String> events = new ArrayList<>();
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, AdminAppReceiver.class);
        AdminPermission adminPermission = new AdminPermission(app, (eventName, context) -> events.add(eventName));

        adminPermission.deactivate();
        assertEquals(0, events.size());

        shadowOf(devicePolicyManager).setActiveAdmin(admin);
        adminPermission.deactivate();
        assertFalse(devicePolicyManager.isAdminActive(admin));
        assertEquals(Arrays.asList("Deactivated"), events);
    }

    @Test
    public void aGroupIsGrantedWhenOneOfItsPermissionsIs() {
        DangerousPermissionsStateGetter getter = new DangerousPermissionsStateGetter(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertTrue(getter.isPermissionGranted(DangerousPermissionGroupType.Location));
        assertFalse(getter.isPermissionGranted(DangerousPermissionGroupType.Storage));
    }
}
