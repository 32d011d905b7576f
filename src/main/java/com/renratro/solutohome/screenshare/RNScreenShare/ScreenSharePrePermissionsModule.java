/*
 * Connects a React Native permission prompt screen to Android activity events for screen-share
 * permission. onNewIntent records the latest PERMISSION_REQUEST intent in mIntent and the activity
 * in mCurrentActivity. The JS buttons either start the PermissionIntent nested in that intent or
 * give up. onActivityResult turns an approved result into a PermissionUserApprovedResult broadcast
 * and then navigates back. A close signal or "not now" leads to finish(), which broadcasts
 * PermissionRequestExpired and then navigates back. Every broadcast carries the SessionId of
 * whatever mIntent holds at that moment, so the order in which mIntent is replaced affects which
 * session a broadcast names.
 */
package com.renratro.solutohome.screenshare.RNScreenShare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.EventBus;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScreenSharePrePermissionsModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    private final static Logger logger = LoggerFactory.getLogger(ScreenSharePrePermissionsModule.class);

    /**
     * onNewIntent handles only intents with this action and ignores all others.
     */
    private static final String PERMISSION_REQUEST_ACTION = "PERMISSION_REQUEST";

    /**
     * This code is passed to startActivityForResult and checked in onActivityResult, so results
     * for any other request code pass through without effect.
     */
    private static final short PERMISSION_REQUEST_CODE = 32208;

    private final ConfigurationSet mConfigurationSet;

    private final EventBus mEventBus;

    private final PartnerThemeManager mPartnerThemeManager;

    /**
     * The activity that launches the permission intent. It is set from onNewIntent, or filled in
     * later by the button handlers when still null.
     */
    private Activity mCurrentActivity;

    /**
     * Starts as an empty Intent, so SessionId and flag lookups return null or false before any
     * request arrives, instead of failing.
     */
    private Intent mIntent = new Intent();

    public ScreenSharePrePermissionsModule(ConfigurationSet configurationSet,
                                           ReactApplicationContext reactContext,
                                           EventBus eventBus,
                                           PartnerThemeManager partnerThemeManager) {
        super(reactContext);

        mConfigurationSet = configurationSet;
        mEventBus = eventBus;
        mPartnerThemeManager = partnerThemeManager;

        // Without this registration, onNewIntent and onActivityResult would never be called for
        // this module.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!PERMISSION_REQUEST_ACTION.equals(intent.getAction())) return;

        // The SessionId of the request already tracked. It is null while mIntent is still the
        // initial empty Intent.
        String lastSessionId = mIntent.getStringExtra("SessionId");
        String receivedSessionId = intent.getStringExtra("SessionId");

        boolean isNotificationClosed = intent.getBooleanExtra("ShouldStop", false);

        // A close signal ends the flow only when no session is tracked yet or it matches the
        // tracked one. A close for another session is ignored, and the tracked request stays.
        if (isNotificationClosed && (lastSessionId == null || lastSessionId.equals(receivedSessionId)))
            finish();
        else if (isNotificationClosed)
            return;

        // This line is also reached after a matching close has run finish(). In that case the
        // close intent becomes the tracked one, while finish() has already broadcast with the
        // previous SessionId.
        mIntent = intent;
        mCurrentActivity = getCurrentActivity();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != PERMISSION_REQUEST_CODE) return;

        // If the tracked request sets IgnoreResultCode, any result counts as approval; for
        // example, RESULT_CANCELED with the flag still broadcasts. Without the flag, any result
        // other than RESULT_OK does nothing: no broadcast and no navigation.
        final boolean ignoreResultCode = mIntent.getBooleanExtra("IgnoreResultCode", false);
        if (ignoreResultCode || resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            // The raw result Intent, which may be null, is carried under ResultData for the
            // receiver.
            bundle.putParcelable("ResultData", data);
            broadcastScreenShareRequestStatus("PermissionUserApprovedResult", bundle);

            navigateBack();
        }
    }

    @Override
    public String getName() {
        return "ScreenSharePrePermissions";
    }

    @Override
    public Map<String, Object> getConstants() {
        // JS reads TECH_NAME from the "technametext" configuration value and gets "Technician"
        // when that value is absent.
        final Map<String, Object> constants = new HashMap<>();

        final String technicianName =
                mConfigurationSet.getString("technametext", "Technician");
        constants.put("TECH_NAME", technicianName);

        return constants;
    }

    @ReactMethod
    public void continueButtonClicked() {
        // This is the fallback when no PERMISSION_REQUEST intent reached onNewIntent. Both the
        // activity and the intent then come from the current activity's launch intent, and a
        // missing one throws to the bridge caller. When mCurrentActivity is already set, mIntent
        // is not re-read.
        if (mCurrentActivity == null) {
            logger.warn("ScreenSharePrePermissionsModule continueButtonClicked: mCurrentActivity is null");
            mCurrentActivity = getCurrentActivity();

            if (mCurrentActivity == null) {
                logger.warn("ScreenSharePrePermissionsModule continueButtonClicked: getCurrentActivity() is null");
                throw new NullPointerException("ScreenSharePrePermissionsModule continueButtonClicked: getCurrentActivity() is null");
            }

            mIntent = mCurrentActivity.getIntent();

            if (mIntent == null) {
                logger.warn("ScreenSharePrePermissionsModule continueButtonClicked: getIntent() is null");
                throw new NullPointerException("ScreenSharePrePermissionsModule continueButtonClicked: getIntent() is null");
            }
        }

        // A missing PermissionIntent is logged, and nothing is started.
        final Intent permissionIntent = mIntent.getParcelableExtra("PermissionIntent");

        if (permissionIntent == null) {
            logger.warn("ScreenSharePrePermissionsModule continueButtonClicked: PermissionIntent is null");
            return;
        }

        // The outcome comes back through onActivityResult with the same request code.
        mCurrentActivity.startActivityForResult(permissionIntent, PERMISSION_REQUEST_CODE);
    }

    @ReactMethod
    public void notNowButtonClicked() {
        // Unlike continueButtonClicked, a missing activity here is only logged, and the method
        // returns without broadcasting or navigating.
        if (mCurrentActivity == null) {
            logger.warn("ScreenSharePrePermissionsModule notNowButtonClicked: mCurrentActivity is null");
            mCurrentActivity = getCurrentActivity();

            if (mCurrentActivity == null) {
                logger.warn("ScreenSharePrePermissionsModule notNowButtonClicked: getCurrentActivity() is null");
                return;
            }
        }

        // This replaces mIntent with the activity's launch intent even when onNewIntent had set
        // it, so the expiry broadcast uses that intent's SessionId.
        mIntent = mCurrentActivity.getIntent();

        // A null intent is only logged, and finish() still runs after it.
        if (mIntent == null)
            logger.warn("notNowButtonClicked: getIntent() is null");

        finish();
    }

    private void broadcastScreenShareRequestStatus(String action) {
        // Used for events that carry only the SessionId.
        broadcastScreenShareRequestStatus(action, Bundle.EMPTY);
    }

    private void broadcastScreenShareRequestStatus(String action, Bundle extras) {
        Context context = getApplicationContext();

        Intent intent = new Intent(action);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("SessionId", mIntent.getStringExtra("SessionId"));
        // The extras are added after SessionId, so an extras key named SessionId would overwrite
        // it.
        intent.putExtras(extras);

        context.sendBroadcast(intent);
    }

    private Context getApplicationContext() {
        return getReactApplicationContext().getApplicationContext();
    }

    private void finish() {
        // Broadcasts first, then navigates back. This is shared by matching close signals and the
        // "not now" button.
        broadcastScreenShareRequestStatus("PermissionRequestExpired");
        navigateBack();
    }

    private void navigateBack() {
        // Publishes with an empty payload; what happens on navigation is up to the bus
        // subscribers.
        mEventBus.publish("navigateBack", new HashMap<>());
    }
}
