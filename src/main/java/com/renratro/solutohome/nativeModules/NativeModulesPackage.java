/*
 * Supplies React Native with the app's own native modules: device info, application info and the
 * splash screen module. Its dependencies arrive once through the injected constructor and are
 * shared by every module it creates. No view managers are registered.
 */
package com.renratro.solutohome.nativeModules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.splashScreen.SplashScreenModule;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.telemetrycollection.collectors.locale.LocaleSupportService;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class NativeModulesPackage implements ReactPackage {

    private DeviceIdProvider deviceIdProvider;
    private LocaleSupportService localeSupportService;
    private ConfigurationSet configurationSet;
    private AppStorage mAppStorage;
    private PartnerThemeManager mPartnerThemeManager;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds new module instances, but they all wrap the same injected services, so
        // the partner brand id lives in PartnerThemeManager rather than in a module.
        List<NativeModule> nativeModules = new ArrayList<>();
        nativeModules.add(new DeviceInfoModule(reactContext, deviceIdProvider, localeSupportService));
        nativeModules.add(new ApplicationInfoModule(reactContext, configurationSet, mAppStorage, mPartnerThemeManager));
        nativeModules.add(new SplashScreenModule(reactContext));
        return nativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    /**
     * Marked for injection so the dependency graph can build the package;
     * NativeModulesPackage_Factory calls it with one value from each provider.
     */
    @Inject
    public NativeModulesPackage(DeviceIdProvider deviceIdProvider, LocaleSupportService localeSupportService,
                                ConfigurationSet configurationSet, AppStorage appStorage, PartnerThemeManager partnerThemeManager) {
        this.deviceIdProvider = deviceIdProvider;
        this.localeSupportService = localeSupportService;
        this.configurationSet = configurationSet;
        mAppStorage = appStorage;
        mPartnerThemeManager = partnerThemeManager;
    }
}
