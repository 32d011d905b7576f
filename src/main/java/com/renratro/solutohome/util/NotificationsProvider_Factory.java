/*
 * Dagger factory that builds a new NotificationsProvider on each get, taking the
 * NotificationManager from its provider at that moment.
 */
package com.renratro.solutohome.util;

import android.app.NotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsProvider_Factory implements Factory<NotificationsProvider> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationsProvider_Factory(Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationsProvider get() {
    return new NotificationsProvider(notificationManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; the provider is not read until get is called.
   */
  public static Factory<NotificationsProvider> create(Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationsProvider_Factory(notificationManagerProvider);
  }
}
