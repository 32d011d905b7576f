/*
 * Serializable snapshot of internal, external and system storage paths and byte counts; the boxed
 * Long fields can be null when unset.
 */
package com.renratro.telemetrycollection.entities.storage;

import java.io.Serializable;

public class GeneralStorageInfo implements Serializable {
    public String InternalStoragePath;
    public Long InternalStorageTotalBytes;
    public Long InternalStorageAvailableBytes;
    public String ExternalStoragePath;
    public Long ExternalStorageTotalBytes;
    public Long ExternalStorageAvailableBytes;
    public Long SystemStorageTotalBytes;
}
