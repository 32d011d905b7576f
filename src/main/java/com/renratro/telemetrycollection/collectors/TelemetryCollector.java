/*
 * Contract for collectors: collect returns the Telemetry items for one type and may throw, and
 * getKey names that TelemetryType.
 */
package com.renratro.telemetrycollection.collectors;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

public interface TelemetryCollector {
	ArrayList<Telemetry> collect() throws Exception;
	TelemetryType getKey();
}
