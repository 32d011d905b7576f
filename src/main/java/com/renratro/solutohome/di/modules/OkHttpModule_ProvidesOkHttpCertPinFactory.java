/*
 * Dagger factory for OkHttpCertPin: get() resolves TrustKit from its provider, passes it to
 * OkHttpModule.ProvidesOkHttpCertPin and returns the new wrapper after a null check. It holds no
 * state beyond the module and the provider, so every get() yields a fresh OkHttpCertPin.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.authentication.OkHttpCertPin;
import com.datatheorem.android.trustkit.TrustKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpModule_ProvidesOkHttpCertPinFactory implements Factory<OkHttpCertPin> {
  private final OkHttpModule module;

  private final Provider<TrustKit> trustkitProvider;

  public OkHttpModule_ProvidesOkHttpCertPinFactory(OkHttpModule module,
      Provider<TrustKit> trustkitProvider) {
    this.module = module;
    this.trustkitProvider = trustkitProvider;
  }

  @Override
  public OkHttpCertPin get() {
    OkHttpCertPin provider = module.ProvidesOkHttpCertPin(trustkitProvider.get());
    // Guards the non-nullable binding; a null result raises NullPointerException.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }

  public static Factory<OkHttpCertPin> create(OkHttpModule module,
      Provider<TrustKit> trustkitProvider) {
    return new OkHttpModule_ProvidesOkHttpCertPinFactory(module, trustkitProvider);
  }
}
