package com.renratro.permissions.request;

import static com.renratro.permissions.request.PermissionRequest.PERMISSION_INTENT;
import static com.renratro.permissions.request.PermissionRequest.PERMISSION_UID;
import static com.renratro.permissions.request.PermissionRequest.REQUEST_CODE;
import static com.renratro.permissions.request.PermissionRequest.RESULT_CODE;
import static com.renratro.permissions.request.PermissionRequest.RESULT_INTENT;
import static com.renratro.permissions.request.PermissionRequest.USER_PERMISSION_ACTIVITY_STOP_ACTION;
import static com.renratro.permissions.request.PermissionRequest.USER_PERMISSION_RESULT;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import rxutils.BroadcastObservable;

import rx.functions.Action1;
import rx.functions.Func1;

public class PermissionRequestActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every broadcast from this activity carries this UID, so PermissionRequest can match the
		// result to its own request.
		final String permissionUid = getIntent().getStringExtra(
				PERMISSION_UID);

		final int requestCode = getRequestCode();

		// PERMISSION_INTENT must be present; a missing extra leaves intent null and the next line
		// throws.
		Intent intent = getIntent()
				.<Intent> getParcelableExtra(PERMISSION_INTENT);
		// Don't launch a new instance if it is already on top
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, requestCode);

		// A stop broadcast for this UID closes the launched activity and then this one; take(1)
		// ends the subscription after the first match.
		BroadcastObservable
				.fromBroadcast(this,
						new IntentFilter(USER_PERMISSION_ACTIVITY_STOP_ACTION))
				.filter(new Func1<Intent, Boolean>() {

					public Boolean call(Intent intent) {
						String intentPermissionId = intent
								.getStringExtra(PERMISSION_UID);
						return ((permissionUid != null) && permissionUid
								.equals(intentPermissionId));
					}

				}).take(1).subscribe(new Action1<Intent>() {

					public void call(Intent intent) {
						finishActivity(requestCode);
						PermissionRequestActivity.this.finish();
					}

				});
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);

		String permissionUid = getIntent().getStringExtra(
				PERMISSION_UID);

		// Only the result for the stored request code is forwarded; REQUEST_CODE defaults to 0
		// when absent. Stop is sent for any result.
		if (getRequestCode() == requestCode) {
			Intent result = new Intent(USER_PERMISSION_RESULT);
			result.putExtra(RESULT_INTENT, resultIntent);
			result.putExtra(RESULT_CODE, resultCode);
			result.putExtra(PERMISSION_UID, permissionUid);
			// The result and its grant data go to this app only.
			result.setPackage(getPackageName());
			sendBroadcast(result);
		}

		PermissionRequest.stop(this, permissionUid);
	}

	/**
	 * Sends stop again on destroy so a subscriber still waiting completes even if no result was
	 * delivered; not when the activity is only recreated for a configuration change, such as a
	 * rotation, as the recreated one takes the result.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (isChangingConfigurations()) return;
		String permissionUid = getIntent().getStringExtra(PERMISSION_UID);
		PermissionRequest.stop(this, permissionUid);
	}

	private int getRequestCode() {
		return getIntent().getIntExtra(REQUEST_CODE, 0);
	}

}
