/*
 * Source of new device ids for DeviceIdProvider.
 */
package com.renratro.solutohome.identity.deviceId;

public interface DeviceIdGenerator {
    String generate();
}
