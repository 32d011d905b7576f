/*
 * Gathers fifteen injected service objects and publishes them under fixed string keys in one map,
 * for code that looks services up by name. The objects are captured once at construction, and
 * every InitializeServices call puts the same instances into the map. Callers may pass their own
 * map to merge into; entries under the same keys are overwritten and that map itself is returned.
 */
package com.renratro.solutohome.util;

import com.renratro.solutohome.EventBus;
import com.renratro.solutohome.FormFactorProxy;
import com.renratro.solutohome.LocaleSupportProxy;
import com.renratro.solutohome.LoggerProxy;
import com.renratro.solutohome.OnboardingProxy;
import com.renratro.solutohome.analytics.AnalyticsProxy;
import com.renratro.solutohome.authentication.AuthenticationProxy;
import com.renratro.solutohome.configuration.ConfigurationProxy;
import com.renratro.solutohome.contactSupport.views.CallProxy;
import com.renratro.solutohome.referral.BranchDeepLinkService;
import com.renratro.solutohome.setupSession.SetupSessionProxy;
import com.renratro.solutohome.storage.AppStorageProxy;
import com.renratro.solutohome.timeline.LaunchInfoListener;

import java.util.HashMap;

public class BridgeServicesInitializer {

    private OnboardingProxy mOnboardingProxy;
    private DeviceInfoProxy mDeviceInfoProxy;
    private LoggerProxy mLoggerProxy;
    private ConfigurationProxy mConfigurationService;
    private LocaleSupportProxy mLocaleSupportProxy;
    private FormFactorProxy mFormFactorProxy;
    private AppStorageProxy mAppStorageProxy;
    private AnalyticsProxy mDeviceAnalyticsProxy;
    private LaunchInfoListener launchInfoListener;
    private BranchDeepLinkService mReferralService;
    private CallProxy callProxy;
    private EventBus eventBus;
    private AuthenticationProxy authenticationProxy;
    private ReactNativeCurrentSceneNameProxy reactNativeCurrentSceneNameProxy;
    private SetupSessionProxy setupSessionProxy;

    /**
     * The parameter order differs from both the field order and the key order; the Dagger factory
     * passes arguments in this constructor's order, so changing the parameters means changing the
     * factory too.
     */
    public BridgeServicesInitializer(OnboardingProxy mOnboardingProxy, ConfigurationProxy mConfigurationService, LocaleSupportProxy mLocaleSupportProxy, FormFactorProxy mFormFactorProxy, BranchDeepLinkService mReferralService, AnalyticsProxy mDeviceAnalyticsProxy,
                                     LoggerProxy mLoggerProxy, AppStorageProxy mAppStorageProxy, DeviceInfoProxy mDeviceInfoProxy, LaunchInfoListener launchInfoListener, CallProxy callProxy, EventBus eventBus, AuthenticationProxy authenticationProxy, ReactNativeCurrentSceneNameProxy reactNativeCurrentSceneNameProxy, SetupSessionProxy setupSessionProxy) {
        this.mOnboardingProxy = mOnboardingProxy;
        this.mConfigurationService = mConfigurationService;
        this.mLocaleSupportProxy = mLocaleSupportProxy;
        this.mFormFactorProxy = mFormFactorProxy;
        this.mReferralService = mReferralService;
        this.mDeviceAnalyticsProxy = mDeviceAnalyticsProxy;
        this.mLoggerProxy = mLoggerProxy;
        this.mAppStorageProxy = mAppStorageProxy;
        this.mDeviceInfoProxy = mDeviceInfoProxy;
        this.launchInfoListener = launchInfoListener;
        this.eventBus = eventBus;
        this.callProxy = callProxy;
        this.authenticationProxy = authenticationProxy;
        this.reactNativeCurrentSceneNameProxy = reactNativeCurrentSceneNameProxy;
        this.setupSessionProxy = setupSessionProxy;
    }

    public HashMap<String, Object> InitializeServices(){
        // Passing null makes the overload create a fresh map.
        return this.InitializeServices(null);
    }

    public HashMap<String, Object> InitializeServices(HashMap<String, Object> additionalServices){
        HashMap<String, Object> services;
        // The supplied map is changed in place rather than copied, so the caller sees the added
        // entries and loses any earlier values under these keys.
        if(additionalServices != null){
            services = additionalServices;
        } else {
            services = new HashMap<>();
        }

        // The key strings are the names services are found under, so renaming one changes how that
        // service must be looked up.
        services.put("deviceInfo", mDeviceInfoProxy);
        services.put("onboarding", mOnboardingProxy);
        services.put("logging", mLoggerProxy);
        services.put("configuration", mConfigurationService);
        services.put("localeSupport", mLocaleSupportProxy);
        services.put("formFactor", mFormFactorProxy);
        services.put("storage", mAppStorageProxy);
        services.put("deviceAnalytics", mDeviceAnalyticsProxy);
        services.put("call", callProxy);
        // Keys do not always follow field names: the referral service goes under "deepLink" and
        // the analytics proxy under "deviceAnalytics".
        services.put("deepLink", mReferralService);
        services.put("launchInfoListener", launchInfoListener);
        services.put("eventBus", eventBus);
        services.put("authentication", authenticationProxy);
        services.put("reactNativeCurrentSceneName", reactNativeCurrentSceneNameProxy);
        services.put("setupSession", setupSessionProxy);

        // A null field is still put, leaving a key that maps to null.
        return services;
    }
}
