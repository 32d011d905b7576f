/*
 * Broadcast receiver that feeds connectivity snapshots to the VoIP handler. callStart records the
 * network at the start of a call, and each received broadcast fetches the current connectivity and
 * passes it to connectivityChanged. callStart reads the injected fields, so they must already be
 * filled when it is called.
 */
package com.renratro.solutohome.contactSupport.call;

import android.content.Context;
import android.content.Intent;

import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.network.ConnectivityInfo;
import com.renratro.solutohome.network.ConnectivityInfoFetcher;

import javax.inject.Inject;

public class ConnectivityChangeDuringVoipReceiver extends InjectingBroadcastReceiver {

    @Inject ConnectivityChangeDuringVoipHandler mConnectivityChangeHandler;

    @Inject ConnectivityInfoFetcher mConnectivityInfoFetcher;

    @Override
    protected void injectReceiver(Context context) {
        ((DramelinHomeApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent){
        // The base receiver's handling runs before the injected fetcher and handler are used.
        super.onReceive(context,intent);
        ConnectivityInfo connectivityInfo = mConnectivityInfoFetcher.fetchConnectivityInfo(context);
        mConnectivityChangeHandler.connectivityChanged(connectivityInfo);
    }

    public void callStart(Context context) {
        ConnectivityInfo connectivityInfo = mConnectivityInfoFetcher.fetchConnectivityInfo(context);
        mConnectivityChangeHandler.callStart(connectivityInfo);
    }
}
