package com.renratro.solutohome;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the receiver's package-private fields from the providers, since Android creates the receiver.
 */
public final class AppUpdatedReceiver_MembersInjector implements MembersInjector<AppUpdatedReceiver> {
  private final Provider<PublishSubjectAppEventBus> mAppEventBusProvider;

  public AppUpdatedReceiver_MembersInjector(Provider<PublishSubjectAppEventBus> mAppEventBusProvider) {
    this.mAppEventBusProvider = mAppEventBusProvider;
  }

  public static MembersInjector<AppUpdatedReceiver> create(Provider<PublishSubjectAppEventBus> mAppEventBusProvider) {
    return new AppUpdatedReceiver_MembersInjector(mAppEventBusProvider);
  }

  @Override
  public void injectMembers(AppUpdatedReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppEventBus = mAppEventBusProvider.get();
  }
}
