/*
 * Dagger module that binds two device objects: a SimInfoProvider built around the Context, and a
 * DeviceIdProvider. The DeviceIdProvider receives AppStorage and a generator that chooses where a
 * new id comes from.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.identity.deviceId.AppiumTestDeviceIdGetter;
import com.renratro.solutohome.identity.deviceId.DeviceIdGenerator;
import com.renratro.solutohome.identity.deviceId.RandomDeviceIdGenerator;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telephony.SimInfoProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceInfoModule {

    @Provides
    SimInfoProvider provideSimInfo(Context context) {
        return new SimInfoProvider(context);
    }

    @Provides
    DeviceIdProvider provideDeviceIdProvider(AppStorage appStorage,
                                             final RandomDeviceIdGenerator randomDeviceIdGenerator,
                                             final AppiumTestDeviceIdGetter appiumTestDeviceIdGetter) {
        // Use the Appium test device id when one is set, otherwise a random one
        DeviceIdGenerator deviceIdGenerator = new DeviceIdGenerator() {
            @Override
            public String generate() {
                // The Appium getter is consulted on every generate call, not once when the
                // provider is built. Only null falls through to the random generator, so any other
                // value, even an empty string, is used as the id.
                String appiumDeviceId = appiumTestDeviceIdGetter.get();
                if (appiumDeviceId != null) {
                    return appiumDeviceId;
                }
                return randomDeviceIdGenerator.generate();
            }
        };
        return new DeviceIdProvider(appStorage, deviceIdGenerator);
    }

}
