/*
 * Supplies a TelemetryCollector by pulling an AgentVersionTelemetryCollector from a Provider and
 * passing it through the module's matching method.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.agentVersion.AgentVersionTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no cached result: each get() call asks the provider again and re-runs the module method.
 */
public final class TelemetryCollectionModule_ProvideAgentVersionTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  private final Provider<AgentVersionTelemetryCollector> agentVersionTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideAgentVersionTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<AgentVersionTelemetryCollector> agentVersionTelemetryCollectorProvider) {
    this.module = module;
    this.agentVersionTelemetryCollectorProvider = agentVersionTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    // The provider is queried first, so any failure inside it surfaces here before the module
    // method runs.
    TelemetryCollector provided = module.provideAgentVersionTelemetryCollector(agentVersionTelemetryCollectorProvider.get());
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so callers never receive a null collector.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. Both arguments are stored as given and are
   * only used once get() runs.
   */
  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<AgentVersionTelemetryCollector> agentVersionTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideAgentVersionTelemetryCollectorFactory(module, agentVersionTelemetryCollectorProvider);
  }
}
