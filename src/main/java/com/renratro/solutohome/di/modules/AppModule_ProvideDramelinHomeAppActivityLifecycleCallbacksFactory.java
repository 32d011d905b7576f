/*
 * Supplies DramelinHomeAppActivityLifecycleCallbacks by fetching an AnalyticsDispatcher and an
 * AppStorage from their providers and passing both to
 * AppModule.provideDramelinHomeAppActivityLifecycleCallbacks. Each get repeats the whole call and
 * holds no instance, so any sharing of the callbacks object depends on the module or on how this
 * factory is wrapped.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.DramelinHomeAppActivityLifecycleCallbacks;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDramelinHomeAppActivityLifecycleCallbacksFactory implements Factory<DramelinHomeAppActivityLifecycleCallbacks> {
  private final AppModule module;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  private final Provider<AppStorage> appStorageProvider;

  public AppModule_ProvideDramelinHomeAppActivityLifecycleCallbacksFactory(AppModule module,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<AppStorage> appStorageProvider) {
    this.module = module;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public DramelinHomeAppActivityLifecycleCallbacks get() {
    // Arguments are evaluated left to right, so the dispatcher provider runs before the storage
    // provider; if either provider throws, the module method is never called.
    DramelinHomeAppActivityLifecycleCallbacks dramelinHomeAppActivityLifecycleCallbacks = module.provideDramelinHomeAppActivityLifecycleCallbacks(analyticsDispatcherProvider.get(), appStorageProvider.get());
    // A null from the module fails here with the message shown instead of reaching the caller.
    return Preconditions.checkNotNull(dramelinHomeAppActivityLifecycleCallbacks, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DramelinHomeAppActivityLifecycleCallbacks> create(AppModule module,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<AppStorage> appStorageProvider) {
    return new AppModule_ProvideDramelinHomeAppActivityLifecycleCallbacksFactory(module, analyticsDispatcherProvider, appStorageProvider);
  }
}
