/*
 * Registers the content web view with React Native. The package adds no native modules or JS
 * modules and contributes one view manager, the ContentReactWebViewManager it was given.
 */
package com.renratro.solutohome.content;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentWebViewPackage implements ReactPackage {
    private ContentReactWebViewManager mContentReactWebViewManager;

    public ContentWebViewPackage(ContentReactWebViewManager contentReactWebViewManager) {
        mContentReactWebViewManager = contentReactWebViewManager;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The same manager instance is returned on every call, so its fields are shared by every
        // React context that asks.
        return Arrays.<ViewManager>asList(mContentReactWebViewManager);
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Arrays.<Class<? extends JavaScriptModule>>asList();
    }
}
