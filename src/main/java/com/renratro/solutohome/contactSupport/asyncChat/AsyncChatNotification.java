/*
 * One async chat message as Gson parses it from the push payload; field names must match the JSON
 * keys exactly.
 */
package com.renratro.solutohome.contactSupport.asyncChat;

public class AsyncChatNotification
{
    public static final String ASYNC_CHAT_NOTIFICATION_GROUP = "asyncChatNotificationGroup";
    /**
     * Fixed id under which the presenter posts the group summary.
     */
    public static final int ASYNC_CHAT_NOTIFICATION_SUMMARY_ID = -4000;
    public static final String ASYNC_CHAT_NOTIFICATION_ORIGIN = "asyncChatNotification";

    public String MessageID;
    public String SessionId;
    public String Message;
    public String TechId;
    public String TechImageUrl;
    public String Timestamp;
    public String Headline;
}
