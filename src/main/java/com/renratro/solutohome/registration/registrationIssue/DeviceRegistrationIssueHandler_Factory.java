/*
 * Builds DeviceRegistrationIssueHandler instances for Dagger from three providers: the API, the
 * model creator and the configuration set. The static create method wraps the providers in a
 * factory. Each get call asks every provider for its current value and passes the values to the
 * handler constructor in that order.
 */
package com.renratro.solutohome.registration.registrationIssue;

import com.renratro.configuration.ConfigurationSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRegistrationIssueHandler_Factory implements Factory<DeviceRegistrationIssueHandler> {
  private final Provider<DeviceRegistrationIssueApi> deviceRegistrationIssueApiProvider;
  private final Provider<DeviceRegistrationIssueModelCreator> deviceRegistrationIssueModelCreatorProvider;
  private final Provider<ConfigurationSet> configurationSetProvider;

  public DeviceRegistrationIssueHandler_Factory(Provider<DeviceRegistrationIssueApi> deviceRegistrationIssueApiProvider, Provider<DeviceRegistrationIssueModelCreator> deviceRegistrationIssueModelCreatorProvider, Provider<ConfigurationSet> configurationSetProvider) {  
    this.deviceRegistrationIssueApiProvider = deviceRegistrationIssueApiProvider;
    this.deviceRegistrationIssueModelCreatorProvider = deviceRegistrationIssueModelCreatorProvider;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public DeviceRegistrationIssueHandler get() {  
    // A new handler is constructed on every get. Whether the dependencies are shared between
    // handlers depends on the providers' own scoping.
    return new DeviceRegistrationIssueHandler(deviceRegistrationIssueApiProvider.get(), deviceRegistrationIssueModelCreatorProvider.get(), configurationSetProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface type.
   */
  public static Factory<DeviceRegistrationIssueHandler> create(Provider<DeviceRegistrationIssueApi> deviceRegistrationIssueApiProvider, Provider<DeviceRegistrationIssueModelCreator> deviceRegistrationIssueModelCreatorProvider, Provider<ConfigurationSet> configurationSetProvider) {  
    return new DeviceRegistrationIssueHandler_Factory(deviceRegistrationIssueApiProvider, deviceRegistrationIssueModelCreatorProvider, configurationSetProvider);
  }
}
