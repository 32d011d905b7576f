/*
 * Collects one TimezoneTelemetry record from the JVM default time zone, holding its raw offset
 * from UTC and its ID, and reports it under the Timezone key.
 */
package com.renratro.telemetrycollection.collectors.timezone;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.timezone.TimezoneTelemetry;

import java.util.ArrayList;
import java.util.TimeZone;

public class TimezoneTelemetryCollector implements TelemetryCollector {
    @Override
    public ArrayList<Telemetry> collect() throws Exception {
        TimezoneTelemetry timeZoneTelemetry = new TimezoneTelemetry();
        // getRawOffset excludes daylight saving, so a zone whose standard offset is UTC+1 reports
        // 3600000 even while summer time is in effect.
        timeZoneTelemetry.OffsetFromUtcInMilliseconds = TimeZone.getDefault().getRawOffset();
        timeZoneTelemetry.TimezoneDisplayName = TimeZone.getDefault().getID();

        ArrayList<Telemetry> telemetryList = new ArrayList<>();
        telemetryList.add(timeZoneTelemetry);

        return telemetryList;
    }

    @Override
    public TelemetryType getKey() {
        return TelemetryType.Timezone;
    }
}
