package com.renratro.solutohome.screenshare;

import android.content.Context;
import android.provider.Settings;

/**
 * A signed request is for one device: its AndroidId must be this device's.
 */
public class RemoteRequestValidator {
    private final Context mContext;

    public RemoteRequestValidator(Context context) {
        mContext = context;
    }

    public void validate(SessionSignedRequestPayload payload) throws Exception {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || !androidId.equals(payload.AndroidId)) {
            throw new Exception("Screen share request is for another device");
        }
    }
}
