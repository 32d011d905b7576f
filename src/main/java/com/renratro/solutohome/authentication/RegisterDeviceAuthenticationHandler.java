package com.renratro.solutohome.authentication;

import android.os.Bundle;

import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.jobExecution.JobExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Push "registerDeviceAuthentication": the server asks the device to register again, so the old
 * registration and key pair are dropped and a new key is registered.
 */
public class RegisterDeviceAuthenticationHandler implements GcmRequestHandler {
    private static final Logger logger = LoggerFactory.getLogger(RegisterDeviceAuthenticationHandler.class);

    private final JobExecutor mJobExecutor;
    private final AppStorageRegistrationStore mRegistrationStore;
    private final KeyStoreWrapper mKeyStoreWrapper;

    public RegisterDeviceAuthenticationHandler(JobExecutor jobExecutor, AppStorageRegistrationStore registrationStore, KeyStoreWrapper keyStoreWrapper) {
        mJobExecutor = jobExecutor;
        mRegistrationStore = registrationStore;
        mKeyStoreWrapper = keyStoreWrapper;
    }

    @Override
    public void handleRequest(Bundle data) {
        logger.info("device authentication registration requested by the server");
        mRegistrationStore.setIsRegistered(false);
        mKeyStoreWrapper.reset();
        mJobExecutor.executeJob(new RegisterDeviceAuthentication());
    }
}
