/*
 * Registers exactly one native module with React Native and no view managers.
 */
package com.reactlibrary;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNAndroidPackagemanagerPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Builds a fresh module bound to the given context on each call, and Arrays.asList returns a
    // fixed-size list of it.
    return Arrays.<NativeModule>asList(new RNAndroidPackagemanagerModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // Returns an immutable empty list, so this package exposes no view managers.
    return Collections.emptyList();
  }
}
