/*
 * Sends one Telemetry item through TelemetryListenerApi, deriving the URL type segment from the
 * item's key type and the timestamp query from its agent time.
 */
package com.renratro.solutohome.telemetry;

import com.renratro.telemetrycollection.entities.Telemetry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import rx.Observable;

public class DefaultTelemetrySender implements TelemetrySender {
    /**
     * Formats as date, T, time with milliseconds, then a numeric zone offset such as +0000.
     */
    static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    private TelemetryListenerApi mTelemetryListenerApi;

    public DefaultTelemetrySender(final TelemetryListenerApi telemetryListenerApi){
        mTelemetryListenerApi = telemetryListenerApi;
    }

    @Override
    public Observable<Void> send(final String deviceId, Telemetry telemetry) {
        return mTelemetryListenerApi.sendSingle(deviceId, telemetry.getTelemetryKeyType().toString().toLowerCase(),
                telemetry, dateFormat.format(telemetry.AgentTimestamp));
    }
}
