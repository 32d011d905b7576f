package com.renratro.solutohome.authentication;

import com.renratro.authentication.AuthenticationRegistrar;
import com.renratro.solutohome.identity.DeviceIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterDeviceAuthentication_MembersInjector implements MembersInjector<RegisterDeviceAuthentication> {
  private final Provider<AuthenticationRegistrar> mAuthenticationRegistrarProvider;
  private final Provider<DeviceIdProvider> mDeviceIdProvider;
  private final Provider<KeyStoreWrapper> mKeyStoreWrapperProvider;
  private final Provider<AuthenticationStatus> mAuthenticationStatusProvider;

  public RegisterDeviceAuthentication_MembersInjector(Provider<AuthenticationRegistrar> mAuthenticationRegistrarProvider, Provider<DeviceIdProvider> mDeviceIdProvider, Provider<KeyStoreWrapper> mKeyStoreWrapperProvider, Provider<AuthenticationStatus> mAuthenticationStatusProvider) {
    this.mAuthenticationRegistrarProvider = mAuthenticationRegistrarProvider;
    this.mDeviceIdProvider = mDeviceIdProvider;
    this.mKeyStoreWrapperProvider = mKeyStoreWrapperProvider;
    this.mAuthenticationStatusProvider = mAuthenticationStatusProvider;
  }

  public static MembersInjector<RegisterDeviceAuthentication> create(Provider<AuthenticationRegistrar> mAuthenticationRegistrarProvider, Provider<DeviceIdProvider> mDeviceIdProvider, Provider<KeyStoreWrapper> mKeyStoreWrapperProvider, Provider<AuthenticationStatus> mAuthenticationStatusProvider) {
    return new RegisterDeviceAuthentication_MembersInjector(mAuthenticationRegistrarProvider, mDeviceIdProvider, mKeyStoreWrapperProvider, mAuthenticationStatusProvider);
  }

  @Override
  public void injectMembers(RegisterDeviceAuthentication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAuthenticationRegistrar = mAuthenticationRegistrarProvider.get();
    instance.mDeviceIdProvider = mDeviceIdProvider.get();
    instance.mKeyStoreWrapper = mKeyStoreWrapperProvider.get();
    instance.mAuthenticationStatus = mAuthenticationStatusProvider.get();
  }
}
