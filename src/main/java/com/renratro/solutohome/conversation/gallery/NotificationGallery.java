/*
 * Data holder for a gallery notification's collapsed and expanded texts and its items.
 */
package com.renratro.solutohome.conversation.gallery;

public class NotificationGallery  {

    public String Title;
    public String Description;
    public String ExpandedTitle;
    public String ExpandedDescription;
    public NotificationGalleryItem[] Items;

}
