package com.renratro.solutohome;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the receiver's package-private fields from the providers, since Android creates the receiver.
 */
public final class BluetoothStateChangedReceiver_MembersInjector implements MembersInjector<BluetoothStateChangedReceiver> {
  private final Provider<PublishSubjectAppEventBus> mAppEventBusProvider;

  public BluetoothStateChangedReceiver_MembersInjector(Provider<PublishSubjectAppEventBus> mAppEventBusProvider) {
    this.mAppEventBusProvider = mAppEventBusProvider;
  }

  public static MembersInjector<BluetoothStateChangedReceiver> create(Provider<PublishSubjectAppEventBus> mAppEventBusProvider) {
    return new BluetoothStateChangedReceiver_MembersInjector(mAppEventBusProvider);
  }

  @Override
  public void injectMembers(BluetoothStateChangedReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppEventBus = mAppEventBusProvider.get();
  }
}
