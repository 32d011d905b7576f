/*
 * Finishes at once in onCreate, so it shows no UI; it is injected through the application's
 * component.
 */
package com.renratro.solutohome.util;

import android.os.Bundle;

import com.renratro.diframework.InjectingActivity;
import com.renratro.solutohome.DramelinHomeApp;

public class NotificationActivity  extends InjectingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /**
     * Casts the application, so the activity must run inside DramelinHomeApp.
     */
    @Override
    protected void injectActivity() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }
}
