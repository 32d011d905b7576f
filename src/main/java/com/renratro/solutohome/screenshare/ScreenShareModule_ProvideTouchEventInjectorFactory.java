package com.renratro.solutohome.screenshare;

import android.content.Context;

import com.renratro.screenshare.control.RemoteControlChecker;
import com.renratro.screenshare.control.TouchEventInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenShareModule_ProvideTouchEventInjectorFactory implements Factory<TouchEventInjector> {
  private final ScreenShareModule module;

  private final Provider<RemoteControlChecker> remoteControlCheckerProvider;

  private final Provider<Context> contextProvider;

  public ScreenShareModule_ProvideTouchEventInjectorFactory(ScreenShareModule module, Provider<RemoteControlChecker> remoteControlCheckerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.remoteControlCheckerProvider = remoteControlCheckerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TouchEventInjector get() {
    TouchEventInjector instance = module.provideTouchEventInjector(remoteControlCheckerProvider.get(), contextProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TouchEventInjector> create(ScreenShareModule module, Provider<RemoteControlChecker> remoteControlCheckerProvider, Provider<Context> contextProvider) {
    return new ScreenShareModule_ProvideTouchEventInjectorFactory(module, remoteControlCheckerProvider, contextProvider);
  }
}
