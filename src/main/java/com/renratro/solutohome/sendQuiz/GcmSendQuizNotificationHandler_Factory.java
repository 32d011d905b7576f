/*
 * Builds a new quiz handler each time get is called, taking the context and analytics dispatcher
 * from their providers at that moment rather than when the factory is built. create is a static
 * shortcut for the constructor, so callers can hold the factory and decide when, and how often, a
 * handler is made.
 */
package com.renratro.solutohome.sendQuiz;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmSendQuizNotificationHandler_Factory implements Factory<GcmSendQuizNotificationHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

    public GcmSendQuizNotificationHandler_Factory(Provider<Context> contextProvider, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
    }

    @Override
    public GcmSendQuizNotificationHandler get() {
        return new GcmSendQuizNotificationHandler(this.contextProvider.get(), this.mAnalyticsDispatcherProvider.get());
    }

    public static Factory<GcmSendQuizNotificationHandler> create(Provider<Context> contextProvider, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
        return new GcmSendQuizNotificationHandler_Factory(contextProvider, mAnalyticsDispatcherProvider);
    }
}
