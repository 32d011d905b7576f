/*
 * Telemetry record combining general storage figures, per-directory sizes and a storage-permission
 * flag, under the Storage type key.
 */
package com.renratro.telemetrycollection.entities.storage;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

public class StorageTelemetry extends Telemetry {
    public GeneralStorageInfo GeneralStorageInfo;
    /**
     * Not initialised here, so it stays null until a list is assigned.
     */
    public ArrayList<AndroidDirectoryInfo> Directories;
    public boolean IsStoragePermissionsGranted;


    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.Storage.toString();
    }
}
