/*
 * Serializable record of one directory's path, category name and size in bytes.
 */
package com.renratro.telemetrycollection.entities.storage;

import java.io.Serializable;

public class AndroidDirectoryInfo implements Serializable {
    /**
     * A fixed value keeps serialized forms readable across compatible class changes.
     */
    private static final long serialVersionUID = 7980301154119705435L;
    public String Path;
    public String CategoryName;
    public long SizeInBytes;

    public enum Categories
    {
        Music,
        Movies,
        Pictures,
        Downloads,
        Ringtones,
        Others,
        DCIM,
    }
}
