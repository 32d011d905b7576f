package com.renratro.solutohome.gcm;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotification;
import com.renratro.solutohome.contactSupport.chat.ChatNotification;
import com.renratro.solutohome.contactSupport.contactSupportNotifications.InboxStyleGroupNotificationGetter;
import com.renratro.solutohome.conversation.ConversationHistoryApi;
import com.renratro.solutohome.di.modules.NotificationsModule;
import com.renratro.solutohome.di.modules.NotificationsModule_ProvideNotificationBadgeCalculatorsFactory;
import com.renratro.solutohome.di.modules.NotificationsModule_ProvideNotificationManagerFactory;
import com.renratro.solutohome.gcm.badgeCalculators.AsyncChatNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.badgeCalculators.ChatNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.badgeCalculators.ConversationNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.badgeCalculators.PrefilledOmniboxNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.handlers.BadgeCountExecutor;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotification;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationBadgeCountHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    /** Badge values the launcher was given; -1 stands for a removed badge. */
    private final BlockingQueue<Integer> badge = new LinkedBlockingQueue<>();
    private HttpServer conversationServer;
    private int unreadStatus = 200;

    @Before
    public void startConversationServer() throws Exception {
        conversationServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        conversationServer.createContext("/api/v1/device/device-1/unreadNotificationsCount", exchange -> {
            byte[] body = "3".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(unreadStatus, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        conversationServer.start();
    }

    @After
    public void stopConversationServer() {
        conversationServer.stop(0);
    }

    /** Wired as DaggerAppComponent wires it; the launcher side of BadgeCountExecutor is recorded. */
    private NotificationBadgeCountHandler badgeCountHandler() {
        ConfigurationSet configuration = PushTestSupport.configuration("notificationbadge_isenabled", "true",
                "chatnotifications_badge_enabled", "true", "timeline_enabled", "true");
        AppStorage storage = new SharedPrefStorage(context);
        storage.put("deviceId", "device-1");
        ConversationHistoryApi conversationHistoryApi = new RestAdapter.Builder()
                .setEndpoint("http://127.0.0.1:" + conversationServer.getAddress().getPort())
                .build().create(ConversationHistoryApi.class);
        NotificationsModule module = new NotificationsModule();
        Provider<NotificationManager> notificationManager = NotificationsModule_ProvideNotificationManagerFactory.create(module, () -> context);
        BadgeCountExecutor executor = new BadgeCountExecutor() {
            @Override
            public boolean applyCount(Context context, int badgeCount) {
                badge.add(badgeCount);
                return true;
            }

            @Override
            public boolean removeCount(Context context) {
                badge.add(-1);
                return true;
            }
        };
        return NotificationBadgeCountHandler_Factory.create(() -> context, () -> configuration, () -> executor,
                NotificationsModule_ProvideNotificationBadgeCalculatorsFactory.create(module,
                        AsyncChatNotificationBadgeCalculator_Factory.create(() -> configuration, notificationManager),
                        ChatNotificationBadgeCalculator_Factory.create(() -> configuration, notificationManager),
                        ConversationNotificationBadgeCalculator_Factory.create(() -> configuration, () -> conversationHistoryApi, () -> storage),
                        PrefilledOmniboxNotificationBadgeCalculator_Factory.create(notificationManager))).get();
    }

    /** A group summary as the chat presenters post it, holding the given messages. */
    private void postSummary(int id, String group, String... messages) {
        String[] previous = Arrays.copyOf(messages, messages.length - 1);
        NotificationCompat.Builder builder = NotificationPresenterBuilder.getBuilder(null, null, "Technician", messages[messages.length - 1], context)
                .setGroup(group).setGroupSummary(true);
        NotificationCompat.InboxStyle lines = InboxStyleGroupNotificationGetter.getInboxStyleGroupedNotification(
                Collections.emptyList(), messages[messages.length - 1], messages.length + " new messages");
        for (String message : previous) lines.addLine(message);
        manager.notify(id, builder.setStyle(lines).build());
    }

    @Test
    public void badgeIsTheSumOfChatsPrefilledOmniboxAndUnreadTimelineItems() throws Exception {
        postSummary(ChatNotification.CHAT_NOTIFICATION_SUMMARY_ID, ChatNotification.CHAT_NOTIFICATION_GROUP, "Hi", "Are you there?");
        postSummary(AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_SUMMARY_ID, AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_GROUP, "Your fix is ready");
        manager.notify(PrefilledOmniboxNotification.ID,
                NotificationPresenterBuilder.getBuilder(null, null, "Ask us", "about your wifi", context).build());

        NotificationBadgeCountHandler handler = badgeCountHandler();
        handler.updateBadgeCount();

        assertEquals(Integer.valueOf(2 + 1 + 1 + 3), badge.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void failingServerCountsZeroAndAnEmptyCountRemovesTheBadge() throws Exception {
        unreadStatus = 500;
        manager.notify(PrefilledOmniboxNotification.ID,
                NotificationPresenterBuilder.getBuilder(null, null, "Ask us", "about your wifi", context).build());
        NotificationBadgeCountHandler handler = badgeCountHandler();

        handler.updateBadgeCount();
        assertEquals(Integer.valueOf(1), badge.poll(10, TimeUnit.SECONDS));

        manager.cancel(PrefilledOmniboxNotification.ID);
        handler.updateBadgeCount();
        assertEquals(Integer.valueOf(-1), badge.poll(10, TimeUnit.SECONDS));
    }
}
