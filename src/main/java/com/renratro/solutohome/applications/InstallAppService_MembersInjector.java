/*
 * Fills the analytics dispatcher field of an InstallAppService from a provider so the service can
 * dispatch its click event. injectMembers throws a NullPointerException for a null service and
 * otherwise takes a value from the provider on each call. The static helper does the same
 * assignment without the null check.
 */
package com.renratro.solutohome.applications;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallAppService_MembersInjector implements MembersInjector<InstallAppService> {
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  public InstallAppService_MembersInjector(
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
  }

  public static MembersInjector<InstallAppService> create(
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    return new InstallAppService_MembersInjector(mAnalyticsDispatcherProvider);
  }

  @Override
  public void injectMembers(InstallAppService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the provider returns null, the service later logs an error instead of dispatching
    // analytics.
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }

  public static void injectMAnalyticsDispatcher(
      InstallAppService instance, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }
}
