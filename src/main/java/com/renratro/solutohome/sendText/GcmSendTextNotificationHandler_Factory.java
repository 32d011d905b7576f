/*
 * Dagger factory that builds a new GcmSendTextNotificationHandler on every get(), taking a Context
 * and an AnalyticsDispatcher from the two providers at that moment. create is a static shortcut
 * for the constructor. Neither the providers' values nor the handlers are cached, so each get()
 * returns a separate instance.
 */
package com.renratro.solutohome.sendText;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmSendTextNotificationHandler_Factory implements Factory<GcmSendTextNotificationHandler> {
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  public GcmSendTextNotificationHandler_Factory(
      Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
  }

  @Override
  public GcmSendTextNotificationHandler get() {
    // The providers are read here, not in the constructor, so their values are fetched anew on
    // each call.
    return new GcmSendTextNotificationHandler(
        contextProvider.get(), mAnalyticsDispatcherProvider.get());
  }

  public static Factory<GcmSendTextNotificationHandler> create(
      Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    return new GcmSendTextNotificationHandler_Factory(
        contextProvider, mAnalyticsDispatcherProvider);
  }
}
