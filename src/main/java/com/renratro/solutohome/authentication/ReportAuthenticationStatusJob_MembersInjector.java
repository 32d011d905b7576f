package com.renratro.solutohome.authentication;

import com.renratro.solutohome.audit.monitoring.MonitoringApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportAuthenticationStatusJob_MembersInjector implements MembersInjector<ReportAuthenticationStatusJob> {
  private final Provider<MonitoringApi> mMonitoringApiProvider;

  public ReportAuthenticationStatusJob_MembersInjector(Provider<MonitoringApi> mMonitoringApiProvider) {
    this.mMonitoringApiProvider = mMonitoringApiProvider;
  }

  public static MembersInjector<ReportAuthenticationStatusJob> create(Provider<MonitoringApi> mMonitoringApiProvider) {
    return new ReportAuthenticationStatusJob_MembersInjector(mMonitoringApiProvider);
  }

  @Override
  public void injectMembers(ReportAuthenticationStatusJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMonitoringApi = mMonitoringApiProvider.get();
  }
}
