/*
 * Dagger factory that builds a new PushNotificationIdUpdateFeatureLifecycleTrigger on each get()
 * from a context provider and a storage provider.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;

import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationIdUpdateFeatureLifecycleTrigger_Factory implements Factory<PushNotificationIdUpdateFeatureLifecycleTrigger> {
  private final Provider<Context> contextProvider;
  private final Provider<AppStorage> appStorageProvider;

  public PushNotificationIdUpdateFeatureLifecycleTrigger_Factory(Provider<Context> contextProvider, Provider<AppStorage> appStorageProvider) {
    this.contextProvider = contextProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public PushNotificationIdUpdateFeatureLifecycleTrigger get() {
    // Both providers are called on every get(), with the arguments in constructor order: context
    // first, then storage.
    return new PushNotificationIdUpdateFeatureLifecycleTrigger(contextProvider.get(), appStorageProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without calling them; nothing is resolved
   * until get() runs.
   */
  public static Factory<PushNotificationIdUpdateFeatureLifecycleTrigger> create(Provider<Context> contextProvider, Provider<AppStorage> appStorageProvider) {
    return new PushNotificationIdUpdateFeatureLifecycleTrigger_Factory(contextProvider, appStorageProvider);
  }
}
