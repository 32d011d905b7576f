package com.renratro.solutohome.analytics;

import com.renratro.analytics.AnalyticsEventModel;
import com.renratro.analytics.AnalyticsWriter;
import com.renratro.solutohome.jobExecution.JobExecutor;

import javax.inject.Inject;

import rx.Observable;

/**
 * Hands each event to a WriteAnalyticsJob, which writes it in the background and retries on
 * failure. The returned stream completes as soon as the job is queued.
 */
public class JobAnalyticsWriter implements AnalyticsWriter {
    private final JobExecutor mJobExecutor;

    @Inject
    public JobAnalyticsWriter(JobExecutor jobExecutor) {
        mJobExecutor = jobExecutor;
    }

    @Override
    public Observable<Void> write(AnalyticsEventModel eventModel) {
        mJobExecutor.executeJob(new WriteAnalyticsJob(eventModel));
        return Observable.empty();
    }
}
