package com.renratro.solutohome.screenshare;

import com.renratro.solutohome.util.BridgeServicesInitializer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenShareActivity_MembersInjector implements MembersInjector<ScreenShareActivity> {
  private final Provider<BridgeServicesInitializer> mBridgeServicesInitializerProvider;

  public ScreenShareActivity_MembersInjector(Provider<BridgeServicesInitializer> mBridgeServicesInitializerProvider) {
    this.mBridgeServicesInitializerProvider = mBridgeServicesInitializerProvider;
  }

  public static MembersInjector<ScreenShareActivity> create(Provider<BridgeServicesInitializer> mBridgeServicesInitializerProvider) {
    return new ScreenShareActivity_MembersInjector(mBridgeServicesInitializerProvider);
  }

  @Override
  public void injectMembers(ScreenShareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBridgeServicesInitializer = mBridgeServicesInitializerProvider.get();
  }

  public static void injectMBridgeServicesInitializer(ScreenShareActivity instance, Provider<BridgeServicesInitializer> mBridgeServicesInitializerProvider) {
    instance.mBridgeServicesInitializer = mBridgeServicesInitializerProvider.get();
  }
}
