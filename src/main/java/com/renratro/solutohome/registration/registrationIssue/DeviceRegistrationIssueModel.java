/*
 * Holds the request fields for a registration-issue report. Only Mdn, PartnerBrandId and DeviceId
 * are settable; the others keep fixed defaults.
 */
package com.renratro.solutohome.registration.registrationIssue;

public class DeviceRegistrationIssueModel {

    private String Mdn;
    private String PartnerBrandId;
    private String DeviceId;
    private String SupportSessionId = "0";
    private String OsType = "Android";
    private String TechnicianName = "App";
    private String Channel = "App";

    public void setPartnerBrandId(String partnerBrandId) {
        PartnerBrandId = partnerBrandId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setMdn(String mdn) {
        // Removes runs of hyphens and spaces, so "555-123 4567" becomes "5551234567". A null mdn
        // throws.
        Mdn = mdn.replaceAll("[- ]+","");
    }
}
