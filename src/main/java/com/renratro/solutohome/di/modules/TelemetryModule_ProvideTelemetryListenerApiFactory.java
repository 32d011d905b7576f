/*
 * Supplies TelemetryListenerApi by pulling a Context and a RestAdapterBuilder from their providers
 * and handing both to TelemetryModule.provideTelemetryListenerApi. Because the module method
 * builds a whole Retrofit client, each get() yields a new client.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.telemetry.TelemetryListenerApi;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryModule_ProvideTelemetryListenerApiFactory implements Factory<TelemetryListenerApi> {
  private final TelemetryModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  public TelemetryModule_ProvideTelemetryListenerApiFactory(TelemetryModule module, Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  /**
   * Providers are queried on each call in argument order, context first, so the endpoint string is
   * read from resources again every time.
   */
  @Override public TelemetryListenerApi get() {
    TelemetryListenerApi result = module.provideTelemetryListenerApi(ctxProvider.get(), restAdapterBuilderProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Returns a new factory holding the same module and providers it is given.
   */
  public static Factory<TelemetryListenerApi> create(TelemetryModule module, Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    return new TelemetryModule_ProvideTelemetryListenerApiFactory(module, ctxProvider, restAdapterBuilderProvider);
  }
}
