/*
 * Adapts provideAnalyticsWriter to Dagger's Factory interface. get() resolves the configuration
 * set and both candidate writers, then the module picks one according to the persistence flags.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsWriter;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.analytics.AnalyticsListenerApiWriter;
import com.renratro.solutohome.analytics.JobAnalyticsWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsWriterFactory implements Factory<AnalyticsWriter> {
  private final AnalyticsModule module;

  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<AnalyticsListenerApiWriter> analyticsListenerApiWriterProvider;

  private final Provider<JobAnalyticsWriter> jobAnalyticsWriterProvider;

  public AnalyticsModule_ProvideAnalyticsWriterFactory(
      AnalyticsModule module,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<AnalyticsListenerApiWriter> analyticsListenerApiWriterProvider,
      Provider<JobAnalyticsWriter> jobAnalyticsWriterProvider) {
    this.module = module;
    this.configurationSetProvider = configurationSetProvider;
    this.analyticsListenerApiWriterProvider = analyticsListenerApiWriterProvider;
    this.jobAnalyticsWriterProvider = jobAnalyticsWriterProvider;
  }

  @Override
  public AnalyticsWriter get() {
    // Both writers are fetched before the choice is made, so each is requested even when the
    // module returns the other. For example, with PERSIST_JOB_SEVICE at its default, the listener
    // API writer is still obtained and then discarded.
    AnalyticsWriter instance =
        module.provideAnalyticsWriter(configurationSetProvider.get(), analyticsListenerApiWriterProvider.get(), jobAnalyticsWriterProvider.get());
    // Non-@Nullable contract: a null writer throws a NullPointerException.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsWriter> create(
      AnalyticsModule module,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<AnalyticsListenerApiWriter> analyticsListenerApiWriterProvider,
      Provider<JobAnalyticsWriter> jobAnalyticsWriterProvider) {
    return new AnalyticsModule_ProvideAnalyticsWriterFactory(
        module, configurationSetProvider, analyticsListenerApiWriterProvider, jobAnalyticsWriterProvider);
  }
}
