/*
 * Supplies the app event bus to the dependency graph by calling AppModule.provideAppEventBus on
 * every get, keeping no instance, and failing with the given message when the module returns null.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppEventBusFactory implements Factory<PublishSubjectAppEventBus> {
  private final AppModule module;

  public AppModule_ProvideAppEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PublishSubjectAppEventBus get() {
    PublishSubjectAppEventBus appEventBus = module.provideAppEventBus();
    return Preconditions.checkNotNull(appEventBus, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; provideAppEventBus is not called until get runs.
   */
  public static Factory<PublishSubjectAppEventBus> create(AppModule module) {
    return new AppModule_ProvideAppEventBusFactory(module);
  }
}
