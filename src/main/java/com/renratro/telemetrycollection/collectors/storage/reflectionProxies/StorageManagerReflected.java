/*
 * Wraps an Android StorageManager in a reflection proxy. It turns the volume list returned by the
 * reflected getVolumeList call into an array of StorageVolumeReflected wrappers, one per element,
 * in the same order.
 */
package com.renratro.telemetrycollection.collectors.storage.reflectionProxies;

import android.os.storage.StorageManager;

import com.renratro.reflection.ReflectedProxy;

public class StorageManagerReflected extends ReflectedProxy<StorageManager> {
    public StorageVolumeReflected[] getVolumeList(){
        Object[] storageVolumeList = (Object[])invokeMethod("getVolumeList");
        StorageVolumeReflected[] storageVolumeReflectedList = new StorageVolumeReflected[storageVolumeList.length];

        for (int i = 0; i < storageVolumeList.length; i++) {
            // Each raw element goes through the base proxy's wrap so callers get typed methods; an
            // empty volume list yields an empty array.
            storageVolumeReflectedList[i] = wrap(StorageVolumeReflected.class, storageVolumeList[i]);
        }

        return storageVolumeReflectedList;
    }
}
