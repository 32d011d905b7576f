package com.renratro.solutohome.authentication;

import com.renratro.configuration.ConfigurationSet;
import com.datatheorem.android.trustkit.TrustKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.apache.oltu.oauth2.client.HttpClient;

public final class AuthenticationModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  private final AuthenticationModule module;
  private final Provider<TrustKit> trustKitProvider;
  private final Provider<ConfigurationSet> configurationSetProvider;

  public AuthenticationModule_ProvideHttpClientFactory(AuthenticationModule module, Provider<TrustKit> trustKitProvider, Provider<ConfigurationSet> configurationSetProvider) {
    this.module = module;
    this.trustKitProvider = trustKitProvider;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public HttpClient get() {
    HttpClient provided = module.provideHttpClient(trustKitProvider.get(), configurationSetProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<HttpClient> create(AuthenticationModule module, Provider<TrustKit> trustKitProvider, Provider<ConfigurationSet> configurationSetProvider) {
    return new AuthenticationModule_ProvideHttpClientFactory(module, trustKitProvider, configurationSetProvider);
  }
}
