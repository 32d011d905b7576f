/*
 * Holds the analytics event names that the push timeline message code dispatches when the
 * notification is shown or cancelled. Its click and dismiss intents are also told apart by these
 * names.
 */
package com.renratro.solutohome.pushTimelineMessage;

public class PushTimelineMessageNotificationEventsName {

    public static final String preview = "Notification_PushTimelineMessage_Preview";
    public static final String canceled = "Notification_PushTimelineMessage_Canceled";

    public static final String clicked = "Notification_PushTimelineMessage_Preview_Click";
    public static final String dismissed = "Notification_PushTimelineMessage_Preview_Dismiss";
    public static final String responded = "Notification_PushTimelineMessage_Responded";

}
