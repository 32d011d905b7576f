/*
 * Event names used when dispatching chat notification analytics; clicked and dismissed also go to
 * the pending-intent getter and are compared with intent actions in the receiver.
 */
package com.renratro.solutohome.contactSupport.chat;

public class ChatNotificationEventsName {
    public static final String received = "ChatNotification_Received";
    public static final String presented = "ChatNotification_Presented";
    public static final String dismissed = "ChatNotification_Dismissed";
    public static final String clicked = "ChatNotification_Clicked";
}
