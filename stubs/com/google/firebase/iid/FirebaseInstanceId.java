// Stands in for Firebase's com.google.firebase.iid.FirebaseInstanceId, whose token comes from Google Play services and
// Google's servers, which are not here: each installation gets a random token of its own, kept in the app's shared
// preferences (build/AarClasses.java leaves out the served class).
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String TOKEN = "token";
    private final SharedPreferences preferences;

    private FirebaseInstanceId(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The instance of the running app, as FirebaseApp's default app gives it. */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(ActivityThread.currentApplication().getSharedPreferences("com.google.firebase.iid", 0));
    }

    public String getToken() {
        synchronized (FirebaseInstanceId.class) {
            String token = preferences.getString(TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(TOKEN, token).commit();
            }
            return token;
        }
    }
}
