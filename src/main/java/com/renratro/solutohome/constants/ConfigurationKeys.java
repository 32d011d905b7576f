/*
 * String constants that name configuration settings, grouped by the section comments below; the
 * class has no behavior. The string value, not the field name, is the key. Values mix camel case,
 * all lowercase and underscores, so renaming a field leaves the key as it was, while editing a
 * value changes the key itself.
 */
package com.renratro.solutohome.constants;

public class ConfigurationKeys
{
    // Analytics
    public static final String analyticsEnabled = "EnableAndroidAnalytics";
    public static final String persistAnalytics = "PersistAnalytics";
    public static final String persistAnalyticsOnlyIfFirstAttemptFailed = "PersistAnalyticsOnlyIfFirstAttemptFailed";

    // App Text Labels
    public static final String appNameText = "appnametext";
    public static final String techNameText = "technametext";

    // App Configs
    public static final String techSupportPhoneNumber = "techSupportPhoneNumber";
    public static final String dialingMethod = "dialingMethod";
    public static final String gcmExpirationTimeInDays = "gcmExpirationTimeInDays";
    public static final String failCallIfSimIsInvalid = "FailCallIfSimIsInvalid";
    public static final String minimumVoipLoaderShowTimeInSeconds = "minimumVoipLoaderShowTimeInSeconds";
    public static final String maximumVoipLoaderShowTimeInSeconds = "maximumVoipLoaderShowTimeInSeconds";
    /**
     * The value is all lowercase, unlike the field name.
     */
    public static final String waitInHoursBetweenAccountRequests = "waitinhoursbetweenaccountrequests";

    // VoIP Configs
    public static final String voipTransferEnabled = "voipTransferEnabled";
    /**
     * The value uses an underscore and a lowercase baseurl, so it does not match the field name.
     */
    public static final String voipServiceBaseUrl = "voipService_baseurl";
    public static final String voipTechSupportPhoneNumber = "voipTechSupportPhoneNumber";
    public static final String shouldSendInternationalNumbersToChat = "ShouldSendInternationalNumbersToChat";

    // Notifications
    public static final String notificationGalleryEnabled = "notification_gallery_enabled";
    public static final String notificationBadgeIsEnabled = "notificationbadge_isenabled";
    public static final String notificationBadgeCountingMethod = "notificationbadge_countingmethod";
    /**
     * The value speaks of custom actions color rather than action buttons, so searching for the
     * field name's wording will not match the key.
     */
    public static final String notificationActionButtonsColor = "notification_custom_actions_color";
    public static final String batterySamplingInterval = "BatterySamplingInterval";

    // Chat Notification Configuration
    public static final String notificationChatPopupIsEnabled = "chatnotifications_previewpopup_enabled";
    public static final String notificationChatSoundIsEnabled = "chatnotifications_sound_enabled";
    public static final String notificationChatVibrationIsEnabled = "chatnotifications_vibration_enabled";
    public static final String notificationChatGroupingIsEnabled = "chatnotifications_grouping_enabled";
    public static final String notificationChatBadgeIsEnabled = "chatnotifications_badge_enabled";
}
