/*
 * Supplies ChatNotificationPresenter instances through Dagger's Factory interface. It holds a
 * provider for each of the presenter's five constructor arguments: context, configuration, system
 * notification manager, active-notification lookup and pending-intent getter.
 */
package com.renratro.solutohome.contactSupport.chat;

import android.app.NotificationManager;
import android.content.Context;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter;
import com.renratro.solutohome.util.NotificationsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatNotificationPresenter_Factory implements Factory<ChatNotificationPresenter> {
  /**
   * Providers are stored rather than values, so every get reads whatever each binding supplies at
   * that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationsProvider> notificationsProvider;

  private final Provider<PendingIntentGetter> pendingIntentGetterProvider;

  public ChatNotificationPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationsProvider> notificationsProvider,
      Provider<PendingIntentGetter> pendingIntentGetterProvider) {
    this.contextProvider = contextProvider;
    this.configurationSetProvider = configurationSetProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationsProvider = notificationsProvider;
    this.pendingIntentGetterProvider = pendingIntentGetterProvider;
  }

  @Override
  public ChatNotificationPresenter get() {
    // Each get builds a new presenter from current provider values, so its vibration pattern and
    // default sound field are also set up again for each instance.
    return new ChatNotificationPresenter(
        contextProvider.get(),
        configurationSetProvider.get(),
        notificationManagerProvider.get(),
        notificationsProvider.get(),
        pendingIntentGetterProvider.get());
  }

  public static Factory<ChatNotificationPresenter> create(
      Provider<Context> contextProvider,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationsProvider> notificationsProvider,
      Provider<PendingIntentGetter> pendingIntentGetterProvider) {
    // Static entry point that wraps the five providers in a new factory; the factory keeps no
    // state beyond them.
    return new ChatNotificationPresenter_Factory(
        contextProvider,
        configurationSetProvider,
        notificationManagerProvider,
        notificationsProvider,
        pendingIntentGetterProvider);
  }
}
