/*
 * String constants naming request types, grouped by the section comments, with a private
 * constructor so the class is never instantiated. Several values differ from their field names in
 * case or wording.
 */
package com.renratro.solutohome.constants;

public class GcmRequestType
{
    // device registration
    public static final String registerDeviceAuthentication = "registerDeviceAuthentication";
    public static final String refreshConfiguration = "refreshConfiguration";
    /**
     * All lowercase, unlike Constants.deviceSecret, which holds the same word in camel case.
     */
    public static final String deviceSecret = "devicesecret";
    public static final String gcmValidationRequest = "gcmValidationRequest";
    /**
     * The value is triggerDeviceAction, not the field name.
     */
    public static final String gcmExternalRequest = "triggerDeviceAction";

    // improved chat
    public static final String setupSession = "setupSession";
    public static final String liveSessionCall = "liveSessionCall";
    /**
     * The value is just chat.
     */
    public static final String chatNotification = "chat";
    public static final String messageFromTechnician = "messageFromTechnician";

    // proactive chat
    public static final String pushNotificationRegistered = "pushNotificationRegistered";
    public static final String prefilledOmnibox = "prefilledOmnibox";
    public static final String proactiveNotification = "proactiveNotification";

    public static final String staticNotification = "staticNotification";
    public static final String openApp = "openApp";
    public static final String collectAgentConfigurations = "collectAgentConfigurations";

    /**
     * Both the install and the uninstall values are all lowercase.
     */
    public static final String uninstallApp = "uninstallapp";
    public static final String installApp = "installapp";

    /**
     * Same string as AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_ORIGIN.
     */
    public static final String asyncChatNotification = "asyncChatNotification";

    /**
     * Lowercase values, unlike the camel case field names.
     */
    public static final String sendLink = "sendlink";
    public static final String sendQuiz = "sendquiz";
    public static final String forceSendRegistrationInfo = "forceSendRegistrationInfo";
    public static final String switchToApp = "switchToApp";

    public static final String pushTimelineMessage = "pushTimelineMessage";

    public static final String startScreenShareNotification = "startScreenShareNotification";

    private GcmRequestType()
    {
    }
}
