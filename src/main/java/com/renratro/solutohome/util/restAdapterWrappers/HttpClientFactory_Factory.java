package com.renratro.solutohome.util.restAdapterWrappers;

import com.datatheorem.android.trustkit.TrustKit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new factory around the TrustKit instance its provider gives
 * at that moment; the component keeps a single one.
 */
public final class HttpClientFactory_Factory implements Factory<HttpClientFactory> {
  private final Provider<TrustKit> trustKitProvider;

  public HttpClientFactory_Factory(Provider<TrustKit> trustKitProvider) {
    this.trustKitProvider = trustKitProvider;
  }

  @Override
  public HttpClientFactory get() {
    return new HttpClientFactory(trustKitProvider.get());
  }

  public static Factory<HttpClientFactory> create(Provider<TrustKit> trustKitProvider) {
    return new HttpClientFactory_Factory(trustKitProvider);
  }
}
