/*
 * Dagger factory for the JobExecutor binding. It hands the module a memoizing Lazy over the
 * JobManager provider and rejects a null result.
 */
package com.renratro.solutohome.jobExecution;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobExecutionModule_ProvideJobExecutorFactory implements Factory<JobExecutor> {
  private final JobExecutionModule module;
  private final Provider<JobManager> jobManagerProvider;

  public JobExecutionModule_ProvideJobExecutorFactory(
      JobExecutionModule module, Provider<JobManager> jobManagerProvider) {
    this.module = module;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public JobExecutor get() {
    JobExecutor provided =
        module.provideJobExecutor(DoubleCheck.lazy(jobManagerProvider));
    // Provides methods not marked @Nullable must not return null, so a null result fails here.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<JobExecutor> create(
      JobExecutionModule module, Provider<JobManager> jobManagerProvider) {
    return new JobExecutionModule_ProvideJobExecutorFactory(module, jobManagerProvider);
  }
}
