package com.renratro.solutohome;

import android.content.Context;
import android.content.Intent;

import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.PowerDisconnectedEvent;

import javax.inject.Inject;

/**
 * Publishes PowerDisconnectedEvent when the charger is disconnected.
 */
public class PowerDisconnectedReceiver extends InjectingBroadcastReceiver {

    @Inject
    PublishSubjectAppEventBus mAppEventBus;

    @Override
    protected void injectReceiver(Context context) {
        ((DramelinHomeApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        mAppEventBus.getPowerDisconnectedEventObservable().onNext(new PowerDisconnectedEvent());
    }
}
