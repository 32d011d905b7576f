/*
 * Dagger factory for the CrashlyticsAppenderConfiguration binding. Each get() pulls the current
 * ConfigurationSet from its provider, hands it to LogModule.provideStackTraceRemovalConfiguration
 * and returns the result after a null check. Nothing is cached here, so every call runs the module
 * method again.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.audit.crashlytics.CrashlyticsAppenderConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogModule_ProvideStackTraceRemovalConfigurationFactory implements Factory<CrashlyticsAppenderConfiguration> {
  private final LogModule module;

  private final Provider<ConfigurationSet> configurationSetProvider;

  public LogModule_ProvideStackTraceRemovalConfigurationFactory(LogModule module,
      Provider<ConfigurationSet> configurationSetProvider) {
    this.module = module;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public CrashlyticsAppenderConfiguration get() {
    CrashlyticsAppenderConfiguration provider = module.provideStackTraceRemovalConfiguration(configurationSetProvider.get());
    // A null result fails fast here with a NullPointerException instead of reaching the code that
    // injects it.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }

  /**
   * Static entry point that only forwards both arguments to the constructor; nothing is resolved
   * until get().
   */
  public static Factory<CrashlyticsAppenderConfiguration> create(LogModule module,
      Provider<ConfigurationSet> configurationSetProvider) {
    return new LogModule_ProvideStackTraceRemovalConfigurationFactory(module, configurationSetProvider);
  }
}
