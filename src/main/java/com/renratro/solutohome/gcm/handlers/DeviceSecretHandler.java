/*
 * Handles a push message that carries a device secret. It parses the JSON in the bundle's "Data"
 * entry with Gson and stores the secret in AppStorage. It then reports success to analytics and
 * marks device registration as completed. Two events go out on the shared event bus: secret
 * received first, then registration completed. Each one is published after its matching storage
 * write, so a subscriber that reads storage on either event finds the value already saved.
 */
package com.renratro.solutohome.gcm.handlers;

import android.os.Bundle;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.DeviceRegistrationCompletedEvent;
import com.renratro.solutohome.eventBus.events.DeviceSecretReceivedEvent;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.storage.AppStorage;
import com.google.common.base.Strings;
import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceSecretHandler implements GcmRequestHandler {
	private final AppStorage mStore;
	private final PublishSubjectAppEventBus mPublishSubjectAppEventBus;
	private final AnalyticsDispatcher mAnalyticsDispatcher;
	private static final Logger logger = LoggerFactory.getLogger(DeviceSecretHandler.class);

	public DeviceSecretHandler(AppStorage store, PublishSubjectAppEventBus publishSubjectAppEventBus, AnalyticsDispatcher analyticsDispatcher) {
		this.mStore = store;
		this.mPublishSubjectAppEventBus = publishSubjectAppEventBus;
		this.mAnalyticsDispatcher = analyticsDispatcher;
	}

	public void handleRequest(Bundle data) {
		String json = data.getString("Data");
		Gson gson = new Gson();
		DeviceSecretModel deviceSecretModel = gson.fromJson(json, DeviceSecretModel.class);
		// Gson returns null for a missing or empty "Data" string, so this check covers a message
		// with no payload. In that case nothing is stored or published.
		if (deviceSecretModel == null) {
			logger.error("DeviceSecretModel is null");
			return;
		}
		// A payload without a usable secret also stops here, so the completed flag is not set from
		// an empty value.
		if (Strings.isNullOrEmpty(deviceSecretModel.DeviceSecret)) {
			logger.error("Empty device secret gcm");
			return;
		}

		mStore.put("deviceSecret", deviceSecretModel.DeviceSecret);

		AnalyticsBuilder.from(mAnalyticsDispatcher)
					    .withExtra("Status", "Success")
						.dispatch("DeviceRegistrationCompleted");
		mPublishSubjectAppEventBus.getDeviceSecretReceivedEventObservable().onNext(new DeviceSecretReceivedEvent());

		// This is written only after the secret has been stored, so a true flag implies a saved
		// secret.
		mStore.putBoolean("deviceRegistrationCompleted", true);
		mPublishSubjectAppEventBus.getDeviceRegistrationCompletedEventObservable().onNext(new DeviceRegistrationCompletedEvent());

		logger.debug("Successfully saved device secret");
	}
}
