/*
 * Dagger Factory for PrefilledOmniboxNotificationPresenter, keeping a Provider for the context,
 * the notification manager and the pending intent getter.
 */
package com.renratro.solutohome.prefilledOmnibox;

import android.app.NotificationManager;
import android.content.Context;

import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefilledOmniboxNotificationPresenter_Factory implements Factory<PrefilledOmniboxNotificationPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<PendingIntentGetter> pendingIntentGetterProvider;

  public PrefilledOmniboxNotificationPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PendingIntentGetter> pendingIntentGetterProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.pendingIntentGetterProvider = pendingIntentGetterProvider;
  }

  @Override
  public PrefilledOmniboxNotificationPresenter get() {
    // Each call builds a new presenter; because cancelNotification works by the fixed id, a cancel
    // through one instance still removes a notification posted through another.
    return new PrefilledOmniboxNotificationPresenter(contextProvider.get(), notificationManagerProvider.get(), pendingIntentGetterProvider.get());
  }

  /**
   * Static helper that wraps the providers without resolving them.
   */
  public static Factory<PrefilledOmniboxNotificationPresenter> create(
      Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PendingIntentGetter> pendingIntentGetterProvider) {
    return new PrefilledOmniboxNotificationPresenter_Factory(contextProvider, notificationManagerProvider, pendingIntentGetterProvider);
  }
}
