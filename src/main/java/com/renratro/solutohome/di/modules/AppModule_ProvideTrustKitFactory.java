/*
 * Supplies the TrustKit object by passing the provided Context to AppModule.provideTrustKit each
 * time get is called, without caching, and fails with the message shown if the module returns
 * null.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.datatheorem.android.trustkit.TrustKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTrustKitFactory implements Factory<TrustKit> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideTrustKitFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrustKit get() {
    TrustKit trustKit = module.provideTrustKit(contextProvider.get());
    return Preconditions.checkNotNull(trustKit, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and Context provider only; TrustKit is not requested from the module until
   * get runs.
   */
  public static Factory<TrustKit> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideTrustKitFactory(module, contextProvider);
  }
}
