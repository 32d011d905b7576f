package com.renratro.solutohome.telemetry;

import com.renratro.telemetrycollection.entities.Telemetry;

import rx.Observable;

/**
 * An interface for telemetry clients http api.
 */
public interface TelemetrySender {

    /***
     * Sends a telemetry.
     *
     * @param deviceId The device id.
     * @param telemetry A telemetry object to report.
     * @return A Void observable.
     */
    Observable<Void> send(final String deviceId, Telemetry telemetry);
}
