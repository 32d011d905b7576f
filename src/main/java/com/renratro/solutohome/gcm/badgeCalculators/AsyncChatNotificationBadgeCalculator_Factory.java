package com.renratro.solutohome.gcm.badgeCalculators;

import android.app.NotificationManager;

import com.renratro.configuration.ConfigurationSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AsyncChatNotificationBadgeCalculator_Factory implements Factory<AsyncChatNotificationBadgeCalculator> {
  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public AsyncChatNotificationBadgeCalculator_Factory(
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public AsyncChatNotificationBadgeCalculator get() {
    return new AsyncChatNotificationBadgeCalculator(configurationSetProvider.get(), notificationManagerProvider.get());
  }

  public static Factory<AsyncChatNotificationBadgeCalculator> create(
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new AsyncChatNotificationBadgeCalculator_Factory(configurationSetProvider, notificationManagerProvider);
  }
}
