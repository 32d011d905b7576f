/*
 * Sends the device registration request built by DeviceRegistrationApiModelCreator through one of
 * two lazily resolved API clients. A configuration flag chooses the path: anonymous only, or
 * authenticated first with the anonymous client as a fallback after the failure is logged.
 * shouldRegister is a separate check on whether a device secret has been stored.
 */
package com.renratro.solutohome.registration;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.storage.AppStorage;

import dagger.Lazy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;

public class DeviceRegistrar {

    final Logger logger = LoggerFactory.getLogger(DeviceRegistrar.class);
    private final Lazy<DeviceRegistrationApi> mAnonymousDeviceRegistrationApi;
    private Lazy<DeviceRegistrationApi> mAuthenticatedDeviceRegistrationApi;
    private final DeviceRegistrationApiModelCreator mDeviceRegistrationApiModelCreator;
    private final AppStorage mAppStorage;

    private ConfigurationSet mConfigurationSet;

    public DeviceRegistrar(DeviceRegistrationApiModelCreator deviceRegistrationApiModelCreator,
                           Lazy<DeviceRegistrationApi> anonymousDeviceRegistrationApi,
                           Lazy<DeviceRegistrationApi> authenticatedDeviceRegistrationApi,
                           AppStorage appStorage,
                           ConfigurationSet configurationSet) {

        mDeviceRegistrationApiModelCreator = deviceRegistrationApiModelCreator;
        mAnonymousDeviceRegistrationApi = anonymousDeviceRegistrationApi;
        mAuthenticatedDeviceRegistrationApi = authenticatedDeviceRegistrationApi;
        mAppStorage = appStorage;
        mConfigurationSet = configurationSet;
    }

    public boolean shouldRegister() {
        // Returns true only while no "deviceSecret" string exists in storage; this method does not
        // write that key.
        return !mAppStorage.existsString("deviceSecret");
    }

    public Observable<Void> register() {
        DeviceRegistrationApiModel registrationApiModel = mDeviceRegistrationApiModelCreator.createRequestModel();

        boolean isAuthenticatedDeviceRegistrationEnabled = mConfigurationSet.getBoolean("device_registration_authenticated", false);

        // With the flag off or absent (it defaults to false), the authenticated client is never
        // resolved.
        if (!isAuthenticatedDeviceRegistrationEnabled)
            return mAnonymousDeviceRegistrationApi.get().register(registrationApiModel);

        return mAuthenticatedDeviceRegistrationApi.get().register(registrationApiModel)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logger.warn("Failed to register device using authentication",throwable);
                    }
                })
                .onErrorResumeNext(mAnonymousDeviceRegistrationApi.get().register(registrationApiModel));
    }
}
