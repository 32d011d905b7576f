/*
 * Supplies ButtonClickSoundPlayer instances through Dagger's Factory interface: it keeps a
 * configuration provider and a context provider and, on each get, builds a new player from their
 * current values.
 */
package com.renratro.solutohome.contactSupport.call.sounds;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ButtonClickSoundPlayer_Factory implements Factory<ButtonClickSoundPlayer> {
  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<Context> contextProvider;

  public ButtonClickSoundPlayer_Factory(
      Provider<ConfigurationSet> configurationSetProvider, Provider<Context> contextProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ButtonClickSoundPlayer get() {
    // No caching: every get call constructs a separate player from whatever the two providers
    // return at that moment.
    return new ButtonClickSoundPlayer(configurationSetProvider.get(), contextProvider.get());
  }

  public static Factory<ButtonClickSoundPlayer> create(
      Provider<ConfigurationSet> configurationSetProvider, Provider<Context> contextProvider) {
    // Static entry point equivalent to calling the constructor with the same two providers.
    return new ButtonClickSoundPlayer_Factory(configurationSetProvider, contextProvider);
  }
}
