/*
 * Assembles a DeviceRegistrationApiModel from several sources in one call. It uses the stored
 * device ID, the partner brand from PartnerThemeManager, the model, manufacturer and OS release
 * from android.os.Build, the hardware ID from HardwareIdProvider, a fixed agent version, and a
 * tablet-or-mobile type read from resources. A fresh model is built on every call, so its values
 * reflect storage at that moment.
 */
package com.renratro.solutohome.registration;

import android.content.Context;

import com.renratro.solutohome.R;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.identity.HardwareIdProvider;
import com.renratro.solutohome.storage.AppStorage;

public class DeviceRegistrationApiModelCreator
{
    private final AppStorage mAppStorage;
    private final Context mContext;
    private final HardwareIdProvider mHardwareIdProvider;
    private final PartnerThemeManager mPartnerThemeManager;

    public DeviceRegistrationApiModelCreator(Context context,
                                             AppStorage appStorage,
                                             HardwareIdProvider hardwareIdProvider,
                                             PartnerThemeManager partnerThemeManager)
    {
        mContext = context;
        mAppStorage = appStorage;
        mHardwareIdProvider = hardwareIdProvider;
        mPartnerThemeManager = partnerThemeManager;
    }

    public DeviceRegistrationApiModel createRequestModel()
    {
        DeviceRegistrationApiModel deviceApiModel = new DeviceRegistrationApiModel();
        // The device ID is null when none has been stored yet; the model is still built and
        // returned.
        deviceApiModel.setDeviceId(mAppStorage.get("deviceId", null));
        deviceApiModel.setPartnerBrandId(mPartnerThemeManager.getPartnerBrandId());
        deviceApiModel.setModel(android.os.Build.MODEL);
        deviceApiModel.setVendor(android.os.Build.MANUFACTURER);
        deviceApiModel.setDeviceType(getDeviceType());
        deviceApiModel.setHardwareId(mHardwareIdProvider.get());
        deviceApiModel.setAgentVersion("5.156.0");
        deviceApiModel.setOsVersion(android.os.Build.VERSION.RELEASE);

        return deviceApiModel;
    }

    private String getDeviceType() {
        // R.bool.isTablet is resolved through the resource system, so its value can vary with the
        // device configuration. True gives "Tablet" and false gives "Mobile".
        return mContext.getResources().getBoolean(R.bool.isTablet)
                ? DeviceRegistrationApiModel.DEVICE_TYPE_TABLET
                : DeviceRegistrationApiModel.DEVICE_TYPE_MOBILE;
    }
}
