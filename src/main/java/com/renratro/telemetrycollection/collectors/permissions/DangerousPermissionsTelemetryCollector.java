/*
 * Builds one DangerousPermissionsTelemetry by asking the injected state getter about every
 * DangerousPermissionGroupType value and storing each answer under that constant's name. The map
 * therefore holds exactly one entry per enum constant, and the record is returned alone in a list
 * keyed as DangerousPermissions.
 */
package com.renratro.telemetrycollection.collectors.permissions;

import com.renratro.permissions.DangerousPermissionGroupType;
import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

public class DangerousPermissionsTelemetryCollector implements TelemetryCollector {
	private DangerousPermissionsStateGetter mDangerousPermissionsState;
	
	public DangerousPermissionsTelemetryCollector(
			DangerousPermissionsStateGetter dangerousPermissionsState) {
		mDangerousPermissionsState = dangerousPermissionsState;
	}

	@Override
	public ArrayList<Telemetry> collect() throws Exception {
		DangerousPermissionsTelemetry telemetry = new DangerousPermissionsTelemetry();
		for (DangerousPermissionGroupType permGroupType : DangerousPermissionGroupType.values()) {
			// Keys come from name(), so renaming an enum constant changes the reported key. An
			// exception from the getter is not caught and propagates out of collect.
			telemetry.PermissionsState.put(permGroupType.name(), isPermissionGranted(permGroupType));
		}
		ArrayList<Telemetry> telemetryList = new ArrayList<Telemetry>();
		telemetryList.add(telemetry);
		return telemetryList;
	}

	@Override
	public TelemetryType getKey() {
		return TelemetryType.DangerousPermissions;
	}
	
	private boolean isPermissionGranted(DangerousPermissionGroupType permGroupType)  {
		return mDangerousPermissionsState.isPermissionGranted(permGroupType);
	}
}
