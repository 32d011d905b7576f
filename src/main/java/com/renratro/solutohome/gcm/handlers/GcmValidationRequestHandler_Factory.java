/*
 * Dagger factory for GcmValidationRequestHandler. It holds providers for the context, the
 * analytics dispatcher and the job executor, and builds a new handler from them on every get.
 */
package com.renratro.solutohome.gcm.handlers;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.jobExecution.JobExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmValidationRequestHandler_Factory implements Factory<GcmValidationRequestHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  private final Provider<JobExecutor> jobExecutorProvider;

  public GcmValidationRequestHandler_Factory(
      Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<JobExecutor> jobExecutorProvider) {
    this.contextProvider = contextProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public GcmValidationRequestHandler get() {
    // The argument order must match the constructor: context, dispatcher, executor.
    return new GcmValidationRequestHandler(
        contextProvider.get(), analyticsDispatcherProvider.get(), jobExecutorProvider.get());
  }

  /**
   * Only wraps the providers; no handler exists until get is called.
   */
  public static Factory<GcmValidationRequestHandler> create(
      Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<JobExecutor> jobExecutorProvider) {
    return new GcmValidationRequestHandler_Factory(
        contextProvider, analyticsDispatcherProvider, jobExecutorProvider);
  }
}
