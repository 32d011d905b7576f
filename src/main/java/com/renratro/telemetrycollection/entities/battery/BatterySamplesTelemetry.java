/*
 * Telemetry record that batches battery samples, reported under the BatterySamples type key.
 */
package com.renratro.telemetrycollection.entities.battery;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;
import java.util.List;

public class BatterySamplesTelemetry extends Telemetry {
    /**
     * Starts empty, so samples can be appended directly.
     */
    public List<BatterySample> BatterySamples = new ArrayList<>();

    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.BatterySamples.toString();
    }
}
