/*
 * Factory that builds AppUpdatedFeatureLifecycleTrigger from three providers.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdatedFeatureLifecycleTrigger_Factory implements Factory<AppUpdatedFeatureLifecycleTrigger> {
  /**
   * The three providers match the trigger's constructor parameters one to one and are passed to it
   * in declaration order.
   */
  private final Provider<ConfigurationRefresher> configurationRefresherProvider;
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;
  private final Provider<AppStorage> appStorageProvider;

  public AppUpdatedFeatureLifecycleTrigger_Factory(Provider<ConfigurationRefresher> configurationRefresherProvider, Provider<AnalyticsDispatcher> analyticsDispatcherProvider, Provider<AppStorage> appStorageProvider) {
    this.configurationRefresherProvider = configurationRefresherProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public AppUpdatedFeatureLifecycleTrigger get() {
    // Each call resolves all three providers afresh and builds a new trigger, so two calls share
    // or differ in collaborators depending on how each provider is bound.
    return new AppUpdatedFeatureLifecycleTrigger(configurationRefresherProvider.get(), analyticsDispatcherProvider.get(), appStorageProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get().
   */
  public static Factory<AppUpdatedFeatureLifecycleTrigger> create(Provider<ConfigurationRefresher> configurationRefresherProvider, Provider<AnalyticsDispatcher> analyticsDispatcherProvider, Provider<AppStorage> appStorageProvider) {
    return new AppUpdatedFeatureLifecycleTrigger_Factory(configurationRefresherProvider, analyticsDispatcherProvider, appStorageProvider);
  }
}
