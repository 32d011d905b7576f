package com.renratro.solutohome.conversation;

/**
 * Event names dispatched to analytics for conversation notifications. The receiver's onReceive
 * also switches on several of them as intent actions to tell broadcasts apart.
 */
public class ConversationNotificationEvents {
    public static final String Received = "ContentItem_Received";
    public static final String Clicked = "ContentItem_Preview_Click";
    public static final String Dismiss = "ContentItem_Dismiss";
    public static final String Expired = "ContentItem_Expired";
    public static final String CustomActionClicked = "ContentItem_Preview_CustomAction_Click";
    public static final String GalleryClicked = "ContentItem_Gallery_Click";
}
