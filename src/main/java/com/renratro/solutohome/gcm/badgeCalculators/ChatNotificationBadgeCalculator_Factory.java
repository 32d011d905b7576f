package com.renratro.solutohome.gcm.badgeCalculators;

import android.app.NotificationManager;

import com.renratro.configuration.ConfigurationSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatNotificationBadgeCalculator_Factory implements Factory<ChatNotificationBadgeCalculator> {
  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public ChatNotificationBadgeCalculator_Factory(
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public ChatNotificationBadgeCalculator get() {
    return new ChatNotificationBadgeCalculator(configurationSetProvider.get(), notificationManagerProvider.get());
  }

  public static Factory<ChatNotificationBadgeCalculator> create(
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new ChatNotificationBadgeCalculator_Factory(configurationSetProvider, notificationManagerProvider);
  }
}
