/* Stand-in for the native module of the npm package react-native-android-packagemanager (source only, not served): a module with its name and no methods. */
package com.reactlibrary;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNAndroidPackagemanagerModule extends ReactContextBaseJavaModule {
    public RNAndroidPackagemanagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNAndroidPackagemanager";
    }
}
