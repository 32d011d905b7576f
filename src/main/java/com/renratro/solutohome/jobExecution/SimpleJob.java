/*
 * Base class for queued jobs that fixes retry behaviour. Each subclass supplies a retry limit and
 * an initial backoff. Failures are logged and retried with exponential backoff from that initial
 * delay until the limit is reached, and cancellation is logged as an error.
 */
package com.renratro.solutohome.jobExecution;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SimpleJob extends Job{
    private final String jobName;

    private final long initialBackoffInMs;

    private final int retryLimit;

    public SimpleJob(Params params, int retryLimit, long initialBackoffInMs){
        super(params);

        // getClass here returns the concrete subclass, so log lines name the real job type.
        jobName = SimpleJob.this.getClass().getSimpleName();

        this.retryLimit = retryLimit;

        this.initialBackoffInMs = initialBackoffInMs;
    }

    @Override
    public void onAdded() {
        final Logger logger = LoggerFactory.getLogger(SimpleJob.class);

        logger.info("Job " + jobName + " created");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        final Logger logger = LoggerFactory.getLogger(SimpleJob.class);

        //enrich exception data with job related data
        try {
            // The run counts are attached to the throwable so later logging of it carries them.
            ExtraData extraData = ExtraData.create();
            extraData.with("runCount", runCount);
            extraData.with("maxRunCount", maxRunCount);
            ExtraData.enrichedException(throwable, extraData);
        } catch (Throwable e) {
            logger.warn("failed to create enriched throwable", e);
        }

        logger.warn("Job " + jobName + " - retrying according to policy", throwable);

        // The delay grows exponentially with runCount, starting from initialBackoffInMs.
        return RetryConstraint.createExponentialBackoff(runCount, initialBackoffInMs);
    }

    @Override
    protected void onCancel(int runCount, Throwable throwable) {
        // This logs the same error whatever cancellation reason the library passes.
        LoggerFactory.getLogger(SimpleJob.class)
                .error("Job" + jobName + " - reached max retry count");
    }

    @Override
    protected int getRetryLimit() {
        // The job queue uses this value to cap how many times the job runs before it is cancelled.
        return retryLimit;
    }
}
