/*
 * Dagger Factory for PrefilledOmniboxNotificationHandler, holding one Provider per constructor
 * argument.
 */
package com.renratro.solutohome.prefilledOmnibox;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefilledOmniboxNotificationHandler_Factory implements Factory<PrefilledOmniboxNotificationHandler> {
  private final Provider<AppForegroundChecker> appForegroundCheckerProvider;

  private final Provider<PrefilledOmniboxNotificationPresenter> presenterProvider;

  private final Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  /**
   * The providers are only stored here; nothing is resolved until get().
   */
  public PrefilledOmniboxNotificationHandler_Factory(
      Provider<AppForegroundChecker> appForegroundCheckerProvider,
      Provider<PrefilledOmniboxNotificationPresenter> presenterProvider,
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
  public PrefilledOmniboxNotificationHandler get() {
    // Each call resolves all five providers in the constructor's parameter order and returns a
    // fresh handler, so any scoping comes from the providers.
    return new PrefilledOmniboxNotificationHandler(appForegroundCheckerProvider.get(), presenterProvider.get(), notificationBadgeCountHandlerProvider.get(), configurationSetProvider.get(), analyticsDispatcherProvider.get());
  }

  /**
   * Static helper with the same parameter order as the constructor; it only wraps the providers.
   */
  public static Factory<PrefilledOmniboxNotificationHandler> create(
      Provider<AppForegroundChecker> appForegroundCheckerProvider,
      Provider<PrefilledOmniboxNotificationPresenter> presenterProvider,
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new PrefilledOmniboxNotificationHandler_Factory(appForegroundCheckerProvider, presenterProvider, notificationBadgeCountHandlerProvider, configurationSetProvider, analyticsDispatcherProvider);
  }
}
