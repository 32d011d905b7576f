/*
 * Base React Native activity that runs the subclass's injectActivity before
 * ReactActivity.onCreate, so dependencies are in place during the framework's creation steps.
 */
package com.renratro.solutohome.di;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

public abstract class InjectingReactNativeActivity extends ReactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        injectActivity();

        super.onCreate(savedInstanceState);
    }

    protected abstract void injectActivity();
}
