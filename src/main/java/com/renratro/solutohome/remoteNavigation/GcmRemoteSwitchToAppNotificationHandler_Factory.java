/*
 * Dagger factory for GcmRemoteSwitchToAppNotificationHandler that holds providers of the Context
 * and the AnalyticsDispatcher. The static create method wraps them, and each get resolves both and
 * builds a new handler.
 */
package com.renratro.solutohome.remoteNavigation;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmRemoteSwitchToAppNotificationHandler_Factory implements Factory<GcmRemoteSwitchToAppNotificationHandler> {
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  public GcmRemoteSwitchToAppNotificationHandler_Factory(Provider<Context> contextProvider, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {  
    this.contextProvider = contextProvider;
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
  }

  @Override
  public GcmRemoteSwitchToAppNotificationHandler get() {  
    // Arguments follow the handler constructor's order, context first and dispatcher second. Each
    // call yields a separate instance.
    return new GcmRemoteSwitchToAppNotificationHandler(contextProvider.get(), mAnalyticsDispatcherProvider.get());
  }

  public static Factory<GcmRemoteSwitchToAppNotificationHandler> create(Provider<Context> contextProvider, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {  
    return new GcmRemoteSwitchToAppNotificationHandler_Factory(contextProvider, mAnalyticsDispatcherProvider);
  }
}
