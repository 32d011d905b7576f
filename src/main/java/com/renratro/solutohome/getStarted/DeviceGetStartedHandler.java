/*
 * Sends a registration request model through the get-started API and reports from AppStorage
 * whether that step has succeeded. This class only reads the "deviceGetStartedSucceeded" flag;
 * DeviceGetStartedService writes it once the call completes.
 */
package com.renratro.solutohome.getStarted;

import com.renratro.solutohome.registration.DeviceRegistrationApiModel;
import com.renratro.solutohome.registration.DeviceRegistrationApiModelCreator;
import com.renratro.solutohome.storage.AppStorage;

import rx.Observable;

public class DeviceGetStartedHandler {
	private final AppStorage mAppStorage;
	private final DeviceGetStartedApi mDeviceGetStartedApi;
	private final DeviceRegistrationApiModelCreator mDeviceRegistrationApiModelCreator;

	public DeviceGetStartedHandler(
			AppStorage appStorage,
			DeviceGetStartedApi deviceGetStartedApi,
			DeviceRegistrationApiModelCreator deviceRegistrationApiModelCreator) {
		mAppStorage = appStorage;
		mDeviceGetStartedApi = deviceGetStartedApi;
		mDeviceRegistrationApiModelCreator = deviceRegistrationApiModelCreator;
	}

	public Observable<Void> deviceGetStarted() {
		// The model is built when this method runs, not at subscription. Every resubscription of
		// the returned Observable, such as a retry, therefore sends this same model.
		DeviceRegistrationApiModel request = mDeviceRegistrationApiModelCreator.createRequestModel();
		return mDeviceGetStartedApi.getStarted(request);
	}

	public boolean hasDeviceGetStartedSucceeded() {
		return mAppStorage.getBoolean("deviceGetStartedSucceeded", false);
	}

}
