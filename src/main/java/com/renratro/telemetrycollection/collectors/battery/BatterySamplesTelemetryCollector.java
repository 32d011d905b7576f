/*
 * Drains every battery sample stored by the repository and wraps them in one
 * BatterySamplesTelemetry, reported under the BatterySamples key. Reading from the repository
 * deletes the stored files, so a sample is handed to at most one collect call.
 */
package com.renratro.telemetrycollection.collectors.battery;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplesRepository;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.battery.BatterySample;
import com.renratro.telemetrycollection.entities.battery.BatterySamplesTelemetry;

import java.util.ArrayList;

public class BatterySamplesTelemetryCollector implements TelemetryCollector {

    BatterySamplesRepository mBatterySamplesRepository;

    public BatterySamplesTelemetryCollector(BatterySamplesRepository batterySamplesRepository) {
        mBatterySamplesRepository = batterySamplesRepository;
    }

    @Override
    public ArrayList<Telemetry> collect() throws Exception {
        // The read also deletes each sample's file, so if the returned telemetry is lost later,
        // those samples cannot be read again.
        ArrayList<BatterySample> batterySamples = mBatterySamplesRepository.getAndDeleteAllPersistedStatuses();
        BatterySamplesTelemetry batterySamplesTelemetry = new BatterySamplesTelemetry();
        batterySamplesTelemetry.BatterySamples.addAll(batterySamples);
        ArrayList<Telemetry> telemetries = new ArrayList<Telemetry>();
        // The list always holds exactly one telemetry, even when no samples were stored; in that
        // case its sample list is empty.
        telemetries.add(batterySamplesTelemetry);
        return telemetries;
    }

    @Override
    public TelemetryType getKey() {
        return TelemetryType.BatterySamples;
    }

}
