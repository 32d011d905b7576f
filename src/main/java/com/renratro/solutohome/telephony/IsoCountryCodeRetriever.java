/*
 * Reads the SIM's ISO country code through the system TelephonyManager and returns it upper-cased.
 * It returns an empty string when the service is unavailable or any step throws.
 */
package com.renratro.solutohome.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IsoCountryCodeRetriever {

    private static final Logger logger = LoggerFactory.getLogger(IsoCountryCodeRetriever.class);

    private final Context mAppContext;

    public IsoCountryCodeRetriever(Context appContext) {
        mAppContext = appContext;
    }

    public String Retrieve() {
        try {
            TelephonyManager tm = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String simCountryIso = tm.getSimCountryIso();
                // A null from getSimCountryIso makes toUpperCase throw, and the catch then yields
                // "".
                return simCountryIso.toUpperCase();
            }
        } catch (Exception exception) {
            logger.error("Failed to retreive iso country code from TelephonyManager", exception);
        }

        return "";
    }
}
