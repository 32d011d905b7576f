package com.renratro.solutohome.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.renratro.analytics.AnalyticsEventModel;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.applications.GcmInstallAppNotificationHandler_Factory;
import com.renratro.solutohome.applications.GcmUninstallAppNotificationHandler_Factory;
import com.renratro.solutohome.applications.GcmUninstallAppNotificationHandler_MembersInjector;
import com.renratro.solutohome.applications.InstallAppService;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotification;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationHandler_Factory;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationPresenter_Factory;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationHandler_Factory;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationPresenter_Factory;
import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter_Factory;
import com.renratro.solutohome.conversation.ConversationNotificationPresenter_Factory;
import com.renratro.solutohome.conversation.ConversationNotificationPresenter_MembersInjector;
import com.renratro.solutohome.conversation.ExpandedImageRetriever;
import com.renratro.solutohome.conversation.GcmConversationNotificationHandler_Factory;
import com.renratro.solutohome.di.modules.NotificationsModule;
import com.renratro.solutohome.di.modules.NotificationsModule_ProvideNotificationBadgeCalculatorsFactory;
import com.renratro.solutohome.di.modules.NotificationsModule_ProvideNotificationManagerFactory;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.gcm.badgeCalculators.AsyncChatNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.badgeCalculators.ChatNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.badgeCalculators.ConversationNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.badgeCalculators.PrefilledOmniboxNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.handlers.BadgeCountExecutor;
import com.renratro.solutohome.gcm.handlers.DeviceSecretHandler_Factory;
import com.renratro.solutohome.gcm.handlers.GcmValidationRequestHandler_Factory;
import com.renratro.solutohome.authentication.CheckAuthenticationStatusJob;
import com.renratro.solutohome.openApp.GcmOpenAppNotificationHandler_Factory;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxCancelNotificationHandler_Factory;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotification;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationHandler_Factory;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationPresenter_Factory;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageCancelNotificationHandler_Factory;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotification;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationHandler_Factory;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationPresenter_Factory;
import com.renratro.solutohome.sendText.GcmSendTextNotificationHandler_Factory;
import com.renratro.solutohome.setupSession.GcmSetupSessionNotificationHandler_Factory;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionService;
import com.renratro.solutohome.timeline.MainActivity;
import com.renratro.solutohome.util.NotificationsProvider_Factory;
import com.renratro.solutohome.util.ReactNativeCurrentSceneNameProxy;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationReceiver;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationReceiver_MembersInjector;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationReceiver;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationReceiver_MembersInjector;
import com.renratro.solutohome.conversation.ConversationBroadcastReceiver;
import com.renratro.solutohome.conversation.ConversationBroadcastReceiver_MembersInjector;
import com.renratro.solutohome.conversation.gallery.GalleryBroadcastReceiver;
import com.renratro.solutohome.notifications.NotificationsActivity;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationReceiver;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationReceiver_MembersInjector;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationReceiver;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationReceiver_MembersInjector;
import android.app.PendingIntent;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit.RestAdapter;
import rx.functions.Func0;

