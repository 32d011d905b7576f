/*
 * Hosts the React Native root component and wires native services into the activity lifecycle.
 * onCreate starts launch timers, refreshes configuration, optionally shows a splash screen, starts
 * Bugsnag when configured and publishes the starting intent's launch info on the EventBus. onStart
 * opens a Branch session from the current intent's data. onResume cancels chat notifications,
 * clears the badge count and reports the native launch time. Configuration changes and permission
 * results are rebroadcast as Intents. Later intents are republished as LaunchInfo only when they
 * carry an origin or data.
 */
package com.renratro.solutohome.timeline;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.MainActivityProvider;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.di.InjectingReactNativeActivity;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.events.MainActivityDestroyedEvent;
import com.renratro.solutohome.gcm.GroupNotificationsCanceler;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.renratro.solutohome.splashScreen.SplashScreen;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.GooglePlayServicesValidator;
import com.bugsnag.BugsnagReactNative;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.solutobranchextensions.BranchRemoteInterfaceWithRetry;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import io.branch.referral.Branch;
import io.branch.rnbranch.RNBranchModule;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dramelin.scheduledlaunch.RNScheduledLaunchModule;
import dramelin.timemonitor.TimeMonitor;

public class MainActivity extends InjectingReactNativeActivity {

    private static final Logger logger = LoggerFactory.getLogger(MainActivity.class);

    /**
     * The member injector sets these package-private fields directly; the constructor does not set
     * them.
     */
    @Inject
    EventBus eventBus;

    @Inject
    AnalyticsDispatcher mAnalyticsDispatcher;

    @Inject
    ConfigurationRefresher mConfigurationRefresher;

    @Inject
    AppStorage mAppStorage;

    @Inject
    NotificationBadgeCountHandler mNotificationBadgeCountHandler;

    @Inject
    GroupNotificationsCanceler mNotificationsCanceler;

    @Inject
    ConfigurationSet mConfigurationSet;

    @Inject
    MainActivityProvider mainActivityProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both total timers start before super.onCreate so they include its work. The native one
        // is stopped and reported in onResume, while the overall one is only removed in onStop.
        TimeMonitor.start("Home_Bootstrap_launch-total-time");
        TimeMonitor.start("Home_Bootstrap_Native_launch-total-time");
        super.onCreate(savedInstanceState);
        TimeMonitor.start("Home_Bootstrap_Native_main-activity-on-create");
        mConfigurationRefresher.refreshAsync();
        initBugsnag();

