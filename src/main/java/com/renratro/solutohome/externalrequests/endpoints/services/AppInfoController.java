/*
 * Exposes the device id to external endpoints by asking the injected DeviceIdProvider on every
 * call, with no caching here.
 */
package com.renratro.solutohome.externalrequests.endpoints.services;

import com.renratro.solutohome.identity.DeviceIdProvider;

public class AppInfoController {

    private final DeviceIdProvider deviceIdProvider;

    public AppInfoController(DeviceIdProvider deviceIdProvider) {
        this.deviceIdProvider = deviceIdProvider;
    }

    public String getDeviceId() {
        return deviceIdProvider.get();
    }
}
