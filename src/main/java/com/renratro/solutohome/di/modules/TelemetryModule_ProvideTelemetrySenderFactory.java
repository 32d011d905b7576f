/*
 * Binds TelemetrySender to DefaultTelemetrySender: get() takes an instance from the
 * DefaultTelemetrySender provider and returns it through TelemetryModule.provideTelemetrySender,
 * which passes it back unchanged. Whether callers share one sender depends on that provider.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.telemetry.DefaultTelemetrySender;
import com.renratro.solutohome.telemetry.TelemetrySender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryModule_ProvideTelemetrySenderFactory implements Factory<TelemetrySender> {
  private final TelemetryModule module;
  private final Provider<DefaultTelemetrySender> defaultTelemetrySenderProvider;

  public TelemetryModule_ProvideTelemetrySenderFactory(TelemetryModule module, Provider<DefaultTelemetrySender> defaultTelemetrySenderProvider) {
    this.module = module;
    this.defaultTelemetrySenderProvider = defaultTelemetrySenderProvider;
  }

  /**
   * The provider is asked on each call; a null result throws a NullPointerException instead of
   * being returned.
   */
  @Override public TelemetrySender get() {
    TelemetrySender result = module.provideTelemetrySender(defaultTelemetrySenderProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Creates a new factory on each call.
   */
  public static Factory<TelemetrySender> create(TelemetryModule module, Provider<DefaultTelemetrySender> defaultTelemetrySenderProvider) {
    return new TelemetryModule_ProvideTelemetrySenderFactory(module, defaultTelemetrySenderProvider);
  }
}
