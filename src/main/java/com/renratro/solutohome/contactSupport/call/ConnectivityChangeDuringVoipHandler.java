/*
 * Records the network type at the start of a VoIP call and reports changes during the session.
 * callStart stores the starting type. connectivityChanged computes the current type and, when it
 * differs from the stored one, dispatches VoipConnectivityChangedDuringSession with both types. It
 * then stores the new type as the baseline.
 */
package com.renratro.solutohome.contactSupport.call;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.network.ConnectivityInfo;

public class ConnectivityChangeDuringVoipHandler {

    AnalyticsDispatcher mAnalyticsDispatcher;
    /**
     * Holds either the network class name or NotConnected. It is null until callStart runs, so
     * connectivityChanged must only be called after callStart.
     */
    private String mNetworkClass;

    public ConnectivityChangeDuringVoipHandler(AnalyticsDispatcher analyticsDispatcher){
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    public void callStart(ConnectivityInfo connectivityInfo) {
        mNetworkClass = connectivityInfo.IsConnected ? connectivityInfo.NetworkClass.toString() : "NotConnected";
    }

    public void connectivityChanged(ConnectivityInfo connectivityInfo) {
        String currentNetworkType = connectivityInfo.IsConnected ? connectivityInfo.NetworkClass.toString() : "NotConnected";
        if (currentNetworkType != mNetworkClass.toString()) {
            AnalyticsBuilder.from(mAnalyticsDispatcher)
                    .createScoped("VoipSessionWidget")
                    .withExtra("FromNetworkType", mNetworkClass)
                    .withExtra("ToNetworkType", currentNetworkType)
                    .withExtra("WidgetState", "SessionWidget")
                    .dispatch("VoipConnectivityChangedDuringSession");
            // Storing the new type makes the next event report from here: a drop to NotConnected
            // and a later reconnect produce two events, each using the previous type as
            // FromNetworkType.
            mNetworkClass = currentNetworkType;
        }
    }
}
