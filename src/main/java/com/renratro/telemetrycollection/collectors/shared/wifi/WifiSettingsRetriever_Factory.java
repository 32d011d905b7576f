/*
 * Dagger factory that builds a WifiSettingsRetriever from the injected Context provider, asking
 * the provider for a Context on each get() and caching nothing.
 */
package com.renratro.telemetrycollection.collectors.shared.wifi;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiSettingsRetriever_Factory implements Factory<WifiSettingsRetriever> {
  private final Provider<Context> contextProvider;

  public WifiSettingsRetriever_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiSettingsRetriever get() {
    return new WifiSettingsRetriever(contextProvider.get());
  }

  public static Factory<WifiSettingsRetriever> create(Provider<Context> contextProvider) {
    return new WifiSettingsRetriever_Factory(contextProvider);
  }
}
