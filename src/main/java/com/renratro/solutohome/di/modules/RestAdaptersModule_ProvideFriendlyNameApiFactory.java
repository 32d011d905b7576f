/*
 * Supplies a FriendlyNameApi by calling provideFriendlyNameApi with the current Context and
 * RestAdapterBuilder on every get(). Nothing is cached, so each call builds a new RestAdapter for
 * the deviceapi_baseurl endpoint. A null result becomes a NullPointerException.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.friendlyName.FriendlyNameApi;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestAdaptersModule_ProvideFriendlyNameApiFactory implements Factory<FriendlyNameApi> {
  private final RestAdaptersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  public RestAdaptersModule_ProvideFriendlyNameApiFactory(RestAdaptersModule module,
      Provider<Context> contextProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public FriendlyNameApi get() {
    // The context provider is queried before the builder provider on every call.
    FriendlyNameApi provided = module.provideFriendlyNameApi(contextProvider.get(), restAdapterBuilderProvider.get());
    // Turns a null result into an immediate exception instead of returning null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FriendlyNameApi> create(RestAdaptersModule module,
      Provider<Context> contextProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    return new RestAdaptersModule_ProvideFriendlyNameApiFactory(module, contextProvider, restAdapterBuilderProvider);
  }
}
