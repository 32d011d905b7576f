/*
 * Generates device ids as random UUID strings.
 */
package com.renratro.solutohome.identity.deviceId;

import java.util.UUID;

import javax.inject.Inject;

public class RandomDeviceIdGenerator implements DeviceIdGenerator {

    @Inject
    public RandomDeviceIdGenerator() {
    }

    @Override
    public String generate() {
        // Each call returns a fresh random version-4 UUID in its standard hyphenated text form.
        return UUID.randomUUID().toString();
    }
}
