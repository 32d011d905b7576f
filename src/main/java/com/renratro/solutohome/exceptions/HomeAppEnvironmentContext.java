/*
 * Builds a map of device and app facts for audit context: device id, OS version, app version,
 * partner brand id, model, vendor and package name. The device id is read from AppStorage and the
 * version name from the PackageManager. Each is cached in a field after the first non-empty read,
 * so later calls skip the lookup.
 */
package com.renratro.solutohome.exceptions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renratro.solutohome.audit.EnvironmentContext;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.storage.AppStorage;
import com.google.common.base.Strings;

import java.util.HashMap;

public class HomeAppEnvironmentContext implements EnvironmentContext {

    private Context mContext;
    private AppStorage mAppStorage;
    private PartnerThemeManager mPartnerThemeManager;
    private String mDeviceId;
    private String mAppVersion;

    public HomeAppEnvironmentContext(Context context, AppStorage appStorage, PartnerThemeManager partnerThemeManager) {
        mContext = context;
        mAppStorage = appStorage;
        mPartnerThemeManager = partnerThemeManager;
    }

    @Override
    public HashMap<String, Object> get() {
        HashMap<String, Object> map = new HashMap<>();
        // If a lookup throws, keys put before it stay in the map and the rest are left out, so
        // callers get a partial map rather than an exception.
        try {
            map.put("ApplicationName", "AndroidApp");
            map.put("DeviceId", getDeviceId());
            map.put("OSVersion", Build.VERSION.RELEASE);
            map.put("AppVersion", getAppVersion());
            map.put("PartnerBrandId", mPartnerThemeManager.getPartnerBrandId());
            map.put("Model", Build.MODEL);
            map.put("Vendor", Build.MANUFACTURER);
            map.put("PackageName", mContext.getPackageName());
        } catch (Exception e) {
            // ignore
        }
        return map;
    }

    private String getDeviceId() {
        // A null or empty cached value triggers another storage read, so a device id stored later
        // is still picked up on a later call.
        if (Strings.isNullOrEmpty(mDeviceId)) {
            mDeviceId = mAppStorage.get("deviceId", null);
        }
        return mDeviceId;
    }

    private String getAppVersion() {
        if (Strings.isNullOrEmpty(mAppVersion)) {
            // If the package lookup fails, the field stays null and the lookup is retried on the
            // next call.
            try {
                PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                mAppVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // Package name not found: won't happen
            }
        }
        return mAppVersion;
    }
}
