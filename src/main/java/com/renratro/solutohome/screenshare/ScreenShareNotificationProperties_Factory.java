package com.renratro.solutohome.screenshare;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.configuration.PartnerThemeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenShareNotificationProperties_Factory implements Factory<ScreenShareNotificationProperties> {
  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PartnerThemeManager> partnerThemeManagerProvider;

  public ScreenShareNotificationProperties_Factory(Provider<ConfigurationSet> configurationSetProvider,
      Provider<Context> contextProvider,
      Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.contextProvider = contextProvider;
    this.partnerThemeManagerProvider = partnerThemeManagerProvider;
  }

  @Override
  public ScreenShareNotificationProperties get() {
    return new ScreenShareNotificationProperties(configurationSetProvider.get(), contextProvider.get(), partnerThemeManagerProvider.get());
  }

  public static Factory<ScreenShareNotificationProperties> create(Provider<ConfigurationSet> configurationSetProvider,
      Provider<Context> contextProvider,
      Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    return new ScreenShareNotificationProperties_Factory(configurationSetProvider, contextProvider, partnerThemeManagerProvider);
  }
}
