package com.renratro.solutohome.analytics;

import android.content.Context;

import com.renratro.analytics.AnalyticsEventModel;
import com.renratro.diframework.InjectingJob;
import com.renratro.solutohome.DramelinHomeApp;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes one analytics event to the listener API. The job is persisted by the job queue with the
 * event id only; the event itself waits in the (shared) events cache from the moment the job is
 * added until it is written or the job gives up, and every run, the first and each retry, reads
 * it from there.
 */
public class WriteAnalyticsJob extends InjectingJob {
    private static final Logger logger = LoggerFactory.getLogger(WriteAnalyticsJob.class);

    private static final int PRIORITY = 1;
    private static final int RETRY_LIMIT = 5;
    private static final long INITIAL_BACKOFF_IN_MS = 1000;

    @Inject
    transient AnalyticsListenerApiWriter mAnalyticsListenerApiWriter;

    @Inject
    transient AnalyticEventsCache mAnalyticEventsCache;

    private final transient AnalyticsEventModel mEventModel;
    private final String mEventId;

    public WriteAnalyticsJob(AnalyticsEventModel eventModel) {
        super(new Params(PRIORITY).persist());
        mEventModel = eventModel;
        mEventId = eventModel.EventId;
    }

    @Override
    public void injectJob(Context context) {
        ((DramelinHomeApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onAdded() {
        mAnalyticEventsCache.put(mEventModel);
    }

    @Override
    public void onRun() throws Throwable {
        AnalyticsEventModel eventModel = mAnalyticEventsCache.get(mEventId);
        if (eventModel == null) {
            logger.warn("analytics event " + mEventId + " is no longer cached, nothing to write");
            return;
        }

        // Blocks this job thread until the listener answers; a failure throws and the job is
        // retried with the event still cached.
        mAnalyticsListenerApiWriter.write(eventModel).toBlocking().lastOrDefault(null);
        mAnalyticEventsCache.remove(mEventId);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        logger.warn("analytics event " + mEventId + " dropped after " + RETRY_LIMIT + " attempts", throwable);
        mAnalyticEventsCache.remove(mEventId);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, INITIAL_BACKOFF_IN_MS);
    }

    @Override
    protected int getRetryLimit() {
        return RETRY_LIMIT;
    }
}
