/*
 * Fills the decider field of a ConnectivityChangeReceiverForRegistrationRetry after the receiver
 * exists, taking the value from a Provider. Both the instance method and the static helper write
 * that field directly, so the field must be reachable from this package.
 */
package com.renratro.solutohome.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityChangeReceiverForRegistrationRetry_MembersInjector implements MembersInjector<ConnectivityChangeReceiverForRegistrationRetry> {
  private final Provider<ConnectivityChangeReceiverForRegistrationDecider> connectivityChangeReceiverForRegistrationDeciderProvider;

  public ConnectivityChangeReceiverForRegistrationRetry_MembersInjector(Provider<ConnectivityChangeReceiverForRegistrationDecider> connectivityChangeReceiverForRegistrationDeciderProvider) {  
    this.connectivityChangeReceiverForRegistrationDeciderProvider = connectivityChangeReceiverForRegistrationDeciderProvider;
  }

  public static MembersInjector<ConnectivityChangeReceiverForRegistrationRetry> create(Provider<ConnectivityChangeReceiverForRegistrationDecider> connectivityChangeReceiverForRegistrationDeciderProvider) {  
      return new ConnectivityChangeReceiverForRegistrationRetry_MembersInjector(connectivityChangeReceiverForRegistrationDeciderProvider);
  }

  @Override
  public void injectMembers(ConnectivityChangeReceiverForRegistrationRetry instance) {
    // Null instances are rejected with NullPointerException before the Provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.connectivityChangeReceiverForRegistrationDecider = connectivityChangeReceiverForRegistrationDeciderProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but the provider is passed in per call and there is
   * no null check, so a null instance fails on the field write.
   */
  public static void injectConnectivityChangeReceiverForRegistrationDecider(ConnectivityChangeReceiverForRegistrationRetry instance, Provider<ConnectivityChangeReceiverForRegistrationDecider> connectivityChangeReceiverForRegistrationDeciderProvider) {
    instance.connectivityChangeReceiverForRegistrationDecider = connectivityChangeReceiverForRegistrationDeciderProvider.get();
  }
}
