/*
 * Wraps provideReceiverEnabler as a Dagger Factory. The module method takes no arguments, so only
 * the module is stored, and each get() returns the module's new enabler after a null check.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.registration.ReceiverEnabler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRegistrationModule_ProvideReceiverEnablerFactory implements Factory<ReceiverEnabler> {
  private final DeviceRegistrationModule module;

  public DeviceRegistrationModule_ProvideReceiverEnablerFactory(DeviceRegistrationModule module) {
    this.module = module;
  }

  @Override
  public ReceiverEnabler get() {  
    ReceiverEnabler provided = module.provideReceiverEnabler();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Takes no providers because the module method has no dependencies.
   */
  public static Factory<ReceiverEnabler> create(DeviceRegistrationModule module) {  
    return new DeviceRegistrationModule_ProvideReceiverEnablerFactory(module);
  }
}
