/*
 * Dagger factory that resolves a Context and passes it to
 * NotificationsModule.provideNotificationManager to obtain the system NotificationManager. Because
 * getSystemService may return null, the null check in get() turns that case into an immediate
 * NullPointerException.
 */
package com.renratro.solutohome.di.modules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final NotificationsModule module;

  private final Provider<Context> contextProvider;

  public NotificationsModule_ProvideNotificationManagerFactory(NotificationsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The module is called again on every get(); this factory keeps no instance of its own.
    NotificationManager provider = module.provideNotificationManager(contextProvider.get());
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }

  public static Factory<NotificationManager> create(NotificationsModule module,
      Provider<Context> contextProvider) {
    return new NotificationsModule_ProvideNotificationManagerFactory(module, contextProvider);
  }
}
