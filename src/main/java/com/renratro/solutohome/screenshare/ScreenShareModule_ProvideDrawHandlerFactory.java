package com.renratro.solutohome.screenshare;

import android.content.Context;

import com.renratro.screenshare.drawonscreen.DrawHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenShareModule_ProvideDrawHandlerFactory implements Factory<DrawHandler> {
  private final ScreenShareModule module;

  private final Provider<Context> contextProvider;

  public ScreenShareModule_ProvideDrawHandlerFactory(ScreenShareModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DrawHandler get() {
    DrawHandler instance = module.provideDrawHandler(contextProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrawHandler> create(ScreenShareModule module, Provider<Context> contextProvider) {
    return new ScreenShareModule_ProvideDrawHandlerFactory(module, contextProvider);
  }
}
