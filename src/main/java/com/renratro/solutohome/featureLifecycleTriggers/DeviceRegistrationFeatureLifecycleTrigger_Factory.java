/*
 * Dagger factory that assembles a DeviceRegistrationFeatureLifecycleTrigger from four providers on
 * each get() call. The context, refresher and authentication status are resolved at construction
 * time. The monitoring API provider is wrapped instead of being called, so its object is only
 * built if the trigger later asks for it.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;

import com.renratro.solutohome.audit.monitoring.MonitoringApi;
import com.renratro.solutohome.authentication.AuthenticationStatus;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRegistrationFeatureLifecycleTrigger_Factory implements Factory<DeviceRegistrationFeatureLifecycleTrigger> {
  private final Provider<Context> contextProvider;
  private final Provider<ConfigurationRefresher> configurationRefresherProvider;
  private final Provider<AuthenticationStatus> authenticationStatusProvider;
  /**
   * Stored as a Provider rather than resolved, so it can be handed to DoubleCheck.lazy in get().
   */
  private final Provider<MonitoringApi> monitoringApiProvider;

  public DeviceRegistrationFeatureLifecycleTrigger_Factory(Provider<Context> contextProvider, Provider<ConfigurationRefresher> configurationRefresherProvider, Provider<AuthenticationStatus> authenticationStatusProvider, Provider<MonitoringApi> monitoringApiProvider) {
    this.contextProvider = contextProvider;
    this.configurationRefresherProvider = configurationRefresherProvider;
    this.authenticationStatusProvider = authenticationStatusProvider;
    this.monitoringApiProvider = monitoringApiProvider;
  }

  @Override
  public DeviceRegistrationFeatureLifecycleTrigger get() {
    // DoubleCheck.lazy defers monitoringApiProvider.get() until the trigger first calls get() on
    // the Lazy, then caches that result. The monitoring API is therefore built at most once per
    // trigger, or never if it is not requested. The other three providers are each called once,
    // right here.
    return new DeviceRegistrationFeatureLifecycleTrigger(contextProvider.get(), configurationRefresherProvider.get(), authenticationStatusProvider.get(), DoubleCheck.lazy(monitoringApiProvider));
  }

  /**
   * Static entry point that only stores the four providers; none of them is queried until get()
   * runs.
   */
  public static Factory<DeviceRegistrationFeatureLifecycleTrigger> create(Provider<Context> contextProvider, Provider<ConfigurationRefresher> configurationRefresherProvider, Provider<AuthenticationStatus> authenticationStatusProvider, Provider<MonitoringApi> monitoringApiProvider) {
    return new DeviceRegistrationFeatureLifecycleTrigger_Factory(contextProvider, configurationRefresherProvider, authenticationStatusProvider, monitoringApiProvider);
  }
}
