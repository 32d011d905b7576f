/*
 * Builds PushTimelineMessageNotificationHandler instances from five providers kept for the
 * factory's lifetime. No provider is called when the factory is created. Each get call takes a
 * value from every provider and passes them to a new handler. Whether those values are shared
 * instances depends on how the providers are bound.
 */
package com.renratro.solutohome.pushTimelineMessage;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTimelineMessageNotificationHandler_Factory implements Factory<PushTimelineMessageNotificationHandler> {
  private final Provider<AppForegroundChecker> appForegroundCheckerProvider;

  private final Provider<PushTimelineMessageNotificationPresenter> presenterProvider;

  private final Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public PushTimelineMessageNotificationHandler_Factory(
      Provider<AppForegroundChecker> appForegroundCheckerProvider,
      Provider<PushTimelineMessageNotificationPresenter> presenterProvider,
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.appForegroundCheckerProvider = appForegroundCheckerProvider;
    this.presenterProvider = presenterProvider;
    this.notificationBadgeCountHandlerProvider = notificationBadgeCountHandlerProvider;
    this.configurationSetProvider = configurationSetProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public PushTimelineMessageNotificationHandler get() {
    // Arguments follow the constructor order: foreground checker, presenter, badge count handler,
    // configuration set, analytics dispatcher. All five types differ, so swapping any two fails to
    // compile.
    return new PushTimelineMessageNotificationHandler(appForegroundCheckerProvider.get(), presenterProvider.get(), notificationBadgeCountHandlerProvider.get(), configurationSetProvider.get(), analyticsDispatcherProvider.get());
  }

  /**
   * Static shorthand for the constructor, returned as the Factory interface so callers depend only
   * on get.
   */
  public static Factory<PushTimelineMessageNotificationHandler> create(
      Provider<AppForegroundChecker> appForegroundCheckerProvider,
      Provider<PushTimelineMessageNotificationPresenter> presenterProvider,
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new PushTimelineMessageNotificationHandler_Factory(appForegroundCheckerProvider, presenterProvider, notificationBadgeCountHandlerProvider, configurationSetProvider, analyticsDispatcherProvider);
  }
}
