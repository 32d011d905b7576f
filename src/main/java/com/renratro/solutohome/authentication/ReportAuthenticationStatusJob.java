package com.renratro.solutohome.authentication;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.renratro.diframework.InjectingJob;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.audit.monitoring.MonitoringApi;

import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends a device authentication status to the monitoring service.
 */
public class ReportAuthenticationStatusJob extends InjectingJob {
    private static final Logger logger = LoggerFactory.getLogger(ReportAuthenticationStatusJob.class);
    private static final int RETRY_LIMIT = 3;
    private static final long INITIAL_BACKOFF_IN_MS = 30000;

    @Inject
    MonitoringApi mMonitoringApi;

    private final Map<String, Object> mStatus;

    public ReportAuthenticationStatusJob(Map<String, Object> status) {
        super(new Params(1).requireNetwork());
        mStatus = status;
    }

    @Override
    public void injectJob(Context context) {
        ((DramelinHomeApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        mMonitoringApi.reportAuthenticationStatus(mStatus).toBlocking().lastOrDefault(null);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        logger.error("failed to report the authentication status", throwable);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, INITIAL_BACKOFF_IN_MS);
    }

    @Override
    protected int getRetryLimit() {
        return RETRY_LIMIT;
    }
}
