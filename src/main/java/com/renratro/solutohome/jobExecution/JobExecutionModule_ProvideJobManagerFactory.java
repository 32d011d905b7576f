/*
 * Dagger factory for the JobManager binding. It passes the current Context to the module and
 * rejects a null result.
 */
package com.renratro.solutohome.jobExecution;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobExecutionModule_ProvideJobManagerFactory implements Factory<JobManager> {
  private final JobExecutionModule module;
  private final Provider<Context> contextProvider;

  public JobExecutionModule_ProvideJobManagerFactory(
      JobExecutionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobManager get() {
    // This calls provideJobManager, which builds a new JobManager each time get runs.
    JobManager provided = module.provideJobManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<JobManager> create(
      JobExecutionModule module, Provider<Context> contextProvider) {
    return new JobExecutionModule_ProvideJobManagerFactory(module, contextProvider);
  }
}
