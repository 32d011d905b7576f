/*
 * Dagger factory that builds a new ConnectivityChangeDuringVoipHandler on each get, passing it the
 * dispatcher its provider returns. Because no instance is cached here, the type recorded by
 * callStart is visible only to code holding that same handler instance.
 */
package com.renratro.solutohome.contactSupport.call;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityChangeDuringVoipHandler_Factory
    implements Factory<ConnectivityChangeDuringVoipHandler> {
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public ConnectivityChangeDuringVoipHandler_Factory(
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public ConnectivityChangeDuringVoipHandler get() {
    return new ConnectivityChangeDuringVoipHandler(analyticsDispatcherProvider.get());
  }

  public static Factory<ConnectivityChangeDuringVoipHandler> create(
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new ConnectivityChangeDuringVoipHandler_Factory(analyticsDispatcherProvider);
  }
}
