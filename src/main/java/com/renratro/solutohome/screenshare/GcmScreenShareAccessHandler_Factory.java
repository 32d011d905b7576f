package com.renratro.solutohome.screenshare;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmScreenShareAccessHandler_Factory implements Factory<GcmScreenShareAccessHandler> {
  private final Provider<ScreenShareRequestHandler> screenShareRequestHandlerProvider;

  public GcmScreenShareAccessHandler_Factory(Provider<ScreenShareRequestHandler> screenShareRequestHandlerProvider) {
    this.screenShareRequestHandlerProvider = screenShareRequestHandlerProvider;
  }

  @Override
  public GcmScreenShareAccessHandler get() {
    return new GcmScreenShareAccessHandler(screenShareRequestHandlerProvider.get());
  }

  public static Factory<GcmScreenShareAccessHandler> create(Provider<ScreenShareRequestHandler> screenShareRequestHandlerProvider) {
    return new GcmScreenShareAccessHandler_Factory(screenShareRequestHandlerProvider);
  }
}
