/*
 * Dagger factory that builds a new DeviceGetStartedFeatureLifecycleTrigger on each get(), taking
 * the context and storage from the two injected providers.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;

import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceGetStartedFeatureLifecycleTrigger_Factory implements Factory<DeviceGetStartedFeatureLifecycleTrigger> {
  private final Provider<Context> contextProvider;
  private final Provider<AppStorage> appStorageProvider;

  public DeviceGetStartedFeatureLifecycleTrigger_Factory(Provider<Context> contextProvider, Provider<AppStorage> appStorageProvider) {
    this.contextProvider = contextProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public DeviceGetStartedFeatureLifecycleTrigger get() {
    // Both providers are queried on every call, so whether the context and storage are shared
    // between instances depends on how those providers are scoped.
    return new DeviceGetStartedFeatureLifecycleTrigger(contextProvider.get(), appStorageProvider.get());
  }

  /**
   * Static entry point that wraps the providers without calling them; nothing is resolved until
   * get() runs.
   */
  public static Factory<DeviceGetStartedFeatureLifecycleTrigger> create(Provider<Context> contextProvider, Provider<AppStorage> appStorageProvider) {
    return new DeviceGetStartedFeatureLifecycleTrigger_Factory(contextProvider, appStorageProvider);
  }
}
