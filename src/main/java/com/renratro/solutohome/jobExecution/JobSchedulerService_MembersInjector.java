/*
 * Dagger members injector that sets JobSchedulerService's Lazy JobManager field from a provider.
 */
package com.renratro.solutohome.jobExecution;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class JobSchedulerService_MembersInjector
    implements MembersInjector<JobSchedulerService> {
  private final Provider<JobManager> mJobManagerProvider;

  public JobSchedulerService_MembersInjector(Provider<JobManager> mJobManagerProvider) {
    this.mJobManagerProvider = mJobManagerProvider;
  }

  public static MembersInjector<JobSchedulerService> create(
      Provider<JobManager> mJobManagerProvider) {
    return new JobSchedulerService_MembersInjector(mJobManagerProvider);
  }

  @Override
  public void injectMembers(JobSchedulerService instance) {
    // Injecting into null fails fast instead of throwing later on field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection wraps the provider in a new memoizing Lazy, so the JobManager is created on
    // first use by that service instance.
    instance.mJobManager = DoubleCheck.lazy(mJobManagerProvider);
  }

  public static void injectMJobManager(
      JobSchedulerService instance, Provider<JobManager> mJobManagerProvider) {
    // Same assignment as injectMembers, but without the null check.
    instance.mJobManager = DoubleCheck.lazy(mJobManagerProvider);
  }
}
