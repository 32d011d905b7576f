/*
 * Tracks when the push token was last synced, as epoch milliseconds under the storage key
 * "gcmLastSyncTime". It treats the sync as expired once a configured number of whole days has
 * passed, and a stored 0 means the token was never synced.
 */
package com.renratro.solutohome.registration;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.storage.AppStorage;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class GcmLifetimeSynchronizer {

    private final AppStorage mAppStorage;
    private final ConfigurationSet mConfigurationSet;

    public GcmLifetimeSynchronizer(AppStorage appStorage, ConfigurationSet configurationSet){
        mAppStorage = appStorage;
        mConfigurationSet = configurationSet;
    }

    public boolean isLifetimeExpired(){
        long lastSync = mAppStorage.getLong("gcmLastSyncTime", 0L);
        long diff = new Date().getTime() - lastSync;

        // toDays truncates, so 29 days and 23 hours counts as 29 days and is not yet expired under
        // the default of 30.
        long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

        long gcmExpirationTimeInDays = mConfigurationSet.getLong("gcmExpirationTimeInDays", 30L);

        return diffDays >= gcmExpirationTimeInDays;
    }

    public void setGcmSyncedNow(){
        mAppStorage.putLong("gcmLastSyncTime", new Date().getTime());
    }

    public boolean isGcmEverSynced() {
        return mAppStorage.getLong("gcmLastSyncTime", 0L) != 0L;
    }
}
