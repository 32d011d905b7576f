package com.renratro.solutohome.screenshare;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.R;
import com.renratro.solutohome.configuration.PartnerThemeManager;

/**
 * Title and text of the notification that brings a screen share request to a locked device. The
 * configuration may replace both; the text names the technician (configuration "technametext").
 */
public class ScreenShareNotificationProperties {
    private final ConfigurationSet mConfigurationSet;
    private final Context mContext;

    public ScreenShareNotificationProperties(ConfigurationSet configurationSet, Context context, PartnerThemeManager partnerThemeManager) {
        mConfigurationSet = configurationSet;
        mContext = context;
    }

    public String getTitle() {
        return mConfigurationSet.getString("screenshare_notification_title",
                mContext.getString(R.string.screenshare_request_notification_title));
    }

    public String getNotificationText() {
        String technicianName = mConfigurationSet.getString("technametext", mContext.getString(R.string.technametext));
        String text = mConfigurationSet.getString("screenshare_notification_text",
                mContext.getString(R.string.screenshare_request_notification_text));
        return String.format(text, technicianName);
    }
}
