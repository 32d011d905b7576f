/*
 * Dagger factory that builds DeviceRegistrationIssueModelCreator from providers of the Android
 * Context, the DeviceIdProvider and the PartnerThemeManager. The static create method wraps the
 * providers. Each get resolves all three and calls the creator's constructor in that argument
 * order.
 */
package com.renratro.solutohome.registration.registrationIssue;

import android.content.Context;

import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.identity.DeviceIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRegistrationIssueModelCreator_Factory implements Factory<DeviceRegistrationIssueModelCreator> {
  private final Provider<Context> contextProvider;
  private final Provider<DeviceIdProvider> deviceIdProvider;
  private final Provider<PartnerThemeManager> partnerThemeManagerProvider;

  public DeviceRegistrationIssueModelCreator_Factory(Provider<Context> contextProvider, Provider<DeviceIdProvider> deviceIdProvider, Provider<PartnerThemeManager> partnerThemeManagerProvider) {  
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.partnerThemeManagerProvider = partnerThemeManagerProvider;
  }

  @Override
  public DeviceRegistrationIssueModelCreator get() {  
    // Produces a fresh creator on every call. The deviceIdProvider field is a Provider of
    // DeviceIdProvider, so its get yields the id source, not the id itself.
    return new DeviceRegistrationIssueModelCreator(contextProvider.get(), deviceIdProvider.get(), partnerThemeManagerProvider.get());
  }

  public static Factory<DeviceRegistrationIssueModelCreator> create(Provider<Context> contextProvider, Provider<DeviceIdProvider> deviceIdProvider, Provider<PartnerThemeManager> partnerThemeManagerProvider) {  
    return new DeviceRegistrationIssueModelCreator_Factory(contextProvider, deviceIdProvider, partnerThemeManagerProvider);
  }
}
