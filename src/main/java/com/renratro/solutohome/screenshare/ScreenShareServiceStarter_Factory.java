/*
 * Builds ScreenShareServiceStarter for Dagger from five providers that match its constructor. The
 * providers are kept when the factory is built and are only queried in get(). The static create
 * method is a plain wrapper around the constructor.
 */
package com.renratro.solutohome.screenshare;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.screenshare.control.RemoteControlChecker;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenShareServiceStarter_Factory implements Factory<ScreenShareServiceStarter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<RemoteControlChecker> remoteControlCheckerProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public ScreenShareServiceStarter_Factory(Provider<Context> contextProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<RemoteControlChecker> remoteControlCheckerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.appStorageProvider = appStorageProvider;
    this.configurationSetProvider = configurationSetProvider;
    this.remoteControlCheckerProvider = remoteControlCheckerProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public ScreenShareServiceStarter get() {
    // Each call asks all five providers in constructor order and builds a new starter. This
    // factory does no scoping or caching, so whether the Context or storage instances are shared
    // depends on the providers.
    return new ScreenShareServiceStarter(contextProvider.get(), appStorageProvider.get(), configurationSetProvider.get(), remoteControlCheckerProvider.get(), analyticsDispatcherProvider.get());
  }

  /**
   * Same as the constructor; nothing is fetched yet.
   */
  public static Factory<ScreenShareServiceStarter> create(Provider<Context> contextProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<RemoteControlChecker> remoteControlCheckerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new ScreenShareServiceStarter_Factory(contextProvider, appStorageProvider, configurationSetProvider, remoteControlCheckerProvider, analyticsDispatcherProvider);
  }
}
