/*
 * Dagger Factory that produces an EnvironmentContext through LogModule.provideEnvironmentContext.
 * It holds providers for the Android Context, AppStorage and PartnerThemeManager. On each get() it
 * resolves all three and passes the values in.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.audit.EnvironmentContext;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogModule_ProvideEnvironmentContextFactory implements Factory<EnvironmentContext> {
  private final LogModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<PartnerThemeManager> partnerThemeManagerProvider;

  public LogModule_ProvideEnvironmentContextFactory(
      LogModule module,
      Provider<Context> contextProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appStorageProvider = appStorageProvider;
    this.partnerThemeManagerProvider = partnerThemeManagerProvider;
  }

  /**
   * Calls each provider's get() on every request, in the order context, storage, theme manager,
   * and then builds a new context object through the module. Nothing is cached, so any scoping
   * belongs to the component. A null result raises a NullPointerException with the given message.
   */
  @Override
  public EnvironmentContext get() {
    EnvironmentContext provided =
        module.provideEnvironmentContext(
            contextProvider.get(), appStorageProvider.get(), partnerThemeManagerProvider.get());
    return Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory for each call, with the arguments passed unchanged to the constructor.
   */
  public static Factory<EnvironmentContext> create(
      LogModule module,
      Provider<Context> contextProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    return new LogModule_ProvideEnvironmentContextFactory(
        module, contextProvider, appStorageProvider, partnerThemeManagerProvider);
  }
}
