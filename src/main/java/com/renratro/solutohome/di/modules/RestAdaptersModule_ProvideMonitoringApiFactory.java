/*
 * Supplies a MonitoringApi by calling provideMonitoringApi with the configuration, error handler
 * and TrustKit instance on every get(). No Context is needed, because the monitoring base URL
 * comes from the ConfigurationSet. Nothing is cached, so each call builds a new pinned
 * OkHttpClient and RestAdapter. A null result becomes a NullPointerException.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.audit.monitoring.MonitoringApi;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.datatheorem.android.trustkit.TrustKit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestAdaptersModule_ProvideMonitoringApiFactory implements Factory<MonitoringApi> {
  private final RestAdaptersModule module;

  private final Provider<ConfigurationSet> configurationProvider;

  private final Provider<DramelinErrorHandler> errorHandlerProvider;

  /**
   * TrustKit supplies the host-specific socket factory and trust manager that pin the monitoring
   * client's certificate.
   */
  private final Provider<TrustKit> trustKitProvider;

  public RestAdaptersModule_ProvideMonitoringApiFactory(RestAdaptersModule module,
      Provider<ConfigurationSet> configurationProvider,
      Provider<DramelinErrorHandler> errorHandlerProvider,
      Provider<TrustKit> trustKitProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.trustKitProvider = trustKitProvider;
  }

  @Override
  public MonitoringApi get() {
    // The providers are queried in the order configuration, error handler, TrustKit. A failure in
    // any of them, for example a missing configuration value surfacing as an exception, stops the
    // call before the module method runs.
    MonitoringApi provided = module.provideMonitoringApi(configurationProvider.get(), errorHandlerProvider.get(), trustKitProvider.get());
    // Turns a null result into an immediate exception instead of returning null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MonitoringApi> create(RestAdaptersModule module,
      Provider<ConfigurationSet> configurationProvider,
      Provider<DramelinErrorHandler> errorHandlerProvider,
      Provider<TrustKit> trustKitProvider) {
    return new RestAdaptersModule_ProvideMonitoringApiFactory(module, configurationProvider, errorHandlerProvider, trustKitProvider);
  }
}
