/*
 * Supplies the list of feature lifecycle triggers by resolving eight trigger providers and passing
 * the instances to FeatureLifeCycleTriggerModule.provideFeatureLifecycleTriggers. The constructor
 * or the static create method only stores the module and the providers, so nothing is resolved
 * when the factory is built. Each get call asks every provider again and calls the module method
 * again. It then turns a null list into a NullPointerException, so get never returns null.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.featureLifecycleTriggers.AccountDetailsServiceLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.AppUpdatedFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.CollectBatterySampleFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DeviceGetStartedFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DeviceRegistrationFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DisableAdminLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.FeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.PushNotificationIdUpdateFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.SendTelemetryFeatureLifecycleTrigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class FeatureLifeCycleTriggerModule_ProvideFeatureLifecycleTriggersFactory implements Factory<List<FeatureLifecycleTrigger>> {
  /**
   * Module whose provideFeatureLifecycleTriggers builds the list. get calls it through this
   * reference on every request, not once at construction.
   */
  private final FeatureLifeCycleTriggerModule module;

  /**
   * One provider per trigger type. The eight provider fields match the eight arguments of the
   * module method one-to-one and in the same order, and none of them is read before get.
   */
  private final Provider<SendTelemetryFeatureLifecycleTrigger> sendTelemetryFeatureLifecycleTriggerProvider;

  private final Provider<DeviceGetStartedFeatureLifecycleTrigger> deviceGetStartedFeatureLifecycleTriggerProvider;

  private final Provider<DeviceRegistrationFeatureLifecycleTrigger> deviceRegistrationFeatureLifecycleTriggerProvider;

  private final Provider<PushNotificationIdUpdateFeatureLifecycleTrigger> pushNotificationIdUpdateFeatureLifecycleTriggerProvider;

  private final Provider<AccountDetailsServiceLifecycleTrigger> accountDetailsServiceLifecycleTriggerProvider;

  private final Provider<CollectBatterySampleFeatureLifecycleTrigger> collectBatterySampleFeatureLifecycleTriggerProvider;

  private final Provider<AppUpdatedFeatureLifecycleTrigger> appUpdatedFeatureLifecycleTriggerProvider;

  private final Provider<DisableAdminLifecycleTrigger> disableAdminLifecycleTriggerProvider;

  /**
   * Stores its arguments without checks or calls. A null module or provider fails only later, when
   * get dereferences it and throws NullPointerException.
   */
  public FeatureLifeCycleTriggerModule_ProvideFeatureLifecycleTriggersFactory(
      FeatureLifeCycleTriggerModule module,
      Provider<SendTelemetryFeatureLifecycleTrigger> sendTelemetryFeatureLifecycleTriggerProvider,
      Provider<DeviceGetStartedFeatureLifecycleTrigger> deviceGetStartedFeatureLifecycleTriggerProvider,
      Provider<DeviceRegistrationFeatureLifecycleTrigger> deviceRegistrationFeatureLifecycleTriggerProvider,
      Provider<PushNotificationIdUpdateFeatureLifecycleTrigger> pushNotificationIdUpdateFeatureLifecycleTriggerProvider,
      Provider<AccountDetailsServiceLifecycleTrigger> accountDetailsServiceLifecycleTriggerProvider,
      Provider<CollectBatterySampleFeatureLifecycleTrigger> collectBatterySampleFeatureLifecycleTriggerProvider,
      Provider<AppUpdatedFeatureLifecycleTrigger> appUpdatedFeatureLifecycleTriggerProvider,
      Provider<DisableAdminLifecycleTrigger> disableAdminLifecycleTriggerProvider) {  
    this.module = module;
    this.sendTelemetryFeatureLifecycleTriggerProvider = sendTelemetryFeatureLifecycleTriggerProvider;
    this.deviceGetStartedFeatureLifecycleTriggerProvider = deviceGetStartedFeatureLifecycleTriggerProvider;
    this.deviceRegistrationFeatureLifecycleTriggerProvider = deviceRegistrationFeatureLifecycleTriggerProvider;
    this.pushNotificationIdUpdateFeatureLifecycleTriggerProvider = pushNotificationIdUpdateFeatureLifecycleTriggerProvider;
    this.accountDetailsServiceLifecycleTriggerProvider = accountDetailsServiceLifecycleTriggerProvider;
    this.collectBatterySampleFeatureLifecycleTriggerProvider = collectBatterySampleFeatureLifecycleTriggerProvider;
    this.appUpdatedFeatureLifecycleTriggerProvider = appUpdatedFeatureLifecycleTriggerProvider;
    this.disableAdminLifecycleTriggerProvider = disableAdminLifecycleTriggerProvider;
  }

  /**
   * Resolves all eight triggers and builds the list anew on each call. Whether repeated calls
   * yield new trigger objects depends on how each provider is scoped.
   */
  @Override
  public List<FeatureLifecycleTrigger> get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, telemetry
    // first and disable-admin last. If one provider's get throws, the providers after it are not
    // asked and the module method is never reached.
    List<FeatureLifecycleTrigger> provided = module.provideFeatureLifecycleTriggers(sendTelemetryFeatureLifecycleTriggerProvider.get(), deviceGetStartedFeatureLifecycleTriggerProvider.get(), deviceRegistrationFeatureLifecycleTriggerProvider.get(), pushNotificationIdUpdateFeatureLifecycleTriggerProvider.get(), accountDetailsServiceLifecycleTriggerProvider.get(), collectBatterySampleFeatureLifecycleTriggerProvider.get(), appUpdatedFeatureLifecycleTriggerProvider.get(), disableAdminLifecycleTriggerProvider.get());
    // Dagger's checkNotNull throws NullPointerException with this message when the module returned
    // null. Otherwise it returns the same list reference unchanged.
    return Preconditions.checkNotNull(provided,  "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor: it passes the module and the eight providers through in
   * the same order and adds no checks or caching. Each call therefore yields a separate factory.
   */
  public static Factory<List<FeatureLifecycleTrigger>> create(FeatureLifeCycleTriggerModule module, Provider<SendTelemetryFeatureLifecycleTrigger> sendTelemetryFeatureLifecycleTriggerProvider, Provider<DeviceGetStartedFeatureLifecycleTrigger> deviceGetStartedFeatureLifecycleTriggerProvider, Provider<DeviceRegistrationFeatureLifecycleTrigger> deviceRegistrationFeatureLifecycleTriggerProvider, Provider<PushNotificationIdUpdateFeatureLifecycleTrigger> pushNotificationIdUpdateFeatureLifecycleTriggerProvider, Provider<AccountDetailsServiceLifecycleTrigger> accountDetailsServiceLifecycleTriggerProvider, Provider<CollectBatterySampleFeatureLifecycleTrigger> collectBatterySampleFeatureLifecycleTriggerProvider, Provider<AppUpdatedFeatureLifecycleTrigger> appUpdatedFeatureLifecycleTriggerProvider, Provider<DisableAdminLifecycleTrigger> disableAdminLifecycleTriggerProvider) {  
    return new FeatureLifeCycleTriggerModule_ProvideFeatureLifecycleTriggersFactory(module, sendTelemetryFeatureLifecycleTriggerProvider, deviceGetStartedFeatureLifecycleTriggerProvider, deviceRegistrationFeatureLifecycleTriggerProvider, pushNotificationIdUpdateFeatureLifecycleTriggerProvider, accountDetailsServiceLifecycleTriggerProvider, collectBatterySampleFeatureLifecycleTriggerProvider, appUpdatedFeatureLifecycleTriggerProvider, disableAdminLifecycleTriggerProvider);
  }
}
