/*
 * Supplies a DangerousPermissionsStateGetter by passing the Context from its provider to
 * AppModule.provideDangerousPermissionsState on each get, with no caching, and rejects a null
 * result with the message shown.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.permissions.DangerousPermissionsStateGetter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDangerousPermissionsStateFactory implements Factory<DangerousPermissionsStateGetter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDangerousPermissionsStateFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DangerousPermissionsStateGetter get() {
    // The Context is fetched from its provider on every get, before the module method runs, so
    // each call sees whatever Context that provider returns at that moment.
    DangerousPermissionsStateGetter dangerousPermissionsStateGetter = module.provideDangerousPermissionsState(contextProvider.get());
    return Preconditions.checkNotNull(dangerousPermissionsStateGetter, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DangerousPermissionsStateGetter> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDangerousPermissionsStateFactory(module, contextProvider);
  }
}
