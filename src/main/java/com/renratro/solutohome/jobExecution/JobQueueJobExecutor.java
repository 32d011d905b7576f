/*
 * Implements JobExecutor by submitting jobs to the job queue without blocking the caller.
 */
package com.renratro.solutohome.jobExecution;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;

import dagger.Lazy;

public class JobQueueJobExecutor implements JobExecutor {
    private final Lazy<JobManager> jobManager;

    public JobQueueJobExecutor(Lazy<JobManager> jobManager) {
        this.jobManager = jobManager;
    }

    @Override
    public void executeJob(Job job) {
        // The first call here triggers creation of the JobManager through the Lazy.
        // addJobInBackground queues the job and returns without waiting.
        jobManager.get().addJobInBackground(job);
    }
}
