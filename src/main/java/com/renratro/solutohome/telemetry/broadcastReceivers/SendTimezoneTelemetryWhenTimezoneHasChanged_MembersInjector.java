/*
 * Dagger members injector for the timezone receiver, copying one value from each of two providers
 * into its @Inject fields. Construction through create only keeps the providers. injectMembers
 * checks for a null target and then assigns both fields, while the static helpers assign one field
 * each without that check.
 */
package com.renratro.solutohome.telemetry.broadcastReceivers;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendTimezoneTelemetryWhenTimezoneHasChanged_MembersInjector implements MembersInjector<SendTimezoneTelemetryWhenTimezoneHasChanged> {
  /**
   * Source of the ConfigurationSet holding the timezone auto-send flag.
   */
  private final Provider<ConfigurationSet> mConfigurationSetProvider;

  private final Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider;

  public SendTimezoneTelemetryWhenTimezoneHasChanged_MembersInjector(Provider<ConfigurationSet> mConfigurationSetProvider, Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    this.mConfigurationSetProvider = mConfigurationSetProvider;
    this.mTelemetryCollectionAndSendingProvider = mTelemetryCollectionAndSendingProvider;
  }

  public static MembersInjector<SendTimezoneTelemetryWhenTimezoneHasChanged> create(Provider<ConfigurationSet> mConfigurationSetProvider, Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    return new SendTimezoneTelemetryWhenTimezoneHasChanged_MembersInjector(mConfigurationSetProvider, mTelemetryCollectionAndSendingProvider);
  }

  @Override
  public void injectMembers(SendTimezoneTelemetryWhenTimezoneHasChanged instance) {
    // A null receiver is reported with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; each get call happens on every injection, not once per
    // injector.
    instance.mConfigurationSet = mConfigurationSetProvider.get();
    instance.mTelemetryCollectionAndSending = mTelemetryCollectionAndSendingProvider.get();
  }

  public static void injectMConfigurationSet(SendTimezoneTelemetryWhenTimezoneHasChanged instance, Provider<ConfigurationSet> mConfigurationSetProvider) {
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }

  /**
   * Used when only the telemetry service field needs setting; a null instance fails on assignment.
   */
  public static void injectMTelemetryCollectionAndSending(SendTimezoneTelemetryWhenTimezoneHasChanged instance, Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    instance.mTelemetryCollectionAndSending = mTelemetryCollectionAndSendingProvider.get();
  }
}
