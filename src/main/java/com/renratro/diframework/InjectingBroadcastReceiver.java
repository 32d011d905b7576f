package com.renratro.diframework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base receiver whose members are injected when a broadcast arrives; subclasses call
 * super.onReceive first.
 */
public abstract class InjectingBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        injectReceiver(context);
    }

    protected abstract void injectReceiver(Context context);
}
