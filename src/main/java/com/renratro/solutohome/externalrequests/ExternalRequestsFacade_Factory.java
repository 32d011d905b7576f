/*
 * Dagger factory that builds a new ExternalRequestsFacade on each get call, taking the handler
 * list from the injected provider.
 */
package com.renratro.solutohome.externalrequests;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ExternalRequestsFacade_Factory implements Factory<ExternalRequestsFacade> {
  private final Provider<List<ExternalRequestHandler>> externalRequestHandlersProvider;

  public ExternalRequestsFacade_Factory(
      Provider<List<ExternalRequestHandler>> externalRequestHandlersProvider) {
    this.externalRequestHandlersProvider = externalRequestHandlersProvider;
  }

  @Override
  public ExternalRequestsFacade get() {
    // The provider is asked on every call, so each facade gets whatever list the provider yields
    // at that moment.
    return new ExternalRequestsFacade(externalRequestHandlersProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns the instance typed as a Factory.
   */
  public static Factory<ExternalRequestsFacade> create(
      Provider<List<ExternalRequestHandler>> externalRequestHandlersProvider) {
    return new ExternalRequestsFacade_Factory(externalRequestHandlersProvider);
  }
}
