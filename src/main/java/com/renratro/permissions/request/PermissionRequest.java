/*
 * Runs a permission request in a separate activity and reports its outcome by broadcast, matched
 * by a random UID. start launches PermissionRequestActivity with that UID and the caller's extras.
 * The activity later broadcasts USER_PERMISSION_RESULT and a stop action, each carrying the same
 * UID. The Observable overload ties one request's lifetime to a subscription: it waits for the
 * matching result broadcast, ends on a matching stop broadcast or on timeout, and sends stop when
 * disposed so the activity finishes.
 */
package com.renratro.permissions.request;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import rxutils.BroadcastObservable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Represents a request for a user permission.
 */
public class PermissionRequest {

	/**
	 * Action of the result broadcast, which carries the RESULT_INTENT, RESULT_CODE and
	 * PERMISSION_UID extras.
	 */
	public static final String USER_PERMISSION_RESULT = "com.renratro.permissions.UserPermissionResult";
	public static final String USER_PERMISSION_ACTIVITY_STOP_ACTION = "com.renratro.permissions.StopUserPermissionActivity";
	public static final String PERMISSION_UID = "PERMISSION_UID";

	public static final String RESULT_INTENT = "RESULT_INTENT";
	/**
	 * REQUEST_CODE and PERMISSION_INTENT are read by the started activity: the request code, which
	 * is 0 when absent, and the intent it launches for a result.
	 */
	public static final String REQUEST_CODE = "REQUEST_CODE";
	public static final String RESULT_CODE = "RESULT_CODE";
	public static final String PERMISSION_INTENT = "PERMISSION_INTENT";

	public static String start(Context context, Bundle extras) {
		String permissionUid = UUID.randomUUID().toString();
		Intent intent = new Intent(context, PermissionRequestActivity.class);
		// NEW_TASK lets a context that is not an activity start the activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(PERMISSION_UID, permissionUid);
		// The caller's extras are added after the UID, so a PERMISSION_UID key in extras replaces
		// it in the intent while the generated value is still returned.
		intent.putExtras(extras);
		context.startActivity(intent);

		return permissionUid;
	}

	public static Observable<Intent> start(final Context context,
			final Bundle extras, final int timeout, final TimeUnit timeUnit) {

		// The UID returned by start is the resource. Eager disposal (true) sends stop before the
		// terminal event reaches the subscriber.
		return Observable.using(new Func0<String>() {

			public String call() {
				return PermissionRequest.start(context, extras);
			}

		}, new Func1<String, Observable<? extends Intent>>() {

			public Observable<? extends Intent> call(String permissionUid) {
				// Emits the first matching result. With no result inside the timeout it errors
				// with a TimeoutException. If a matching stop broadcast comes first, the stream
				// ends empty, and defaultIfEmpty turns that into a single null.
				return fromBroadcast(context, USER_PERMISSION_RESULT,
						permissionUid).first().timeout(timeout, timeUnit)
						.takeUntil(onStop(context, permissionUid))
						.defaultIfEmpty(null);
			}

		}, new Action1<String>() {

			public void call(String permissionUid) {
				PermissionRequest.stop(context, permissionUid);
			}

		}, true);

	}

	private static Observable<Intent> fromBroadcast(Context context,
			String intentAction, final String permissionUid) {
		return BroadcastObservable.fromBroadcast(context,
				new IntentFilter(intentAction)).filter(
				new Func1<Intent, Boolean>() {

					public Boolean call(Intent intent) {
						String intentPermissionId = intent
								.getStringExtra(PERMISSION_UID);
						// A null UID never matches, so such a stream emits nothing.
						return ((permissionUid != null) && permissionUid
								.equals(intentPermissionId));
					}

				});

	}

	public static void stop(Context context, String permissionUid) {
		Intent intent = new Intent(USER_PERMISSION_ACTIVITY_STOP_ACTION);
		intent.putExtra(PERMISSION_UID, permissionUid);
		context.sendBroadcast(intent);
	}

	/**
	 * Turns matching stop broadcasts into null values, which serve as the takeUntil trigger in
	 * start.
	 */
	public static Observable<Void> onStop(Context context,
			String permissionUid) {
		return fromBroadcast(context, USER_PERMISSION_ACTIVITY_STOP_ACTION,
				permissionUid).map(new Func1<Intent, Void>() {

			public Void call(Intent intent) {
				return null;
			}

		});
	}

}
