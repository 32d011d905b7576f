package com.renratro.solutohome.authentication;

import android.content.Context;

import com.renratro.authentication.interfaces.PayloadStore;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideAppStoragePayloadStoreFactory implements Factory<PayloadStore> {
  private final AuthenticationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppStorage> appStorageProvider;

  public AuthenticationModule_ProvideAppStoragePayloadStoreFactory(AuthenticationModule module, Provider<Context> contextProvider, Provider<AppStorage> appStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public PayloadStore get() {
    PayloadStore provided = module.provideAppStoragePayloadStore(contextProvider.get(), appStorageProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<PayloadStore> create(AuthenticationModule module, Provider<Context> contextProvider, Provider<AppStorage> appStorageProvider) {
    return new AuthenticationModule_ProvideAppStoragePayloadStoreFactory(module, contextProvider, appStorageProvider);
  }
}
