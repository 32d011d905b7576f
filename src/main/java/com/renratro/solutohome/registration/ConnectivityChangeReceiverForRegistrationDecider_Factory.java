/*
 * Builds ConnectivityChangeReceiverForRegistrationDecider instances by pulling the event bus,
 * storage and receiver enabler from three Providers each time a decider is made.
 */
package com.renratro.solutohome.registration;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityChangeReceiverForRegistrationDecider_Factory implements Factory<ConnectivityChangeReceiverForRegistrationDecider> {

  private final Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider;
  private final Provider<AppStorage> appStorageProvider;
  private final Provider<ReceiverEnabler> receiverEnablerProvider;

  public ConnectivityChangeReceiverForRegistrationDecider_Factory(
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<ReceiverEnabler> receiverEnablerProvider) {
    this.publishSubjectAppEventBusProvider = publishSubjectAppEventBusProvider;
    this.appStorageProvider = appStorageProvider;
    this.receiverEnablerProvider = receiverEnablerProvider;
  }

  @Override
  public ConnectivityChangeReceiverForRegistrationDecider get() {
    // Each call asks every Provider again and returns a new decider, so whether deciders share a
    // bus or storage depends only on how those Providers are scoped.
    return new ConnectivityChangeReceiverForRegistrationDecider(publishSubjectAppEventBusProvider.get(), appStorageProvider.get(), receiverEnablerProvider.get());
  }

  /**
   * Static entry point that wraps the three Providers without resolving them; nothing is fetched
   * until get() runs.
   */
  public static Factory<ConnectivityChangeReceiverForRegistrationDecider> create(
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<ReceiverEnabler> receiverEnablerProvider) {  
    return new ConnectivityChangeReceiverForRegistrationDecider_Factory(publishSubjectAppEventBusProvider, appStorageProvider, receiverEnablerProvider);
  }
}
