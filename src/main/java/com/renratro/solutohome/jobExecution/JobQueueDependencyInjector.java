/*
 * Lets the job queue hand the app Context to jobs that implement InjectingJob so they can fill
 * their own dependencies. Other jobs are left as they are, with only a debug message.
 */
package com.renratro.solutohome.jobExecution;

import android.content.Context;

import com.renratro.diframework.InjectingJob;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.di.DependencyInjector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobQueueDependencyInjector implements DependencyInjector {
    private static final Logger logger = LoggerFactory.getLogger(JobQueueDependencyInjector.class);

    private Context mContext;

    public JobQueueDependencyInjector(Context context) {
        mContext = context;
    }

    @Override
    public void inject(Job job) {
        // Only InjectingJob instances know how to inject themselves from the Context.
        if (job instanceof InjectingJob) {
            logger.debug("injecting members to job %s", Job.class.getSimpleName());
            ((InjectingJob)job).injectJob(mContext);
        } else {
            logger.debug("Job %s members will not be injected , did you forget to implement %s ?", Job.class.getSimpleName(), InjectingJob.class.getSimpleName());
        }
    }
}
