package com.renratro.solutohome.gcm.badgeCalculators;

import android.app.NotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefilledOmniboxNotificationBadgeCalculator_Factory implements Factory<PrefilledOmniboxNotificationBadgeCalculator> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public PrefilledOmniboxNotificationBadgeCalculator_Factory(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public PrefilledOmniboxNotificationBadgeCalculator get() {
    return new PrefilledOmniboxNotificationBadgeCalculator(notificationManagerProvider.get());
  }

  public static Factory<PrefilledOmniboxNotificationBadgeCalculator> create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new PrefilledOmniboxNotificationBadgeCalculator_Factory(notificationManagerProvider);
  }
}
