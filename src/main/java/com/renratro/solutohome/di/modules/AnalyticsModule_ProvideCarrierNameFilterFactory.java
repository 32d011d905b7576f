/*
 * Adapts provideCarrierNameFilter to Dagger's Factory interface. get() pulls a PartnerThemeManager
 * and builds a new filter that reports its partner brand id.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.solutohome.configuration.PartnerThemeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideCarrierNameFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  private final Provider<PartnerThemeManager> partnerThemeManagerProvider;

  public AnalyticsModule_ProvideCarrierNameFilterFactory(
      AnalyticsModule module, Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    this.module = module;
    this.partnerThemeManagerProvider = partnerThemeManagerProvider;
  }

  @Override
  public AnalyticsContextFilter get() {
    // The manager is captured by the returned filter and queried later on each getValue call, not
    // during this call.
    AnalyticsContextFilter instance =
        module.provideCarrierNameFilter(partnerThemeManagerProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsContextFilter> create(
      AnalyticsModule module, Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    return new AnalyticsModule_ProvideCarrierNameFilterFactory(module, partnerThemeManagerProvider);
  }
}
