/*
 * Registers the screen-share native modules with React Native. It keeps the four collaborators it
 * was built with and passes them on each time createNativeModules is called. The pre-permissions
 * module gets the configuration, event bus and theme manager, and the request-handler module gets
 * the request handler. It adds no view managers.
 */
package com.renratro.solutohome.screenshare.RNScreenShare;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.EventBus;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.screenshare.ScreenShareRequestHandler;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreenSharePackage implements ReactPackage {
    private final ConfigurationSet mConfigurationSet;
    private final EventBus mEventBus;
    private final ScreenShareRequestHandler mScreenShareRequestHandler;
    private final PartnerThemeManager mPartnerThemeManager;

    public ScreenSharePackage(ConfigurationSet configurationSet, EventBus eventBus,
            ScreenShareRequestHandler screenShareRequestHandler,
            PartnerThemeManager partnerThemeManager) {
        mConfigurationSet = configurationSet;
        mEventBus = eventBus;
        mScreenShareRequestHandler = screenShareRequestHandler;
        mPartnerThemeManager = partnerThemeManager;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list with two new module instances is built on every call, so each React context
        // gets its own modules sharing the same four collaborators.
        List <NativeModule> modules = new ArrayList<>();

        modules.add(new ScreenSharePrePermissionsModule(mConfigurationSet, reactContext, mEventBus,
                mPartnerThemeManager));
        modules.add(new ScreenShareRequestHandlerModule(reactContext, mScreenShareRequestHandler));

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No native views are exposed, so an empty immutable list is enough.
        return Collections.emptyList();
    }
}
