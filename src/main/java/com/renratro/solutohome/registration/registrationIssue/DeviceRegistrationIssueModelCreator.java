/*
 * Assembles a DeviceRegistrationIssueModel from a phone number plus the partner brand id and
 * device id, read from the injected collaborators at call time.
 */
package com.renratro.solutohome.registration.registrationIssue;

import android.content.Context;

import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.identity.DeviceIdProvider;

public class DeviceRegistrationIssueModelCreator {

    private final Context mContext;
    private DeviceIdProvider mDeviceIdProvider;
    private PartnerThemeManager mPartnerThemeManager;

    public DeviceRegistrationIssueModelCreator(Context context, DeviceIdProvider deviceIdProvider, PartnerThemeManager partnerThemeManager) {
        mContext = context;
        mDeviceIdProvider = deviceIdProvider;
        mPartnerThemeManager = partnerThemeManager;
    }

    /**
     * Returns a new model on every call. The number is normalized by setMdn, and the brand and
     * device id reflect the collaborators' values at the moment of the call.
     */
    public DeviceRegistrationIssueModel createRequestModel(String msisdn) {

        DeviceRegistrationIssueModel requestModel = new DeviceRegistrationIssueModel();

        requestModel.setMdn(msisdn);
        requestModel.setPartnerBrandId(mPartnerThemeManager.getPartnerBrandId());
        requestModel.setDeviceId(mDeviceIdProvider.get());

        return requestModel;
    }
}
