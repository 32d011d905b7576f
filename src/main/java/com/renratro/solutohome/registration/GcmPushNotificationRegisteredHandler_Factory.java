/*
 * Builds GcmPushNotificationRegisteredHandler instances, holding one provider per constructor
 * argument. It resolves all three providers on every get(), so each new handler receives whatever
 * instances those providers hand out at that time.
 */
package com.renratro.solutohome.registration;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmPushNotificationRegisteredHandler_Factory
    implements Factory<GcmPushNotificationRegisteredHandler> {
  private final Provider<AppStorage> appStorageProvider;
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;
  private final Provider<GcmLifetimeSynchronizer> gcmLifetimeSynchronizerProvider;

  public GcmPushNotificationRegisteredHandler_Factory(
      Provider<AppStorage> appStorageProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<GcmLifetimeSynchronizer> gcmLifetimeSynchronizerProvider) {
    this.appStorageProvider = appStorageProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.gcmLifetimeSynchronizerProvider = gcmLifetimeSynchronizerProvider;
  }

  @Override
  public GcmPushNotificationRegisteredHandler get() {
    // The arguments follow the constructor's order: storage, analytics dispatcher, then lifetime
    // synchronizer. The three types differ, so swapping any two would fail to compile rather than
    // miswire.
    return new GcmPushNotificationRegisteredHandler(
        appStorageProvider.get(),
        analyticsDispatcherProvider.get(),
        gcmLifetimeSynchronizerProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get().
   */
  public static Factory<GcmPushNotificationRegisteredHandler> create(
      Provider<AppStorage> appStorageProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<GcmLifetimeSynchronizer> gcmLifetimeSynchronizerProvider) {
    return new GcmPushNotificationRegisteredHandler_Factory(
        appStorageProvider, analyticsDispatcherProvider, gcmLifetimeSynchronizerProvider);
  }
}
