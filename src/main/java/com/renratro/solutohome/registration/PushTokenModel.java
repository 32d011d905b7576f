/*
 * A mutable request body for the push-token update, carrying the device ID, the token, a status,
 * an environment number and a fixed OS type.
 */
package com.renratro.solutohome.registration;

public class PushTokenModel{
    private String DeviceId;
    /**
     * Preset to "Android" with no setter, so every model reports that OS type.
     */
    private String OsType = "Android";
    private String PushNotificationToken;
    private String PushNotificationStatus;
    /**
     * Stays 0 unless set. PushNotificationIdUpdateModelCreator sets neither this nor the status,
     * which therefore stays null.
     */
    private int PushNotificationEnvironmentTypeInt;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setPushNotificationToken(String pushNotificationToken) {
        PushNotificationToken = pushNotificationToken;
    }

    public String getPushNotificationToken() {
        return PushNotificationToken;
    }

    public void setPushNotificationEnvironmentTypeInt(int pushNotificationEnvironmentTypeInt) {
        PushNotificationEnvironmentTypeInt = pushNotificationEnvironmentTypeInt;
    }

    public int getPushNotificationEnvironmentTypeInt() {
        return PushNotificationEnvironmentTypeInt;
    }

    public void setPushNotificationStatus(String pushNotificationStatus) {
        PushNotificationStatus = pushNotificationStatus;
    }

    /**
     * Returns PushNotificationStatus despite its name; the matching setter is
     * setPushNotificationStatus.
     */
    public String getGcmRegistrationStatus() {
        return PushNotificationStatus;
    }

    public String getOsType() {
        return OsType;
    }
}
