/*
 * Supplies AppStorage by taking an EventBus and a SharedPrefStorage from their providers and
 * passing them to AppStorageModule.provideAppStorage, which wraps the storage in an
 * EventsRaisingAppStorage. Because that module method creates a new object per call and this class
 * stores none, each get yields a separate wrapper. Null is rejected with the message shown.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStorageModule_ProvideAppStorageFactory implements Factory<AppStorage> {
  private final AppStorageModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the SharedPrefStorage that the returned wrapper is built around.
   */
  private final Provider<SharedPrefStorage> storeProvider;

  public AppStorageModule_ProvideAppStorageFactory(AppStorageModule module,
      Provider<EventBus> eventBusProvider, Provider<SharedPrefStorage> storeProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public AppStorage get() {
    AppStorage appStorage = module.provideAppStorage(eventBusProvider.get(), storeProvider.get());
    return Preconditions.checkNotNull(appStorage, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStorage> create(AppStorageModule module,
      Provider<EventBus> eventBusProvider, Provider<SharedPrefStorage> storeProvider) {
    return new AppStorageModule_ProvideAppStorageFactory(module, eventBusProvider, storeProvider);
  }
}
