/*
 * Builds an AppInformation record for every package the PackageManager reports as installed. Each
 * record holds the display name, package name, version, install and update times, and a system-app
 * flag. Both the user-app and system-app collectors filter this list by IsSystemApp.
 */
package com.renratro.telemetrycollection.collectors.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.renratro.telemetrycollection.entities.apps.AppInformation;

import java.util.ArrayList;
import java.util.List;

public class AppsInformationRetriever {
    public Context mContext;

    public AppsInformationRetriever(Context context){
        mContext = context;
    }

    public ArrayList<AppInformation> retrieve(){
        ArrayList<AppInformation> installedApps = new ArrayList<AppInformation>();
        // Flags of 0 ask only for the basic PackageInfo fields, and those include every field read
        // below.
        List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packages){

            AppInformation installedApp = new AppInformation();

            // The package name is the fallback display name and is kept when loading the label
            // throws.
            String appName = packageInfo.applicationInfo.packageName;
            try {
                appName =  packageInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
            } catch (Exception e) {
                //Couldn't retrieve label, use default (package name) value
            }

            installedApp.Name = appName;
            installedApp.PackageName = packageInfo.applicationInfo.packageName;
            installedApp.VersionCode = packageInfo.versionCode;
            installedApp.VersionName = packageInfo.versionName;
            installedApp.FirstInstallTime = packageInfo.firstInstallTime;
            installedApp.LastUpdateTime = packageInfo.lastUpdateTime;
            // True whenever the FLAG_SYSTEM bit is set, whatever other bits are present. For
            // example, flags holding FLAG_SYSTEM plus other bits give true, while flags of 0 give
            // false.
            installedApp.IsSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            installedApps.add(installedApp);
        }

        return installedApps;
    }
}
