/*
 * Produces a one-item telemetry list describing storage. It first fills the general byte totals
 * through the wrapper, then records whether storage permission is granted. Only when permission is
 * granted does it scan the top-level entries of the internal root and, if known, the external
 * root. The general step must come first because the scan reads the paths it sets, and getKey tags
 * the result as Storage.
 */
package com.renratro.telemetrycollection.collectors.storage;

import android.text.TextUtils;

import com.renratro.permissions.DangerousPermissionGroupType;
import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.storage.GeneralStorageInfo;
import com.renratro.telemetrycollection.entities.storage.StorageTelemetry;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StorageTelemetryCollector implements TelemetryCollector {

    private static final Logger logger = LoggerFactory.getLogger(StorageTelemetryCollector.class);

    private StorageAPIWrapper mStorageAPIWrapper;
    private DangerousPermissionsStateGetter mDangerousPermissionsStateGetter;

    public StorageTelemetryCollector(StorageAPIWrapper storageAPIWrapper, DangerousPermissionsStateGetter dangerousPermissionsStateGetter) {
        mStorageAPIWrapper = storageAPIWrapper;
        mDangerousPermissionsStateGetter = dangerousPermissionsStateGetter;
    }

    /**
     * If the internal-storage figures fail, the whole collection ends with an exception, while
     * scan failures are only logged and can leave the directory list partly filled.
     */
    @Override
    public ArrayList<Telemetry> collect() throws Exception{
       
        StorageTelemetry storageTelemetry = new StorageTelemetry();
        storageTelemetry.GeneralStorageInfo = createGeneralStorageInfo();
        // Created before the scan because scanMountDirectories appends to this list.
        storageTelemetry.Directories = new ArrayList<>();
        storageTelemetry.IsStoragePermissionsGranted= mDangerousPermissionsStateGetter.isPermissionGranted(DangerousPermissionGroupType.Storage);

        ScanSDCards(storageTelemetry, storageTelemetry.GeneralStorageInfo.InternalStoragePath,
                storageTelemetry.GeneralStorageInfo.ExternalStoragePath);

        ArrayList<Telemetry> tmp = new ArrayList<>();
        tmp.add(storageTelemetry);

        return tmp;
    }

    @Override
    public TelemetryType getKey() {

        return TelemetryType.Storage;
    }

    /**
     * Runs the internal, external and system steps in that order. Only the internal step throws,
     * which skips the later two. The exception is rewrapped with a fixed message and keeps the
     * original as its cause.
     */
    private GeneralStorageInfo createGeneralStorageInfo() throws Exception{
        
        try {
            GeneralStorageInfo generalStorageInfo = new GeneralStorageInfo();

            mStorageAPIWrapper.getInternalStorageGeneralData(generalStorageInfo);
            mStorageAPIWrapper.getExternalStorageGeneralData(generalStorageInfo);
            mStorageAPIWrapper.getSystemDirsGeneralData(generalStorageInfo);
            return generalStorageInfo;
        } catch (Exception e) {
            throw new Exception("failed calculating overview storage data", e);
        }
    }
    

    private void ScanSDCards(StorageTelemetry storageTelemetry, String internalStorageRootDir, String externalStorageRootDir) {

        if(storageTelemetry.IsStoragePermissionsGranted) {
            try {

                // The internal path is always set by this point, because createGeneralStorageInfo
                // throws whenever it cannot set it.
                mStorageAPIWrapper.scanMountDirectories(storageTelemetry, internalStorageRootDir);
                // The external path stays unset when the wrapper found no usable second storage,
                // and isEmpty covers both null and an empty string.
                if (!TextUtils.isEmpty(externalStorageRootDir)) {
                    mStorageAPIWrapper.scanMountDirectories(storageTelemetry, externalStorageRootDir);

                }
            }catch (Exception e){

                logger.error("Failed to scan SDCards directories", e);
            }
        }

    }

}
