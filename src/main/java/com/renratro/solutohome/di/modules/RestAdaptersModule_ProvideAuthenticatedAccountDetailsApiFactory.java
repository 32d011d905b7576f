/*
 * Supplies an AccountDetailsApi whose requests are authorized for the Red token zone. The
 * constructor stores the module and six providers, and each get() pulls one value from every
 * provider and passes them to provideAuthenticatedAccountDetailsApi. Nothing is cached, so each
 * call builds a new authorized, pinned client. A null result becomes a NullPointerException.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.account.AccountDetailsApi;
import com.renratro.solutohome.authentication.RequestAuthorizationExtensions;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.datatheorem.android.trustkit.TrustKit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Has the same fields and constructor signature as the anonymous factory. Only the module method
 * called in get() differs, so both bind the same AccountDetailsApi type.
 */
public final class RestAdaptersModule_ProvideAuthenticatedAccountDetailsApiFactory implements Factory<AccountDetailsApi> {
  private final RestAdaptersModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  private final Provider<ConfigurationSet> configurationProvider;

  private final Provider<RequestAuthorizationExtensions> requestAuthorizationExtensionsProvider;

  private final Provider<DramelinErrorHandler> errorHandlerProvider;

  private final Provider<TrustKit> trustKitProvider;

  /**
   * Stores the references without calling any provider, so construction cannot fail on a
   * dependency.
   */
  public RestAdaptersModule_ProvideAuthenticatedAccountDetailsApiFactory(RestAdaptersModule module,
      Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider,
      Provider<ConfigurationSet> configurationProvider,
      Provider<RequestAuthorizationExtensions> requestAuthorizationExtensionsProvider,
      Provider<DramelinErrorHandler> errorHandlerProvider,
      Provider<TrustKit> trustKitProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
    this.configurationProvider = configurationProvider;
    this.requestAuthorizationExtensionsProvider = requestAuthorizationExtensionsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.trustKitProvider = trustKitProvider;
  }

  @Override
  public AccountDetailsApi get() {
    // Each provider is queried once, in parameter order. The RequestAuthorizationExtensions
    // instance is what the module uses to attach authorization to the client builder.
    AccountDetailsApi provided = module.provideAuthenticatedAccountDetailsApi(ctxProvider.get(), restAdapterBuilderProvider.get(), configurationProvider.get(), requestAuthorizationExtensionsProvider.get(), errorHandlerProvider.get(), trustKitProvider.get());
    // Turns a null result into an immediate exception, rather than letting null reach an injection
    // site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, returning the instance as a Factory<AccountDetailsApi>.
   */
  public static Factory<AccountDetailsApi> create(RestAdaptersModule module,
      Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider,
      Provider<ConfigurationSet> configurationProvider,
      Provider<RequestAuthorizationExtensions> requestAuthorizationExtensionsProvider,
      Provider<DramelinErrorHandler> errorHandlerProvider,
      Provider<TrustKit> trustKitProvider) {
    return new RestAdaptersModule_ProvideAuthenticatedAccountDetailsApiFactory(module, ctxProvider, restAdapterBuilderProvider, configurationProvider, requestAuthorizationExtensionsProvider, errorHandlerProvider, trustKitProvider);
  }
}
