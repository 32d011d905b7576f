package com.renratro.solutohome.screenshare;

import android.content.Context;

import com.renratro.screenshare.control.KeyEventInjector;
import com.renratro.screenshare.control.RemoteControlChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenShareModule_ProvideKeyEventInjectorFactory implements Factory<KeyEventInjector> {
  private final ScreenShareModule module;

  private final Provider<RemoteControlChecker> remoteControlCheckerProvider;

  private final Provider<Context> contextProvider;

  public ScreenShareModule_ProvideKeyEventInjectorFactory(ScreenShareModule module, Provider<RemoteControlChecker> remoteControlCheckerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.remoteControlCheckerProvider = remoteControlCheckerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyEventInjector get() {
    KeyEventInjector instance = module.provideKeyEventInjector(remoteControlCheckerProvider.get(), contextProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyEventInjector> create(ScreenShareModule module, Provider<RemoteControlChecker> remoteControlCheckerProvider, Provider<Context> contextProvider) {
    return new ScreenShareModule_ProvideKeyEventInjectorFactory(module, remoteControlCheckerProvider, contextProvider);
  }
}
