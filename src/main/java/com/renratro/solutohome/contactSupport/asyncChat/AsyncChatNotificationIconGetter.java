/*
 * Picks the large icon for a chat notification. With no image URL it returns the shared chat icon.
 * Otherwise it crops the image at the URL to a circle with a bordered edge and caches it per URL
 * in a static map that lasts until clear runs.
 */
package com.renratro.solutohome.contactSupport.asyncChat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.renratro.solutohome.contactSupport.chat.ChatNotificationIconHolder;
import com.renratro.solutohome.util.BitmapManipulator;
import com.renratro.solutohome.util.BitmapRetriever;

import java.util.HashMap;
import java.util.Map;

public class AsyncChatNotificationIconGetter
{
    private static Map<String, Bitmap> mCache = new HashMap<String, Bitmap>();

    public static void clear()
    {
        mCache.clear();
    }

    public static Bitmap getLargeIcon(String imageUrl, Context mContext)
    {

        // The literal text undefined counts as no URL, and the fallback icon is not cached here.
        if (imageUrl == null || imageUrl.isEmpty() || imageUrl.equals("undefined"))
        {
            return ChatNotificationIconHolder.getIcon(mContext);
        }

        if (mCache.containsKey(imageUrl))
        {
            return mCache.get(imageUrl);
        }

        // Retrieval returns a Bitmap directly, so the caller waits for the download.
        Bitmap image = BitmapManipulator.addBorderToCircularBitmap(BitmapManipulator.getCircularBitmap(BitmapRetriever.retrieve(imageUrl)), 5, Color.parseColor("#E4E4E4"));

        mCache.put(imageUrl, image);

        return image;
    }
}
