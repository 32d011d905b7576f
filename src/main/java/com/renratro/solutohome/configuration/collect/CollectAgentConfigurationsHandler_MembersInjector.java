/*
 * Fills the three @Inject fields of CollectAgentConfigurationsHandler from their providers.
 * injectMembers sets all three in one pass and is what the factory calls after construction. The
 * static inject methods each set one field from a provider passed in by the caller.
 */
package com.renratro.solutohome.configuration.collect;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.TelemetryListenerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectAgentConfigurationsHandler_MembersInjector implements MembersInjector<CollectAgentConfigurationsHandler> {
  private final Provider<ConfigurationSet> mConfigurationSetProvider;
  private final Provider<AppStorage> mAppStorageProvider;
  private final Provider<TelemetryListenerApi> mTelemetryListenerApiProvider;

  public CollectAgentConfigurationsHandler_MembersInjector(Provider<ConfigurationSet> mConfigurationSetProvider, Provider<AppStorage> mAppStorageProvider, Provider<TelemetryListenerApi> mTelemetryListenerApiProvider) {  
    this.mConfigurationSetProvider = mConfigurationSetProvider;
    this.mAppStorageProvider = mAppStorageProvider;
    this.mTelemetryListenerApiProvider = mTelemetryListenerApiProvider;
  }

  public static MembersInjector<CollectAgentConfigurationsHandler> create(Provider<ConfigurationSet> mConfigurationSetProvider, Provider<AppStorage> mAppStorageProvider, Provider<TelemetryListenerApi> mTelemetryListenerApiProvider) {  
    return new CollectAgentConfigurationsHandler_MembersInjector(mConfigurationSetProvider, mAppStorageProvider, mTelemetryListenerApiProvider);
  }

  @Override
  public void injectMembers(CollectAgentConfigurationsHandler instance) {  
    // A null instance is rejected at once with an explanatory NullPointerException, before any
    // provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection. Whether two handlers get the same collaborator
    // therefore depends on how that provider is bound.
    instance.mConfigurationSet = mConfigurationSetProvider.get();
    instance.mAppStorage = mAppStorageProvider.get();
    instance.mTelemetryListenerApi = mTelemetryListenerApiProvider.get();
  }

  /**
   * Per-field helper that uses the provider given as an argument rather than this injector's
   * fields, and does not check the instance for null.
   */
  public static void injectMConfigurationSet(CollectAgentConfigurationsHandler instance, Provider<ConfigurationSet> mConfigurationSetProvider) {
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }

  public static void injectMAppStorage(CollectAgentConfigurationsHandler instance, Provider<AppStorage> mAppStorageProvider) {
    instance.mAppStorage = mAppStorageProvider.get();
  }

  public static void injectMTelemetryListenerApi(CollectAgentConfigurationsHandler instance, Provider<TelemetryListenerApi> mTelemetryListenerApiProvider) {
    instance.mTelemetryListenerApi = mTelemetryListenerApiProvider.get();
  }
}
