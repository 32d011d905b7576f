/*
 * Serializes any object to JSON and wraps it in a broadcast PendingIntent for a given receiver
 * class and action, using the context supplied at construction.
 */
package com.renratro.solutohome.contactSupport.contactSupportNotifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

public class PendingIntentGetter {

    private Context mContext;

    public PendingIntentGetter(Context context) {
        mContext = context;
    }

    public PendingIntent getPendingIntent(Object info, Class<?> receiverClass, String action) {
        // The current time, truncated to int, is the request code. Extras take no part in
        // PendingIntent matching, so a distinct code is what keeps each payload separate;
        // FLAG_CANCEL_CURRENT cancels any matching one first.
        int requestCode = (int) System.currentTimeMillis();
        Intent intent = new Intent(mContext, receiverClass);
        Gson gson = new Gson();
        String json = gson.toJson(info);
        intent.putExtra("Data", json);
        intent.setAction(action);
        return PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
