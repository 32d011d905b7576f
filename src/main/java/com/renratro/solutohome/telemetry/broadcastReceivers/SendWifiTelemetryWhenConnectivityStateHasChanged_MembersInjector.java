/*
 * Dagger members injector that fills the Wi-Fi receiver's AppStorage and telemetry service fields
 * from two providers. The providers are kept at construction or via create and read only when
 * injecting. injectMembers refuses a null target and then fetches one value per field, while the
 * static helpers set a single field each.
 */
package com.renratro.solutohome.telemetry.broadcastReceivers;

import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendWifiTelemetryWhenConnectivityStateHasChanged_MembersInjector implements MembersInjector<SendWifiTelemetryWhenConnectivityStateHasChanged> {
  /**
   * Provides the AppStorage the receiver uses for its one-time marker key.
   */
  private final Provider<AppStorage> mAppStorageProvider;

  private final Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider;

  public SendWifiTelemetryWhenConnectivityStateHasChanged_MembersInjector(Provider<AppStorage> mAppStorageProvider, Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    this.mAppStorageProvider = mAppStorageProvider;
    this.mTelemetryCollectionAndSendingProvider = mTelemetryCollectionAndSendingProvider;
  }

  public static MembersInjector<SendWifiTelemetryWhenConnectivityStateHasChanged> create(Provider<AppStorage> mAppStorageProvider, Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    return new SendWifiTelemetryWhenConnectivityStateHasChanged_MembersInjector(mAppStorageProvider, mTelemetryCollectionAndSendingProvider);
  }

  @Override
  public void injectMembers(SendWifiTelemetryWhenConnectivityStateHasChanged instance) {
    // Guards against a null receiver with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // AppStorage is assigned before the telemetry service; both are fetched again on every call.
    instance.mAppStorage = mAppStorageProvider.get();
    instance.mTelemetryCollectionAndSending = mTelemetryCollectionAndSendingProvider.get();
  }

  /**
   * Sets only the storage field and does no null check on the instance.
   */
  public static void injectMAppStorage(SendWifiTelemetryWhenConnectivityStateHasChanged instance, Provider<AppStorage> mAppStorageProvider) {
    instance.mAppStorage = mAppStorageProvider.get();
  }

  public static void injectMTelemetryCollectionAndSending(SendWifiTelemetryWhenConnectivityStateHasChanged instance, Provider<TelemetryCollectionAndSending> mTelemetryCollectionAndSendingProvider) {
    instance.mTelemetryCollectionAndSending = mTelemetryCollectionAndSendingProvider.get();
  }
}
