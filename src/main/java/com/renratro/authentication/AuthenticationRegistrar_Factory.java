/*
 * Dagger factory that constructs a new AuthenticationRegistrar on each get call. It resolves the
 * payload, API and registration store from their providers each time, so whether those
 * dependencies are shared is decided by the providers.
 */
package com.renratro.authentication;

import com.renratro.authentication.interfaces.AuthenticationApi;
import com.renratro.authentication.interfaces.RegistrationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationRegistrar_Factory implements Factory<AuthenticationRegistrar> {
  private final Provider<AuthenticationPayload> authenticationPayloadProvider;
  private final Provider<AuthenticationApi> authenticationApiProvider;
  private final Provider<RegistrationStore> registrationStoreProvider;

  public AuthenticationRegistrar_Factory(
      Provider<AuthenticationPayload> authenticationPayloadProvider, 
      Provider<AuthenticationApi> authenticationApiProvider, 
      Provider<RegistrationStore> registrationStoreProvider) {  
    this.authenticationPayloadProvider = authenticationPayloadProvider;
    this.authenticationApiProvider = authenticationApiProvider;
    this.registrationStoreProvider = registrationStoreProvider;
  }

  @Override
  public AuthenticationRegistrar get() {  
    // Arguments follow the AuthenticationRegistrar constructor order: payload, API, then
    // registration store.
    return new AuthenticationRegistrar(authenticationPayloadProvider.get(), authenticationApiProvider.get(), registrationStoreProvider.get());
  }

  public static Factory<AuthenticationRegistrar> create(
      Provider<AuthenticationPayload> authenticationPayloadProvider, 
      Provider<AuthenticationApi> authenticationApiProvider, 
      Provider<RegistrationStore> registrationStoreProvider) {  
    // Static creation helper used in place of the constructor; it stores the providers without
    // calling them until get.
    return new AuthenticationRegistrar_Factory(authenticationPayloadProvider, authenticationApiProvider, registrationStoreProvider);
  }
}
