/*
 * Dagger factory producing a WifiConfiguredNetworkRetriever from an injected Context provider;
 * create() stores the provider, and each get() asks it for a Context before constructing.
 */
package com.renratro.telemetrycollection.collectors.shared.wifi;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiConfiguredNetworkRetriever_Factory implements Factory<WifiConfiguredNetworkRetriever> {
  private final Provider<Context> contextProvider;

  public WifiConfiguredNetworkRetriever_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiConfiguredNetworkRetriever get() {
    // No instance is cached, so every get() returns a new retriever.
    return new WifiConfiguredNetworkRetriever(contextProvider.get());
  }

  public static Factory<WifiConfiguredNetworkRetriever> create(Provider<Context> contextProvider) {
    return new WifiConfiguredNetworkRetriever_Factory(contextProvider);
  }
}
