/*
 * Dagger factory for DeviceSecretHandler. It keeps one provider per constructor argument and
 * builds a new handler from them on each get.
 */
package com.renratro.solutohome.gcm.handlers;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSecretHandler_Factory implements Factory<DeviceSecretHandler> {
  private final Provider<AppStorage> storeProvider;

  private final Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public DeviceSecretHandler_Factory(
      Provider<AppStorage> storeProvider,
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.publishSubjectAppEventBusProvider = publishSubjectAppEventBusProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public DeviceSecretHandler get() {
    // Each call asks every provider afresh. Whether the storage, bus and dispatcher are shared
    // between handlers depends on how those providers are scoped, not on this factory.
    return new DeviceSecretHandler(
        storeProvider.get(),
        publishSubjectAppEventBusProvider.get(),
        analyticsDispatcherProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers. No handler is created until get is
   * called.
   */
  public static Factory<DeviceSecretHandler> create(
      Provider<AppStorage> storeProvider,
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new DeviceSecretHandler_Factory(
        storeProvider, publishSubjectAppEventBusProvider, analyticsDispatcherProvider);
  }
}
