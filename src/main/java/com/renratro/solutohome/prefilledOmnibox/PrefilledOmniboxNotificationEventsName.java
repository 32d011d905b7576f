/*
 * Event names for each stage of a prefilled omnibox notification, used by the handlers for
 * analytics and by the presenter to tag its click and dismiss intents.
 */
package com.renratro.solutohome.prefilledOmnibox;

public class PrefilledOmniboxNotificationEventsName
{
    public static final String clicked = "OmniboxPrefillNotification_Clicked";
    public static final String dismissed = "OmniboxPrefillNotification_Dismissed";
    public static final String presented = "OmniboxPrefillNotification_Presented";
    public static final String received = "OmniboxPrefillNotification_Received";
    public static final String canceled = "OmniboxPrefillNotification_Canceled";
    public static final String responded = "OmniboxPrefillNotification_Responded";
}
