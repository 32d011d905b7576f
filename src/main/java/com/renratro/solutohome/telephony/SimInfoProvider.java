/*
 * Answers whether the device can use a SIM and which network operator name it reports. Failures
 * are logged and come back as false or null instead of throwing.
 */
package com.renratro.solutohome.telephony;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.renratro.solutohome.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimInfoProvider {

    private final static Logger logger = LoggerFactory.getLogger(SimInfoProvider.class);
    private final Context mContext;

    public SimInfoProvider(Context context) {
        mContext = context;
    }

    public boolean hasSimHardwareSupport() {
        try {
            // A device flagged by the isTablet boolean resource reports no SIM support, even when
            // the telephony feature is present.
            if (this.isTablet())
                return false;

            return this.hasTelephonyFeature();
        } catch (Exception exception) {
            logger.error("Failed to check on sim hardware support", exception);
            return false;
        }
    }

    public String getSimCarrierName() {
        try {
            TelephonyManager manager = (TelephonyManager) this.mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // The name comes from the network the phone is registered on. If the manager is null
            // the call throws, and the method returns null.
            return manager.getNetworkOperatorName();
        } catch (Exception exception) {
            logger.error("Failed to get sim carrier name", exception);
            return null;
        }
    }

    private boolean hasTelephonyFeature() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private Boolean isTablet() {
        return mContext.getResources().getBoolean(R.bool.isTablet);
    }
}
