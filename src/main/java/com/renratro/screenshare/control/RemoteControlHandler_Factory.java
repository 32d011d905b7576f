package com.renratro.screenshare.control;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteControlHandler_Factory implements Factory<RemoteControlHandler> {
  private final Provider<InputInjector> inputInjectorProvider;

  public RemoteControlHandler_Factory(Provider<InputInjector> inputInjectorProvider) {
    this.inputInjectorProvider = inputInjectorProvider;
  }

  @Override
  public RemoteControlHandler get() {
    return new RemoteControlHandler(inputInjectorProvider.get());
  }

  public static Factory<RemoteControlHandler> create(Provider<InputInjector> inputInjectorProvider) {
    return new RemoteControlHandler_Factory(inputInjectorProvider);
  }
}
