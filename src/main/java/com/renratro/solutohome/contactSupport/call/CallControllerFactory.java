/*
 * Builds a CallController bound to a given Activity. Each create call returns a new
 * DeviceDialerCallController, and all of them share the one permissions getter supplied at
 * construction.
 */
package com.renratro.solutohome.contactSupport.call;

import android.app.Activity;

import com.renratro.permissions.DangerousPermissionsStateGetter;

public class CallControllerFactory {

    private DangerousPermissionsStateGetter mDangerousPermissionsStateGetter;

    public CallControllerFactory(DangerousPermissionsStateGetter dangerousPermissionsStateGetter) {
        mDangerousPermissionsStateGetter = dangerousPermissionsStateGetter;
    }

    public CallController create(Activity activity) {
        return new DeviceDialerCallController(activity, mDangerousPermissionsStateGetter);
    }
}
