package com.renratro.solutohome.network;

import android.content.Context;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new provider; the number itself is kept in AppStorage, so
 * all of them agree.
 */
public final class MdnProvider_Factory implements Factory<MdnProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<PublishSubjectAppEventBus> eventBusProvider;

  public MdnProvider_Factory(
      Provider<Context> contextProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<PublishSubjectAppEventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.appStorageProvider = appStorageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MdnProvider get() {
    return new MdnProvider(contextProvider.get(), appStorageProvider.get(), eventBusProvider.get());
  }

  public static Factory<MdnProvider> create(
      Provider<Context> contextProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<PublishSubjectAppEventBus> eventBusProvider) {
    return new MdnProvider_Factory(contextProvider, appStorageProvider, eventBusProvider);
  }
}
