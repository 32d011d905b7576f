package com.renratro.solutohome;

import android.content.Context;
import android.content.Intent;

import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.BootEvent;

import javax.inject.Inject;

/**
 * On boot, publishes BootEvent and refreshes the configuration from the server.
 */
public class BootReceiver extends InjectingBroadcastReceiver {

    @Inject
    PublishSubjectAppEventBus mAppEventBus;

    @Inject
    ConfigurationRefresher mConfigurationRefresher;

    @Override
    protected void injectReceiver(Context context) {
        ((DramelinHomeApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        mAppEventBus.getBootEventObservable().onNext(new BootEvent());
        mConfigurationRefresher.refreshAsync();
    }
}
