/*
 * Supplies a ConversationHistoryApi by calling provideConversationHistoryApi with the current
 * Context and RestAdapterBuilder on every get(). Nothing is cached, so each call builds a new
 * RestAdapter. A null result becomes a NullPointerException.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.conversation.ConversationHistoryApi;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestAdaptersModule_ProvideConversationHistoryApiFactory implements Factory<ConversationHistoryApi> {
  private final RestAdaptersModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  public RestAdaptersModule_ProvideConversationHistoryApiFactory(RestAdaptersModule module,
      Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public ConversationHistoryApi get() {
    // Both providers are queried on every call, context first, so a new builder from the builder
    // provider is used each time.
    ConversationHistoryApi provided = module.provideConversationHistoryApi(ctxProvider.get(), restAdapterBuilderProvider.get());
    // Turns a null result into an immediate exception instead of returning null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConversationHistoryApi> create(RestAdaptersModule module,
      Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    return new RestAdaptersModule_ProvideConversationHistoryApiFactory(module, ctxProvider, restAdapterBuilderProvider);
  }
}
