/*
 * Supplies the canceled-request handler table by passing its two javax.inject providers, not
 * instances, to GcmIntentServiceModule.provideCanceledRequestHandlers. No handler is resolved
 * here; a provider is asked only when a Func0 in the returned map is called. Each get builds a
 * fresh map through the module and turns a null result into a NullPointerException.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.gcm.GcmCanceledRequestHandler;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxCancelNotificationHandler;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageCancelNotificationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import rx.functions.Func0;

public final class GcmIntentServiceModule_ProvideCanceledRequestHandlersFactory implements Factory<Map<String, Func0<GcmCanceledRequestHandler>>> {
  private final GcmIntentServiceModule module;

  private final Provider<PrefilledOmniboxCancelNotificationHandler> prefilledOmniboxCancelNotificationHandlerProvider;

  private final Provider<PushTimelineMessageCancelNotificationHandler> timelineMessageCancelNotificationHandlerProvider;

  /**
   * Stores the references without null checks. A null module fails only when get calls through it.
   */
  public GcmIntentServiceModule_ProvideCanceledRequestHandlersFactory(
      GcmIntentServiceModule module,
      Provider<PrefilledOmniboxCancelNotificationHandler> prefilledOmniboxCancelNotificationHandlerProvider,
      Provider<PushTimelineMessageCancelNotificationHandler> timelineMessageCancelNotificationHandlerProvider) {  
    this.module = module;
    this.prefilledOmniboxCancelNotificationHandlerProvider = prefilledOmniboxCancelNotificationHandlerProvider;
    this.timelineMessageCancelNotificationHandlerProvider = timelineMessageCancelNotificationHandlerProvider;
  }

  @Override
  public Map<String, Func0<GcmCanceledRequestHandler>> get() {
    // Passes the provider objects themselves, whereas the lifecycle trigger factory calls get on
    // its providers first. Building this map therefore creates no cancel handler.
    Map<String, Func0<GcmCanceledRequestHandler>> provided = module.provideCanceledRequestHandlers(prefilledOmniboxCancelNotificationHandlerProvider, timelineMessageCancelNotificationHandlerProvider);
    // checkNotNull throws NullPointerException with this message on a null map and otherwise
    // returns it unchanged.
    return Preconditions.checkNotNull(provided,  "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, with the same argument order and no extra checks.
   */
  public static Factory<Map<String, Func0<GcmCanceledRequestHandler>>> create(GcmIntentServiceModule module, Provider<PrefilledOmniboxCancelNotificationHandler> prefilledOmniboxCancelNotificationHandlerProvider, Provider<PushTimelineMessageCancelNotificationHandler> timelineMessageCancelNotificationHandlerProvider) {  
    return new GcmIntentServiceModule_ProvideCanceledRequestHandlersFactory(module, prefilledOmniboxCancelNotificationHandlerProvider, timelineMessageCancelNotificationHandlerProvider);
  }
}
