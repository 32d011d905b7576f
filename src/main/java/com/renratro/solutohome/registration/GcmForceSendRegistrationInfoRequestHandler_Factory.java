/*
 * Builds a new GcmForceSendRegistrationInfoRequestHandler on each get() call, passing in the
 * PublishSubjectAppEventBus drawn from the held provider at that moment.
 */
package com.renratro.solutohome.registration;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmForceSendRegistrationInfoRequestHandler_Factory
    implements Factory<GcmForceSendRegistrationInfoRequestHandler> {
  private final Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider;

  public GcmForceSendRegistrationInfoRequestHandler_Factory(
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider) {
    this.publishSubjectAppEventBusProvider = publishSubjectAppEventBusProvider;
  }

  @Override
  public GcmForceSendRegistrationInfoRequestHandler get() {
    // The handler is new on every call, but whether handlers share one event bus depends on what
    // the provider returns, not on this factory.
    return new GcmForceSendRegistrationInfoRequestHandler(
        publishSubjectAppEventBusProvider.get());
  }

  public static Factory<GcmForceSendRegistrationInfoRequestHandler> create(
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider) {
    return new GcmForceSendRegistrationInfoRequestHandler_Factory(publishSubjectAppEventBusProvider);
  }
}
