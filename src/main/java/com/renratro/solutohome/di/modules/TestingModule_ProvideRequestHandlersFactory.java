/*
 * Supplies the list of ExternalRequestHandler instances by getting one
 * CollectBatterySampleExternalRequestHandler and one CollectTelemetryExternalRequestHandler from
 * their providers and passing them to TestingModule.provideRequestHandlers. The list keeps that
 * argument order, so the battery handler sits at index 0 and the telemetry handler at index 1.
 * Each get() builds a separate list, so changes a caller makes to one list do not show up in later
 * ones.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.externalrequests.ExternalRequestHandler;
import com.renratro.solutohome.externalrequests.requesthandlers.CollectBatterySampleExternalRequestHandler;
import com.renratro.solutohome.externalrequests.requesthandlers.CollectTelemetryExternalRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class TestingModule_ProvideRequestHandlersFactory implements Factory<List<ExternalRequestHandler>> {
  private final TestingModule module;
  /**
   * Its handler lands at index 0 of the returned list.
   */
  private final Provider<CollectBatterySampleExternalRequestHandler> collectBatterySampleRequestHandlerProvider;
  /**
   * Its handler lands at index 1 of the returned list.
   */
  private final Provider<CollectTelemetryExternalRequestHandler> collectReportsRequestHandlerProvider;

  public TestingModule_ProvideRequestHandlersFactory(TestingModule module, Provider<CollectBatterySampleExternalRequestHandler> collectBatterySampleRequestHandlerProvider, Provider<CollectTelemetryExternalRequestHandler> collectReportsRequestHandlerProvider) {
    this.module = module;
    this.collectBatterySampleRequestHandlerProvider = collectBatterySampleRequestHandlerProvider;
    this.collectReportsRequestHandlerProvider = collectReportsRequestHandlerProvider;
  }

  @Override public List<ExternalRequestHandler> get() {
    // Providers are queried left to right on each call; a null list throws a NullPointerException
    // with the message below.
    List<ExternalRequestHandler> result = module.provideRequestHandlers(collectBatterySampleRequestHandlerProvider.get(), collectReportsRequestHandlerProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<List<ExternalRequestHandler>> create(TestingModule module, Provider<CollectBatterySampleExternalRequestHandler> collectBatterySampleRequestHandlerProvider, Provider<CollectTelemetryExternalRequestHandler> collectReportsRequestHandlerProvider) {
    return new TestingModule_ProvideRequestHandlersFactory(module, collectBatterySampleRequestHandlerProvider, collectReportsRequestHandlerProvider);
  }
}
