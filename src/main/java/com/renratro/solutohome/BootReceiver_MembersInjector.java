package com.renratro.solutohome;

import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the receiver's package-private fields from the providers, since Android creates the receiver.
 */
public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<PublishSubjectAppEventBus> mAppEventBusProvider;
  private final Provider<ConfigurationRefresher> mConfigurationRefresherProvider;

  public BootReceiver_MembersInjector(Provider<PublishSubjectAppEventBus> mAppEventBusProvider, Provider<ConfigurationRefresher> mConfigurationRefresherProvider) {
    this.mAppEventBusProvider = mAppEventBusProvider;
    this.mConfigurationRefresherProvider = mConfigurationRefresherProvider;
  }

  public static MembersInjector<BootReceiver> create(Provider<PublishSubjectAppEventBus> mAppEventBusProvider, Provider<ConfigurationRefresher> mConfigurationRefresherProvider) {
    return new BootReceiver_MembersInjector(mAppEventBusProvider, mConfigurationRefresherProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppEventBus = mAppEventBusProvider.get();
    instance.mConfigurationRefresher = mConfigurationRefresherProvider.get();
  }
}
