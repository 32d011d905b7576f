package com.renratro.solutohome.notifications;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  private final Provider<ConfigurationSet> mConfigurationSetProvider;

  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  public NotificationsActivity_MembersInjector(
      Provider<ConfigurationSet> mConfigurationSetProvider,
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    this.mConfigurationSetProvider = mConfigurationSetProvider;
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
  }

  public static MembersInjector<NotificationsActivity> create(
      Provider<ConfigurationSet> mConfigurationSetProvider,
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    return new NotificationsActivity_MembersInjector(mConfigurationSetProvider, mAnalyticsDispatcherProvider);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mConfigurationSet = mConfigurationSetProvider.get();
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }

  public static void injectMConfigurationSet(
      NotificationsActivity instance, Provider<ConfigurationSet> mConfigurationSetProvider) {
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }

  public static void injectMAnalyticsDispatcher(
      NotificationsActivity instance, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }
}
