/*
 * Dagger factory that gets a SimInfoProvider from DeviceInfoModule.provideSimInfo, passing the
 * Context its provider currently returns.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.telephony.SimInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceInfoModule_ProvideSimInfoFactory implements Factory<SimInfoProvider> {
  private final DeviceInfoModule module;

  private final Provider<Context> contextProvider;

  public DeviceInfoModule_ProvideSimInfoFactory(DeviceInfoModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimInfoProvider get() {
    // provideSimInfo constructs a new SimInfoProvider each time, so every get yields a distinct
    // instance and the null check never fires for the module shown.
    return Preconditions.checkNotNull(
        module.provideSimInfo(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimInfoProvider> create(DeviceInfoModule module, Provider<Context> contextProvider) {
    return new DeviceInfoModule_ProvideSimInfoFactory(module, contextProvider);
  }
}
