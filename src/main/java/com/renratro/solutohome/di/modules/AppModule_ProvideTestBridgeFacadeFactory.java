package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.externalrequests.endpoints.services.AppInfoController;
import com.renratro.solutohome.externalrequests.endpoints.services.ConfigurationController;
import com.renratro.solutohome.externalrequests.endpoints.services.TelemetryController;
import com.renratro.solutohome.externalrequests.endpoints.testingApp.TestBridgeFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTestBridgeFacadeFactory implements Factory<TestBridgeFacade> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppInfoController> appInfoControllerProvider;

  private final Provider<ConfigurationController> configurationControllerProvider;

  private final Provider<TelemetryController> telemetryControllerProvider;

  public AppModule_ProvideTestBridgeFacadeFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppInfoController> appInfoControllerProvider,
      Provider<ConfigurationController> configurationControllerProvider,
      Provider<TelemetryController> telemetryControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appInfoControllerProvider = appInfoControllerProvider;
    this.configurationControllerProvider = configurationControllerProvider;
    this.telemetryControllerProvider = telemetryControllerProvider;
  }

  @Override
  public TestBridgeFacade get() {
    return Preconditions.checkNotNull(module.provideTestBridgeFacade(contextProvider.get(), appInfoControllerProvider.get(), configurationControllerProvider.get(), telemetryControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TestBridgeFacade> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppInfoController> appInfoControllerProvider,
      Provider<ConfigurationController> configurationControllerProvider,
      Provider<TelemetryController> telemetryControllerProvider) {
    return new AppModule_ProvideTestBridgeFacadeFactory(module, contextProvider, appInfoControllerProvider, configurationControllerProvider, telemetryControllerProvider);
  }
}
