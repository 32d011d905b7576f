/*
 * Exposes three controllers to remote callers by wrapping each in a Bridge paired with an
 * RpcListener under its own name ("appInfo", "configuration", "telemetry"). All three share one
 * intent-based call listener and one responder, both scoped to this app's package. The constructor
 * only wires the bridges, so nothing is received until startListening is called. stopListening
 * undoes it for every bridge in the same order.
 */
package com.renratro.solutohome.externalrequests.endpoints.testingApp;

import android.content.Context;

import com.renratro.solutohome.externalrequests.endpoints.services.AppInfoController;
import com.renratro.solutohome.externalrequests.endpoints.services.ConfigurationController;
import com.renratro.solutohome.externalrequests.endpoints.services.TelemetryController;
import com.remote.Bridge;
import com.remote.RemoteCallListener;
import com.remote.RpcListener;

import java.util.ArrayList;
import java.util.List;

import dramelin.congo.android.intent.IntentRemoteCallListener;
import dramelin.congo.android.intent.IntentRemoteCallResponder;

public class TestBridgeFacade {

    private final AppInfoController appInfoController;
    private final ConfigurationController configurationController;
    private final TelemetryController telemetryController;

    /**
     * Filled only in the constructor; each add at index 0 pushes earlier entries back, so
     * iteration runs telemetry, configuration, then appInfo.
     */
    private final List<Bridge> bridges;

    public TestBridgeFacade(Context context, AppInfoController appInfoController, ConfigurationController configurationController, TelemetryController telemetryController) {
        this.bridges = new ArrayList<>();
        this.appInfoController = appInfoController;
        this.configurationController = configurationController;
        this.telemetryController = telemetryController;

        // The listener takes the package name plus a permission name, and the same listener and
        // responder instances are reused by all three RpcListeners below.
        RemoteCallListener rrcl = new IntentRemoteCallListener(context, context.getPackageName(), "com.renratro.signedservices.permission");
        IntentRemoteCallResponder rrcr = new IntentRemoteCallResponder(context, context.getPackageName());

        bridges.add(0, new Bridge(this.appInfoController, new RpcListener("appInfo", rrcl.getRemoteCalls(), rrcr)));
        bridges.add(0, new Bridge(this.configurationController, new RpcListener("configuration", rrcl.getRemoteCalls(), rrcr)));
        bridges.add(0, new Bridge(this.telemetryController, new RpcListener("telemetry", rrcl.getRemoteCalls(), rrcr)));
    }

    public void stopListening() {
        for(Bridge bridge : bridges) {
            bridge.stopListening();
        }
    }

    public void startListening() {
        for(Bridge bridge : bridges) {
            bridge.startListening();
        }
    }
}
