package com.renratro.solutohome.screenshare;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ScreenShareRequestHandler from injection providers, asking each provider for a value on
 * every get() call.
 */
public final class ScreenShareRequestHandler_Factory implements Factory<ScreenShareRequestHandler> {
  private final Provider<ScreenShareNotificationProperties> notificationPropertiesProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<Context> contextProvider;

  /**
   * The providers are stored here and read later, so every get() call can receive fresh
   * dependencies.
   */
  public ScreenShareRequestHandler_Factory(
      Provider<ScreenShareNotificationProperties> notificationPropertiesProvider,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<Context> contextProvider) {
    this.notificationPropertiesProvider = notificationPropertiesProvider;
    this.configurationSetProvider = configurationSetProvider;
    this.appStorageProvider = appStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenShareRequestHandler get() {
    return new ScreenShareRequestHandler(
        notificationPropertiesProvider.get(), configurationSetProvider.get(), appStorageProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory.
   */
  public static Factory<ScreenShareRequestHandler> create(Provider<ScreenShareNotificationProperties> notificationPropertiesProvider, Provider<ConfigurationSet> configurationSetProvider, Provider<AppStorage> appStorageProvider, Provider<Context> contextProvider) {
    return new ScreenShareRequestHandler_Factory(notificationPropertiesProvider, configurationSetProvider, appStorageProvider, contextProvider);
  }
}
