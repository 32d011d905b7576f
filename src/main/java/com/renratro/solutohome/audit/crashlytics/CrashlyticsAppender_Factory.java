package com.renratro.solutohome.audit.crashlytics;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CrashlyticsAppender_Factory implements Factory<CrashlyticsAppender> {
  private final MembersInjector<CrashlyticsAppender> crashlyticsAppenderMembersInjector;

  private final Provider<CrashlyticsAppenderConfiguration> configurationProvider;

  public CrashlyticsAppender_Factory(
      MembersInjector<CrashlyticsAppender> crashlyticsAppenderMembersInjector,
      Provider<CrashlyticsAppenderConfiguration> configurationProvider) {
    this.crashlyticsAppenderMembersInjector = crashlyticsAppenderMembersInjector;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CrashlyticsAppender get() {
    return MembersInjectors.injectMembers(
        crashlyticsAppenderMembersInjector, new CrashlyticsAppender(configurationProvider.get()));
  }

  public static Factory<CrashlyticsAppender> create(
      MembersInjector<CrashlyticsAppender> crashlyticsAppenderMembersInjector,
      Provider<CrashlyticsAppenderConfiguration> configurationProvider) {
    return new CrashlyticsAppender_Factory(crashlyticsAppenderMembersInjector, configurationProvider);
  }
}
