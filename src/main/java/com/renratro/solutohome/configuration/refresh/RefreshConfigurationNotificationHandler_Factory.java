/*
 * Supplies RefreshConfigurationNotificationHandler instances, resolving the refresher and the
 * event bus from their providers on each get. Each handler therefore receives whatever those
 * providers return at that moment.
 */
package com.renratro.solutohome.configuration.refresh;

import com.renratro.solutohome.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshConfigurationNotificationHandler_Factory
    implements Factory<RefreshConfigurationNotificationHandler> {
  private final Provider<ConfigurationRefresher> configurationRefresherProvider;

  private final Provider<EventBus> eventBusProvider;

  public RefreshConfigurationNotificationHandler_Factory(
      Provider<ConfigurationRefresher> configurationRefresherProvider,
      Provider<EventBus> eventBusProvider) {
    this.configurationRefresherProvider = configurationRefresherProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RefreshConfigurationNotificationHandler get() {
    // The refresher goes first and the string-keyed event bus second, matching the handler's
    // constructor order.
    return new RefreshConfigurationNotificationHandler(
        configurationRefresherProvider.get(), eventBusProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it returns the new factory typed as Factory.
   */
  public static Factory<RefreshConfigurationNotificationHandler> create(
      Provider<ConfigurationRefresher> configurationRefresherProvider,
      Provider<EventBus> eventBusProvider) {
    return new RefreshConfigurationNotificationHandler_Factory(
        configurationRefresherProvider, eventBusProvider);
  }
}
