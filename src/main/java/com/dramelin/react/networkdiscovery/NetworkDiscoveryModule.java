/*
 * Bridges a WixiSnap network scan to JavaScript. beginScan stores partner credentials in shared
 * preferences, builds a snap with discovery and health scopes, resolves the promise and then
 * starts the snap. After that, SDK callbacks arrive in JavaScript as device events whose payload
 * is a JSON string. The last built snap is kept so cancel can stop it. Enrollment and venue id
 * callbacks are accepted, but nothing from them reaches JavaScript.
 */
package com.dramelin.react.networkdiscovery;

import ai.milera.sdk.wixicore.WixiCore;
import ai.milera.sdk.wixicore.WixiDevice;
import ai.milera.sdk.wixicore.WixiDiscovery;
import ai.milera.sdk.wixicore.WixiGateway;
import ai.milera.sdk.wixicore.WixiHealthCheck;
import ai.milera.sdk.wixicore.WixiHealthItem;
import ai.milera.sdk.wixicore.WixiScope;
import ai.milera.sdk.wixicore.WixiSnap;
import ai.milera.sdk.wixicore.WixiSnapCompletionCallback;
import ai.milera.sdk.wixicore.WixiTip;
import ai.milera.sdk.wixicore.WixiVenueId;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class NetworkDiscoveryModule extends ReactContextBaseJavaModule {
    private final static String REACT_CLASS = "RNNetworkDiscovery";
    private ReactApplicationContext mReactContext;

    /**
     * Replaced on each beginScan and null until the first one, so cancel before any scan does
     * nothing.
     */
    private WixiSnap mCurrentWixiSnap;
    private JsonParser jsonParser;


    NetworkDiscoveryModule(ReactApplicationContext context) {
        super(context);
        this.mReactContext = context;
        this.mCurrentWixiSnap = null;
        this.jsonParser = new JsonParser();
    }

    /**
     * Round-trips the argument's toString text through Gson, so JavaScript receives a JSON string
     * rather than a map. Example: a list of two JSONObjects prints as "[{...}, {...}]" and comes
     * back as compact JSON text. The argument must be non-null.
     */
    private String parse(Object jsonObject) {
        return this.jsonParser.parse(jsonObject.toString()).toString();
    }

    /**
     * The tip and gateway helpers below work the same way: input order is kept, and an empty list
     * yields an empty list, which parse turns into "[]".
     */
    private ArrayList<JSONObject> deviceArrayToJsonArray(ArrayList<WixiDevice> devices) {
        ArrayList<JSONObject> jsonArray = new ArrayList<JSONObject>();
        for (WixiDevice device : devices) {
            jsonArray.add(device.getWixiDeviceJson());
        }
        return jsonArray;
    }

    private ArrayList<JSONObject> tipArrayToJsonArray(ArrayList<WixiTip> tips) {
        ArrayList<JSONObject> jsonArray = new ArrayList<JSONObject>();
        for (WixiTip tip : tips) {
            jsonArray.add(tip.getWixiTipJson());
        }
        return jsonArray;
    }

    private ArrayList<JSONObject> gatewayArrayToJsonArray(ArrayList<WixiGateway> gateways) {
        ArrayList<JSONObject> jsonArray = new ArrayList<JSONObject>();
        for (WixiGateway gateway : gateways) {
            jsonArray.add(gateway.getWixiGatewayJson());
        }
        return jsonArray;
    }

    @ReactMethod
    public void beginScan(String partnerAppId, String partnerSecret, String partnerId,
                          String partnerAppSecret,
                          String partnerPlatformId,
                          String environment,
                          String appProperties,
                          final Promise promise) {

        try {
            // Credentials must be in the "ai.milera.sdk" preferences before the builder is created.
            // On failure the promise is rejected but the scan still goes ahead.
            setSharedPrefsValues(partnerAppId, partnerSecret, partnerId, partnerAppSecret, partnerPlatformId, environment);
        } catch (Exception e) {
            promise.reject("SDK_INFO_ERROR", e);
            e.printStackTrace();
        }
        // The builder uses the module's context, and discovery and health are the only scopes
        // requested.
        WixiSnap.Builder builder = new WixiSnap.Builder(mReactContext);
        Set<WixiScope> scopes = new HashSet<WixiScope>();
        scopes.add(WixiScope.Discovery);
        scopes.add(WixiScope.Health);
        builder.withScope(scopes);
        builder.withAppProperties(appProperties);
        builder.withEnrollment(new WixiCore.EnrollmentCompleteCallbackWithStatus() {
            @Override
            public void onCliendIdFetchCompletion(String s) { }

            @Override
            public void onEnrollmentStatusChange(WixiCore.WixiEnrollmentStatus wixiEnrollmentStatus) { }
        });
        builder.withDiscovery(new WixiDiscovery.DiscoveryCallback() {
            @Override
            public void onDeviceDiscovery(ArrayList<WixiDevice> wixiDevices) {
                // A null list is dropped, but an empty one is still sent as "[]".
                if(wixiDevices != null) {
                    mReactContext
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("wixi_onDeviceDiscovery", parse(deviceArrayToJsonArray(wixiDevices)));
                }
            }

            @Override
            public void onGatewayDiscovery(ArrayList<WixiGateway> wixiGateways) {
                mReactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("wixi_onGatewayDiscovery", parse(gatewayArrayToJsonArray(wixiGateways)));
            }

            @Override
            public void onTipFetchCompletion(ArrayList<WixiTip> arrayList) {
                // Unlike devices, an empty tip list is not sent either.
                if(arrayList != null && !arrayList.isEmpty()) {
                    mReactContext
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("wixi_onTipFetchCompletion", parse(tipArrayToJsonArray(arrayList)));
                }
            }

            @Override
            public void onDiscoveryStatusChange(WixiDiscovery.WixiDiscoveryStatus wixiDiscoveryStatus) {
                mReactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("wixi_onDiscoveryStatusChange", parse(wixiDiscoveryStatus));
            }
        });
        builder.withHealth(new WixiHealthCheck.HealthCallback() {
            @Override
            public void onFetch(WixiHealthCheck.WixiHealthCheckStatus wixiHealthCheckStatus, WixiHealthItem wixiHealthItem, ArrayList<WixiTip> arrayList) {

                // The item is optional; the status event below fires on every fetch, with or
                // without it.
                if(wixiHealthItem != null) {
                    mReactContext
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("wixi_onHealthFetch", parse(wixiHealthItem.getWixiHealthItemJson()));
                }

                mReactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("wixi_onHealthStatus", parse(wixiHealthCheckStatus));
            }
        }, new WixiHealthCheck.WixiVenueIdCallback() {
            @Override
            public void onFetchVenueId(WixiVenueId wixiVenueId) { }
        });
        // Stored before snap so that cancel can reach this scan while it runs; a second beginScan
        // overwrites the reference without stopping the earlier snap.
        mCurrentWixiSnap = builder.build();
        // Resolved before the scan starts, so the promise only says that setup finished; results
        // come through the events.
        promise.resolve(null);
        mCurrentWixiSnap.snap(new WixiSnapCompletionCallback() {
            @Override
            public void onCompleted(WixiDiscovery.WixiDiscoveryStatus discoveryStatus, WixiHealthCheck.WixiHealthCheckStatus healthStatus, String s1, String s2, String s3) {
                // On completion, the final discovery and health statuses go out on the same event
                // names as the live status callbacks, so one listener for each sees the end state
                // too.
                mReactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("wixi_onDiscoveryStatusChange", parse(discoveryStatus));

                mReactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("wixi_onHealthStatus", parse(healthStatus));
            }
        });
    }

    /**
     * Writes all six values under fixed keys; commit is synchronous, so they are stored before
     * beginScan goes on to build the snap.
     */
    private void setSharedPrefsValues(String partnerAppId, String partnerSecret, String partnerId,
                                      String partnerAppSecret,
                                      String partnerPlatformId,
                                      String environment) {
        SharedPreferences prefs = getReactApplicationContext().getSharedPreferences(
                "ai.milera.sdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("partnerAppId", partnerAppId);
        editor.putString("partnerSecret", partnerSecret);
        editor.putString("partnerId", partnerId);
        editor.putString("partnerAppSecret", partnerAppSecret);
        editor.putString("partnerPlatformId", partnerPlatformId);
        editor.putString("environment", environment);
        editor.commit();
    }

    @ReactMethod
    public void cancel() {
        // The null check covers cancel before any beginScan; the reference is kept afterwards, so
        // a later cancel calls the same snap again.
        if (mCurrentWixiSnap != null) {
            mCurrentWixiSnap.cancel();
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
