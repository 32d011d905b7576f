package com.renratro.solutohome.authentication;

import com.renratro.solutohome.jobExecution.JobExecutor;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationEventsBusListener_Factory implements Factory<AuthenticationEventsBusListener> {
  private final Provider<JobExecutor> jobExecutorProvider;
  private final Provider<AppStorage> appStorageProvider;

  public AuthenticationEventsBusListener_Factory(Provider<JobExecutor> jobExecutorProvider, Provider<AppStorage> appStorageProvider) {
    this.jobExecutorProvider = jobExecutorProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public AuthenticationEventsBusListener get() {
    return new AuthenticationEventsBusListener(jobExecutorProvider.get(), appStorageProvider.get());
  }

  public static Factory<AuthenticationEventsBusListener> create(Provider<JobExecutor> jobExecutorProvider, Provider<AppStorage> appStorageProvider) {
    return new AuthenticationEventsBusListener_Factory(jobExecutorProvider, appStorageProvider);
  }
}
