package com.renratro.solutohome.analytics;

import com.renratro.analytics.AnalyticsEventModel;
import com.renratro.analytics.AnalyticsWriter;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.constants.ConfigurationKeys;

import javax.inject.Inject;

import rx.Observable;

/**
 * Sends events straight to the analytics listener, unless analytics are switched off in
 * configuration ("EnableAndroidAnalytics", on by default).
 */
public class AnalyticsListenerApiWriter implements AnalyticsWriter {
    private final AnalyticsListenerApi mAnalyticsListenerApi;
    private final ConfigurationSet mConfigurationSet;

    @Inject
    public AnalyticsListenerApiWriter(AnalyticsListenerApi analyticsListenerApi, ConfigurationSet configurationSet) {
        mAnalyticsListenerApi = analyticsListenerApi;
        mConfigurationSet = configurationSet;
    }

    @Override
    public Observable<Void> write(AnalyticsEventModel eventModel) {
        // Read on every event, so switching analytics off applies to the next one.
        if (!mConfigurationSet.getBoolean(ConfigurationKeys.analyticsEnabled, true)) {
            return Observable.empty();
        }
        return mAnalyticsListenerApi.writeEvent(eventModel);
    }
}
