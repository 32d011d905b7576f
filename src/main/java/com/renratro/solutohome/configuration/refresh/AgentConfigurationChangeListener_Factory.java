/*
 * Builds a new AgentConfigurationChangeListener on each get, resolving the analytics dispatcher
 * from its provider each time. create is a static shorthand for the constructor. The factory keeps
 * no state beyond that provider.
 */
package com.renratro.solutohome.configuration.refresh;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentConfigurationChangeListener_Factory
    implements Factory<AgentConfigurationChangeListener> {
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public AgentConfigurationChangeListener_Factory(
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public AgentConfigurationChangeListener get() {
    return new AgentConfigurationChangeListener(analyticsDispatcherProvider.get());
  }

  public static Factory<AgentConfigurationChangeListener> create(
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new AgentConfigurationChangeListener_Factory(analyticsDispatcherProvider);
  }
}
