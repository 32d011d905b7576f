/*
 * Supplies FeatureLifecycleTriggersInitializer by handing
 * AppModule.provideFeatureLifecycleTriggersInitializer the list of FeatureLifecycleTrigger objects
 * and the PublishSubjectAppEventBus, both taken from providers at get time. The triggers arrive
 * through a single provider of the whole List, so their contents and order are fixed by whatever
 * binds that list, not by this class. No instance is cached, and a null result is rejected.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.bootstrap.FeatureLifecycleTriggersInitializer;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.featureLifecycleTriggers.FeatureLifecycleTrigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureLifecycleTriggersInitializerFactory implements Factory<FeatureLifecycleTriggersInitializer> {
  private final AppModule module;

  /**
   * Provides the entire trigger list in one get; this class does no check on it, so an empty list
   * reaches the module as is.
   */
  private final Provider<List<FeatureLifecycleTrigger>> featureLifecycleTriggersProvider;

  private final Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider;

  public AppModule_ProvideFeatureLifecycleTriggersInitializerFactory(AppModule module,
      Provider<List<FeatureLifecycleTrigger>> featureLifecycleTriggersProvider,
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider) {
    this.module = module;
    this.featureLifecycleTriggersProvider = featureLifecycleTriggersProvider;
    this.publishSubjectAppEventBusProvider = publishSubjectAppEventBusProvider;
  }

  @Override
  public FeatureLifecycleTriggersInitializer get() {
    // The list is fetched before the event bus because arguments are evaluated left to right.
    FeatureLifecycleTriggersInitializer featureLifecycleTriggersInitializer = module.provideFeatureLifecycleTriggersInitializer(featureLifecycleTriggersProvider.get(), publishSubjectAppEventBusProvider.get());
    return Preconditions.checkNotNull(featureLifecycleTriggersInitializer, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeatureLifecycleTriggersInitializer> create(AppModule module,
      Provider<List<FeatureLifecycleTrigger>> featureLifecycleTriggersProvider,
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider) {
    return new AppModule_ProvideFeatureLifecycleTriggersInitializerFactory(module, featureLifecycleTriggersProvider, publishSubjectAppEventBusProvider);
  }
}
