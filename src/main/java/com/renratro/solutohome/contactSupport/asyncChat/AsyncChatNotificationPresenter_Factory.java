/*
 * Dagger factory that builds an AsyncChatNotificationPresenter from four providers. The
 * constructor stores the providers without calling them. get asks each provider for a value and
 * constructs a new presenter on every call, and create is a static shortcut for the constructor.
 */
package com.renratro.solutohome.contactSupport.asyncChat;

import android.app.NotificationManager;
import android.content.Context;

import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter;
import com.renratro.solutohome.util.NotificationsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AsyncChatNotificationPresenter_Factory implements Factory<AsyncChatNotificationPresenter>
{
    private final Provider<Context> contextProvider;
    private final Provider<NotificationManager> notificationManagerProvider;
    /**
     * Unlike its neighbors, this field has no Provider suffix, though it holds a provider of
     * NotificationsProvider.
     */
    private final Provider<NotificationsProvider> notificationsProvider;
    private final Provider<PendingIntentGetter> pendingIntentGetterProvider;

    public AsyncChatNotificationPresenter_Factory(
            final Provider<Context> contextProvider, final Provider<NotificationManager> notificationManagerProvider, final Provider<NotificationsProvider> notificationsProvider, final Provider<PendingIntentGetter> pendingIntentGetterProvider)
    {
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationsProvider = notificationsProvider;
        this.pendingIntentGetterProvider = pendingIntentGetterProvider;
    }

    @Override
    public AsyncChatNotificationPresenter get()
    {
        // Arguments follow the presenter constructor's order: context, notification manager,
        // notifications provider, pending intent getter.
        return new AsyncChatNotificationPresenter(contextProvider.get(), notificationManagerProvider.get(), notificationsProvider.get(), pendingIntentGetterProvider.get());
    }

    public static Factory<AsyncChatNotificationPresenter> create(
            final Provider<Context> contextProvider, final Provider<NotificationManager> notificationManagerProvider, final Provider<NotificationsProvider> notificationsProvider, final Provider<PendingIntentGetter> pendingIntentGetterProvider)
    {
        return new AsyncChatNotificationPresenter_Factory(contextProvider, notificationManagerProvider, notificationsProvider, pendingIntentGetterProvider);
    }
}
