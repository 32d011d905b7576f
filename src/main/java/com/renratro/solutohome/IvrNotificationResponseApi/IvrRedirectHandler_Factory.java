/*
 * Dagger factory that builds a new IvrRedirectHandler on each get. It resolves the analytics
 * dispatcher, API and device id providers at that moment and passes them to the constructor in
 * that order.
 */
package com.renratro.solutohome.IvrNotificationResponseApi;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.identity.DeviceIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IvrRedirectHandler_Factory implements Factory<IvrRedirectHandler> {
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;
  private final Provider<IvrNotificationResponseApi> ivrNotificationResponseApiProvider;
  private final Provider<DeviceIdProvider> deviceIdProvider;

  public IvrRedirectHandler_Factory(Provider<AnalyticsDispatcher> analyticsDispatcherProvider, Provider<IvrNotificationResponseApi> ivrNotificationResponseApiProvider, Provider<DeviceIdProvider> deviceIdProvider) {  
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.ivrNotificationResponseApiProvider = ivrNotificationResponseApiProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public IvrRedirectHandler get() {    
    // Nothing is cached, so two gets give two handlers, though they may share whatever the
    // providers return.
    return new IvrRedirectHandler(analyticsDispatcherProvider.get(), ivrNotificationResponseApiProvider.get(), deviceIdProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it stores the providers without resolving
   * them.
   */
  public static Factory<IvrRedirectHandler> create(Provider<AnalyticsDispatcher> analyticsDispatcherProvider, Provider<IvrNotificationResponseApi> ivrNotificationResponseApiProvider, Provider<DeviceIdProvider> deviceIdProvider) {  
    return new IvrRedirectHandler_Factory(analyticsDispatcherProvider, ivrNotificationResponseApiProvider, deviceIdProvider);
  }
}
