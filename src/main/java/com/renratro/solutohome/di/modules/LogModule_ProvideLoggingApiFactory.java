/*
 * Dagger Factory that builds the LoggingApi REST client through LogModule.provideLoggingApi. On
 * each get() it resolves the ConfigurationSet and DramelinErrorHandler providers and passes their
 * values in. Each call therefore yields a newly built client unless the component scopes it.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.audit.loggingApi.LoggingApi;
import com.renratro.solutohome.util.DramelinErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogModule_ProvideLoggingApiFactory implements Factory<LoggingApi> {
  private final LogModule module;

  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<DramelinErrorHandler> errorHandlerProvider;

  public LogModule_ProvideLoggingApiFactory(
      LogModule module,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<DramelinErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.configurationSetProvider = configurationSetProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public LoggingApi get() {
    // Both providers are resolved on each call. The base URL is therefore whatever the
    // configuration holds at that moment.
    LoggingApi provided =
        module.provideLoggingApi(configurationSetProvider.get(), errorHandlerProvider.get());
    // A null module result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoggingApi> create(
      LogModule module,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<DramelinErrorHandler> errorHandlerProvider) {
    return new LogModule_ProvideLoggingApiFactory(
        module, configurationSetProvider, errorHandlerProvider);
  }
}
