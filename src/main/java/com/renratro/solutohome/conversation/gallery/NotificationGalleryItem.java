/*
 * Data for one gallery entry; TextColor is a boxed Integer and may be null.
 */
package com.renratro.solutohome.conversation.gallery;

public class NotificationGalleryItem {

    public String Id;
    public String Type;
    public String Title;
    public String Content;
    public String ImageUrl;
    public String ActionUrl;
    public Integer TextColor;
}
