/*
 * Switches the ConnectivityChangeReceiverForRegistrationRetry component on or off through the
 * PackageManager, so the system stops or resumes delivering broadcasts to it.
 */
package com.renratro.solutohome.registration;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ConnectivityChangeReceiverForRegistrationEnabler implements ReceiverEnabler {
    @Override
    public void enable(Context context, boolean enable) {
        int componentEnabledState = enable ?
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

        ComponentName connectivityReceiverForregistration = new ComponentName(context,
                ConnectivityChangeReceiverForRegistrationRetry.class);
        // DONT_KILL_APP keeps the running process alive while the state changes. True maps to
        // ENABLED and false to DISABLED, never back to the manifest default.
        context.getPackageManager().setComponentEnabledSetting(connectivityReceiverForregistration,
                componentEnabledState,
                PackageManager.DONT_KILL_APP);

    }
}
