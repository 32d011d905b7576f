/*
 * Gathers the per-device values that go with server configuration requests. Each getParameters
 * call asks the device-ID provider, the partner theme manager, the app resources and the
 * country-code service for a fresh value. It packs those values into a new parameter holder, so no
 * state is shared between calls.
 */
package com.renratro.solutohome.configuration.providers.server;

import android.content.Context;

import com.renratro.solutohome.R;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.util.location.CountryCodeService;

public class ServerConfigurationRequestParametersProvider
{
    private final Context mContext;
    private final DeviceIdProvider mDeviceIdProvider;
    private final CountryCodeService mCountryCodeService;
    private final PartnerThemeManager mPartnerThemeManager;

    public ServerConfigurationRequestParametersProvider(final Context context,
                                                        final DeviceIdProvider deviceIdProvider,
                                                        final CountryCodeService countryCodeService,
                                                        final PartnerThemeManager partnerThemeManager)
    {
        mContext = context;
        mDeviceIdProvider = deviceIdProvider;
        mCountryCodeService = countryCodeService;
        mPartnerThemeManager = partnerThemeManager;
    }

    /**
     * A new holder is returned each time, so a caller can change it without affecting later
     * requests.
     */
    public ServerConfigurationRequestParameters getParameters()
    {
        ServerConfigurationRequestParameters parameters = new ServerConfigurationRequestParameters();

        parameters.DeviceId = mDeviceIdProvider.get();
        parameters.PartnerBrandId = mPartnerThemeManager.getPartnerBrandId();
        // isTablet is a boolean resource: true gives "Tablet" and false gives "Mobile".
        parameters.DeviceType = mContext.getResources().getBoolean(R.bool.isTablet) ? "Tablet" : "Mobile";
        parameters.CountryCode = mCountryCodeService.getUserCountryCode();

        return parameters;
    }
}
