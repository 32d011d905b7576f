/*
 * Supplies NotificationChannelsInitializer by passing the provided Context to
 * AppModule.provideNotificationChannelsInitializer on each get, keeping no instance and rejecting
 * a null result with the message shown.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.bootstrap.NotificationChannelsInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationChannelsInitializerFactory implements Factory<NotificationChannelsInitializer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationChannelsInitializerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationChannelsInitializer get() {
    // Each get calls the module again, so one shared initializer exists only if the caller keeps
    // the returned object or wraps this factory in a caching provider.
    NotificationChannelsInitializer notificationChannelsInitializer = module.provideNotificationChannelsInitializer(contextProvider.get());
    return Preconditions.checkNotNull(notificationChannelsInitializer, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationChannelsInitializer> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationChannelsInitializerFactory(module, contextProvider);
  }
}
