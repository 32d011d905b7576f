/*
 * Supplies the expired-request handler table by handing the conversation and validation handler
 * providers, unresolved, to GcmIntentServiceModule.provideExpiredRequestHandlers. Handlers are
 * created only when a Func0 in the map is called. Every get produces a new map and turns a null
 * result into a NullPointerException.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.conversation.GcmConversationNotificationHandler;
import com.renratro.solutohome.gcm.GcmExpiredRequestHandler;
import com.renratro.solutohome.gcm.handlers.GcmValidationRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import rx.functions.Func0;

public final class GcmIntentServiceModule_ProvideExpiredRequestHandlersFactory implements Factory<Map<String, Func0<GcmExpiredRequestHandler>>> {
  private final GcmIntentServiceModule module;

  private final Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider;

  private final Provider<GcmValidationRequestHandler> gcmValidationRequestHandlerProvider;

  public GcmIntentServiceModule_ProvideExpiredRequestHandlersFactory(
      GcmIntentServiceModule module,
      Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider,
      Provider<GcmValidationRequestHandler> gcmValidationRequestHandlerProvider) {  
    // Only stores references, so a null argument surfaces later, in get.
    this.module = module;
    this.gcmConversationNotificationHandlerProvider = gcmConversationNotificationHandlerProvider;
    this.gcmValidationRequestHandlerProvider = gcmValidationRequestHandlerProvider;
  }

  @Override
  public Map<String, Func0<GcmExpiredRequestHandler>> get() {
    // Argument order matches the module parameters: conversation provider first, validation
    // provider second. The two are Providers of different handler classes, so swapping them would
    // not compile.
    Map<String, Func0<GcmExpiredRequestHandler>> provided = module.provideExpiredRequestHandlers(gcmConversationNotificationHandlerProvider, gcmValidationRequestHandlerProvider);
    // Throws NullPointerException with this message if the module returns null, and otherwise
    // returns the map unchanged.
    return Preconditions.checkNotNull(provided,  "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor that forwards all three arguments in order, with no validation
   * or caching.
   */
  public static Factory<Map<String, Func0<GcmExpiredRequestHandler>>> create(GcmIntentServiceModule module, Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider, Provider<GcmValidationRequestHandler> gcmValidationRequestHandlerProvider) {  
    return new GcmIntentServiceModule_ProvideExpiredRequestHandlersFactory(module, gcmConversationNotificationHandlerProvider, gcmValidationRequestHandlerProvider);
  }
}
