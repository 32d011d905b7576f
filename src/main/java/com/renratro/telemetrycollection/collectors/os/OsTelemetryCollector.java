/*
 * Snapshots the platform's build version fields into one OsTelemetry record, returned as a
 * single-element list keyed as Os. The collector holds no state, so every call reads the current
 * static Build values.
 */
package com.renratro.telemetrycollection.collectors.os;

import android.os.Build;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.os.OsTelemetry;

import java.util.ArrayList;

public class OsTelemetryCollector implements TelemetryCollector {

	public OsTelemetryCollector() {
	}

	@Override
	public ArrayList<Telemetry> collect() throws Exception {
		ArrayList<Telemetry> telemetryList = new ArrayList<Telemetry>();
		OsTelemetry telemetry = new OsTelemetry();
		telemetry.VersionRelease = Build.VERSION.RELEASE;
		telemetry.VersionIncremental = Build.VERSION.INCREMENTAL;
		telemetry.VersionCodename = Build.VERSION.CODENAME;
		// SDK_INT is the numeric API level, while the three fields above are strings copied as
		// they are from Build.VERSION.
		telemetry.VersionSdk = Build.VERSION.SDK_INT;
		telemetryList.add(telemetry);
		return telemetryList;
	}

	@Override
	public TelemetryType getKey() {
		return TelemetryType.Os;
	}
}
