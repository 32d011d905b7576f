package com.renratro.solutohome;

import com.renratro.solutohome.telephony.IsoCountryCodeRetriever;
import com.renratro.telemetrycollection.collectors.locale.LocaleSupportService;

/**
 * Locale facts for JavaScript (bridge service "localeSupport") and the analytics agent-locale filter.
 */
public class LocaleSupportProxy {

    private final LocaleSupportService mLocaleSupportService;
    private final IsoCountryCodeRetriever mIsoCountryCodeRetriever;

    public LocaleSupportProxy(LocaleSupportService localeSupportService, IsoCountryCodeRetriever isoCountryCodeRetriever) {
        mLocaleSupportService = localeSupportService;
        mIsoCountryCodeRetriever = isoCountryCodeRetriever;
    }

    /**
     * The configured supported locale closest to the device's; also applies it app-wide (see
     * LocaleSupportService).
     */
    public String getAgentLocale() {
        return mLocaleSupportService.getAgentLocale();
    }

    /**
     * The SIM's ISO country code upper-cased, or "" when unknown.
     */
    public String getIsoCountryCode() {
        return mIsoCountryCodeRetriever.Retrieve();
    }
}
