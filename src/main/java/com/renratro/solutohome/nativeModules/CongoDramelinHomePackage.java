/*
 * Connects each named service object in the supplied map to JavaScript remote calls. Creating the
 * native modules registers one call listener with React Native. It then starts a listening Bridge
 * for each service, which reads calls from that listener and answers through one shared responder
 * that logs each reply before passing it to the React Native responder.
 */
package com.renratro.solutohome.nativeModules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.remote.Bridge;
import com.remote.RpcListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import remote.android.react.ReactNativeRemoteCallListener;
import remote.android.react.ReactNativeRemoteCallResponder;

public class CongoDramelinHomePackage implements ReactPackage {

    private Map<String, Object> mServices;

    public CongoDramelinHomePackage(Map<String, Object> services) {
        mServices = services;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        List<NativeModule> nativeModules = new ArrayList<>();
        ReactNativeRemoteCallListener listener = new ReactNativeRemoteCallListener(reactContext);
        nativeModules.add(listener);
        // Wraps the React Native call responder so that every response is logged
        LoggingRemoteCallResponder responder = new LoggingRemoteCallResponder(new ReactNativeRemoteCallResponder(reactContext));
        // Each map key becomes the service name its RpcListener answers to; an empty map starts no
        // bridges but still returns the listener. Every call to this method starts a fresh set of
        // bridges.
        for (String name : mServices.keySet()) {
            new Bridge(mServices.get(name),
                    new RpcListener(name, listener.getRemoteCalls(), responder)).startListening();
        }
        return nativeModules;
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
