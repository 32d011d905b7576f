/*
 * Asks the user for screen-share permission by starting an activity, then waits for a broadcast
 * with the same SessionId. The result is the approval Intent, or null if an expiry broadcast
 * arrives first. If neither arrives within two minutes, the timeout error starts the activity
 * again marked to stop, and the error passes on to the subscriber.
 */
package com.renratro.screenshare;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import rxutils.BroadcastObservable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserPermissionHandler {

    /**
     * The activity starts as soon as this method is called, before the returned Observable is
     * subscribed.
     */
    public static Observable<Intent> onUserPermissionResponse(final Context context, final String sessionId, final Intent activityIntent) {
        sendScreenShareActivityIntent(context, activityIntent, sessionId, false);
        // first() keeps only the first approval. An expiry broadcast makes takeUntil complete with
        // no items, and defaultIfEmpty then emits null instead.
        return  onScreenShareRequestStatus(context, "PermissionUserApprovedResult", sessionId).first()
                .timeout(2, TimeUnit.MINUTES)
                .takeUntil(onScreenShareRequestStatus(context, "PermissionRequestExpired", sessionId))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        sendScreenShareActivityIntent(context, activityIntent, sessionId, true);
                    }})
                .defaultIfEmpty(null);
    }

    private static Observable<Intent> onScreenShareRequestStatus(Context context, String status, final String sessionId){
        return BroadcastObservable.fromBroadcast(context, new IntentFilter(status))
                .filter(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent data) {
                        // Broadcasts for other sessions are ignored; a broadcast with no SessionId
                        // extra yields null, which never equals the id.
                        return sessionId.equals(data.getStringExtra("SessionId"));
                    }
                });
    }

    private static void sendScreenShareActivityIntent(Context context, Intent activityIntent, String sessionId, boolean isRequestExpired) {

        // The activity is started from a clone, so the caller's intent keeps its own extras for
        // both the first launch and the stop launch.
        Intent nextIntent = (Intent) activityIntent.clone();
        nextIntent.putExtra("SessionId", sessionId);
        nextIntent.putExtra("ShouldStop", isRequestExpired);
        // Only the first launch carries the origin and the JSON pre-permission data; the stop
        // launch only sets ShouldStop to true.
        if (!isRequestExpired) {
            nextIntent.putExtra("origin","newscreen");
            // PermissionType and SessionType come from the caller's intent extras and may be null;
            // by default Gson leaves null fields out of the JSON.
            nextIntent.putExtra("data",new Gson().toJson(new PrePermissionData("screenSharePrePermissions", nextIntent.getStringExtra("PermissionType"),nextIntent.getStringExtra("SessionType"),sessionId)));
        }
        nextIntent.setAction("PERMISSION_REQUEST");
        // NEW_TASK lets a Context that is not an Activity start the activity. With CLEAR_TOP and
        // SINGLE_TOP, a running instance on top receives this intent instead of a new instance
        // being stacked.
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(nextIntent);
    }

    /**
     * Shape of the JSON in the data extra; Gson uses these field names as its keys.
     */
    private static class PrePermissionData
    {
        public String scene;
        public String permissionType;
        public String sessionType;
        public String sessionId;

        public PrePermissionData(String scene, String permissionType, String sessionType, String sessionId) {
            this.scene = scene;
            this.permissionType = permissionType;
            this.sessionType = sessionType;
            this.sessionId = sessionId;
        }
    }
}
