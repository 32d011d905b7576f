/*
 * Gives JavaScript device facts under the name "HomeDeviceInfo": a constant map of device id,
 * model, vendor, OS release, tablet flag and agent locale. It also has an async method that
 * resolves a locale for a given language and country. The id and locales come from the injected
 * providers, while model, vendor and release come from android.os.Build.
 */
package com.renratro.solutohome.nativeModules;

import android.content.Context;
import android.os.Build;

import com.renratro.solutohome.R;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.telemetrycollection.collectors.locale.LocaleSupportService;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoModule extends ReactContextBaseJavaModule {

    private final Context mContext;
    private final DeviceIdProvider deviceIdProvider;
    private final LocaleSupportService localeSupportService;

    public DeviceInfoModule(ReactApplicationContext reactContext, DeviceIdProvider deviceIdProvider, LocaleSupportService localeSupportService) {
        super(reactContext);
        mContext = reactContext;
        this.deviceIdProvider = deviceIdProvider;
        this.localeSupportService = localeSupportService;
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("deviceId", deviceIdProvider.get());
        constants.put("deviceModel", Build.MODEL);
        // Read from a boolean resource, so the value follows whichever resource qualifiers Android
        // selects for the current device configuration.
        constants.put("isTablet", mContext.getResources().getBoolean((R.bool.isTablet)));
        constants.put("locale", localeSupportService.getAgentLocale());
        constants.put("isDebug", false);
        constants.put("osVersion", Build.VERSION.RELEASE);
        constants.put("vendor", Build.MANUFACTURER);
        return constants;
    }

    @ReactMethod
    public void getLocale(String language, String country, Promise promise) {
        // Unlike the constant above, this passes the caller's language and country to the locale
        // service instead of using its no-argument form.
        promise.resolve(localeSupportService.getAgentLocale(language, country));
    }

    @Override
    public String getName() {
        return "HomeDeviceInfo";
    }
}
