package com.renratro.solutohome;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the receiver's package-private fields from the providers, since Android creates the receiver.
 */
public final class PowerDisconnectedReceiver_MembersInjector implements MembersInjector<PowerDisconnectedReceiver> {
  private final Provider<PublishSubjectAppEventBus> mAppEventBusProvider;

  public PowerDisconnectedReceiver_MembersInjector(Provider<PublishSubjectAppEventBus> mAppEventBusProvider) {
    this.mAppEventBusProvider = mAppEventBusProvider;
  }

  public static MembersInjector<PowerDisconnectedReceiver> create(Provider<PublishSubjectAppEventBus> mAppEventBusProvider) {
    return new PowerDisconnectedReceiver_MembersInjector(mAppEventBusProvider);
  }

  @Override
  public void injectMembers(PowerDisconnectedReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppEventBus = mAppEventBusProvider.get();
  }
}
