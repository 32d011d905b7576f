/*
 * Builds a new send-link handler each time get is called. The context and analytics dispatcher are
 * taken from their providers at that moment, not when the factory is built. create is a static
 * shortcut for the constructor, so callers can hold the factory and decide when and how often a
 * handler is made.
 */
package com.renratro.solutohome.sendLink;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmSendLinkNotificationHandler_Factory implements Factory<GcmSendLinkNotificationHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

    public GcmSendLinkNotificationHandler_Factory(Provider<Context> contextProvider, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
    }

    @Override
    public GcmSendLinkNotificationHandler get() {
        return new GcmSendLinkNotificationHandler(this.contextProvider.get(), this.mAnalyticsDispatcherProvider.get());
    }

    public static Factory<GcmSendLinkNotificationHandler> create(Provider<Context> contextProvider, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
        return new GcmSendLinkNotificationHandler_Factory(contextProvider, mAnalyticsDispatcherProvider);
    }
}
