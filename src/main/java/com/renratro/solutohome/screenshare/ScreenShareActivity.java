package com.renratro.solutohome.screenshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renratro.diframework.InjectingActivity;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.util.BridgeServicesInitializer;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The screen-share permission screen used when the pre-permission screen is not in React Native:
 * each PERMISSION_REQUEST intent (see UserPermissionHandler) shows the system's capture consent
 * (its PermissionIntent extra) and answers with the same broadcasts as the React Native screen,
 * PermissionUserApprovedResult {SessionId, ResultData} or PermissionRequestExpired {SessionId}.
 * ShouldStop closes the screen.
 */
public class ScreenShareActivity extends InjectingActivity {
    private static final Logger logger = LoggerFactory.getLogger(ScreenShareActivity.class);
    private static final int PERMISSION_REQUEST_CODE = 32208;

    @Inject
    BridgeServicesInitializer mBridgeServicesInitializer;

    @Override
    protected void injectActivity() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            handleRequest(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleRequest(intent);
    }

    private void handleRequest(Intent intent) {
        if (!"PERMISSION_REQUEST".equals(intent.getAction()) || intent.getBooleanExtra("ShouldStop", false)) {
            finishActivity(PERMISSION_REQUEST_CODE);
            finish();
            return;
        }
        Intent permissionIntent = intent.getParcelableExtra("PermissionIntent");
        if (permissionIntent == null) {
            logger.warn("Screen share permission request without PermissionIntent");
            broadcastStatus("PermissionRequestExpired", null);
            finish();
            return;
        }
        startActivityForResult(permissionIntent, PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PERMISSION_REQUEST_CODE) return;

        if (getIntent().getBooleanExtra("IgnoreResultCode", false) || resultCode == Activity.RESULT_OK) {
            broadcastStatus("PermissionUserApprovedResult", data);
        } else {
            broadcastStatus("PermissionRequestExpired", null);
        }
        finish();
    }

    private void broadcastStatus(String status, Intent resultData) {
        Intent intent = new Intent(status);
        intent.setPackage(getPackageName());
        intent.putExtra("SessionId", getIntent().getStringExtra("SessionId"));
        if (resultData != null) {
            intent.putExtra("ResultData", resultData);
        }
        sendBroadcast(intent);
    }
}
