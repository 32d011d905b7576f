/*
 * Answers device and phone questions by delegating to injected providers and Android settings. The
 * phone number comes from an MdnProvider, which savePhone also writes to, and counts as known only
 * when it is non-null and non-empty. SIM details come from the SIM provider, and registration data
 * is passed on to the registration issue handler.
 */
package com.renratro.solutohome.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.renratro.solutohome.network.MdnProvider;
import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueHandler;
import com.renratro.solutohome.telephony.IsoCountryCodeRetriever;
import com.renratro.solutohome.telephony.SimInfoProvider;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;

public class DeviceInfoProxy {
    private final Context mContext;
    private final WifiSettingsRetriever mWifiSettingsRetriever;
    private final DeviceRegistrationIssueHandler mDeviceRegistrationIssueHandler;
    private MdnProvider mMdnProvider;
    private IsoCountryCodeRetriever mIsoCountryCodeRetriever;
    private SimInfoProvider mSimInfoProvider;

    public DeviceInfoProxy(Context context, MdnProvider mdnProvider, IsoCountryCodeRetriever isoCountryCodeRetriever,
                           WifiSettingsRetriever wifiSettingsRetriever, SimInfoProvider simInfoProvider, DeviceRegistrationIssueHandler deviceRegistrationIssueHandler) {
        mContext = context;
        mMdnProvider = mdnProvider;
        mIsoCountryCodeRetriever = isoCountryCodeRetriever;
        mWifiSettingsRetriever = wifiSettingsRetriever;
        mSimInfoProvider = simInfoProvider;
        mDeviceRegistrationIssueHandler = deviceRegistrationIssueHandler;
    }

    public boolean isPhoneKnown() {
        String mdn = mMdnProvider.get();
        // Example: null or an empty string gives false, and any string with at least one character
        // gives true.
        return (mdn != null && mdn.length() > 0);
    }

    public boolean isSimCompatible() {
        return mSimInfoProvider.hasSimHardwareSupport();
    }

    public String getSimCarrierName() {
        return mSimInfoProvider.getSimCarrierName();
    }

    public String getMDN() {
        if (isPhoneKnown()) {
            // The provider is read a second time here, after isPhoneKnown has already read it
            // once.
            return mMdnProvider.get();
        } else {
            // An unknown number yields an empty string, never null.
            return "";
        }
    }

    public String getFontScale() {
        // Returns the system font scale as stored text, or null if the setting is absent.
        return Settings.System.getString(mContext.getContentResolver(), Settings.System.FONT_SCALE);
    }

    public void savePhone(String phone){
        mMdnProvider.set(phone);
    }

    public String getDeviceModel(){
        return Build.MODEL;
    }

    public void sendRegistrationData(String url){
        mDeviceRegistrationIssueHandler.sendRegistrationData(url);
    }
}
