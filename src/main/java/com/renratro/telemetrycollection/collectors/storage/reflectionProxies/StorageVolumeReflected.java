/*
 * Reflection proxy over a storage volume object that calls its isEmulated and getPath methods by
 * name and casts the results.
 */
package com.renratro.telemetrycollection.collectors.storage.reflectionProxies;

import com.renratro.reflection.ReflectedProxy;

public class StorageVolumeReflected extends ReflectedProxy<Object> {
    public boolean isEmulated(){
        return (boolean)invokeMethod("isEmulated");
    }

    public String getPath(){
        return (String)invokeMethod("getPath");
    }
}
