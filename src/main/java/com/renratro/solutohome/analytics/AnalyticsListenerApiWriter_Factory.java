package com.renratro.solutohome.analytics;

import com.renratro.configuration.ConfigurationSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsListenerApiWriter_Factory implements Factory<AnalyticsListenerApiWriter> {
  private final Provider<AnalyticsListenerApi> analyticsListenerApiProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  public AnalyticsListenerApiWriter_Factory(
      Provider<AnalyticsListenerApi> analyticsListenerApiProvider,
      Provider<ConfigurationSet> configurationSetProvider) {
    this.analyticsListenerApiProvider = analyticsListenerApiProvider;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public AnalyticsListenerApiWriter get() {
    return new AnalyticsListenerApiWriter(
        analyticsListenerApiProvider.get(), configurationSetProvider.get());
  }

  public static Factory<AnalyticsListenerApiWriter> create(
      Provider<AnalyticsListenerApi> analyticsListenerApiProvider,
      Provider<ConfigurationSet> configurationSetProvider) {
    return new AnalyticsListenerApiWriter_Factory(
        analyticsListenerApiProvider, configurationSetProvider);
  }
}
