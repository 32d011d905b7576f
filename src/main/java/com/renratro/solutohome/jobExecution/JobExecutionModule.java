/*
 * Dagger module that wires job execution. Callers get a JobExecutor that holds the JobManager only
 * as a Lazy. The JobManager itself is configured here with a single consumer, the custom logger,
 * the dependency injector and, on API 21 and above, the framework scheduler service.
 */
package com.renratro.solutohome.jobExecution;

import android.content.Context;
import android.os.Build;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class JobExecutionModule {

    @Provides
    JobExecutor provideJobExecutor(Lazy<JobManager> jobManager) {
        return new JobQueueJobExecutor(jobManager);
    }

    @Provides
    JobManager provideJobManager(Context context) {
        Configuration.Builder builderConfig = new Configuration.Builder(context);

        // With one consumer, queued jobs run one at a time.
        builderConfig.maxConsumerCount(1);

        builderConfig.customLogger(new JobManagerCustomLogger());

        builderConfig.injector(new JobQueueDependencyInjector(context));

        // The framework JobScheduler exists only from API 21, so older devices get no scheduler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builderConfig.scheduler(FrameworkJobSchedulerService.createSchedulerFor(context, JobSchedulerService.class));
        }

        return new JobManager(builderConfig.build());
    }
}
