/*
 * Receives Firebase push messages, copies their data into a Bundle and routes each one to a
 * handler chosen by its lowercased RequestType. Each message is checked in a fixed order: expired,
 * addressed to another device, cancel request, then valid, and only the first matching branch
 * runs. The handler maps and AppStorage are injected in onCreate and must be set before any
 * message is processed. An exception from a check or a handler is enriched with the message data
 * and logged rather than propagated.
 */
package com.renratro.solutohome.gcm;

import android.os.Bundle;

import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.exceptions.ExtraDataCreator;
import com.renratro.solutohome.storage.AppStorage;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dramelin.exceptionEnrichment.ExtraData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Func0;

public class GcmIntentService extends FirebaseMessagingService {
    public static final String EXPIRATION_DATE_EXTRA_KEY = "ExpirationDate";
    public static final String IS_CANCEL_REQUEST_EXTRA_KEY = "IsCancelRequest";

    private Logger logger = LoggerFactory.getLogger(GcmIntentService.class);

    public static String ExtractExpirationDateOrNullFromExtras(Bundle extras) {
        return extras.getString(EXPIRATION_DATE_EXTRA_KEY);
    }

    public static String ExtractIsCancelRequestOrNullFromExtras(Bundle extras) {
        return extras.getString(IS_CANCEL_REQUEST_EXTRA_KEY);
    }

    /**
     * Lookups lowercase the incoming type, so keys must be lowercase; for example "SomeType" is
     * looked up as "sometype". Only the matching entry's factory is called.
     */
    public Map<String, Func0<GcmRequestHandler>> mHandlers;
    public Map<String, Func0<GcmExpiredRequestHandler>> mExpiredRequestHandlers;
    public Map<String, Func0<GcmCanceledRequestHandler>> mCanceledRequestHandlers;
    public AppStorage mAppStorage;

    public GcmIntentService() { }

    @Override
    public void onCreate() {
        // Injection runs after super.onCreate() and fills the maps and storage that every message
        // uses.
        super.onCreate();
        ((DramelinHomeApp)getApplication()).getAppComponent().inject(this);
    }

    public void onMessageReceived(Bundle extras){
        // An empty Bundle arises when the remote message carries no data entries.
        if (extras == null || extras.isEmpty()) {
            logger.warn("Received gcm with no extras");
            return;
        }

        ExtraData ed = ExtraDataCreator.fromBundle(extras);
        String requestType = extras.getString("RequestType");
        if (requestType == null) {
            logger.warn("Received gcm without RequestType", ed);
            return;
        }

        try {
            // Expiry is checked before the device id, so an expired message goes to the expired
            // handler even when it targets another device.
            if (isExpired(extras)) {
                logger.warn("Received expired gcm", ed);
                handleExpiredRequest(requestType, extras, ed);
            } else if (isWrongDeviceId(extras.getString("DeviceId"))) {
                logger.warn("Received gcm for wrong device id", ed);
            } else if (isCancelRequest(extras)) {
                logger.info("Received cancel command gcm", ed);
                handleCanceledRequest(requestType, extras, ed);
            } else {
                logger.info("Received valid gcm");
                handleValidRequest(requestType, extras, ed);
            }
        }
        catch (Throwable e) {
            // The exception gets the message's extra data attached before it is logged, and it
            // does not leave this callback.
            ExtraData.enrichedException(e, ed);
            logger.error("Error handling gcm intent", e);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Only the data payload is used. Each entry becomes a string extra, so the Bundle overload
        // sees the same keys.
        Map<String, String> messageData = message.getData();

        Bundle bundle = new Bundle();

        for (Map.Entry<String, String> item : messageData.entrySet()) {
            bundle.putString(item.getKey(), item.getValue());
        }

        onMessageReceived(bundle);
    }

    private void handleValidRequest(String requestType, Bundle data, ExtraData ed){
        String requestNameToLower = requestType.toLowerCase();
        if (!mHandlers.containsKey(requestNameToLower)){
            logger.warn("Missing handler for gcm", ed);
            return;
        }

        mHandlers.get(requestNameToLower).call().handleRequest(data);
    }

    private void handleExpiredRequest(String requestType, Bundle data, ExtraData ed) {
        String requestNameToLower = requestType.toLowerCase();
        // Unlike the valid and canceled paths, a missing expired handler is skipped without a log
        // entry.
        if (mExpiredRequestHandlers.containsKey(requestNameToLower)){
            mExpiredRequestHandlers.get(requestNameToLower).call().handleExpiredRequest(data);
        }
    }

    private void handleCanceledRequest(String requestType, Bundle data, ExtraData ed) {
        String requestNameToLower = requestType.toLowerCase();
        if (!mCanceledRequestHandlers.containsKey(requestNameToLower)){
            logger.warn("Missing canceled handler for gcm", ed);
            return;
        }

        mCanceledRequestHandlers.get(requestNameToLower).call().handleCanceledRequest(data);
    }

    /**
     * Checks if the gcm request targets a device id other than the one saved in the app storage.
     * @param gcmDeviceId the device id the request is sent to
     * @return true if a non-empty device id was given and it differs from this app's saved device id, otherwise false
     */
    private boolean isWrongDeviceId(String gcmDeviceId) {
        // An empty stored id counts as wrong for any non-empty incoming id.
        String appDeviceId = mAppStorage.get("deviceId", "");
        return gcmDeviceId != null && !gcmDeviceId.isEmpty() && !gcmDeviceId.equals(appDeviceId);
    }

    private boolean isExpired(Bundle extras){
        String expirationDateStr = ExtractExpirationDateOrNullFromExtras(extras);

        Date expirationDate = null;
        try{
            // The pattern ends at the seconds plus a literal dot, read as UTC. parse(String) stops
            // once the pattern is matched, so digits or a zone suffix after the dot are ignored,
            // while a value with no dot fails to parse.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));

            expirationDate = df.parse(expirationDateStr);
        }
        catch (Exception e){
            logger.warn("GcmIntentService", "Failed formatting gcm expiration date", e);
        }

        Date currentDate = new Date();
        if (expirationDate != null && expirationDate.before(currentDate)){
            return true;
        }

        return false;
    }

    private boolean isCancelRequest(Bundle extras) {
        String isCancelRequest = ExtractIsCancelRequestOrNullFromExtras(extras);

        // Case-insensitive match on "true": "TRUE" cancels, but "yes" or "1" do not.
        return !(isCancelRequest == null || isCancelRequest.isEmpty()) && isCancelRequest.toLowerCase().equals("true");
    }
}
