package com.renratro.solutohome.screenshare;

import com.renratro.screenshare.control.InputInjector;
import com.renratro.screenshare.control.KeyEventInjector;
import com.renratro.screenshare.control.TouchEventInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenShareModule_ProvideInputInjectorFactory implements Factory<InputInjector> {
  private final ScreenShareModule module;

  private final Provider<TouchEventInjector> touchEventInjectorProvider;

  private final Provider<KeyEventInjector> keyEventInjectorProvider;

  public ScreenShareModule_ProvideInputInjectorFactory(ScreenShareModule module, Provider<TouchEventInjector> touchEventInjectorProvider, Provider<KeyEventInjector> keyEventInjectorProvider) {
    this.module = module;
    this.touchEventInjectorProvider = touchEventInjectorProvider;
    this.keyEventInjectorProvider = keyEventInjectorProvider;
  }

  @Override
  public InputInjector get() {
    InputInjector instance = module.provideInputInjector(touchEventInjectorProvider.get(), keyEventInjectorProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputInjector> create(ScreenShareModule module, Provider<TouchEventInjector> touchEventInjectorProvider, Provider<KeyEventInjector> keyEventInjectorProvider) {
    return new ScreenShareModule_ProvideInputInjectorFactory(module, touchEventInjectorProvider, keyEventInjectorProvider);
  }
}
