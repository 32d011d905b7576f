/*
 * Wraps provideGcmRegistrar as a Dagger Factory. Each get() resolves storage and the GCM token
 * provider and hands them to the module method, which constructs a new GcmRegistrar; the result is
 * then checked for null.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.gcm.GcmRegistrar;
import com.renratro.solutohome.registration.GcmTokenProvider;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceRegistrationModule_ProvideGcmRegistrarFactory implements Factory<GcmRegistrar> {
  private final DeviceRegistrationModule module;

  private final Provider<AppStorage> appStorageProvider;

  /**
   * This field is a Provider; calling get() on it yields the GcmTokenProvider, resolved anew on
   * each call of this factory's get().
   */
  private final Provider<GcmTokenProvider> gcmTokenProvider;

  public DeviceRegistrationModule_ProvideGcmRegistrarFactory(DeviceRegistrationModule module, Provider<AppStorage> appStorageProvider, Provider<GcmTokenProvider> gcmTokenProvider) {
    this.module = module;
    this.appStorageProvider = appStorageProvider;
    this.gcmTokenProvider = gcmTokenProvider;
  }

  @Override
  public GcmRegistrar get() {  
    GcmRegistrar provided = module.provideGcmRegistrar(appStorageProvider.get(), gcmTokenProvider.get());
    // A null GcmRegistrar fails here with a NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<GcmRegistrar> create(DeviceRegistrationModule module, Provider<AppStorage> appStorageProvider, Provider<GcmTokenProvider> gcmTokenProvider) {  
    return new DeviceRegistrationModule_ProvideGcmRegistrarFactory(module, appStorageProvider, gcmTokenProvider);
  }
}
