/*
 * Dependency-injection factory for CallProxy. It holds one provider per constructor argument, and
 * on every get() it pulls a value from each and builds a new CallProxy. The static create method
 * just wraps the three providers in a new factory.
 */
package com.renratro.solutohome.contactSupport.views;

import com.renratro.solutohome.MainActivityProvider;
import com.renratro.solutohome.contactSupport.call.CallControllerFactory;
import com.renratro.solutohome.contactSupport.call.sounds.ButtonClickSoundPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallProxy_Factory implements Factory<CallProxy> {
  /**
   * This provides the MainActivityProvider itself, not an activity; each CallProxy resolves the
   * activity later, when it starts a call.
   */
  private final Provider<MainActivityProvider> mainActivityProvider;
  private final Provider<CallControllerFactory> callControllerFactoryProvider;
  private final Provider<ButtonClickSoundPlayer> buttonClickSoundPlayerProvider;

  public CallProxy_Factory(Provider<MainActivityProvider> mainActivityProvider,
                           Provider<CallControllerFactory> callControllerFactoryProvider, Provider<ButtonClickSoundPlayer> buttonClickSoundPlayerProvider) {
    this.mainActivityProvider = mainActivityProvider;
    this.callControllerFactoryProvider = callControllerFactoryProvider;
    this.buttonClickSoundPlayerProvider = buttonClickSoundPlayerProvider;
  }

  @Override
  public CallProxy get() {
    // Arguments follow the CallProxy constructor order: activity provider, controller factory,
    // then sound player. The three types differ, so a swapped order would not compile.
    return new CallProxy(mainActivityProvider.get(),
            callControllerFactoryProvider.get(),
            buttonClickSoundPlayerProvider.get());
  }

  public static Factory<CallProxy> create(Provider<MainActivityProvider> mainActivityProvider,
                                                          Provider<CallControllerFactory> callControllerFactoryProvider,
                                          Provider<ButtonClickSoundPlayer> buttonClickSoundPlayerProvider) {
    return new CallProxy_Factory(mainActivityProvider, callControllerFactoryProvider,buttonClickSoundPlayerProvider);
  }
}
