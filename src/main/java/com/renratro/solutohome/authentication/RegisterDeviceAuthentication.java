package com.renratro.solutohome.authentication;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.renratro.authentication.AuthenticationRegistrar;
import com.renratro.diframework.InjectingJob;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.identity.DeviceIdProvider;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the device's public key, with the device id as the app id, so that it can later get
 * OAuth tokens. Does nothing once registered.
 */
public class RegisterDeviceAuthentication extends InjectingJob {
    private static final Logger logger = LoggerFactory.getLogger(RegisterDeviceAuthentication.class);
    private static final int RETRY_LIMIT = 3;
    private static final long INITIAL_BACKOFF_IN_MS = 30000;

    @Inject
    AuthenticationRegistrar mAuthenticationRegistrar;
    @Inject
    DeviceIdProvider mDeviceIdProvider;
    @Inject
    KeyStoreWrapper mKeyStoreWrapper;
    @Inject
    AuthenticationStatus mAuthenticationStatus;

    public RegisterDeviceAuthentication() {
        super(new Params(1).requireNetwork().singleInstanceBy(RegisterDeviceAuthentication.class.getSimpleName()));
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
        if (!mAuthenticationStatus.isRegistered()) {
            logger.info("registering device authentication");
            mAuthenticationRegistrar.register(mDeviceIdProvider.get(), mKeyStoreWrapper.getPublicKey());
        }
        mAuthenticationStatus.registrationChanged();
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        logger.error("device authentication registration failed", throwable);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        logger.warn("device authentication registration failed, retrying", throwable);
        return RetryConstraint.createExponentialBackoff(runCount, INITIAL_BACKOFF_IN_MS);
    }

    @Override
    protected int getRetryLimit() {
        return RETRY_LIMIT;
    }
}
