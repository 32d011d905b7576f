/*
 * Dagger Factory for the LoggingApiAppender built by LogModule.provideLoggingApiAppender. On get()
 * it resolves the configuration stream, event parser and configuration set immediately. The
 * LoggingApi provider is wrapped in a Lazy, so the REST client is not built at this point. A null
 * result from the module raises a NullPointerException.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.ConfigurationStream;
import com.renratro.solutohome.audit.loggingApi.LoggingApi;
import com.renratro.solutohome.audit.loggingApi.LoggingApiAppender;
import com.renratro.solutohome.audit.loggingApi.LoggingEventParser;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogModule_ProvideLoggingApiAppenderFactory
    implements Factory<LoggingApiAppender> {
  private final LogModule module;

  private final Provider<LoggingApi> loggingApiProvider;

  private final Provider<ConfigurationStream> configurationStreamProvider;

  private final Provider<LoggingEventParser> loggingEventParserProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  public LogModule_ProvideLoggingApiAppenderFactory(
      LogModule module,
      Provider<LoggingApi> loggingApiProvider,
      Provider<ConfigurationStream> configurationStreamProvider,
      Provider<LoggingEventParser> loggingEventParserProvider,
      Provider<ConfigurationSet> configurationSetProvider) {
    this.module = module;
    this.loggingApiProvider = loggingApiProvider;
    this.configurationStreamProvider = configurationStreamProvider;
    this.loggingEventParserProvider = loggingEventParserProvider;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public LoggingApiAppender get() {
    // DoubleCheck.lazy creates the LoggingApi on the first Lazy.get() and returns that same
    // instance afterwards. A new Lazy is made on each call to this method. The other three
    // dependencies are fetched right now.
    LoggingApiAppender provided =
        module.provideLoggingApiAppender(
            DoubleCheck.lazy(loggingApiProvider),
            configurationStreamProvider.get(),
            loggingEventParserProvider.get(),
            configurationSetProvider.get());
    // Turns a null module result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wiring entry point that creates a new factory for each call, keeping the argument
   * order.
   */
  public static Factory<LoggingApiAppender> create(
      LogModule module,
      Provider<LoggingApi> loggingApiProvider,
      Provider<ConfigurationStream> configurationStreamProvider,
      Provider<LoggingEventParser> loggingEventParserProvider,
      Provider<ConfigurationSet> configurationSetProvider) {
    return new LogModule_ProvideLoggingApiAppenderFactory(
        module,
        loggingApiProvider,
        configurationStreamProvider,
        loggingEventParserProvider,
        configurationSetProvider);
  }
}
