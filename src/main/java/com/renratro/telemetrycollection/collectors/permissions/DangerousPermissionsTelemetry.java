/*
 * Telemetry record mapping each permission group name to whether it is granted, and reporting the
 * DangerousPermissions name as its key type.
 */
package com.renratro.telemetrycollection.collectors.permissions;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.HashMap;
import java.util.Map;

public class DangerousPermissionsTelemetry extends Telemetry {
	public Map<String, Boolean> PermissionsState = new HashMap<String, Boolean>();
	
	@Override
	public String getTelemetryKeyType() {
		return TelemetryType.DangerousPermissions.toString();
	}
}
