package com.renratro.solutohome.contactSupport.chat;

/**
 * Field names are capitalized to match the JSON keys Gson fills by name. Renaming a field leaves
 * it null after parsing.
 */
public class ChatNotification {
    public static final String CHAT_NOTIFICATION_GROUP = "chatNotificationGroup";
    /**
     * Sent as the "origin" extra on the MainActivity intent when a chat notification is tapped.
     */
    public static final String CHAT_NOTIFICATION_ORIGIN = "chatNotification";
    // this is a value reserved for the summary notification
    public static final int CHAT_NOTIFICATION_SUMMARY_ID = -1000;
    // for the session ended notification
    public static final int CHAT_NOTIFICATION_SESSION_ENDED_ID = -2000;

    public String Type;
    public String ChatSessionKey;
    public String LivePersonRTSessionID;
    public String ChatLineId;
    public String Headline;
    public String Message;
}
