/*
 * Decides when configuration should be fetched again from the server, using two timers. One counts
 * from the last request sent and lives only in memory. The other counts from the last
 * configuration received and is also saved to AppStorage as a minute-precision string, so it
 * survives restarts. Callers report sends through configurationRequestSent and arrivals through
 * configurationUpdated, then check hasExpired.
 */
package com.renratro.solutohome.configuration.persistence;

import com.renratro.solutohome.storage.AppStorage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CachedConfigurationExpiration {
    private static final Logger mLogger = LoggerFactory.getLogger(CachedConfigurationExpiration.class);
    private AppStorage mAppStorage;
    private int mTimeToWaitAfterReceivingConfigurationFromServerInMinutes;
    private int mTimeToWaitAfterSendingRequestToServerInMinutes;
    private Date mLastUpdateTime;
    private Date mLastRequestTime;

    public CachedConfigurationExpiration(AppStorage appStorage, int timeToWaitAfterReceivingConfigurationFromServerInMinutes, int timeToWaitAfterSendingRequestToServerInMinutes) {
        mAppStorage = appStorage;
        mTimeToWaitAfterReceivingConfigurationFromServerInMinutes = timeToWaitAfterReceivingConfigurationFromServerInMinutes;
        mTimeToWaitAfterSendingRequestToServerInMinutes = timeToWaitAfterSendingRequestToServerInMinutes;

        mLastUpdateTime = null;
        // Starting at the epoch makes the request wait count as already elapsed, so straight after
        // construction only the receive timer can hold back a refresh.
        mLastRequestTime = new Date(0l); // set to epoch
    }

    /**
     * Notifies the cache that a configuration request has been sent
     */
    public void configurationRequestSent()
    {
        mLastRequestTime= new Date();
    }

    /**
     * Notifies the cache that the configurations have been updated
     */
    public void configurationUpdated()
    {
        mLastUpdateTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm");
        // Stored at minute precision, so a time reloaded from storage has lost its seconds.
        mAppStorage.put("lastServerConfigurationReceivedAt", formatter.format(mLastUpdateTime));
    }

    /**
     * Returns if the cache has expired and a new request should be sent
     */
    public boolean hasExpired()
    {
        // Both waits must have passed. For example, with a receive wait of 60 and a send wait of
        // 5, a configuration received 30 minutes ago keeps this false even though the last request
        // was 10 minutes ago.
        return hasTimePassedSince(mLastRequestTime, mTimeToWaitAfterSendingRequestToServerInMinutes) && hasTimePassedSince(getLastUpdateTime(), mTimeToWaitAfterReceivingConfigurationFromServerInMinutes);
    }

    public boolean hasEverReceivedServerConfiguration() {
        // Checks only that a timestamp was stored, whether or not it can be parsed, so this stays
        // true across restarts once configurationUpdated has run.
        return mAppStorage.existsString("lastServerConfigurationReceivedAt");
    }

    private boolean hasTimePassedSince(Date date, int minutesToWait) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutesToWait);
        // The comparison is strictly before now, so a deadline that equals the current instant
        // does not count as passed.
        return calendar.getTime().before(new Date());
    }

    private Date getLastUpdateTime() {
        if(mLastUpdateTime != null)
            return mLastUpdateTime;

        // Storage is read only while no update time is held in memory. The loaded value, including
        // the epoch fallback, is then kept in the field, so storage is read at most once.
        mLastUpdateTime = tryLoadFromStorage();
        return mLastUpdateTime;
    }

    private Date tryLoadFromStorage() {
        try {
            String dateString = mAppStorage.get("lastServerConfigurationReceivedAt", null);
            if (dateString != null) {
                return new SimpleDateFormat("yyyy-MM-dd HH-mm").parse(dateString);
            }
        }
        catch(Exception ex) {
            mLogger.warn("Failed to parse lastServerConfigurationReceivedAt date");
        }

        // A missing or unparseable stored value yields the epoch, which makes the receive wait
        // count as already elapsed.
        return new Date(0);
    }
}
