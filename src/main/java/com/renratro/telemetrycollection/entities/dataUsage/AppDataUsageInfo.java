/*
 * Serializable per-package traffic record whose package name and received and transmitted byte
 * counts are set by the constructor.
 */
package com.renratro.telemetrycollection.entities.dataUsage;

import java.io.Serializable;

public class AppDataUsageInfo implements Serializable {
    public String PackageName;
    public long BytesReceived;
    public long BytesTransmitted;

    public AppDataUsageInfo(String packageName, long bytesReceived, long bytesTransmitted){
        PackageName = packageName;
        BytesReceived = bytesReceived;
        BytesTransmitted = bytesTransmitted;
    }
}
