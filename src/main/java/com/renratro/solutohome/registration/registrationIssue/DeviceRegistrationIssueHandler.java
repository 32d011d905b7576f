/*
 * Sends a registration-issue report for a phone number after a configurable delay, without
 * blocking the caller and without surfacing failures to it. The delay comes from the configuration
 * set. The model is built by the creator only when the timer fires, and the API call's Observable
 * is flattened into the chain. Errors are logged once in doOnError and then swallowed by the
 * subscriber.
 */
package com.renratro.solutohome.registration.registrationIssue;

import com.renratro.configuration.ConfigurationSet;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DeviceRegistrationIssueHandler {

    private final static Logger logger = LoggerFactory.getLogger(DeviceRegistrationIssueHandler.class);
    private final DeviceRegistrationIssueApi mDeviceRegistrationIssueApi;
    private final DeviceRegistrationIssueModelCreator mDeviceRegistrationIssueModelCreator;
    private ConfigurationSet mConfigurationSet;

    public DeviceRegistrationIssueHandler(DeviceRegistrationIssueApi API, DeviceRegistrationIssueModelCreator creator, ConfigurationSet configurationSet) {
        mDeviceRegistrationIssueApi = API;
        mDeviceRegistrationIssueModelCreator = creator;
        mConfigurationSet = configurationSet;
    }

    public void sendRegistrationData(final String msisdn) {

        try {
            // The delay is read on every call from registration_issue_timeout_milliseconds, with a
            // default of 10 * 1000 = 10000 ms. The timer emits one tick after that delay on
            // RxJava's default computation scheduler.
            Observable
                    .timer(mConfigurationSet.getInt("registration_issue_timeout_milliseconds", 10 * 1000), TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Long, Observable<?>>() {
                        @Override
                        public Observable<?> call(Long aLong) {
                            // The model is built inside flatMap, so the device id and brand are
                            // read at send time rather than when sendRegistrationData was called.
                            DeviceRegistrationIssueModel deviceRegistrationIssueModel = mDeviceRegistrationIssueModelCreator.createRequestModel(msisdn);
                            return mDeviceRegistrationIssueApi.sendRegistrationData(deviceRegistrationIssueModel);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            logger.warn("Failed to send registration issue data.", throwable);
                        }
                    })
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // already logged in doOnError
                        }
                    });
        } catch (Exception e) {
            // This only catches failures thrown while the chain is being assembled synchronously,
            // such as reading the configuration. Errors after subscription reach doOnError
            // instead.
            logger.warn("Failed to send registration issue data", e);
        }
    }
}
