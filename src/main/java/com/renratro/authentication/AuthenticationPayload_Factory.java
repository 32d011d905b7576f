/*
 * Dagger factory that builds a new AuthenticationPayload on each get call, taking the PayloadStore
 * from its provider at that moment rather than at construction.
 */
package com.renratro.authentication;

import com.renratro.authentication.interfaces.PayloadStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationPayload_Factory implements Factory<AuthenticationPayload> {
  private final Provider<PayloadStore> payloadStoreProvider;

  public AuthenticationPayload_Factory(Provider<PayloadStore> payloadStoreProvider) {  
    this.payloadStoreProvider = payloadStoreProvider;
  }

  @Override
  public AuthenticationPayload get() {  
    return new AuthenticationPayload(payloadStoreProvider.get());
  }

  /**
   * Static creation helper, equivalent to the constructor; the provider is stored, not called.
   */
  public static Factory<AuthenticationPayload> create(Provider<PayloadStore> payloadStoreProvider) {  
    return new AuthenticationPayload_Factory(payloadStoreProvider);
  }
}
