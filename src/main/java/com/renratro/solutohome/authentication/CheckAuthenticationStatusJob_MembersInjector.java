package com.renratro.solutohome.authentication;

import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.jobExecution.JobExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckAuthenticationStatusJob_MembersInjector implements MembersInjector<CheckAuthenticationStatusJob> {
  private final Provider<PasswordOAuthTokenRetriever> mPasswordOAuthTokenRetrieverProvider;
  private final Provider<OAuthParamsFactory> mOAuthParamsFactoryProvider;
  private final Provider<ConfigurationSet> mConfigurationSetProvider;
  private final Provider<JobExecutor> mJobExecutorProvider;

  public CheckAuthenticationStatusJob_MembersInjector(Provider<PasswordOAuthTokenRetriever> mPasswordOAuthTokenRetrieverProvider, Provider<OAuthParamsFactory> mOAuthParamsFactoryProvider, Provider<ConfigurationSet> mConfigurationSetProvider, Provider<JobExecutor> mJobExecutorProvider) {
    this.mPasswordOAuthTokenRetrieverProvider = mPasswordOAuthTokenRetrieverProvider;
    this.mOAuthParamsFactoryProvider = mOAuthParamsFactoryProvider;
    this.mConfigurationSetProvider = mConfigurationSetProvider;
    this.mJobExecutorProvider = mJobExecutorProvider;
  }

  public static MembersInjector<CheckAuthenticationStatusJob> create(Provider<PasswordOAuthTokenRetriever> mPasswordOAuthTokenRetrieverProvider, Provider<OAuthParamsFactory> mOAuthParamsFactoryProvider, Provider<ConfigurationSet> mConfigurationSetProvider, Provider<JobExecutor> mJobExecutorProvider) {
    return new CheckAuthenticationStatusJob_MembersInjector(mPasswordOAuthTokenRetrieverProvider, mOAuthParamsFactoryProvider, mConfigurationSetProvider, mJobExecutorProvider);
  }

  @Override
  public void injectMembers(CheckAuthenticationStatusJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPasswordOAuthTokenRetriever = mPasswordOAuthTokenRetrieverProvider.get();
    instance.mOAuthParamsFactory = mOAuthParamsFactoryProvider.get();
    instance.mConfigurationSet = mConfigurationSetProvider.get();
    instance.mJobExecutor = mJobExecutorProvider.get();
  }
}
