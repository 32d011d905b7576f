/*
 * Creates PushTimelineMessageNotificationPresenter instances from providers for the context, the
 * notification manager and the pending intent getter. The providers are only held until get is
 * called.
 */
package com.renratro.solutohome.pushTimelineMessage;

import android.app.NotificationManager;
import android.content.Context;

import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTimelineMessageNotificationPresenter_Factory implements Factory<PushTimelineMessageNotificationPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<PendingIntentGetter> pendingIntentGetterProvider;

  public PushTimelineMessageNotificationPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PendingIntentGetter> pendingIntentGetterProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.pendingIntentGetterProvider = pendingIntentGetterProvider;
  }

  @Override
  public PushTimelineMessageNotificationPresenter get() {
    // Each call builds a new presenter, so its sound URI and vibration array are created again.
    // Providers are called in constructor order.
    return new PushTimelineMessageNotificationPresenter(contextProvider.get(), notificationManagerProvider.get(), pendingIntentGetterProvider.get());
  }

  /**
   * Static shorthand for the constructor, returned as the Factory interface.
   */
  public static Factory<PushTimelineMessageNotificationPresenter> create(
      Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PendingIntentGetter> pendingIntentGetterProvider) {
    return new PushTimelineMessageNotificationPresenter_Factory(contextProvider, notificationManagerProvider, pendingIntentGetterProvider);
  }
}
