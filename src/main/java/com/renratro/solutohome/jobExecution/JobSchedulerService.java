/*
 * Framework JobScheduler service the job queue schedules through on API 21 and above. It gets its
 * JobManager from the app's Dagger component.
 */
package com.renratro.solutohome.jobExecution;

import com.renratro.solutohome.DramelinHomeApp;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;

import dagger.Lazy;

import javax.inject.Inject;

public class JobSchedulerService extends FrameworkJobSchedulerService {

    @Inject
    Lazy<JobManager> mJobManager;

    @Override
    protected JobManager getJobManager() {
        // Resolving the Lazy here ties the service to the JobManager binding from the component.
        return mJobManager.get();
    }

    /**
     * Injection runs before super.onCreate, so mJobManager is set before anything the base class
     * does during its own creation.
     */
    @Override
    public void onCreate() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
        super.onCreate();
    }
}