/**
 * Pushes delivered to GcmIntentService as FCM hands them over, with the handler maps built as
 * GcmIntentServiceModule builds them and every handler made by its generated factory; the tests
 * named appsOwnService... use the service as the running app injects it.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final PushTestSupport.SentAnalytics analytics = new PushTestSupport.SentAnalytics();
    private final AppStorage storage = new SharedPrefStorage(context);
    private final PublishSubjectAppEventBus appEventBus = new PublishSubjectAppEventBus();
    private final Map<String, String> configuration = new HashMap<>();
    /** Badge values given to the launcher; -1 stands for a removed badge. */
    private final BlockingQueue<Integer> badge = new LinkedBlockingQueue<>();
    private HttpServer server;
    private BackendServer backendServer;
    private String serverUrl;
    private GcmIntentService service;
    /** Jobs handed to the job queue. */
    private final List<Object> jobs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        storage.put("deviceId", "device-1");
        configuration.put("notificationbadge_isenabled", "true");
        configuration.put("chatnotifications_badge_enabled", "true");
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);

        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/images/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.createContext("/api/v1/device/device-1/unreadNotificationsCount", exchange -> {
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write('0');
            exchange.close();
        });
        server.start();
        serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        if (backendServer != null) backendServer.stop();
    }

    private void appProcess(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        process.importance = importance;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The service as onCreate leaves it: the module's three maps and the storage injected. */
    private GcmIntentService service() {
        if (service != null) return service;
        ConfigurationSet config = PushTestSupport.configuration(flatten(configuration));
        NotificationsModule notificationsModule = new NotificationsModule();
        Provider<NotificationManager> notificationManager = NotificationsModule_ProvideNotificationManagerFactory.create(notificationsModule, () -> context);
        BadgeCountExecutor executor = new BadgeCountExecutor() {
            @Override public boolean applyCount(Context c, int count) { badge.add(count); return true; }
            @Override public boolean removeCount(Context c) { badge.add(-1); return true; }
        };
        RestAdapter conversationAdapter = new RestAdapter.Builder().setEndpoint(serverUrl).build();
        Provider<NotificationBadgeCountHandler> badgeHandler = NotificationBadgeCountHandler_Factory.create(() -> context, () -> config, () -> executor,
                NotificationsModule_ProvideNotificationBadgeCalculatorsFactory.create(notificationsModule,
                        AsyncChatNotificationBadgeCalculator_Factory.create(() -> config, notificationManager),
                        ChatNotificationBadgeCalculator_Factory.create(() -> config, notificationManager),
                        ConversationNotificationBadgeCalculator_Factory.create(() -> config,
                                () -> conversationAdapter.create(com.renratro.solutohome.conversation.ConversationHistoryApi.class), () -> storage),
                        PrefilledOmniboxNotificationBadgeCalculator_Factory.create(notificationManager)));
        Provider<AppForegroundChecker> foreground = AppForegroundChecker_Factory.create(() -> context);
        Provider<com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter> pendingIntents = PendingIntentGetter_Factory.create(() -> context);
        Provider<com.renratro.solutohome.util.NotificationsProvider> notifications = NotificationsProvider_Factory.create(notificationManager);
        ReactNativeCurrentSceneNameProxy sceneName = new ReactNativeCurrentSceneNameProxy();
        Provider<com.renratro.solutohome.conversation.GcmConversationNotificationHandler> conversation = GcmConversationNotificationHandler_Factory.create(badgeHandler,
                ConversationNotificationPresenter_Factory.create(ConversationNotificationPresenter_MembersInjector.create(() -> analytics.dispatcher),
                        () -> context, ExpandedImageRetriever::new, () -> config),
                () -> analytics.dispatcher, () -> storage);
        Provider<com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationPresenter> prefilledPresenter =
                PrefilledOmniboxNotificationPresenter_Factory.create(() -> context, notificationManager, pendingIntents);
        Provider<com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationPresenter> timelinePresenter =
                PushTimelineMessageNotificationPresenter_Factory.create(() -> context, notificationManager, pendingIntents);

        Map<String, Func0<GcmRequestHandler>> handlers = new HashMap<>();
        handlers.put("devicesecret", () -> DeviceSecretHandler_Factory.create(() -> storage, () -> appEventBus, () -> analytics.dispatcher).get());
        handlers.put("proactivenotification", conversation::get);
        handlers.put("staticnotification", conversation::get);
        handlers.put("installapp", () -> GcmInstallAppNotificationHandler_Factory.create(() -> context).get());
        handlers.put("uninstallapp", () -> GcmUninstallAppNotificationHandler_Factory.create(GcmUninstallAppNotificationHandler_MembersInjector.create(() -> context)).get());
        handlers.put("messagefromtechnician", () -> GcmSendTextNotificationHandler_Factory.create(() -> context, () -> analytics.dispatcher).get());
        handlers.put("openapp", () -> GcmOpenAppNotificationHandler_Factory.create(() -> context, () -> analytics.dispatcher).get());
        handlers.put("setupsession", () -> GcmSetupSessionNotificationHandler_Factory.create(() -> context, () -> analytics.dispatcher).get());
        handlers.put("chat", () -> ChatNotificationHandler_Factory.create(foreground,
                ChatNotificationPresenter_Factory.create(() -> context, () -> config, notificationManager, notifications, pendingIntents),
                badgeHandler, () -> analytics.dispatcher).get());
        handlers.put("asyncchatnotification", () -> AsyncChatNotificationHandler_Factory.create(foreground,
                AsyncChatNotificationPresenter_Factory.create(() -> context, notificationManager, notifications, pendingIntents),
                badgeHandler, () -> analytics.dispatcher, () -> sceneName).get());
        handlers.put("prefilledomnibox", () -> PrefilledOmniboxNotificationHandler_Factory.create(foreground, prefilledPresenter, badgeHandler,
                () -> config, () -> analytics.dispatcher).get());
        handlers.put("pushtimelinemessage", () -> PushTimelineMessageNotificationHandler_Factory.create(foreground, timelinePresenter, badgeHandler,
                () -> config, () -> analytics.dispatcher).get());
        handlers.put("gcmvalidationrequest", () -> GcmValidationRequestHandler_Factory.create(() -> context, () -> analytics.dispatcher, () -> jobs::add).get());
        Map<String, Func0<GcmExpiredRequestHandler>> expired = new HashMap<>();
        expired.put("gcmvalidationrequest", () -> GcmValidationRequestHandler_Factory.create(() -> context, () -> analytics.dispatcher, () -> jobs::add).get());
        expired.put("proactivenotification", conversation::get);
        expired.put("staticnotification", conversation::get);
        Map<String, Func0<GcmCanceledRequestHandler>> canceled = new HashMap<>();
        canceled.put("prefilledomnibox", () -> PrefilledOmniboxCancelNotificationHandler_Factory.create(prefilledPresenter, badgeHandler, () -> analytics.dispatcher).get());
        canceled.put("pushtimelinemessage", () -> PushTimelineMessageCancelNotificationHandler_Factory.create(timelinePresenter, badgeHandler, () -> analytics.dispatcher).get());

        service = new GcmIntentService();
        GcmIntentService_MembersInjector.create(() -> handlers, () -> expired, () -> canceled, () -> storage).injectMembers(service);
        return service;
    }

    private static String[] flatten(Map<String, String> map) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> e : map.entrySet()) { list.add(e.getKey()); list.add(e.getValue()); }
        return list.toArray(new String[0]);
    }

    /** Hands the service a push as FCM does. */
    private void push(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) message.addData(keysAndValues[i], keysAndValues[i + 1]);
        service().onMessageReceived(message.build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> shown() {
        return shadowOf(manager).getAllNotifications();
    }

    private static String title(Notification n) { return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)); }
    private static String text(Notification n) { return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)); }

    private AnalyticsEventModel event(String name) {
        for (AnalyticsEventModel e : analytics.events) if (name.equals(e.Name)) return e;
        throw new AssertionError(name + " not sent; sent " + analytics.names());
    }

    @Test
    public void deviceSecretIsStoredAndRegistrationCompletes() {
        List<Object> events = new ArrayList<>();
        appEventBus.getDeviceSecretReceivedEventObservable().subscribe(events::add);
        appEventBus.getDeviceRegistrationCompletedEventObservable().subscribe(events::add);

        push("RequestType", "DeviceSecret", "Data", "{\"DeviceSecret\":\"s3cret\"}");

        assertEquals("s3cret", storage.get("deviceSecret", null));
        assertTrue(storage.getBoolean("deviceRegistrationCompleted", false));
        assertEquals(2, events.size());
        assertEquals("Success", event("DeviceRegistrationCompleted").ExtraData.get("Status"));
    }

    @Test
    public void conversationPushShowsPictureNotificationWithItsButtons() throws Exception {
        push("RequestType", "staticNotification",
                "Data", "{\"Id\":\"item-7\",\"Url\":\"" + serverUrl + "/items/7\",\"Headline\":\"Speed up your phone\",\"Message\":\"3 steps\","
                        + "\"ExpandedPreviewUrl\":\"" + serverUrl + "/images/7.png\"}",
                "CustomActions", "[{\"ActionType\":\"Open\",\"Title\":\"Open\"},{\"ActionType\":\"Later\",\"Title\":\"Later\"},{\"ActionType\":\"Bogus\",\"Title\":\"x\"}]");

        Notification notification = shadowOf(manager).getNotification("item-7", 1);
        assertEquals("Speed up your phone", title(notification));
        assertEquals("3 steps", text(notification));
        assertEquals("GeneralChannelId", notification.getChannelId());
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(2, notification.actions.length);
        assertEquals("Later", notification.actions[1].title.toString());
        assertEquals("item-7", event("ContentItem_Received").Identities.get("MessageId"));
        assertEquals(Integer.valueOf(-1), badge.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void galleryPushShowsTheCarouselOnlyWhenEnabled() {
        String gallery = "{\"Title\":\"Picks\",\"Description\":\"for you\",\"Items\":[{\"Id\":\"a\",\"Title\":\"First\",\"ActionUrl\":\"" + serverUrl
                + "/a\"},{\"Id\":\"b\",\"Title\":\"Second\",\"ActionUrl\":\"" + serverUrl + "/b\"}]}";
        String data = "{\"Id\":\"g-1\",\"Url\":\"" + serverUrl + "/g\",\"Headline\":\"h\",\"Message\":\"m\"}";

        push("RequestType", "proactiveNotification", "Data", data, "Gallery", gallery);
        assertTrue(shown().isEmpty());

        service = null;
        configuration.put("notification_gallery_enabled", "true");
        push("RequestType", "proactiveNotification", "Data", data, "Gallery", gallery);
        Notification carousel = shown().get(0);
        assertEquals("Picks", title(carousel));
        assertEquals(2, carousel.actions.length);
        assertEquals("NotificationGallery", event("Presented").Scope);
    }

    @Test
    public void expiredPushIsOnlyReportedAndOtherDevicesPushesAreDropped() {
        String data = "{\"Id\":\"item-8\",\"Url\":\"" + serverUrl + "/items/8\",\"Headline\":\"h\",\"Message\":\"m\"}";
        push("RequestType", "staticNotification", "ExpirationDate", "2020-01-01T00:00:00.000Z", "Data", data);
        push("RequestType", "staticNotification", "DeviceId", "another-device", "Data", data);

        assertTrue(shown().isEmpty());
        assertEquals("2020-01-01T00:00:00.000Z", event("ContentItem_Expired").ExtraData.get("ExpirationDate"));
        assertEquals(Collections.singletonList("ContentItem_Expired"), analytics.names());
    }

    @Test
    public void chatMessageInBackgroundIsShownAndCounted() throws Exception {
        push("RequestType", "chat", "Data", "{\"Type\":\"Message\",\"ChatLineId\":\"12\",\"Headline\":\"Dana\",\"Message\":\"Try restarting\"}");

        Notification notification = shadowOf(manager).getNotification(12);
        assertEquals("Dana", title(notification));
        assertEquals("chatNotificationGroup", notification.getGroup());
        assertNotNull(notification.deleteIntent);
        assertEquals(Integer.valueOf(1), badge.poll(10, TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList("ChatNotification_Received", "ChatNotification_Presented"), analytics.names());
    }

    @Test
    public void asyncChatMessagesGatherInOneSummary() throws Exception {
        String message = "{\"MessageID\":\"%s\",\"Headline\":\"Dana\",\"Message\":\"%s\",\"TechImageUrl\":\"" + serverUrl + "/images/dana.png\"}";
        push("RequestType", "asyncChatNotification", "Data", String.format(message, "6f1c1f1e-0000-4000-8000-000000000001", "Hello"));
        push("RequestType", "asyncChatNotification", "Data", String.format(message, "6f1c1f1e-0000-4000-8000-000000000002", "Still there?"));

        assertEquals(1, shown().size());
        Notification summary = shadowOf(manager).getNotification(AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_SUMMARY_ID);
        assertEquals("2 new messages", text(summary));
        assertEquals(2, NotificationCounter.getCount(manager.getActiveNotifications()[0]));
        assertNotNull(summary.extras.get(Notification.EXTRA_LARGE_ICON));
        assertEquals(Integer.valueOf(1), badge.poll(10, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(2), badge.poll(10, TimeUnit.SECONDS));
        assertEquals("AppInBackground", event("Support_Session_Messaging_Notification_Received").ExtraData.get("Reason"));
    }

    @Test
    public void prefilledOmniboxNotificationIsShownAndRemovedByItsCancelRequest() throws Exception {
        configuration.put("prefill_notification_enabled", "true");
        push("RequestType", "prefilledOmnibox", "Headline", "Wifi slow?", "Message", "Ask us",
                "Data", "{\"SourceFlow\":\"IvrRedirect\",\"OmniboxText\":\"my wifi is slow\"}");

        Notification notification = shadowOf(manager).getNotification(PrefilledOmniboxNotification.ID);
        assertEquals("Wifi slow?", title(notification));
        assertEquals(Integer.valueOf(1), badge.poll(10, TimeUnit.SECONDS));

        push("RequestType", "prefilledOmnibox", "IsCancelRequest", "true", "Data", "{}");
        assertTrue(shown().isEmpty());
        assertEquals(Integer.valueOf(-1), badge.poll(10, TimeUnit.SECONDS));
        event("OmniboxPrefillNotification_Presented");
        event("OmniboxPrefillNotification_Canceled");
    }

    @Test
    public void timelineMessageIsShownOnlyWhenEnabledAndRemovedByItsCancelRequest() {
        String[] message = {"RequestType", "pushTimelineMessage", "Headline", "New tip", "Message", "Battery care",
                "Data", "{\"Content\":\"tip-3\",\"SourceFlow\":\"Timeline\"}"};
        push(message);
        assertTrue(shown().isEmpty());

        service = null;
        configuration.put("push_timeline_message_notification_enabled", "true");
        push(message);
        assertEquals("New tip", title(shadowOf(manager).getNotification(PushTimelineMessageNotification.ID)));

        push("RequestType", "pushTimelineMessage", "IsCancelRequest", "TRUE", "Data", "{}");
        assertTrue(shown().isEmpty());
        event("Notification_PushTimelineMessage_Preview");
    }

    @Test
    public void appsOwnServiceShowsInstallAppNotificationWhoseClickOpensTheStorePage() {
        // the service as the app creates it, its maps injected from the app's component
        org.robolectric.Robolectric.setupService(GcmIntentService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("RequestType", "installApp")
                .addData("Data", "{\"packageId\":\"com.example.cleaner\",\"headline\":\"Get Cleaner\",\"message\":\"Frees space\"}").build());

        Notification notification = shadowOf(manager).getNotification("com.example.cleaner", 1);
        assertEquals("Get Cleaner", title(notification));
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(context, InstallAppService.class), click.getComponent());

        org.robolectric.Robolectric.buildIntentService(InstallAppService.class, click).create().handleIntent();
        Intent store = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.cleaner", store.getDataString());
    }

    @Test
    public void appsOwnServiceMarksThePushIdSyncedSwitchesScreensAndForcesRegistrationInfo() throws Exception {
        DramelinHomeApp app = (DramelinHomeApp) context;
        Field busField = DramelinHomeApp.class.getDeclaredField("publishSubjectAppEventBus");
        busField.setAccessible(true);
        List<String> infoToSend = new ArrayList<>();
        ((PublishSubjectAppEventBus) busField.get(app)).getForceSendRegistrationInfoSubject().subscribe(e -> infoToSend.add(e.getInfoToSend()));
        GcmIntentService appService = org.robolectric.Robolectric.setupService(GcmIntentService.class);

        appService.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("RequestType", "pushNotificationRegistered").build());
        appService.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("RequestType", "switchToApp")
                .addData("Data", "{\"Label\":\"Wifi\",\"Action\":\"android.settings.WIFI_SETTINGS\",\"Flags\":[268435456],\"Extras\":{\"from\":\"tech\"}}").build());
        appService.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("RequestType", "forceSendRegistrationInfo")
                .addData("Data", "{\"InfoToSend\":\"Mdn\"}").build());

        assertTrue(app.getAppComponent().getAppStorage().getBoolean("gcmSyncedWithBackend", false));
        Intent switched = shadowOf((Application) context).getNextStartedActivity();
        assertEquals("android.settings.WIFI_SETTINGS", switched.getAction());
        assertEquals("tech", switched.getStringExtra("from"));
        assertEquals(Collections.singletonList("Mdn"), infoToSend);
    }

    /** The app's own service, after a refreshConfiguration push has brought the stand-in backend's configuration. */
    private GcmIntentService appsOwnServiceWithTheServersConfiguration(java.util.function.Predicate<ConfigurationSet> refreshed) throws Exception {
        backendServer = BackendServer.start(BackendServer.DEFAULT_PORT, java.nio.file.Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE));
        ConfigurationSet appConfiguration = ((DramelinHomeApp) context).getAppComponent().getConfigurationSet();
        GcmIntentService appService = org.robolectric.Robolectric.setupService(GcmIntentService.class);
        appService.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("RequestType", "refreshConfiguration").build());
        for (int i = 0; i < 500 && !refreshed.test(appConfiguration); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return appService;
    }

    @Test
    public void appsOwnServiceRefreshesConfigurationAndReportsRequestedKeysAndTelemetryToTheServer() throws Exception {
        GcmIntentService appService = appsOwnServiceWithTheServersConfiguration(configuration -> configuration.getString("default_country_code", null) != null);
        appService.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("RequestType", "collectAgentConfigurations")
                .addData("Data", "{\"RequestIdentifier\":\"r-1\",\"Keys\":[\"default_country_code\",\"no_such_key\"]}").build());

        com.google.gson.JsonObject sent = backendServer.kept("telemetry/device-1/agentconfigurations").getAsJsonObject();
        assertEquals("r-1", sent.get("RequestIdentifier").getAsString());
        com.google.gson.JsonArray values = sent.getAsJsonArray("agentConfigurations");
        assertEquals("default_country_code", values.get(0).getAsJsonObject().get("ConfigurationKey").getAsString());
        assertEquals("US", values.get(0).getAsJsonObject().get("ConfigurationValue").getAsString());
        assertFalse(values.get(1).getAsJsonObject().has("ConfigurationValue"));

        // collected only while the app is in the foreground, by the collection service
        ((DramelinHomeApp) context).setIsMainActivityAvailable(true);
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        appService.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("RequestType", "triggerDeviceAction")
                .addData("Data", "{\"Action\":\"CollectTelemetry\",\"TelemetryType\":\"Timezone\"}").build());
        Intent collection = shadowOf((Application) context).getNextStartedService();
        org.robolectric.Robolectric.buildIntentService(TelemetryCollectionService.class, collection).create().handleIntent();
        for (int i = 0; i < 500 && backendServer.kept("telemetry/device-1/timezone") == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(backendServer.kept("telemetry/device-1/timezone"));
    }

    @Test
    public void appsOwnServiceShowsTheIvrOmniboxInTheBackgroundAndItsClickAnswersTheIvr() throws Exception {
        GcmIntentService appService = appsOwnServiceWithTheServersConfiguration(configuration -> configuration.getBoolean("prefill_notification_enabled", false));

        appService.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("RequestType", "prefilledOmnibox")
                .addData("Headline", "Wifi slow?").addData("Message", "Ask us")
                .addData("Data", "{\"SourceFlow\":\"IvrRedirect\",\"OmniboxText\":\"my wifi is slow\"}").build());
        shadowOf(manager).getNotification(PrefilledOmniboxNotification.ID).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("PrefilledOmniboxNotification", nextStarted().getStringExtra("origin"));
        for (int i = 0; i < 500 && backendServer.kept("notificationResponses/device-1") == null; i++) {
            Thread.sleep(20);
        }
        com.google.gson.JsonObject response = backendServer.kept("notificationResponses/device-1").getAsJsonObject();
        assertEquals("push-notification", response.get("responseType").getAsString());
        assertEquals("my wifi is slow", response.getAsJsonObject("data").get("OmniboxText").getAsString());
    }

    @Test
    public void uninstallAppAsksToRemoveAnInstalledPackageOnly() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.bloat";
        shadowOf(context.getPackageManager()).installPackage(installed);

        push("RequestType", "uninstallApp", "Data", "\"com.example.notthere\"");
        assertNull(shadowOf((Application) context).getNextStartedActivity());

        push("RequestType", "uninstallApp", "Data", "\"com.example.bloat\"");
        Intent started = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.bloat", started.getDataString());
    }

    @Test
    public void technicianTextIsShownInItsOwnLayout() {
        push("RequestType", "messageFromTechnician", "Message", "I fixed it", "Data", "{\"MessageID\":\"m-1\"}");

        Notification notification = shown().get(0);
        assertNotNull(notification.contentView);
        assertEquals(new ComponentName(context, MainActivity.class), shadowOf(notification.contentIntent).getSavedIntent().getComponent());
        event("SendTextNotification_Sent");
    }

    @Test
    public void openAppNotificationCarriesOriginAndPendingAnalytics() {
        push("RequestType", "openApp", "Headline", "Your report", "Data", "{\"origin\":\"report\",\"Message\":\"is ready\"}",
                "NotificationAnalyticsParams", "{\"Scope\":\"WeeklyReport\",\"ExtraData\":{\"Week\":\"12\"}}");

        Notification notification = shadowOf(manager).getNotification("openApp", 815225698);
        assertEquals("Your report", title(notification));
        assertEquals("is ready", text(notification));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("report", open.getStringExtra("origin"));
        AnalyticsEventModel pending = (AnalyticsEventModel) open.getSerializableExtra("PendingAnalyticModel");
        assertEquals("WeeklyReport", pending.Scope);
        assertEquals("PreviewClick", pending.Name);
        assertEquals("12", pending.ExtraData.get("Week"));
        assertEquals("report", event("Received").ExtraData.get("Origin"));
    }

    @Test
    public void setupSessionLaunchesTheAppToPlaceTheCall() {
        ComponentName launcher = new ComponentName(context, MainActivity.class);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        push("RequestType", "setupSession", "Data", "{\"phoneNumber\":\"+15550100\"}");

        Intent started = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
        assertEquals("setupSession", started.getStringExtra("origin"));
        assertEquals("{\"toNumber\":\"+15550100\"}", started.getStringExtra("data"));
        assertEquals("VoipPushNotification", event("Received").Scope);
    }

    @Test
    public void pushWithUnknownTypeOrNoTypeDoesNothing() {
        push("RequestType", "noSuchType", "Data", "{}");
        push("Data", "{}");
        assertTrue(shown().isEmpty());
        assertFalse(analytics.events.size() > 0);
    }

    // The action receivers, given their members as their MembersInjector does; each gets the
    // intent its notification carries.

    private static Intent intentOf(PendingIntent pendingIntent) {
        return shadowOf(pendingIntent).getSavedIntent();
    }

    private Intent nextStarted() {
        return shadowOf((Application) context).getNextStartedActivity();
    }

    @Test
    public void chatNotificationClickOpensTheAppAndDismissIsReported() {
        push("RequestType", "chat", "Data", "{\"Type\":\"Message\",\"ChatLineId\":\"12\",\"Headline\":\"Dana\",\"Message\":\"Hi\"}");
        Notification notification = shadowOf(manager).getNotification(12);
        ChatNotificationReceiver receiver = new ChatNotificationReceiver() {
            // The test gives the members; the app\'s component would replace them.
            @Override protected void injectReceiver(Context c) { }
        };
        ChatNotificationReceiver_MembersInjector.create(() -> analytics.dispatcher, AppForegroundChecker_Factory.create(() -> context),
                GroupNotificationsCanceler_Factory.create(() -> context)).injectMembers(receiver);

        receiver.onReceive(context, intentOf(notification.deleteIntent));
        event("ChatNotification_Dismissed");

        receiver.onReceive(context, intentOf(notification.contentIntent));
        assertEquals("chatNotification", nextStarted().getStringExtra("origin"));
        assertTrue(shown().isEmpty());
        event("ChatNotification_Clicked");
    }

    @Test
    public void asyncChatSummaryClickOpensTheApp() {
        push("RequestType", "asyncChatNotification", "Data", "{\"MessageID\":\"6f1c1f1e-0000-4000-8000-000000000001\",\"Headline\":\"Dana\",\"Message\":\"Hello\"}");
        Notification summary = shadowOf(manager).getNotification(AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_SUMMARY_ID);
        AsyncChatNotificationReceiver receiver = new AsyncChatNotificationReceiver() {
            // The test gives the members; the app\'s component would replace them.
            @Override protected void injectReceiver(Context c) { }
        };
        AsyncChatNotificationReceiver_MembersInjector.create(() -> analytics.dispatcher, AppForegroundChecker_Factory.create(() -> context),
                GroupNotificationsCanceler_Factory.create(() -> context), ReactNativeCurrentSceneNameProxy::new).injectMembers(receiver);

        receiver.onReceive(context, intentOf(summary.contentIntent));

        assertEquals("asyncChatNotification", nextStarted().getStringExtra("origin"));
        assertTrue(shown().isEmpty());
        event("Support_Session_Messaging_Notification_PreviewClick");
    }

    @Test
    public void prefilledOmniboxAndTimelineMessageClicksOpenTheAppWithTheirData() {
        configuration.put("prefill_notification_enabled", "true");
        configuration.put("push_timeline_message_notification_enabled", "true");
        push("RequestType", "prefilledOmnibox", "Headline", "Wifi slow?", "Message", "Ask us",
                "Data", "{\"SourceFlow\":\"Home\",\"OmniboxText\":\"my wifi is slow\"}");
        push("RequestType", "pushTimelineMessage", "Headline", "New tip", "Message", "Battery care",
                "Data", "{\"Content\":\"tip-3\",\"SourceFlow\":\"Timeline\"}");
        PrefilledOmniboxNotificationReceiver prefilled = new PrefilledOmniboxNotificationReceiver() {
            // The test gives the members; the app\'s component would replace them.
            @Override protected void injectReceiver(Context c) { }
        };
        PrefilledOmniboxNotificationReceiver_MembersInjector.create(() -> analytics.dispatcher, AppForegroundChecker_Factory.create(() -> context),
                () -> null).injectMembers(prefilled);
        PushTimelineMessageNotificationReceiver timeline = new PushTimelineMessageNotificationReceiver() {
            // The test gives the members; the app\'s component would replace them.
            @Override protected void injectReceiver(Context c) { }
        };
        PushTimelineMessageNotificationReceiver_MembersInjector.create(() -> analytics.dispatcher, AppForegroundChecker_Factory.create(() -> context),
                () -> null).injectMembers(timeline);

        prefilled.onReceive(context, intentOf(shadowOf(manager).getNotification(PrefilledOmniboxNotification.ID).contentIntent));
        Intent opened = nextStarted();
        assertEquals("PrefilledOmniboxNotification", opened.getStringExtra("origin"));
        assertEquals("{\"omniboxText\":\"my wifi is slow\",\"sourceFlow\":\"Home\"}", opened.getStringExtra("data"));

        timeline.onReceive(context, intentOf(shadowOf(manager).getNotification(PushTimelineMessageNotification.ID).deleteIntent));
        timeline.onReceive(context, intentOf(shadowOf(manager).getNotification(PushTimelineMessageNotification.ID).contentIntent));
        opened = nextStarted();
        assertEquals("TimelineMessageNotification", opened.getStringExtra("origin"));
        assertEquals("{\"content\":\"tip-3\",\"sourceFlow\":\"Timeline\"}", opened.getStringExtra("data"));
        event("OmniboxPrefillNotification_Clicked");
        event("Notification_PushTimelineMessage_Preview_Dismiss");
        event("Notification_PushTimelineMessage_Preview_Click");
    }

    @Test
    public void conversationClickOpensTheContentViewerAndLaterOnlyRemovesIt() {
        push("RequestType", "staticNotification",
                "Data", "{\"Id\":\"item-9\",\"Url\":\"" + serverUrl + "/items/9\",\"Headline\":\"h\",\"Message\":\"m\",\"NotificationLoadingMethod\":\"ContentViewerOnly\"}",
                "CustomActions", "[{\"ActionType\":\"Later\",\"Title\":\"Later\"}]");
        Notification notification = shadowOf(manager).getNotification("item-9", 1);
        ConversationBroadcastReceiver receiver = new ConversationBroadcastReceiver() {
            // The test gives the members; the app\'s component would replace them.
            @Override protected void injectReceiver(Context c) { }
        };
        ConversationBroadcastReceiver_MembersInjector.create(() -> analytics.dispatcher).injectMembers(receiver);

        receiver.onReceive(context, intentOf(notification.contentIntent));
        Intent opened = nextStarted();
        assertEquals(new ComponentName(context, NotificationsActivity.class), opened.getComponent());
        assertEquals("conversation", opened.getStringExtra("origin"));
        event("ContentItem_Preview_Click");

        receiver.onReceive(context, intentOf(notification.actions[0].actionIntent));
        assertNull(nextStarted());
        assertTrue(shown().isEmpty());
        assertEquals("Later", event("ContentItem_Preview_CustomAction_Click").ExtraData.get("ActionId"));
    }

    @Test
    public void galleryItemClickIsPassedOnAsAConversationClick() {
        configuration.put("notification_gallery_enabled", "true");
        push("RequestType", "proactiveNotification", "Data", "{\"Id\":\"g-1\",\"Url\":\"" + serverUrl + "/g\"}",
                "Gallery", "{\"Title\":\"Picks\",\"Items\":[{\"Id\":\"a\",\"Type\":\"Article\",\"Title\":\"First\",\"Content\":\"Read\",\"ActionUrl\":\"" + serverUrl + "/a\"}]}");
        Intent itemClick = intentOf(shown().get(0).actions[0].actionIntent);
        assertTrue(context.getPackageManager().queryBroadcastReceivers(itemClick, 0).size() > 0);

        new GalleryBroadcastReceiver().onReceive(context, itemClick);

        List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        Intent conversationClick = sent.get(sent.size() - 1);
        assertEquals("ContentItem_Gallery_Click", conversationClick.getAction());
        assertEquals(new ComponentName(context, ConversationBroadcastReceiver.class), conversationClick.getComponent());
        assertTrue(conversationClick.getStringExtra("Data").contains("\"Url\":\"" + serverUrl + "/a\""));
        assertTrue(conversationClick.getStringExtra("Data").contains("\"Headline\":\"First\""));
    }

    @Test
    public void notificationRemoverTakesTheTimedOutNotificationOff() {
        manager.notify(-93578, NotificationPresenterBuilder.getBuilder(null, null, "Screen share", "Tap to allow", context).build());
        NotificationRemover remover = org.robolectric.Robolectric.buildService(NotificationRemover.class).create().get();
        NotificationRemover_MembersInjector.create(() -> context).injectMembers(remover);

        remover.onHandleIntent(new Intent(context, NotificationRemover.class).putExtra("NotificationIntentID", 42));
        assertEquals(1, shown().size());
        remover.onHandleIntent(new Intent(context, NotificationRemover.class).putExtra("NotificationIntentID", -93578));
        assertTrue(shown().isEmpty());
    }

    @Test
    public void validationRequestAnswersAndChecksAuthenticationUnlessExpired() {
        push("RequestType", "gcmValidationRequest", "Data", "{\"MessageId\":\"v-1\"}");
        assertEquals("v-1", event("IsAliveNotification_AgentResponse").Identities.get("MessageId"));
        assertEquals(1, jobs.size());
        assertTrue(jobs.get(0) instanceof CheckAuthenticationStatusJob);

        push("RequestType", "gcmValidationRequest", "ExpirationDate", "2020-01-01T00:00:00.", "Data", "{\"MessageId\":\"v-2\"}");
        assertEquals("v-2", event("IsAliveNotification_Expired").Identities.get("MessageId"));
        assertEquals(1, jobs.size());
    }

    @Test
    public void tokenRefreshMarksThePushIdUnsyncedAndAnnouncesIt() {
        storage.putBoolean("gcmSyncedWithBackend", true);
        List<Object> events = new ArrayList<>();
        appEventBus.getGcmInstanceIdUpdateEvent().subscribe(events::add);
        org.robolectric.android.controller.ServiceController<InstanceIDUpdateListenerService> controller =
                org.robolectric.Robolectric.buildService(InstanceIDUpdateListenerService.class,
                        new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create();
        InstanceIDUpdateListenerService_MembersInjector.create(() -> storage, () -> appEventBus).injectMembers(controller.get());

        controller.startCommand(0, 1);

        assertFalse(storage.getBoolean("gcmSyncedWithBackend", true));
        assertEquals(1, events.size());
    }
}
