/*
 * Dagger factory for the default ReactNativeHost. get() resolves the Application, the
 * OkHttpCertPin, four React packages and the BridgeServicesInitializer, then passes them in that
 * order to ReactNativeModule.providesDefaultReactNativeHost. Each call builds a new host object.
 * The services map and the pinned OkHttp client are produced later, when that host's getPackages
 * runs, not during get(). The host is null-checked before it is returned.
 */
package com.renratro.solutohome.di.modules;

import android.app.Application;

import com.renratro.solutohome.authentication.OkHttpCertPin;
import com.renratro.solutohome.content.ContentWebViewPackage;
import com.renratro.solutohome.nativeModules.NativeModulesPackage;
import com.renratro.solutohome.screenshare.RNScreenShare.ScreenSharePackage;
import com.renratro.solutohome.telemetry.telemetriesRetriever.RNTelemetriesRetrieverPackage;
import com.renratro.solutohome.util.BridgeServicesInitializer;
import com.facebook.react.ReactNativeHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReactNativeModule_ProvidesDefaultReactNativeHostFactory implements Factory<ReactNativeHost> {
  private final ReactNativeModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The pin wrapper and the initializer are captured by the host and used only inside its
   * getPackages, so these providers are resolved in get() but their work runs later.
   */
  private final Provider<OkHttpCertPin> okHttpCertPinProvider;

  private final Provider<ContentWebViewPackage> contentWebViewPackageProvider;

  private final Provider<NativeModulesPackage> nativeModulesPackageProvider;

  /**
   * Screen share and telemetry providers feed packages that only the default host includes.
   */
  private final Provider<ScreenSharePackage> screenSharePackageProvider;

  private final Provider<RNTelemetriesRetrieverPackage> telemetriesRetrievePackageProvider;

  private final Provider<BridgeServicesInitializer> bridgeServicesInitializerProvider;

  public ReactNativeModule_ProvidesDefaultReactNativeHostFactory(ReactNativeModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpCertPin> okHttpCertPinProvider,
      Provider<ContentWebViewPackage> contentWebViewPackageProvider,
      Provider<NativeModulesPackage> nativeModulesPackageProvider,
      Provider<ScreenSharePackage> screenSharePackageProvider,
      Provider<RNTelemetriesRetrieverPackage> telemetriesRetrievePackageProvider,
      Provider<BridgeServicesInitializer> bridgeServicesInitializerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpCertPinProvider = okHttpCertPinProvider;
    this.contentWebViewPackageProvider = contentWebViewPackageProvider;
    this.nativeModulesPackageProvider = nativeModulesPackageProvider;
    this.screenSharePackageProvider = screenSharePackageProvider;
    this.telemetriesRetrievePackageProvider = telemetriesRetrievePackageProvider;
    this.bridgeServicesInitializerProvider = bridgeServicesInitializerProvider;
  }

  @Override
  public ReactNativeHost get() {
    // All seven providers are resolved on every get(), in parameter order, even though some values
    // are used only later by the host.
    ReactNativeHost provider = module.providesDefaultReactNativeHost(applicationProvider.get(), okHttpCertPinProvider.get(), contentWebViewPackageProvider.get(), nativeModulesPackageProvider.get(), screenSharePackageProvider.get(), telemetriesRetrievePackageProvider.get(), bridgeServicesInitializerProvider.get());
    // Rejects a null host from the module method with a NullPointerException.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }

  /**
   * Static entry point that forwards all eight arguments to the constructor unchanged; nothing is
   * resolved until get().
   */
  public static Factory<ReactNativeHost> create(ReactNativeModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpCertPin> okHttpCertPinProvider,
      Provider<ContentWebViewPackage> contentWebViewPackageProvider,
      Provider<NativeModulesPackage> nativeModulesPackageProvider,
      Provider<ScreenSharePackage> screenSharePackageProvider,
      Provider<RNTelemetriesRetrieverPackage> telemetriesRetrievePackageProvider,
      Provider<BridgeServicesInitializer> bridgeServicesInitializerProvider) {
    return new ReactNativeModule_ProvidesDefaultReactNativeHostFactory(module, applicationProvider, okHttpCertPinProvider, contentWebViewPackageProvider, nativeModulesPackageProvider, screenSharePackageProvider, telemetriesRetrievePackageProvider, bridgeServicesInitializerProvider);
  }
}
