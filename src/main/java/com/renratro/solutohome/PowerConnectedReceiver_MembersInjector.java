package com.renratro.solutohome;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the receiver's package-private fields from the providers, since Android creates the receiver.
 */
public final class PowerConnectedReceiver_MembersInjector implements MembersInjector<PowerConnectedReceiver> {
  private final Provider<PublishSubjectAppEventBus> mAppEventBusProvider;

  public PowerConnectedReceiver_MembersInjector(Provider<PublishSubjectAppEventBus> mAppEventBusProvider) {
    this.mAppEventBusProvider = mAppEventBusProvider;
  }

  public static MembersInjector<PowerConnectedReceiver> create(Provider<PublishSubjectAppEventBus> mAppEventBusProvider) {
    return new PowerConnectedReceiver_MembersInjector(mAppEventBusProvider);
  }

  @Override
  public void injectMembers(PowerConnectedReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppEventBus = mAppEventBusProvider.get();
  }
}
