package com.renratro.solutohome.analytics;

import com.renratro.analytics.AnalyticsContext;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.analytics.AnalyticsEventModel;

/**
 * Bridge service "deviceAnalytics": events written by the JavaScript side go through the app's
 * dispatcher, so they get the same context fields and writer as native events.
 */
public class AnalyticsProxy {
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public AnalyticsProxy(AnalyticsDispatcher analyticsDispatcher) {
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    public void writeEvent(AnalyticsEventModel analyticsEventModel) throws Throwable {
        AnalyticsContext context = new AnalyticsContext();
        context.Scope = analyticsEventModel.Scope;
        context.Identities.putAll(analyticsEventModel.Identities);
        context.ExtraData.putAll(analyticsEventModel.ExtraData);
        context.MetaData.putAll(analyticsEventModel.MetaData);
        mAnalyticsDispatcher.dispatch(analyticsEventModel.Name, context);
    }
}
