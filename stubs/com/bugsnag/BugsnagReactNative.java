/*
 * Stand-in for the npm package bugsnag-react-native (a crash-reporting service, not rebuilt here): its React
 * Native package has no modules, and start keeps the API key it was given without reporting anywhere.
 */
package com.bugsnag;

import android.content.Context;

import com.facebook.react.ReactPackage;

import reactnativestubs.EmptyReactPackage;

public class BugsnagReactNative {
    private static volatile String apiKey;

    public static ReactPackage getPackage() {
        return new EmptyReactPackage();
    }

    public static void startWithApiKey(Context context, String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
