package com.renratro.solutohome.authentication;

import com.renratro.solutohome.jobExecution.JobExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterDeviceAuthenticationHandler_Factory implements Factory<RegisterDeviceAuthenticationHandler> {
  private final Provider<JobExecutor> jobExecutorProvider;
  private final Provider<AppStorageRegistrationStore> registrationStoreProvider;
  private final Provider<KeyStoreWrapper> keyStoreWrapperProvider;

  public RegisterDeviceAuthenticationHandler_Factory(Provider<JobExecutor> jobExecutorProvider, Provider<AppStorageRegistrationStore> registrationStoreProvider, Provider<KeyStoreWrapper> keyStoreWrapperProvider) {
    this.jobExecutorProvider = jobExecutorProvider;
    this.registrationStoreProvider = registrationStoreProvider;
    this.keyStoreWrapperProvider = keyStoreWrapperProvider;
  }

  @Override
  public RegisterDeviceAuthenticationHandler get() {
    return new RegisterDeviceAuthenticationHandler(jobExecutorProvider.get(), registrationStoreProvider.get(), keyStoreWrapperProvider.get());
  }

  public static Factory<RegisterDeviceAuthenticationHandler> create(Provider<JobExecutor> jobExecutorProvider, Provider<AppStorageRegistrationStore> registrationStoreProvider, Provider<KeyStoreWrapper> keyStoreWrapperProvider) {
    return new RegisterDeviceAuthenticationHandler_Factory(jobExecutorProvider, registrationStoreProvider, keyStoreWrapperProvider);
  }
}
