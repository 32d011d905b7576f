/*
 * Dagger factory for GetStartedClickedController. It keeps a provider for the event bus and one
 * for storage, and builds a new controller from them on each get.
 */
package com.renratro.solutohome.getStarted;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStartedClickedController_Factory
    implements Factory<GetStartedClickedController> {
  private final Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider;

  private final Provider<AppStorage> appStorageProvider;

  public GetStartedClickedController_Factory(
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider,
      Provider<AppStorage> appStorageProvider) {
    this.publishSubjectAppEventBusProvider = publishSubjectAppEventBusProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public GetStartedClickedController get() {
    // Bus first, storage second, matching the constructor's parameter order.
    return new GetStartedClickedController(
        publishSubjectAppEventBusProvider.get(), appStorageProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get is called.
   */
  public static Factory<GetStartedClickedController> create(
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider,
      Provider<AppStorage> appStorageProvider) {
    return new GetStartedClickedController_Factory(
        publishSubjectAppEventBusProvider, appStorageProvider);
  }
}
