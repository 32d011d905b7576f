/*
 * Fills the two injected fields of an ApplicationChangeListener, its ConfigurationSet and its
 * TelemetryCollectionAndSending, from a pair of providers. That lets the receiver read its flag
 * and send apps telemetry. injectMembers sets both fields at once, and each static helper sets a
 * single field from a provider passed in. The fields stay null until one of these runs, so
 * injection must come before the receiver reads them.
 */
package com.renratro.solutohome.applications;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationChangeListener_MembersInjector
        implements MembersInjector<ApplicationChangeListener> {
  private final Provider<ConfigurationSet> mConfigurationSetProvider;

  private final Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider;

  public ApplicationChangeListener_MembersInjector(
      Provider<ConfigurationSet> mConfigurationSetProvider,
      Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    this.mConfigurationSetProvider = mConfigurationSetProvider;
    this.mTelemetryCollectionAndSendingProvider = mTelemetryCollectionAndSendingProvider;
  }

  public static MembersInjector<ApplicationChangeListener> create(
      Provider<ConfigurationSet> mConfigurationSetProvider,
      Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    return new ApplicationChangeListener_MembersInjector(
        mConfigurationSetProvider, mTelemetryCollectionAndSendingProvider);
  }

  @Override
  public void injectMembers(ApplicationChangeListener instance) {
    // A null target is refused up front with a NullPointerException that carries a clear message,
    // rather than failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, so whether two receivers share one
    // ConfigurationSet depends on the provider's own scoping.
    instance.mConfigurationSet = mConfigurationSetProvider.get();
    instance.mTelemetryCollectionAndSending = mTelemetryCollectionAndSendingProvider.get();
  }

  /**
   * Sets only the configuration field and leaves the telemetry field as it was; there is no null
   * check here, so a null instance fails on the assignment itself.
   */
  public static void injectMConfigurationSet(
      ApplicationChangeListener instance, Provider<ConfigurationSet> mConfigurationSetProvider) {
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }

  public static void injectMTelemetryCollectionAndSending(
      ApplicationChangeListener instance,
      Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    instance.mTelemetryCollectionAndSending = mTelemetryCollectionAndSendingProvider.get();
  }
}
