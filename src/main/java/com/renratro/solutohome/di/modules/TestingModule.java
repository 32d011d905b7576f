/*
 * Gathers the two external request handlers into one list for injection.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.externalrequests.ExternalRequestHandler;
import com.renratro.solutohome.externalrequests.requesthandlers.CollectBatterySampleExternalRequestHandler;
import com.renratro.solutohome.externalrequests.requesthandlers.CollectTelemetryExternalRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class TestingModule {
    List<ExternalRequestHandler> provideRequestHandlers(CollectBatterySampleExternalRequestHandler collectBatterySampleRequestHandler, CollectTelemetryExternalRequestHandler collectReportsRequestHandler) {
        // A new modifiable ArrayList on each call, battery-sample handler first, then the
        // telemetry handler; nulls and duplicates are not filtered.
        List<ExternalRequestHandler> list = new ArrayList<>();
        list.add(collectBatterySampleRequestHandler);
        list.add(collectReportsRequestHandler);

        return list;
    }
}
