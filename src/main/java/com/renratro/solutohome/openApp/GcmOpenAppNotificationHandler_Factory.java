/*
 * Supplies GcmOpenAppNotificationHandler instances through the dagger Factory interface, holding
 * one Provider for each constructor argument.
 */
package com.renratro.solutohome.openApp;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmOpenAppNotificationHandler_Factory implements Factory<GcmOpenAppNotificationHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public GcmOpenAppNotificationHandler_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public GcmOpenAppNotificationHandler get() {
    // Each call asks both providers again and builds a new handler, so no instance is cached here.
    return new GcmOpenAppNotificationHandler(contextProvider.get(), analyticsDispatcherProvider.get());
  }

  /**
   * Static entry point that wraps the given providers without resolving them, same as calling the
   * constructor.
   */
  public static Factory<GcmOpenAppNotificationHandler> create(
      Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new GcmOpenAppNotificationHandler_Factory(contextProvider, analyticsDispatcherProvider);
  }
}
