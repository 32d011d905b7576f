/*
 * Dagger Factory that builds a PrefilledOmniboxCancelNotificationHandler from three providers, one
 * per constructor argument.
 */
package com.renratro.solutohome.prefilledOmnibox;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefilledOmniboxCancelNotificationHandler_Factory implements Factory<PrefilledOmniboxCancelNotificationHandler> {
  private final Provider<PrefilledOmniboxNotificationPresenter> presenterProvider;

  private final Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public PrefilledOmniboxCancelNotificationHandler_Factory(
      Provider<PrefilledOmniboxNotificationPresenter> presenterProvider,
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.presenterProvider = presenterProvider;
    this.notificationBadgeCountHandlerProvider = notificationBadgeCountHandlerProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public PrefilledOmniboxCancelNotificationHandler get() {
    // Providers are resolved in constructor order (presenter, badge count handler, analytics
    // dispatcher), and every call yields a new handler, so any sharing comes from the providers.
    return new PrefilledOmniboxCancelNotificationHandler(presenterProvider.get(), notificationBadgeCountHandlerProvider.get(), analyticsDispatcherProvider.get());
  }

  /**
   * Static helper returning a factory over the given providers; it stores them without calling
   * them.
   */
  public static Factory<PrefilledOmniboxCancelNotificationHandler> create(
      Provider<PrefilledOmniboxNotificationPresenter> presenterProvider,
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new PrefilledOmniboxCancelNotificationHandler_Factory(presenterProvider, notificationBadgeCountHandlerProvider, analyticsDispatcherProvider);
  }
}
