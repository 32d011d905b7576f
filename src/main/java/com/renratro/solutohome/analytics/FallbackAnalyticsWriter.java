package com.renratro.solutohome.analytics;

import com.renratro.analytics.AnalyticsEventModel;
import com.renratro.analytics.AnalyticsWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * Writes to the analytics listener first; only an event whose first attempt fails is handed to
 * the job writer, which keeps it and retries.
 */
public class FallbackAnalyticsWriter implements AnalyticsWriter {
    private static final Logger logger = LoggerFactory.getLogger(FallbackAnalyticsWriter.class);

    private final AnalyticsListenerApiWriter mAnalyticsListenerApiWriter;
    private final JobAnalyticsWriter mJobAnalyticsWriter;

    public FallbackAnalyticsWriter(AnalyticsListenerApiWriter analyticsListenerApiWriter, JobAnalyticsWriter jobAnalyticsWriter) {
        mAnalyticsListenerApiWriter = analyticsListenerApiWriter;
        mJobAnalyticsWriter = jobAnalyticsWriter;
    }

    @Override
    public Observable<Void> write(final AnalyticsEventModel eventModel) {
        return mAnalyticsListenerApiWriter.write(eventModel)
                .onErrorResumeNext(new Func1<Throwable, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Throwable throwable) {
                        logger.warn("writing analytics event " + eventModel.Name + " failed, handing it to the job writer", throwable);
                        return mJobAnalyticsWriter.write(eventModel);
                    }
                });
    }
}
