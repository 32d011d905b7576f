/*
 * Dagger factory that supplies a PartnerThemeManager by passing a Context to
 * ConfigurationDiModule.providePartnerBrandIdManager. The Context is taken from its provider on
 * every get, and a null result is rejected with a NullPointerException rather than returned.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.configuration.PartnerThemeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationDiModule_ProvidePartnerBrandIdManagerFactory implements Factory<PartnerThemeManager> {
  private final ConfigurationDiModule module;

  private final Provider<Context> contextProvider;

  public ConfigurationDiModule_ProvidePartnerBrandIdManagerFactory(ConfigurationDiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PartnerThemeManager get() {
    return Preconditions.checkNotNull(
        module.providePartnerBrandIdManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PartnerThemeManager> create(ConfigurationDiModule module, Provider<Context> contextProvider) {
    return new ConfigurationDiModule_ProvidePartnerBrandIdManagerFactory(module, contextProvider);
  }
}
