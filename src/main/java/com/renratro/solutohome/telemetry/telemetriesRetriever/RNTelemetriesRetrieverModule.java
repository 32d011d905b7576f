/*
 * React Native bridge module that exposes device checks to JavaScript as promise-returning
 * methods. Wi-Fi state comes from WifiSettingsRetriever and the passcode check from
 * LockScreenTelemetryCollector. The module is registered under the name returned by getName.
 */
package com.renratro.solutohome.telemetry.telemetriesRetriever;

import com.renratro.telemetrycollection.collectors.lockscreen.LockScreenTelemetryCollector;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNTelemetriesRetrieverModule extends ReactContextBaseJavaModule {
    private LockScreenTelemetryCollector mLockScreenTelemetryCollector;
    private WifiSettingsRetriever mWifiSettingsRetriever;

    public RNTelemetriesRetrieverModule(ReactApplicationContext reactContext, LockScreenTelemetryCollector lockScreenTelemetryCollector, WifiSettingsRetriever wifiSettingsRetriever) {
        super(reactContext);
        mLockScreenTelemetryCollector = lockScreenTelemetryCollector;
        mWifiSettingsRetriever = wifiSettingsRetriever;
    }

    @ReactMethod
    public void isConnectedOnceToWifi(Promise promise) {
        // Resolves the promise with the result of isWifiConnected; exceptions thrown by the
        // retriever are not caught here.
        promise.resolve(mWifiSettingsRetriever.isWifiConnected());
    }

    @ReactMethod
    public void hasPasscode(Promise promise) {
        // Resolves the promise with whatever deviceHasPasscode reports for this device.
        promise.resolve(mLockScreenTelemetryCollector.deviceHasPasscode());
    }

    @ReactMethod
    public void isSetupMail(Promise promise) {
        //TODO: update this to provide proper check and data
        promise.resolve(false);
    }

    @Override
    public String getName() {
        return "TelemetriesRetriever";
    }
}
