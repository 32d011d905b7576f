/*
 * Supplies ChatNotificationHandler instances through Dagger's Factory interface, holding one
 * provider for each of the handler's four constructor arguments.
 */
package com.renratro.solutohome.contactSupport.chat;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatNotificationHandler_Factory implements Factory<ChatNotificationHandler> {
  /**
   * Providers are stored rather than their values, so each get can obtain the instances bound at
   * that moment.
   */
  private final Provider<AppForegroundChecker> appForegroundCheckerProvider;

  private final Provider<ChatNotificationPresenter> presenterProvider;

  private final Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public ChatNotificationHandler_Factory(
      Provider<AppForegroundChecker> appForegroundCheckerProvider,
      Provider<ChatNotificationPresenter> presenterProvider,
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.appForegroundCheckerProvider = appForegroundCheckerProvider;
    this.presenterProvider = presenterProvider;
    this.notificationBadgeCountHandlerProvider = notificationBadgeCountHandlerProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public ChatNotificationHandler get() {
    // Each get builds a new handler from the current values of all four providers, passed in the
    // constructor's parameter order: foreground checker, presenter, badge handler, dispatcher.
    return new ChatNotificationHandler(
        appForegroundCheckerProvider.get(),
        presenterProvider.get(),
        notificationBadgeCountHandlerProvider.get(),
        analyticsDispatcherProvider.get());
  }

  public static Factory<ChatNotificationHandler> create(
      Provider<AppForegroundChecker> appForegroundCheckerProvider,
      Provider<ChatNotificationPresenter> presenterProvider,
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    // Static entry point that wraps the same four providers in a new factory and keeps no other
    // state.
    return new ChatNotificationHandler_Factory(
        appForegroundCheckerProvider,
        presenterProvider,
        notificationBadgeCountHandlerProvider,
        analyticsDispatcherProvider);
  }
}
