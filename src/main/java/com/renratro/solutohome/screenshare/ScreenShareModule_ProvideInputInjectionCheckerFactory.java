package com.renratro.solutohome.screenshare;

import android.content.Context;

import com.renratro.screenshare.control.RemoteControlChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenShareModule_ProvideInputInjectionCheckerFactory implements Factory<RemoteControlChecker> {
  private final ScreenShareModule module;

  private final Provider<Context> contextProvider;

  public ScreenShareModule_ProvideInputInjectionCheckerFactory(ScreenShareModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteControlChecker get() {
    RemoteControlChecker instance = module.provideInputInjectionChecker(contextProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteControlChecker> create(ScreenShareModule module, Provider<Context> contextProvider) {
    return new ScreenShareModule_ProvideInputInjectionCheckerFactory(module, contextProvider);
  }
}
