/*
 * Builds PushTimelineMessageCancelNotificationHandler instances from three providers kept for the
 * factory's lifetime. Storing the providers does not resolve them, so each dependency is obtained
 * only when get runs.
 */
package com.renratro.solutohome.pushTimelineMessage;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTimelineMessageCancelNotificationHandler_Factory implements Factory<PushTimelineMessageCancelNotificationHandler> {
  private final Provider<PushTimelineMessageNotificationPresenter> presenterProvider;

  private final Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public PushTimelineMessageCancelNotificationHandler_Factory(
      Provider<PushTimelineMessageNotificationPresenter> presenterProvider,
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.presenterProvider = presenterProvider;
    this.notificationBadgeCountHandlerProvider = notificationBadgeCountHandlerProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public PushTimelineMessageCancelNotificationHandler get() {
    // Each call creates a new handler and asks every provider again. Arguments follow the
    // constructor order: presenter, badge count handler, analytics dispatcher.
    return new PushTimelineMessageCancelNotificationHandler(presenterProvider.get(), notificationBadgeCountHandlerProvider.get(), analyticsDispatcherProvider.get());
  }

  /**
   * Static shorthand for the constructor, returned as the Factory interface.
   */
  public static Factory<PushTimelineMessageCancelNotificationHandler> create(
      Provider<PushTimelineMessageNotificationPresenter> presenterProvider,
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new PushTimelineMessageCancelNotificationHandler_Factory(presenterProvider, notificationBadgeCountHandlerProvider, analyticsDispatcherProvider);
  }
}
