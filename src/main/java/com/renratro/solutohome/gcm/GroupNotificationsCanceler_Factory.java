/*
 * Supplies a new GroupNotificationsCanceler on each get(), using the Context the provider returns
 * at that call. create() is a static shortcut for the constructor.
 */
package com.renratro.solutohome.gcm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupNotificationsCanceler_Factory
    implements Factory<GroupNotificationsCanceler> {
  private final Provider<Context> contextProvider;

  public GroupNotificationsCanceler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupNotificationsCanceler get() {
    return new GroupNotificationsCanceler(contextProvider.get());
  }

  public static Factory<GroupNotificationsCanceler> create(Provider<Context> contextProvider) {
    return new GroupNotificationsCanceler_Factory(contextProvider);
  }
}
