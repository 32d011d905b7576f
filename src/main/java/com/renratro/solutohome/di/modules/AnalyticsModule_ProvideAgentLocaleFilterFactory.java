/*
 * Adapts provideAgentLocaleFilter to Dagger's Factory interface: each get() pulls a
 * LocaleSupportProxy from its provider, asks the module for a new agent-locale filter and rejects
 * a null result.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.solutohome.LocaleSupportProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAgentLocaleFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  private final Provider<LocaleSupportProxy> localeSupportProxyProvider;

  public AnalyticsModule_ProvideAgentLocaleFilterFactory(
      AnalyticsModule module, Provider<LocaleSupportProxy> localeSupportProxyProvider) {
    this.module = module;
    this.localeSupportProxyProvider = localeSupportProxyProvider;
  }

  @Override
  public AnalyticsContextFilter get() {
    AnalyticsContextFilter instance =
        module.provideAgentLocaleFilter(localeSupportProxyProvider.get());
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, since the method is not marked @Nullable.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsContextFilter> create(
      AnalyticsModule module, Provider<LocaleSupportProxy> localeSupportProxyProvider) {
    return new AnalyticsModule_ProvideAgentLocaleFilterFactory(module, localeSupportProxyProvider);
  }
}
