/*
 * Declares the application-wide injection contract. A set of inject overloads each fills the
 * dependencies of one Android entry point (the application, activities, services, receivers, jobs
 * and a widget provider), and provision methods hand out shared objects directly. Callers such as
 * GalleryBroadcastReceiver reach it through InjectingApplication.getAppComponent and call
 * inject(this) before using their injected members. Because inject is overloaded by parameter
 * type, the caller's static type fixes the chosen overload at compile time. The interface holds no
 * state; its implementation decides which instances are shared.
 */
package com.renratro.solutohome.di.component;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.AppUpdatedReceiver;
import com.renratro.solutohome.BluetoothStateChangedReceiver;
import com.renratro.solutohome.BootReceiver;
import com.renratro.solutohome.HomeWidgetProvider;
import com.renratro.solutohome.HomeWidgetService;
import com.renratro.solutohome.PowerConnectedReceiver;
import com.renratro.solutohome.PowerDisconnectedReceiver;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.WidgetActivity;
import com.renratro.solutohome.account.AccountDetailsService;
import com.renratro.solutohome.analytics.WriteAnalyticsJob;
import com.renratro.solutohome.applications.ApplicationChangeListener;
import com.renratro.solutohome.applications.InstallAppService;
import com.renratro.solutohome.authentication.CheckAuthenticationStatusJob;
import com.renratro.solutohome.authentication.RegisterDeviceAuthentication;
import com.renratro.solutohome.authentication.ReportAuthenticationStatusJob;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationReceiver;
import com.renratro.solutohome.contactSupport.call.ConnectivityChangeDuringVoipReceiver;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationReceiver;
import com.renratro.solutohome.conversation.ConversationBroadcastReceiver;
import com.renratro.solutohome.conversation.ExpandedImageRetriever;
import com.renratro.solutohome.conversation.gallery.GalleryBroadcastReceiver;
import com.renratro.solutohome.gcm.GcmIntentService;
import com.renratro.solutohome.gcm.InstanceIDUpdateListenerService;
import com.renratro.solutohome.gcm.NotificationRemover;
import com.renratro.solutohome.getStarted.DeviceGetStartedService;
import com.renratro.solutohome.jobExecution.JobSchedulerService;
import com.renratro.solutohome.notifications.NotificationsActivity;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationReceiver;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationReceiver;
import com.renratro.solutohome.registration.ConnectivityChangeReceiverForRegistrationRetry;
import com.renratro.solutohome.registration.DeviceIdentificationService;
import com.renratro.solutohome.registration.DeviceRegistrationService;
import com.renratro.solutohome.registration.PushNotificationIdUpdateService;
import com.renratro.solutohome.screenshare.ScreenShareActivity;
import com.renratro.solutohome.screenshare.ScreenShareService;
import com.renratro.solutohome.screenshare.notification.ScreenShareNotificationHandler;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.batterySamples.BatterySamplesAggregatorService;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendStorageTelemetryWhenStoragePermissionStateHasChanged;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendTimezoneTelemetryWhenTimezoneHasChanged;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendWifiTelemetryWhenConnectivityStateHasChanged;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionService;
import com.renratro.solutohome.externalrequests.endpoints.testingApp.TestBridgeFacade;
import com.renratro.solutohome.timeline.MainActivity;
import com.renratro.solutohome.util.NotificationActivity;

public interface AppComponent {

    /**
     * This targets the application object itself, so it can only be called once the component
     * exists, which InjectingApplication sets up in onCreate through initAppComponent.
     */
    void inject(DramelinHomeApp application);

    /**
     * The platform creates broadcast receivers without constructor arguments, so each receiver
     * overload is meant to be called at the start of that receiver's handling.
     */
    void inject(BluetoothStateChangedReceiver receiver);

    void inject(HomeWidgetProvider provider);

    /**
     * Services are also created by the platform, so they too get their dependencies through these
     * member-injection calls rather than through constructors.
     */
    void inject(HomeWidgetService service);

    void inject(InstallAppService service);

    void inject(ConnectivityChangeDuringVoipReceiver receiver);

    /**
     * Activities are likewise created by the system, so this call has to come before any injected
     * field is read.
     */
    void inject(MainActivity mainActivity);

    void inject(NotificationActivity activity);

    void inject(ChatNotificationReceiver receiver);

    void inject(PushTimelineMessageNotificationReceiver receiver);

    void inject(PowerDisconnectedReceiver receiver);

    void inject(DeviceGetStartedService service);

    void inject(BootReceiver receiver);

    void inject(PowerConnectedReceiver receiver);

    void inject(AsyncChatNotificationReceiver receiver);

    void inject(BatterySamplesAggregatorService service);

    void inject(GcmIntentService service);

    void inject(ConversationBroadcastReceiver receiver);

    void inject(RegisterDeviceAuthentication service);

    void inject(ApplicationChangeListener listener);

    void inject(InstanceIDUpdateListenerService service);

    void inject(PushNotificationIdUpdateService service);

    /**
     * Each job type needs its own overload because the overload is resolved on the declared type;
     * a job passed in as a supertype would not match.
     */
    void inject(CheckAuthenticationStatusJob job);

    void inject(WriteAnalyticsJob job);

    void inject(ReportAuthenticationStatusJob job);

    void inject(NotificationRemover service);

    void inject(PrefilledOmniboxNotificationReceiver receiver);

    void inject(JobSchedulerService service);

    void inject(DeviceRegistrationService service);

    void inject(DeviceIdentificationService service);

    void inject(ConnectivityChangeReceiverForRegistrationRetry service);

    void inject(AppUpdatedReceiver appUpdatedReceiver);

    void inject(ScreenShareActivity screenShareActivity);

    void inject(ScreenShareService screenShareService);

    void inject(ScreenShareNotificationHandler screenShareNotificationHandler);

    void inject(WidgetActivity widgetActivity);

    void inject(AccountDetailsService accountDetailsService);

    void inject(SendTimezoneTelemetryWhenTimezoneHasChanged timezoneTelemetryReceiver);

    void inject(SendStorageTelemetryWhenStoragePermissionStateHasChanged storageTelemetryReceiver);

    void inject(SendWifiTelemetryWhenConnectivityStateHasChanged wifiTelemetryReceiver);

    void inject(TelemetryCollectionService service);

    void inject(NotificationsActivity notificationsActivity);

    /**
     * Provision methods return objects to code that calls the component directly instead of being
     * injected. Whether each call returns the same instance depends on the implementation's
     * scoping.
     */
    ExpandedImageRetriever getExpandedImageRetriever();

    AnalyticsDispatcher getAnalyticsDispatcher();

    /**
     * AppStorage is also one of the four dependencies that
     * GcmConversationNotificationHandler_Factory resolves through its providers.
     */
    AppStorage getAppStorage();
    ConfigurationSet getConfigurationSet();
    TestBridgeFacade getTestBridgeFacade();

    /**
     * Called by GalleryBroadcastReceiver.injectReceiver with the receiver itself. It sits after
     * the getters but works like the inject overloads above.
     */
    void inject(GalleryBroadcastReceiver receiver);
}
