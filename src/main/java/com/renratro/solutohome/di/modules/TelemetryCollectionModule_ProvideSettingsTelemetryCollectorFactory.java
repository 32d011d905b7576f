/*
 * Returns the settings TelemetryCollector on demand by fetching a SettingsTelemetryCollector from
 * its provider and routing it through the module's settings method.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.settings.SettingsTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideSettingsTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  private final Provider<SettingsTelemetryCollector> settingsTelemetryCollectorProvider;

  /**
   * Both references are kept for the factory's lifetime, and the same module instance can back
   * many factories.
   */
  public TelemetryCollectionModule_ProvideSettingsTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<SettingsTelemetryCollector> settingsTelemetryCollectorProvider) {
    this.module = module;
    this.settingsTelemetryCollectorProvider = settingsTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    // Whatever the provider yields is passed straight to the module, which returns it as
    // TelemetryCollector.
    TelemetryCollector provided = module.provideSettingsTelemetryCollector(settingsTelemetryCollectorProvider.get());
    // A null result is not allowed: checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<SettingsTelemetryCollector> settingsTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideSettingsTelemetryCollectorFactory(module, settingsTelemetryCollectorProvider);
  }
}
