package com.renratro.diframework;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base activity whose members are injected in onCreate before the rest of it runs.
 */
public abstract class InjectingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectActivity();

        super.onCreate(savedInstanceState);
    }

    protected abstract void injectActivity();
}
