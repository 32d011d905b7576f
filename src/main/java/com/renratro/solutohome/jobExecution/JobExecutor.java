package com.renratro.solutohome.jobExecution;

import com.birbit.android.jobqueue.Job;

/**
 * an abstraction for job execution
 */
public interface JobExecutor {
    /**
     * Submits the job for execution; timing is up to the implementation.
     */
    void executeJob(Job job);
}
