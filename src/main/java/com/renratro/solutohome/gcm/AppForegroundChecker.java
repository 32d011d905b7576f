/*
 * Reports whether this app's main process is currently in the foreground by scanning the running
 * processes that ActivityManager returns.
 */
package com.renratro.solutohome.gcm;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppForegroundChecker {
    private final Context mContext;

    public AppForegroundChecker(Context context){
        this.mContext = context;
    }

    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // The system may return null here, and that case counts as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        final String packageName = mContext.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Needs exact IMPORTANCE_FOREGROUND and a process name equal to the package name. A
            // merely visible process, or a secondary process such as "<package>:remote", does not
            // count.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
