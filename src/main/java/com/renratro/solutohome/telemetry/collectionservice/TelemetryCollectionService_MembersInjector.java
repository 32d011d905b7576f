/*
 * Fills the five injected fields of a TelemetryCollectionService, each from its own provider.
 * injectMembers sets all five in one call, while each static inject method sets one field from a
 * provider passed in by the caller. Every assignment calls get() at injection time, so the service
 * keeps whatever instance the provider returns then. Injection must happen before onHandleIntent
 * reads any field.
 */
package com.renratro.solutohome.telemetry.collectionservice;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.TelemetrySender;
import com.renratro.telemetrycollection.collectors.TelemetryCollectionExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TelemetryCollectionService_MembersInjector implements MembersInjector<TelemetryCollectionService> {
  /**
   * The providers are kept unresolved; instances are only fetched when injection runs.
   */
  private final Provider<TelemetryCollectionExecutor> mTelemetryCollectionExecutorProvider;
  private final Provider<AppStorage> mAppStorageProvider;
  private final Provider<TelemetrySender> mTelemetrySenderProvider;
  private final Provider<TelemetryCollectionServiceAdapter> mTelemetryCollectionServiceAdapterProvider;
  private final Provider<ConfigurationSet> mConfigurationSetProvider;
  
  public TelemetryCollectionService_MembersInjector(Provider<TelemetryCollectionExecutor> mTelemetryCollectionExecutorProvider, Provider<AppStorage> mAppStorageProvider, Provider<TelemetrySender> mTelemetrySenderProvider, Provider<TelemetryCollectionServiceAdapter> mTelemetryCollectionServiceAdapterProvider, Provider<ConfigurationSet> mConfigurationSetProvider) {
    this.mTelemetryCollectionExecutorProvider = mTelemetryCollectionExecutorProvider;
    this.mAppStorageProvider = mAppStorageProvider;
    this.mTelemetrySenderProvider = mTelemetrySenderProvider;
    this.mTelemetryCollectionServiceAdapterProvider = mTelemetryCollectionServiceAdapterProvider;
    this.mConfigurationSetProvider = mConfigurationSetProvider;
  }

  /**
   * Static factory that takes the same arguments as the constructor, in the same order.
   */
  public static MembersInjector<TelemetryCollectionService> create(Provider<TelemetryCollectionExecutor> mTelemetryCollectionExecutorProvider, Provider<AppStorage> mAppStorageProvider, Provider<TelemetrySender> mTelemetrySenderProvider, Provider<TelemetryCollectionServiceAdapter> mTelemetryCollectionServiceAdapterProvider, Provider<ConfigurationSet> mConfigurationSetProvider) {  
      return new TelemetryCollectionService_MembersInjector(mTelemetryCollectionExecutorProvider, mAppStorageProvider, mTelemetrySenderProvider, mTelemetryCollectionServiceAdapterProvider, mConfigurationSetProvider);
  }

  @Override
  public void injectMembers(TelemetryCollectionService instance) {
    // Rejects a null target up front with a clear message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets the fields in declaration order, calling each provider once. A provider that creates
    // new objects therefore gives this service its own instance. The fields have package access,
    // which lets this class in the same package write them directly.
    instance.mTelemetryCollectionExecutor = mTelemetryCollectionExecutorProvider.get();
    instance.mAppStorage = mAppStorageProvider.get();
    instance.mTelemetrySender = mTelemetrySenderProvider.get();
    instance.mTelemetryCollectionServiceAdapter = mTelemetryCollectionServiceAdapterProvider.get();
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }

  /**
   * Sets one field using a provider supplied per call, independent of the providers stored in this
   * injector. Each method calls get() once and does not check instance for null.
   */
  public static void injectMTelemetryCollectionExecutor(TelemetryCollectionService instance, Provider<TelemetryCollectionExecutor> mTelemetryCollectionExecutorProvider) {
    instance.mTelemetryCollectionExecutor = mTelemetryCollectionExecutorProvider.get();
  }

  public static void injectMAppStorage(TelemetryCollectionService instance, Provider<AppStorage> mAppStorageProvider) {
    instance.mAppStorage = mAppStorageProvider.get();
  }

  public static void injectMTelemetrySender(TelemetryCollectionService instance, Provider<TelemetrySender> mTelemetrySenderProvider) {
    instance.mTelemetrySender = mTelemetrySenderProvider.get();
  }

  public static void injectMTelemetryCollectionServiceAdapter(TelemetryCollectionService instance, Provider<TelemetryCollectionServiceAdapter> mTelemetryCollectionServiceAdapterProvider) {
    instance.mTelemetryCollectionServiceAdapter = mTelemetryCollectionServiceAdapterProvider.get();
  }

  public static void injectMConfigurationSet(TelemetryCollectionService instance, Provider<ConfigurationSet> mConfigurationSetProvider) {
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }
}
