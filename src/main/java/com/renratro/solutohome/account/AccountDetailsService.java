/*
 * Background service that sends this device's account details (device id, MDN and partner brand)
 * to the account API at most once per configured interval. On each start it skips the work unless
 * the intent forces it or the stored last-success timestamp is missing, unparseable or older than
 * the wait. It also skips when no MDN is available. A configuration flag picks either the
 * authenticated v3 call or the anonymous v2 call, each with retries. Only a completed call stores
 * a new timestamp, so failures and skips leave the next start free to try again.
 */
package com.renratro.solutohome.account;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.diframework.InjectingService;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.network.MdnProvider;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.restAdapterWrappers.NoInternetConnectivityException;

import dagger.Lazy;

import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscriber;

public class AccountDetailsService extends InjectingService {

    private final static Logger logger = LoggerFactory.getLogger(AccountDetailsService.class);

    AppStorage mAppStorage;

    MdnProvider mMdnProvider;

    ConfigurationSet mConfigurationSet;

    PartnerThemeManager mPartnerThemeManager;

    /**
     * Lazy, so each client is built only when its branch is first taken.
     */
    Lazy<AccountDetailsApi> mAnonymousAccountDetailsApi;

    Lazy<AccountDetailsApi> mAuthenticatedAccountDetailsApi;

    @Override
    public IBinder onBind(Intent i) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        logger.debug("AccountDetailsService Started");
        // A forced start bypasses the interval check but not the MDN check below.
        if (!isForcedStart(intent) && !shouldSendRequest()) return START_NOT_STICKY;

        logger.info("Sending AccountDetails Request");
        AccountRequestModel accountRequestModel = createAccountRequestModel();

        // Without an MDN nothing is sent and no timestamp is written, so the next start tries
        // again.
        if (TextUtils.isEmpty(accountRequestModel.Mdn)) return START_NOT_STICKY;

        sendAccountDetailsRequest(accountRequestModel);
        return START_NOT_STICKY;
    }

    void sendAccountDetailsRequest(AccountRequestModel accountRequestModel) {

        if (mConfigurationSet.getBoolean("accountdetailsrequest_authenticationenabled", false)) {
            mAuthenticatedAccountDetailsApi.get()
                    .getAccountAuthenticated(accountRequestModel)
                    .retry(3)
                    .subscribe(new AccountResponseHandler());
        } else {
            mAnonymousAccountDetailsApi.get()
                    .getAccount(accountRequestModel)
                    .retry(3)
                    .subscribe(new AccountResponseHandler());
        }
    }

    private boolean isForcedStart(Intent intent) {
        return intent != null && intent.getBooleanExtra("isServiceForceStart", false);
    }

    private boolean shouldSendRequest() {
        String lastRunStr = mAppStorage.get("lastAccountDetailsServiceRunAt", null);
        // No stored timestamp means there has been no success yet, so the request is sent.
        if (lastRunStr == null) return true;

        // Parse date string
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm");
        try {
            Date lastRun = formatter.parse(lastRunStr);
            return hasTimePassedSince(lastRun);
        } catch (Exception e) {
            // An unparseable timestamp also leads to a send rather than blocking requests forever.
            return true;
        }
    }

    private boolean hasTimePassedSince(Date lastRun) {
        int hoursBetweenCalls = mConfigurationSet.getInt("waitinhoursbetweenaccountrequests", 48);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastRun);
        // With the default of 48, a last success at 10:00 gives a threshold of 10:00 two days
        // later, and the request goes only once now is strictly after it.
        calendar.add(Calendar.HOUR, hoursBetweenCalls);

        return calendar.getTime().before(new Date());
    }

    private AccountRequestModel createAccountRequestModel() {
        AccountRequestModel accountRequestModel = new AccountRequestModel();
        accountRequestModel.DeviceId = mAppStorage.get("deviceId", null);
        accountRequestModel.Mdn = mMdnProvider.get();
        accountRequestModel.Carrier = mPartnerThemeManager.getPartnerBrandId();
        return accountRequestModel;
    }

    @Override
    protected void injectService() {
        ((DramelinHomeApp)getApplication())
                .getAppComponent()
                .inject(this);
    }

    private class AccountResponseHandler extends Subscriber<Void> {
        @Override
        public void onCompleted() {
            logger.info("AccountDetailsService completed successfully");
            // Written in the same pattern that shouldSendRequest parses, to the minute.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm");
            mAppStorage.put("lastAccountDetailsServiceRunAt", formatter.format(new Date()));
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors write no timestamp, and the branches differ only in log level and message.
            if (throwable instanceof NoInternetConnectivityException) {
                logger.warn("No internet connectivity while trying to send AccountDetailsRequest", throwable);
            }
            else if (throwable instanceof SocketTimeoutException) {
                logger.warn("AccountDetailsRequest timed out", throwable);
            } else {
                logger.error("Failed to send AccountDetailsRequest", throwable);
            }
        }

        @Override
        public void onNext(Void result) { }
    }
}
