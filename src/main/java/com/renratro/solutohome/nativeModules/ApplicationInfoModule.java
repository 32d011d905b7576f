/*
 * Gives React Native JavaScript app-level facts under the name "ApplicationInfo". It exposes a
 * constant map built from a fixed version string, a configuration flag, the launch time and a
 * stored first-launch flag. It also offers an async getter and setter for the partner brand id,
 * which both hand their work to the injected PartnerThemeManager and answer through the promise.
 */
package com.renratro.solutohome.nativeModules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.AppState;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class ApplicationInfoModule extends ReactContextBaseJavaModule {

    private PartnerThemeManager mPartnerThemeManager;
    private ConfigurationSet configurationSet;
    private AppStorage mAppStorage;

    public ApplicationInfoModule(ReactApplicationContext reactContext, ConfigurationSet configurationSet,
                                 AppStorage appStorage, PartnerThemeManager partnerThemeManager) {
        super(reactContext);
        this.configurationSet = configurationSet;
        mAppStorage = appStorage;
        mPartnerThemeManager = partnerThemeManager;
    }

    @Override
    public Map<String, Object> getConstants() {
        // Values are taken when the bridge asks for constants; later changes to storage or
        // configuration are not pushed to JS by this method.
        Map<String, Object> constants = new HashMap<>();
        constants.put("appVersion", "5.156.0");
        constants.put("automationTestDevice", configurationSet.get("is_automation_test_device").orNull());
        // Sent as a decimal string, so a launch time of 42 reaches JS as "42" rather than as a
        // number.
        constants.put("appLaunchTime", java.lang.Long.toString(AppState.getAppLaunchTime()));
        constants.put("isFirstLaunch", mAppStorage.getBoolean("isFirstLaunch", false));
        return constants;
    }

    @ReactMethod
    public void getPartnerBrandId(Promise promise) {
        promise.resolve(mPartnerThemeManager.getPartnerBrandId());
    }

    @ReactMethod
    public void setPartnerBrandId(String partnerBrandId, Promise promise) {
        mPartnerThemeManager.setPartnerBrandId(partnerBrandId);
        // Resolves with null only after the setter returns; if the setter throws, the promise is
        // never resolved here.
        promise.resolve(null);
    }

    @Override
    public String getName() {
        return "ApplicationInfo";
    }
}
