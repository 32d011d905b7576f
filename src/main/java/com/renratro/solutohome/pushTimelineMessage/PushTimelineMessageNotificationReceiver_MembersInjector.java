/*
 * Dagger members injector for the notification receiver. create stores one provider for each
 * dependency, and injectMembers then assigns a value from each provider straight to the receiver's
 * public fields.
 */
package com.renratro.solutohome.pushTimelineMessage;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.IvrNotificationResponseApi.IvrRedirectHandler;
import com.renratro.solutohome.gcm.AppForegroundChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushTimelineMessageNotificationReceiver_MembersInjector implements MembersInjector<PushTimelineMessageNotificationReceiver> {
    private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;
    private final Provider<AppForegroundChecker> mAppForegroundCheckerProvider;
    private final Provider<IvrRedirectHandler> mIvrRedirectHandlerProvider;

    /**
     * Providers are kept in the same order as the fields: analytics dispatcher, foreground
     * checker, IVR redirect handler.
     */
    public PushTimelineMessageNotificationReceiver_MembersInjector(Provider<AnalyticsDispatcher> provider, Provider<AppForegroundChecker> provider2, Provider<IvrRedirectHandler> provider3) {
        this.mAnalyticsDispatcherProvider = provider;
        this.mAppForegroundCheckerProvider = provider2;
        this.mIvrRedirectHandlerProvider = provider3;
    }

    public static MembersInjector<PushTimelineMessageNotificationReceiver> create(Provider<AnalyticsDispatcher> provider, Provider<AppForegroundChecker> provider2, Provider<IvrRedirectHandler> provider3) {
        return new PushTimelineMessageNotificationReceiver_MembersInjector(provider, provider2, provider3);
    }

    /**
     * get() is called on every injection, so whether two receivers share an instance depends on
     * each provider's scoping.
     */
    public void injectMembers(PushTimelineMessageNotificationReceiver pushTimelineMessageNotificationReceiver) {
        if (pushTimelineMessageNotificationReceiver != null) {
            pushTimelineMessageNotificationReceiver.mAnalyticsDispatcher = this.mAnalyticsDispatcherProvider.get();
            pushTimelineMessageNotificationReceiver.mAppForegroundChecker = this.mAppForegroundCheckerProvider.get();
            pushTimelineMessageNotificationReceiver.mIvrRedirectHandler = this.mIvrRedirectHandlerProvider.get();
            return;
        }
        // A null target fails loudly with a message instead of being skipped.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
