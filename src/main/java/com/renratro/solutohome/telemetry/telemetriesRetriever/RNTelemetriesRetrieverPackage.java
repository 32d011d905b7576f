/*
 * ReactPackage that hands React Native a single RNTelemetriesRetrieverModule, built from the
 * collector and retriever supplied at construction, and no view managers.
 */
package com.renratro.solutohome.telemetry.telemetriesRetriever;

import com.renratro.telemetrycollection.collectors.lockscreen.LockScreenTelemetryCollector;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RNTelemetriesRetrieverPackage implements ReactPackage {
    private LockScreenTelemetryCollector mLockScreenTelemetryCollector;
    private WifiSettingsRetriever mWifiSettingsRetriever;

    public RNTelemetriesRetrieverPackage(LockScreenTelemetryCollector lockScreenTelemetryCollector, WifiSettingsRetriever wifiSettingsRetriever) {
        mLockScreenTelemetryCollector = lockScreenTelemetryCollector;
        mWifiSettingsRetriever = wifiSettingsRetriever;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNTelemetriesRetrieverModule(reactContext, mLockScreenTelemetryCollector, mWifiSettingsRetriever));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
