/*
 * String constants used as key names. Several values differ from their field names in case or
 * wording, and the value is what counts as the key.
 */
package com.renratro.solutohome.constants;

public class Constants
{
    public static final String appGcmSenderId = "YOUR_GCM_SENDER_ID";

    /**
     * Differs in case from GcmRequestType.deviceSecret, whose value is all lowercase, so the two
     * are distinct strings.
     */
    public static final String deviceSecret = "deviceSecret";
    public static final String deviceId = "deviceId";
    public static final String deviceGetStartedSucceeded = "deviceGetStartedSucceeded";
    public static final String getStartedUrl = "getStartedUrl";
    public static final String getStartedClicked = "getStartedClicked";
    public static final String deviceRegistrationCompleted = "deviceRegistrationCompleted";
    public static final String identificationToken = "identificationToken";
    public static final String gcmRegId = "gcmRegId";
    public static final String gcmSyncedWithBackend = "gcmSyncedWithBackend";
    public static final String gcmLastSyncTime = "gcmLastSyncTime";
    public static final String modelFriendlyName = "modelFriendlyName";
    public static final String phoneMDN = "phoneMDN";
    /**
     * The value is all lowercase, unlike the field name.
     */
    public static final String registrationRequestSentSuccessfully = "registrationrequestsentsuccessfully";

    public static final String enableNotifications = "enableNotifications";
    public static final String lastServerConfigurationReceivedAt = "lastServerConfigurationReceivedAt";
    public static final String lastAccountDetailsServiceRunAt = "lastAccountDetailsServiceRunAt";
    /**
     * The value drops the Extra suffix that the field name carries.
     */
    public static final String isServiceForceStartExtra = "isServiceForceStart";

    public static final String isFirstLaunch = "isFirstLaunch";
    public static final String wasConnectedToWifi = "wasConnectedToWifi";
    public static final String lastStartupVersion = "lastStartupVersion";

    public static final String didSendMDN = "didSendMDN";
    public static final String screenShareRequestSessionId = "screenShareRequestSessionId";
    public static final String hardwareID = "hardwareID";
    /**
     * Also all lowercase in its value.
     */
    public static final String usePreviousConfigurationServiceEndpoint = "usepreviousconfigurationserviceendpoint";

    /**
     * Private, so the class cannot be instantiated and serves only its static fields.
     */
    private Constants()
    {
    }

}
