/*
 * Supplies a ReactNativeHost by holding a ReactNativeModule and six providers, and on each get()
 * pulling one value from every provider and passing them to the module's
 * providesNotificationsReactNativeHost method. The constructor only stores references, so no
 * provider is touched until get() runs, and the object graph can be wired before any dependency
 * exists. The static create method builds the same object from the same arguments. A null result
 * from the module becomes a NullPointerException, so callers never receive null.
 */
package com.renratro.solutohome.di.modules;

import android.app.Application;

import com.renratro.solutohome.authentication.OkHttpCertPin;
import com.renratro.solutohome.content.ContentWebViewPackage;
import com.renratro.solutohome.nativeModules.NativeModulesPackage;
import com.renratro.solutohome.nativeModules.NotificationsNativeModulesPackage;
import com.renratro.solutohome.util.BridgeServicesInitializer;
import com.facebook.react.ReactNativeHost;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory interface. Nothing in this class caches the host, so every get()
 * call runs the module method again.
 */
public final class ReactNativeModule_ProvidesNotificationsReactNativeHostFactory implements Factory<ReactNativeHost> {
  private final ReactNativeModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpCertPin> okHttpCertPinProvider;

  private final Provider<ContentWebViewPackage> contentWebViewPackageProvider;

  private final Provider<NativeModulesPackage> nativeModulesPackageProvider;

  private final Provider<NotificationsNativeModulesPackage> notificationsNativeModulesPackageProvider;

  private final Provider<BridgeServicesInitializer> bridgeServicesInitializerProvider;

  /**
   * Stores each argument as given, with no null checks. A null module or provider only fails
   * later, inside get().
   */
  public ReactNativeModule_ProvidesNotificationsReactNativeHostFactory(ReactNativeModule module,
      Provider<Application> applicationProvider, Provider<OkHttpCertPin> okHttpCertPinProvider,
      Provider<ContentWebViewPackage> contentWebViewPackageProvider,
      Provider<NativeModulesPackage> nativeModulesPackageProvider,
      Provider<NotificationsNativeModulesPackage> notificationsNativeModulesPackageProvider,
      Provider<BridgeServicesInitializer> bridgeServicesInitializerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpCertPinProvider = okHttpCertPinProvider;
    this.contentWebViewPackageProvider = contentWebViewPackageProvider;
    this.nativeModulesPackageProvider = nativeModulesPackageProvider;
    this.notificationsNativeModulesPackageProvider = notificationsNativeModulesPackageProvider;
    this.bridgeServicesInitializerProvider = bridgeServicesInitializerProvider;
  }

  @Override
  public ReactNativeHost get() {
    // The providers are queried in the order of the module method's parameters: application,
    // certificate pin helper, content web view package, native modules package, notifications
    // native modules package, then bridge services initializer. An exception from any of them
    // propagates before the module method is called.
    ReactNativeHost provided = module.providesNotificationsReactNativeHost(applicationProvider.get(), okHttpCertPinProvider.get(), contentWebViewPackageProvider.get(), nativeModulesPackageProvider.get(), notificationsNativeModulesPackageProvider.get(), bridgeServicesInitializerProvider.get());
    // Turns a null result into an immediate NullPointerException, rather than letting null reach
    // whatever injects the host.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the instance typed as Factory<ReactNativeHost>, so callers depend only on the
   * interface.
   */
  public static Factory<ReactNativeHost> create(ReactNativeModule module,
      Provider<Application> applicationProvider, Provider<OkHttpCertPin> okHttpCertPinProvider,
      Provider<ContentWebViewPackage> contentWebViewPackageProvider,
      Provider<NativeModulesPackage> nativeModulesPackageProvider,
      Provider<NotificationsNativeModulesPackage> notificationsNativeModulesPackageProvider,
      Provider<BridgeServicesInitializer> bridgeServicesInitializerProvider) {
    return new ReactNativeModule_ProvidesNotificationsReactNativeHostFactory(module, applicationProvider, okHttpCertPinProvider, contentWebViewPackageProvider, nativeModulesPackageProvider, notificationsNativeModulesPackageProvider, bridgeServicesInitializerProvider);
  }
}
