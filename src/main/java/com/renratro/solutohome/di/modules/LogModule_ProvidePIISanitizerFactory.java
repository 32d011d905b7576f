/*
 * Dagger factory that builds a PIISanitizer on each get() call by asking mdnProvider for an
 * MdnProvider and passing it to LogModule.providePIISanitizer.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.audit.loggingApi.PIISanitizer;
import com.renratro.solutohome.network.MdnProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogModule_ProvidePIISanitizerFactory implements Factory<PIISanitizer> {
  private final LogModule module;

  private final Provider<MdnProvider> mdnProvider;

  public LogModule_ProvidePIISanitizerFactory(LogModule module,
      Provider<MdnProvider> mdnProvider) {
    this.module = module;
    this.mdnProvider = mdnProvider;
  }

  @Override
  public PIISanitizer get() {
    PIISanitizer provider = module.providePIISanitizer(mdnProvider.get());
    // A null from the module method is turned into an immediate NullPointerException with this
    // message, because the binding is not marked nullable.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }

  public static Factory<PIISanitizer> create(LogModule module, Provider<MdnProvider> mdnProvider) {
    return new LogModule_ProvidePIISanitizerFactory(module, mdnProvider);
  }
}
