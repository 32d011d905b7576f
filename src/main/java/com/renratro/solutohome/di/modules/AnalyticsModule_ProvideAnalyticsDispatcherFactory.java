/*
 * Adapts provideAnalyticsDispatcher to Dagger's Factory interface. get() resolves the base
 * dispatcher and then the multibound filter set, and the module builds a new filtered dispatcher
 * from them on each call.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.analytics.DefaultAnalyticsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsDispatcherFactory implements Factory<AnalyticsDispatcher> {
  private final AnalyticsModule module;

  private final Provider<DefaultAnalyticsDispatcher> defaultAnalyticsDispatcherProvider;

  private final Provider<Set<AnalyticsContextFilter>> filtersProvider;

  public AnalyticsModule_ProvideAnalyticsDispatcherFactory(
      AnalyticsModule module,
      Provider<DefaultAnalyticsDispatcher> defaultAnalyticsDispatcherProvider,
      Provider<Set<AnalyticsContextFilter>> filtersProvider) {
    this.module = module;
    this.defaultAnalyticsDispatcherProvider = defaultAnalyticsDispatcherProvider;
    this.filtersProvider = filtersProvider;
  }

  @Override
  public AnalyticsDispatcher get() {
    AnalyticsDispatcher instance =
        module.provideAnalyticsDispatcher(defaultAnalyticsDispatcherProvider.get(), filtersProvider.get());
    // A null from the module fails here with a NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that takes the constructor's arguments and stores them unchanged.
   */
  public static Factory<AnalyticsDispatcher> create(
      AnalyticsModule module,
      Provider<DefaultAnalyticsDispatcher> defaultAnalyticsDispatcherProvider,
      Provider<Set<AnalyticsContextFilter>> filtersProvider) {
    return new AnalyticsModule_ProvideAnalyticsDispatcherFactory(
        module, defaultAnalyticsDispatcherProvider, filtersProvider);
  }
}
