package com.renratro.solutohome;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the instance's package-private fields from the providers, since Android creates it.
 */
public final class HomeWidgetProvider_MembersInjector implements MembersInjector<HomeWidgetProvider> {
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;
  private final Provider<ConfigurationSet> mConfigurationSetProvider;

  public HomeWidgetProvider_MembersInjector(Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider, Provider<ConfigurationSet> mConfigurationSetProvider) {
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
    this.mConfigurationSetProvider = mConfigurationSetProvider;
  }

  public static MembersInjector<HomeWidgetProvider> create(Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider, Provider<ConfigurationSet> mConfigurationSetProvider) {
    return new HomeWidgetProvider_MembersInjector(mAnalyticsDispatcherProvider, mConfigurationSetProvider);
  }

  @Override
  public void injectMembers(HomeWidgetProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }
}
