/*
 * Dagger factory that produces a new GcmSetupSessionNotificationHandler on each get(), using the
 * current values of the Context and AnalyticsDispatcher providers. The handler's constructor casts
 * the context to Application and creates a Storage, so every get() repeats that work. A get()
 * fails at that cast if the provided context is not the Application.
 */
package com.renratro.solutohome.setupSession;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmSetupSessionNotificationHandler_Factory implements Factory<GcmSetupSessionNotificationHandler> {
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public GcmSetupSessionNotificationHandler_Factory(
      Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public GcmSetupSessionNotificationHandler get() {
    return new GcmSetupSessionNotificationHandler(
        contextProvider.get(), analyticsDispatcherProvider.get());
  }

  public static Factory<GcmSetupSessionNotificationHandler> create(
      Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    // Static entry point that does the same as calling the constructor directly.
    return new GcmSetupSessionNotificationHandler_Factory(contextProvider, analyticsDispatcherProvider);
  }
}
