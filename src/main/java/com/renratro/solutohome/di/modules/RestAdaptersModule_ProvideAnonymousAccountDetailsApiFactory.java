/*
 * Supplies an AccountDetailsApi without authorization. The constructor stores the module and six
 * providers, and each get() pulls one value from every provider and hands them to
 * provideAnonymousAccountDetailsApi. Nothing is cached, and the module method builds a new
 * OkHttpClient and RestAdapter on every call, so each get() yields a separate client. A null
 * result becomes a NullPointerException.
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
 * Has the same fields and constructor signature as the authenticated factory. The only difference
 * is which module method get() calls, so swapping the two changes whether requests carry
 * authorization.
 */
public final class RestAdaptersModule_ProvideAnonymousAccountDetailsApiFactory implements Factory<AccountDetailsApi> {
  private final RestAdaptersModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  private final Provider<ConfigurationSet> configurationProvider;

  private final Provider<RequestAuthorizationExtensions> requestAuthorizationExtensionsProvider;

  private final Provider<DramelinErrorHandler> errorHandlerProvider;

  private final Provider<TrustKit> trustKitProvider;

  /**
   * Only stores the references. No provider is invoked until get().
   */
  public RestAdaptersModule_ProvideAnonymousAccountDetailsApiFactory(RestAdaptersModule module,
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
    // Each provider is queried once per call, in parameter order, so a failure in any of them, for
    // example the TrustKit provider, aborts the call before the module method runs.
    AccountDetailsApi provided = module.provideAnonymousAccountDetailsApi(ctxProvider.get(), restAdapterBuilderProvider.get(), configurationProvider.get(), requestAuthorizationExtensionsProvider.get(), errorHandlerProvider.get(), trustKitProvider.get());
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
    return new RestAdaptersModule_ProvideAnonymousAccountDetailsApiFactory(module, ctxProvider, restAdapterBuilderProvider, configurationProvider, requestAuthorizationExtensionsProvider, errorHandlerProvider, trustKitProvider);
  }
}
