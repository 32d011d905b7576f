/*
 * Serializable record of one app's names, version, system-app flag, and install and update times.
 */
package com.renratro.telemetrycollection.entities.apps;

public class AppInformation implements java.io.Serializable {
    public String Name;
    public String PackageName;
    public String VersionName;
    public int VersionCode;
    public boolean IsSystemApp;
    public long FirstInstallTime;
    public long LastUpdateTime;
}
