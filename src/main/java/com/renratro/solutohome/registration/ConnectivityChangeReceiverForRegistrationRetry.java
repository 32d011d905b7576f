package com.renratro.solutohome.registration;

import android.content.Context;
import android.content.Intent;

import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.DramelinHomeApp;

import javax.inject.Inject;

/**
 * On each connectivity change, lets the decider retry registration, or switch this receiver off
 * once registration, push-token sync and get-started have all succeeded.
 */
public class ConnectivityChangeReceiverForRegistrationRetry extends InjectingBroadcastReceiver {

    @Inject
    ConnectivityChangeReceiverForRegistrationDecider connectivityChangeReceiverForRegistrationDecider;

    @Override
    protected void injectReceiver(Context context) {
        ((DramelinHomeApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        connectivityChangeReceiverForRegistrationDecider.RetryRegistrationIfNeeded(context);
    }
}
