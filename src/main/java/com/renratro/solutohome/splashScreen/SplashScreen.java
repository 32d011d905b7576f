package com.renratro.solutohome.splashScreen;

import android.app.Activity;
import android.app.Dialog;
import com.renratro.solutohome.R;

/**
 * A full-screen splash over the activity while the JavaScript bundle loads; JavaScript hides it
 * through SplashScreenModule.
 */
public class SplashScreen {
    private static Dialog splashDialog;

    public static void show(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || (splashDialog != null && splashDialog.isShowing())) {
                    return;
                }
                splashDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                splashDialog.setContentView(R.layout.splash_screen);
                splashDialog.setCancelable(false);
                splashDialog.show();
            }
        });
    }

    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashDialog != null && splashDialog.isShowing()) {
                    splashDialog.dismiss();
                }
                splashDialog = null;
            }
        });
    }

    static boolean isShowing() {
        return splashDialog != null && splashDialog.isShowing();
    }
}
