package com.renratro.solutohome.screenshare;

import com.datatheorem.android.trustkit.TrustKit;
import com.renratro.screenshare.connection.ConnectionStreamFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenShareModule_ProvideConnectionStreamFactoryFactory implements Factory<ConnectionStreamFactory> {
  private final ScreenShareModule module;

  private final Provider<TrustKit> trustKitProvider;

  public ScreenShareModule_ProvideConnectionStreamFactoryFactory(ScreenShareModule module, Provider<TrustKit> trustKitProvider) {
    this.module = module;
    this.trustKitProvider = trustKitProvider;
  }

  @Override
  public ConnectionStreamFactory get() {
    ConnectionStreamFactory instance = module.provideConnectionStreamFactory(trustKitProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionStreamFactory> create(ScreenShareModule module, Provider<TrustKit> trustKitProvider) {
    return new ScreenShareModule_ProvideConnectionStreamFactoryFactory(module, trustKitProvider);
  }
}
