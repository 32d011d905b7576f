package com.renratro.solutohome.authentication;

import com.renratro.authentication.interfaces.AuthenticationApi;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.datatheorem.android.trustkit.TrustKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideAuthenticationApiFactory implements Factory<AuthenticationApi> {
  private final AuthenticationModule module;
  private final Provider<ConfigurationSet> configurationSetProvider;
  private final Provider<DramelinErrorHandler> errorHandlerProvider;
  private final Provider<TrustKit> trustKitProvider;

  public AuthenticationModule_ProvideAuthenticationApiFactory(AuthenticationModule module, Provider<ConfigurationSet> configurationSetProvider, Provider<DramelinErrorHandler> errorHandlerProvider, Provider<TrustKit> trustKitProvider) {
    this.module = module;
    this.configurationSetProvider = configurationSetProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.trustKitProvider = trustKitProvider;
  }

  @Override
  public AuthenticationApi get() {
    AuthenticationApi provided = module.provideAuthenticationApi(configurationSetProvider.get(), errorHandlerProvider.get(), trustKitProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<AuthenticationApi> create(AuthenticationModule module, Provider<ConfigurationSet> configurationSetProvider, Provider<DramelinErrorHandler> errorHandlerProvider, Provider<TrustKit> trustKitProvider) {
    return new AuthenticationModule_ProvideAuthenticationApiFactory(module, configurationSetProvider, errorHandlerProvider, trustKitProvider);
  }
}
