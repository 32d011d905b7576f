/*
 * Starts a phone call through the device's own dialer. call rejects an empty number, then checks
 * the telephony state, and finally launches either a direct call or the dialer screen depending on
 * whether the Phone permission group is granted. Outcomes come back through the returned
 * Observable: an error for bad input or SIM state, and empty completion once the activity has been
 * started.
 */
package com.renratro.solutohome.contactSupport.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renratro.permissions.DangerousPermissionGroupType;
import com.renratro.permissions.DangerousPermissionsStateGetter;

import rx.Observable;

public class DeviceDialerCallController implements  CallController {

    private Activity parentActivity;
    private DangerousPermissionsStateGetter mDangerousPermissionsStateGetter;

    public DeviceDialerCallController(Activity parentActivity, DangerousPermissionsStateGetter dangerousPermissionsStateGetter) {
         this.parentActivity = parentActivity;
        mDangerousPermissionsStateGetter = dangerousPermissionsStateGetter;
    }

    /**
     * Always false for this controller.
     */
    public boolean getIsLive() { return false; }

    @Override
    public Observable call(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return Observable.error(new Exception("Invalid phone number", new Throwable()));
        }
        TelephonyManager telMgr = (TelephonyManager) parentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // CDMA phones pass whatever their SIM state; any other phone type needs the primary SIM
        // ready.
        boolean cdmaPhone = telMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
        boolean validPrimarySim = telMgr.getSimState() == TelephonyManager.SIM_STATE_READY;
        boolean phoneSimTypeValid = cdmaPhone || validPrimarySim;
        if (!phoneSimTypeValid) {
           return Observable.error(new SimInvalidException());
        }

        // ACTION_CALL places the call directly when the permission is granted; otherwise
        // ACTION_DIAL only opens the dialer with the number filled in.
        String callActionType = mDangerousPermissionsStateGetter.isPermissionGranted(DangerousPermissionGroupType.Phone) ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        Intent callIntent = new Intent(callActionType);
        // Uri.encode escapes characters such as plus signs and spaces, so "+1 555" becomes
        // tel:%2B1%20555.
        callIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.parentActivity.startActivity(callIntent);
        // Completes without emitting items; completion alone signals that the call was started.
        return Observable.empty();
    }
}
