/*
 * Plain data holder for one conversation notification. Gson fills it from push-message JSON and
 * writes it back into intents, matching JSON keys to these exact field names, so renaming a field
 * changes the wire format.
 */
package com.renratro.solutohome.conversation;

import com.renratro.solutohome.conversation.gallery.NotificationGallery;

public class ConversationNotification {
    public static final String CONVERSATION_NOTIFICATION_ORIGIN = "conversation";
    public static final int CONVERSATION_NOTIFICATION_CURTAIN_ID = 1;

    public String Id;
    public String Type;
    public String Url;
    public String Message;
    public String Headline;
    public String FlowName;
    public Object Data;
    public String ExpandedPreviewUrl;
    public Boolean ShowFooter;
    public NotificationCustomAction[] CustomActions;
    public String NotificationLoadingMethod;
    public NotificationGallery Gallery;
    public Integer DisplayPriority;
    public String RenderType;
}
