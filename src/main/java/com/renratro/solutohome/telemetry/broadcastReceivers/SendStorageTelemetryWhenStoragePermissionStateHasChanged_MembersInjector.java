/*
 * Dagger members injector that fills the storage receiver's two @Inject fields from providers
 * passed in at construction. The create factory and the constructor only store the providers, and
 * nothing is fetched until injection. injectMembers rejects a null target and then calls get once
 * per field, while the static helpers each set a single field from a given provider.
 */
package com.renratro.solutohome.telemetry.broadcastReceivers;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendStorageTelemetryWhenStoragePermissionStateHasChanged_MembersInjector implements MembersInjector<SendStorageTelemetryWhenStoragePermissionStateHasChanged> {
  /**
   * Supplies the ConfigurationSet that the receiver reads its auto-send flag from.
   */
  private final Provider<ConfigurationSet> mConfigurationSetProvider;

  private final Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider;

  public SendStorageTelemetryWhenStoragePermissionStateHasChanged_MembersInjector(Provider<ConfigurationSet> mConfigurationSetProvider, Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    this.mConfigurationSetProvider = mConfigurationSetProvider;
    this.mTelemetryCollectionAndSendingProvider = mTelemetryCollectionAndSendingProvider;
  }

  public static MembersInjector<SendStorageTelemetryWhenStoragePermissionStateHasChanged> create(Provider<ConfigurationSet> mConfigurationSetProvider, Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    return new SendStorageTelemetryWhenStoragePermissionStateHasChanged_MembersInjector(mConfigurationSetProvider, mTelemetryCollectionAndSendingProvider);
  }

  @Override
  public void injectMembers(SendStorageTelemetryWhenStoragePermissionStateHasChanged instance) {
    // Fails early with a descriptive message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called on every injection, so injecting the same receiver twice
    // fetches both values again.
    instance.mConfigurationSet = mConfigurationSetProvider.get();
    instance.mTelemetryCollectionAndSending = mTelemetryCollectionAndSendingProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do no null check, so a null instance fails on the
   * assignment itself.
   */
  public static void injectMConfigurationSet(SendStorageTelemetryWhenStoragePermissionStateHasChanged instance, Provider<ConfigurationSet> mConfigurationSetProvider) {
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }

  public static void injectMTelemetryCollectionAndSending(SendStorageTelemetryWhenStoragePermissionStateHasChanged instance, Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    instance.mTelemetryCollectionAndSending = mTelemetryCollectionAndSendingProvider.get();
  }
}
