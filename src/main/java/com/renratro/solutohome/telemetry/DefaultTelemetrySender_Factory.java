/*
 * Dagger factory that builds a fresh DefaultTelemetrySender on each get call, fetching the
 * TelemetryListenerApi from its provider every time; the static create method only wraps the
 * provider and builds nothing until get is called.
 */
package com.renratro.solutohome.telemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultTelemetrySender_Factory implements Factory<DefaultTelemetrySender> {
  private final Provider<TelemetryListenerApi> telemetryListenerApiProvider;

  public DefaultTelemetrySender_Factory(Provider<TelemetryListenerApi> telemetryListenerApiProvider) {
    this.telemetryListenerApiProvider = telemetryListenerApiProvider;
  }

  @Override
  public DefaultTelemetrySender get() {
    return new DefaultTelemetrySender(telemetryListenerApiProvider.get());
  }

  public static Factory<DefaultTelemetrySender> create(Provider<TelemetryListenerApi> telemetryListenerApiProvider) {
    return new DefaultTelemetrySender_Factory(telemetryListenerApiProvider);
  }
}
