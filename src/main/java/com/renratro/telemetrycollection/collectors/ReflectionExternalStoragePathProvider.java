/*
 * Finds the filesystem path of the first storage volume the system reports as not emulated. It
 * reads the volume list through reflection-backed proxy interfaces instead of StorageManager's
 * public calls. getPath returns that path, or null when there is no such volume or any step
 * throws.
 */
package com.renratro.telemetrycollection.collectors;

import android.content.Context;
import android.os.storage.StorageManager;

import com.renratro.reflection.ReflectedProxy;
import com.renratro.telemetrycollection.collectors.storage.reflectionProxies.StorageManagerReflected;
import com.renratro.telemetrycollection.collectors.storage.reflectionProxies.StorageVolumeReflected;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReflectionExternalStoragePathProvider {
    private static final Logger logger = LoggerFactory.getLogger(ReflectionExternalStoragePathProvider.class);

    /**
     * Read only to fetch the storage system service, once per getPath call.
     */
    private Context mContext;

    public ReflectionExternalStoragePathProvider(Context context){
        mContext = context;
    }

    public String getPath(){
        try
        {
            StorageManagerReflected sm = ReflectedProxy.wrap(StorageManagerReflected.class, (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE));
            for(StorageVolumeReflected sv : sm.getVolumeList()){
                // Emulated volumes are skipped, and the first non-emulated one in list order is
                // returned, so any later volumes are ignored.
                if(!sv.isEmulated()){
                    return sv.getPath();
                }
            }
        }catch(Exception ex){
            logger.error("Failed to get external storage path by reflection", ex);
        }

        return null;
    }
}
