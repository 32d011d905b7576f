package com.renratro.solutohome.authentication;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.renratro.authentication.OAuthPasswordFlowParams;
import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.diframework.InjectingJob;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.authentication.enums.OAuthTokenZone;
import com.renratro.solutohome.jobExecution.JobExecutor;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks that the device can still get a token (the server's validation push asks for it), then
 * queues the report of the outcome.
 */
public class CheckAuthenticationStatusJob extends InjectingJob {
    private static final Logger logger = LoggerFactory.getLogger(CheckAuthenticationStatusJob.class);

    @Inject
    PasswordOAuthTokenRetriever mPasswordOAuthTokenRetriever;
    @Inject
    OAuthParamsFactory mOAuthParamsFactory;
    @Inject
    ConfigurationSet mConfigurationSet;
    @Inject
    JobExecutor mJobExecutor;

    public CheckAuthenticationStatusJob() {
        super(new Params(1).requireNetwork());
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
        OAuthTokenZone zone = OAuthTokenZone.Red;
        Map<String, Object> status = new HashMap<>();
        status.put("Zone", zone.name());
        try {
            OAuthPasswordFlowParams params = mOAuthParamsFactory.create(zone);
            status.put("DeviceId", params.appId);
            mPasswordOAuthTokenRetriever.getOauthToken(params);
            status.put("IsAuthenticated", true);
        } catch (Exception e) {
            logger.warn("authentication status check failed", e);
            status.put("IsAuthenticated", false);
            status.put("Error", e.getMessage());
        }
        mJobExecutor.executeJob(new ReportAuthenticationStatusJob(status));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        logger.error("authentication status check was cancelled", throwable);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
