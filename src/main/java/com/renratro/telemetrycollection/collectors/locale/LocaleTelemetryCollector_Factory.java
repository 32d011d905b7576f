/*
 * Dagger factory for LocaleTelemetryCollector that asks its two providers for a
 * LocaleSupportService and a LocaleInfoProvider on every get() call and passes them to the
 * constructor.
 */
package com.renratro.telemetrycollection.collectors.locale;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleTelemetryCollector_Factory
    implements Factory<LocaleTelemetryCollector> {
  private final Provider<LocaleSupportService> localeSupportServiceProvider;

  private final Provider<LocaleInfoProvider> localeInfoProvider;

  public LocaleTelemetryCollector_Factory(
      Provider<LocaleSupportService> localeSupportServiceProvider,
      Provider<LocaleInfoProvider> localeInfoProvider) {
    this.localeSupportServiceProvider = localeSupportServiceProvider;
    this.localeInfoProvider = localeInfoProvider;
  }

  @Override
  public LocaleTelemetryCollector get() {
    // The info provider passed here and the one inside the support service are obtained
    // separately, so they are the same object only if their binding makes them so.
    return new LocaleTelemetryCollector(
        localeSupportServiceProvider.get(), localeInfoProvider.get());
  }

  /**
   * Stores both providers without creating anything until get() runs.
   */
  public static Factory<LocaleTelemetryCollector> create(
      Provider<LocaleSupportService> localeSupportServiceProvider,
      Provider<LocaleInfoProvider> localeInfoProvider) {
    return new LocaleTelemetryCollector_Factory(
        localeSupportServiceProvider, localeInfoProvider);
  }
}
