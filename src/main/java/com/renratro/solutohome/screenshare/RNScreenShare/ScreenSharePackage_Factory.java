/*
 * Builds ScreenSharePackage for Dagger from four providers, one per constructor argument. The
 * providers are stored when the factory is built and are not queried until get() runs, so building
 * the factory fetches no dependencies. The static create method only wraps the constructor.
 */
package com.renratro.solutohome.screenshare.RNScreenShare;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.EventBus;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.screenshare.ScreenShareRequestHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenSharePackage_Factory implements Factory<ScreenSharePackage> {
  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ScreenShareRequestHandler> screenShareRequestHandlerProvider;

  private final Provider<PartnerThemeManager> partnerThemeManagerProvider;

  public ScreenSharePackage_Factory(Provider<ConfigurationSet> configurationSetProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenShareRequestHandler> screenShareRequestHandlerProvider,
      Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.eventBusProvider = eventBusProvider;
    this.screenShareRequestHandlerProvider = screenShareRequestHandlerProvider;
    this.partnerThemeManagerProvider = partnerThemeManagerProvider;
  }

  @Override
  public ScreenSharePackage get() {
    return new ScreenSharePackage(configurationSetProvider.get(), eventBusProvider.get(), screenShareRequestHandlerProvider.get(), partnerThemeManagerProvider.get());
  }

  public static Factory<ScreenSharePackage> create(
      Provider<ConfigurationSet> configurationSetProvider, Provider<EventBus> eventBusProvider,
      Provider<ScreenShareRequestHandler> screenShareRequestHandlerProvider,
      Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    // Same as calling the constructor.
    return new ScreenSharePackage_Factory(configurationSetProvider, eventBusProvider, screenShareRequestHandlerProvider, partnerThemeManagerProvider);
  }
}
