/*
 * Lazily builds and caches the large icon for chat notifications: a drawable resource is decoded,
 * cropped to a circle and given a border using width 40 and color E4E4E4.
 */
package com.renratro.solutohome.contactSupport.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.renratro.solutohome.R;
import com.renratro.solutohome.util.BitmapManipulator;

public class ChatNotificationIconHolder {
    private static Bitmap icon;

    public static Bitmap getIcon(Context context) {
        // Only the first call decodes and draws; later calls return the same cached bitmap
        // whatever context they pass.
        if (icon == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.partner_tech_image);
            Bitmap circularBitmap = BitmapManipulator.getCircularBitmap(bitmap);
            icon = BitmapManipulator.addBorderToCircularBitmap(circularBitmap, 40, Color.parseColor("#E4E4E4"));
        }
        return icon;
    }
}
