/*
 * Mutable request body for the registration endpoint. DeviceRegistrationApiModelCreator fills it
 * field by field, and DeviceRegistrar then passes it to DeviceRegistrationApi.register. Fields
 * that are never set stay null.
 */
package com.renratro.solutohome.registration;

public class DeviceRegistrationApiModel {
    /**
     * These are the only two values the creator produces for deviceType, chosen from a boolean
     * resource.
     */
    public static final String DEVICE_TYPE_TABLET = "Tablet";
    public static final String DEVICE_TYPE_MOBILE = "Mobile";

    /**
     * Fixed at "Android"; there is no setter, so every instance reports this value.
     */
    private String osType = "Android";
    private String deviceId;
    private String partnerBrandId;
    private String telephonyIdMd5;
    private String hardwareIdMd5;
    private String agentVersion;
    private String model;
    private String vendor;
    private String deviceType;
    private String osVersion;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVendor(String manufacturer) {
        this.vendor = manufacturer;
    }

    public void setModel(String modelNumber) {
        this.model = modelNumber;
    }

    public void setPartnerBrandId(String partnerBrandId) {
        this.partnerBrandId = partnerBrandId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The argument is stored unchanged in hardwareIdMd5; this setter does no conversion.
     */
    public void setHardwareId(String hardwareId) {
        this.hardwareIdMd5 = hardwareId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVendor() {
        return vendor;
    }

    public String getModel() {
        return model;
    }

    public String getOsType() {
        return osType;
    }

    public String getPartnerBrandId() {
        return partnerBrandId;
    }

    public String getDeviceType() { return deviceType; }

    /**
     * As with setHardwareId, the value goes into the Md5-named field exactly as given.
     */
    public void setTelephonyId(String telephonyId) {
        this.telephonyIdMd5 = telephonyId;
    }

    public void setAgentVersion(String agentVersion) {
        this.agentVersion = agentVersion;
    }

    /**
     * Receives the Android release string, which the creator takes from Build.VERSION.RELEASE.
     */
    public void setOsVersion(String buildRelease) {
        this.osVersion = buildRelease;
    }
}
