/*
 * Event names for async chat notifications; the handler dispatches received, and the presenter
 * tags its tap and dismiss intents with previewClick and dismissed.
 */
package com.renratro.solutohome.contactSupport.asyncChat;

public class AsyncChatNotificationEventsName
{
    public static final String received = "Support_Session_Messaging_Notification_Received";
    public static final String presented = "Support_Session_Messaging_Notification_IsPresented";
    public static final String previewClick = "Support_Session_Messaging_Notification_PreviewClick";
    public static final String dismissed = "Support_Session_Messaging_Notification_Dismiss";
}