        // Without the key, no splash screen is shown.
        boolean isSplashScreenEnabled = mConfigurationSet.getBoolean("splash_screen_enabled", false);
        if (isSplashScreenEnabled) {
            SplashScreen.show(MainActivity.this);
        }
        GooglePlayServicesValidator.Validate(this);
        // Hands this instance to the shared injected provider.
        mainActivityProvider.set(MainActivity.this);
        // The starting intent is published unconditionally, unlike onNewIntent, which filters on
        // origin or data.
        publishLaunchEvent(getIntent());
        TimeMonitor.stop("Home_Bootstrap_Native_main-activity-on-create");
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {

        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
                // Replaces the default root view with the gesture-handler root view, which the
                // gesture handler library needs for its gestures.
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
        };
    }

    @Override
    protected String getMainComponentName() {
        // React Native loads the JavaScript component registered under this exact name, so the two
        // names must match.
        return "HomeReactNative";
    }

    @Override
    protected void injectActivity() {
        ((DramelinHomeApp) this.getApplication()).getAppComponent().inject(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        TimeMonitor.start("Home_Bootstrap_Native_main-activity-on-start");
        Branch branch = Branch.getInstance();
        // The retry count and the retrying remote interface are set before initSession, so this
        // session's requests use them.
        branch.setRetryCount(60);
        branch.setBranchRemoteInterface(new BranchRemoteInterfaceWithRetry(this));
        // getIntent returns the latest intent because onNewIntent calls setIntent, so a restart
        // uses the newest link data.
        RNBranchModule.initSession(getIntent().getData(), this);
        TimeMonitor.stop("Home_Bootstrap_Native_main-activity-on-start");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Receivers listen for the action "onConfigurationChanged" and read the Configuration from
        // the "newConfig" extra.
        Intent broadcastIntent = new Intent("onConfigurationChanged");
        broadcastIntent.putExtra("newConfig", newConfig);
        this.sendBroadcast(broadcastIntent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops timers that may still be running, so a stop before they end leaves nothing behind.
        // NotificationPreviewClick is removed as well, though this class never starts it.
        removeBootstrapMeasurements();
        // After the first stop, later launches read isFirstLaunch as false.
        mAppStorage.putBoolean("isFirstLaunch", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recount needs both badge counting and the recount flag, and that flag defaults to
        // false.
        if (mNotificationBadgeCountHandler.isBadgeCountEnabled()) {
            boolean isRecountOnPauseEnabled = mConfigurationSet.getBoolean("notificationbadge_recountonpause_enabled", false);
            if (isRecountOnPauseEnabled) {
                mNotificationBadgeCountHandler.updateBadgeCount();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TimeMonitor.start("Home_Bootstrap_Native_main-activity-on-resume");
        ((DramelinHomeApp) getApplicationContext()).setIsMainActivityAvailable(true);
        mNotificationsCanceler.cancelAllNotificationsForGroup("chatNotificationGroup");
        mNotificationsCanceler.cancelAllNotificationsForGroup("asyncChatNotificationGroup");
        // Logs "null" when no device ID is stored.
        logger.info("Device ID: " + mAppStorage.get("deviceId", null));
        mNotificationBadgeCountHandler.removeCount();
        TimeMonitor.stop("Home_Bootstrap_Native_main-activity-on-resume");

        // stop returns the elapsed time, which becomes the MeasureValue extra of a scoped
        // AgentMeasure event marked as reported from native.
        long totalLaunchTime = TimeMonitor.stop("Home_Bootstrap_Native_launch-total-time");
        AnalyticsBuilder
                .from(mAnalyticsDispatcher)
                .createScoped("AgentMeasure")
                .withExtra("MeasureValue", totalLaunchTime)
                .withExtra("ReportFromNative", true)
                .dispatch("Home_Bootstrap_Native_launch-total-time");
        // This timer starts here and is never stopped in this class.
        TimeMonitor.start("Home_Bootstrap_react-native-bundle-load");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code goes into the action, so code 7 gives "PermissionRequest_7" and a
        // receiver can listen for just its own request.
        Intent broadcastIntent = new Intent("PermissionRequest_" + requestCode);
        broadcastIntent.putExtra("PermissionsRequested", permissions);
        broadcastIntent.putExtra("GrantResults", grantResults);
        this.sendBroadcast(broadcastIntent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent whose origin and data are both missing or empty, for example one with only a
        // type extra, is not republished.
        if (isNeedToPublishLaunchEvent(intent)) {
            publishLaunchEvent(intent);
        }

        // Stored after publishing so that later getIntent calls, such as the one in onStart, see
        // this intent.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        ((DramelinHomeApp) getApplicationContext()).setIsMainActivityAvailable(false);
        try {
            this.eventBus.publish(new MainActivityDestroyedEvent());
        } catch (Exception e) {
            logger.error("Error while publishing MainActivityDestroyedEvent", e);
        }
        super.onDestroy();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        String backButtonBehaviour = mConfigurationSet.getString("backbutton_behaviour");
        // Only the exact value "background" moves the task behind others and keeps the activity.
        // Any other value uses the default back handling.
        if (backButtonBehaviour.equals("background")) {
            moveTaskToBack(true);
        } else {
            super.invokeDefaultOnBackPressed();
        }
    }

    private void publishLaunchEvent(Intent intent) {
        try {
            // Missing extras arrive as null and are passed into LaunchInfo as null. Any exception
            // is logged at info level, and no event is published.
            String origin = intent.getStringExtra("origin");
            String data = intent.getStringExtra("data");
            String type = intent.getStringExtra("type");

            unlockScreenIfNeeded(origin);
            eventBus.publish(new LaunchInfo(origin, type, data));
        } catch (Exception e) {
            logger.info("Error while publishing launch event.", e);
        }
    }

    private void unlockScreenIfNeeded(String origin) {
        // matches needs the whole string to fit, so only exactly "setupSession" or
        // "liveSessionCall" unlocks the screen.
        if (origin != null && origin.matches("setupSession|liveSessionCall")) {
            RNScheduledLaunchModule.unlockScreen(this);
        }
    }

    private Boolean isNeedToPublishLaunchEvent(Intent intent) {
        String origin = intent.getStringExtra("origin");
        String data = intent.getStringExtra("data");
        // True when either field is non-empty, for example a null origin with data "x".
        return (origin != null && !origin.isEmpty()) || (data != null && !data.isEmpty());
    }

    private void removeBootstrapMeasurements() {
        TimeMonitor.remove("Home_Bootstrap_launch-total-time");
        TimeMonitor.remove("Home_Bootstrap_Native_launch-total-time");
        TimeMonitor.remove("NotificationPreviewClick");
    }

    private void initBugsnag() {
        // A missing flag falls back to false through or(false).
        if ((Boolean) mConfigurationSet.getBoolean("home/agent/visibility/logging/bugsnag/is_enabled").or(false)) {
            String bugsnagUnifiedApiKey = mConfigurationSet.getString("home/agent/visibility/logging/bugsnag/unified_api_key", "");
            // The empty default fails this 32-character check, so only a warning is logged.
            if (bugsnagUnifiedApiKey.length() == 32) {
                BugsnagReactNative.startWithApiKey(this, bugsnagUnifiedApiKey);
            } else {
                logger.warn("Bugsnag is enabled but the apikey length is not 32 chars");
            }
        }
    }

}
