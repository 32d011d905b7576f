/*
 * Adapts provideDeviceIDFilter to Dagger's Factory interface. get() pulls an AppStorage and builds
 * a new identity filter around it, rejecting a null result.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideDeviceIDFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  private final Provider<AppStorage> appStorageProvider;

  public AnalyticsModule_ProvideDeviceIDFilterFactory(
      AnalyticsModule module, Provider<AppStorage> appStorageProvider) {
    this.module = module;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public AnalyticsContextFilter get() {
    // The storage is captured by the returned filter, so the deviceId entry is read when getValue
    // runs, not here.
    AnalyticsContextFilter instance = module.provideDeviceIDFilter(appStorageProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsContextFilter> create(
      AnalyticsModule module, Provider<AppStorage> appStorageProvider) {
    return new AnalyticsModule_ProvideDeviceIDFilterFactory(module, appStorageProvider);
  }
}
