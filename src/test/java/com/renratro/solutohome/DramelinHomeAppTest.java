package com.renratro.solutohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renratro.solutohome.gcm.PushTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@RunWith(RobolectricTestRunner.class)
public class DramelinHomeAppTest {
    private final DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();

    @Test
    public void startsFromTheManifestWithEveryMemberInjectedAndItsChannel() throws Exception {
        for (Field field : DramelinHomeApp.class.getDeclaredFields()) {
            if (field.isAnnotationPresent(Inject.class)) {
                field.setAccessible(true);
                assertNotNull(field.getName(), field.get(app));
            }
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("GeneralChannelId"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof AppUncaughtExceptionHandler);
    }

    @Test
    public void systemBroadcastsReachTheManifestReceiversAndTheBus() {
        List<Object> events = new ArrayList<>();
        app.publishSubjectAppEventBus.getBootEventObservable().subscribe(events::add);
        app.publishSubjectAppEventBus.getPowerConnectedEventObservable().subscribe(events::add);
        app.publishSubjectAppEventBus.getPowerDisconnectedEventObservable().subscribe(events::add);
        app.publishSubjectAppEventBus.getAppUpdatedEventObservable().subscribe(events::add);
        app.publishSubjectAppEventBus.getBluetoothDisabledObservable().subscribe(events::add);

        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_POWER_CONNECTED,
                Intent.ACTION_POWER_DISCONNECTED, Intent.ACTION_MY_PACKAGE_REPLACED}) {
            app.sendBroadcast(new Intent(action));
        }
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[BootEvent, PowerConnectedEvent, PowerDisconnectedEvent, AppUpdatedEvent, BluetoothDisabled]", names(events));
    }

    @Test
    public void widgetShowsTheClosedStateTextAndATapOpensWidgetActivity() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(HomeWidgetProvider.class, R.layout.home_widget);
        Robolectric.buildService(HomeWidgetService.class).create().get().onHandleIntent(new Intent());

        View view = widgets.getViewFor(widgetId);
        TextView text = view.findViewById(R.id.home_widget_text);
        assertEquals(app.getString(R.string.widget_small_view_text), text.getText().toString());
        text.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, WidgetActivity.class), opened.getComponent());
        assertEquals("widget", opened.getStringExtra("origin"));

        // The question box is watched until the first text is typed, then let go.
        EditText question = Robolectric.buildActivity(WidgetActivity.class, opened).setup().get().findViewById(R.id.widget_text_box);
        question.setText("My printer is offline");
        assertTrue(shadowOf(question).getWatchers().isEmpty());
    }

    @Test
    public void movingToAnotherScreenAndTurningItAreNeitherAPauseNorAKill() {
        PushTestSupport.SentAnalytics analytics = new PushTestSupport.SentAnalytics();
        app.registerActivityLifecycleCallbacks(new DramelinHomeAppActivityLifecycleCallbacks(app, analytics.dispatcher,
                app.getAppComponent().getAppStorage()));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop().destroy();
        second.recreate();

        assertEquals(Arrays.asList("App_Launch", "App_Resume"), analytics.names());
    }

    private static String names(List<Object> events) {
        List<String> names = new ArrayList<>();
        for (Object event : events) names.add(event.getClass().getSimpleName());
        return names.toString();
    }
}
