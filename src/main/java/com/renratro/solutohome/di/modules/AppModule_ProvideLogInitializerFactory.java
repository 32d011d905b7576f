/*
 * Supplies the LogInitializer by collecting five dependencies from providers, namely the Context,
 * the Crashlytics and logging API appenders, the DeviceIdProvider and the EnvironmentContext, and
 * passing them to AppModule.provideLogInitializer. Each get fetches all five anew and calls the
 * module again, keeping no instance. A null result is rejected with the message shown.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.audit.EnvironmentContext;
import com.renratro.solutohome.audit.crashlytics.CrashlyticsAppender;
import com.renratro.solutohome.audit.loggingApi.LoggingApiAppender;
import com.renratro.solutohome.bootstrap.LogInitializer;
import com.renratro.solutohome.identity.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLogInitializerFactory implements Factory<LogInitializer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CrashlyticsAppender> crashlyticsAppenderProvider;

  private final Provider<LoggingApiAppender> loggingApiAppenderProvider;

  /**
   * A Provider of DeviceIdProvider; its get returns the DeviceIdProvider object itself, not a
   * device id.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<EnvironmentContext> environmentContextProvider;

  public AppModule_ProvideLogInitializerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<CrashlyticsAppender> crashlyticsAppenderProvider,
      Provider<LoggingApiAppender> loggingApiAppenderProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<EnvironmentContext> environmentContextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.crashlyticsAppenderProvider = crashlyticsAppenderProvider;
    this.loggingApiAppenderProvider = loggingApiAppenderProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.environmentContextProvider = environmentContextProvider;
  }

  @Override
  public LogInitializer get() {
    // All five providers run in the listed order before provideLogInitializer starts, so an
    // exception from any of them stops the call before the module sees any argument.
    LogInitializer initializer =
        module.provideLogInitializer(
            contextProvider.get(),
            crashlyticsAppenderProvider.get(),
            loggingApiAppenderProvider.get(),
            deviceIdProvider.get(),
            environmentContextProvider.get());
    return Preconditions.checkNotNull(initializer, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the same parameter order as the constructor and the module method, so the providers line
   * up by position.
   */
  public static Factory<LogInitializer> create(AppModule module, Provider<Context> contextProvider,
      Provider<CrashlyticsAppender> crashlyticsAppenderProvider,
      Provider<LoggingApiAppender> loggingApiAppenderProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<EnvironmentContext> environmentContextProvider) {
    return new AppModule_ProvideLogInitializerFactory(module, contextProvider,
        crashlyticsAppenderProvider, loggingApiAppenderProvider, deviceIdProvider,
        environmentContextProvider);
  }
}
