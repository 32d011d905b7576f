/*
 * A Dagger factory that builds a BridgeServicesInitializer from fifteen providers, one for each
 * constructor argument. The providers are stored once, through create or the constructor, and each
 * get call asks every provider for a value and passes the results by position to the constructor.
 * Whether a dependency is new or shared on each call depends on its provider. The factory itself
 * builds a new BridgeServicesInitializer on every call and caches nothing.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link BridgeServicesInitializer}.
 */
public final class BridgeServicesInitializer_Factory implements Factory<BridgeServicesInitializer> {
    /**
     * There is one provider for each constructor parameter, kept in the constructor's order so get
     * can pass values by position.
     */
    private final Provider<OnboardingProxy> onboardingProxyProvider;
    /**
     * Supplies the ConfigurationProxy that the initializer keeps in mConfigurationService and
     * publishes under "configuration".
     */
    private final Provider<ConfigurationProxy> configurationProxyProvider;
    private final Provider<LocaleSupportProxy> localeSupportProxyProvider;
    private final Provider<FormFactorProxy> formFactorProxyProvider;
    /**
     * Supplies the service that the initializer publishes under the "deepLink" key.
     */
    private final Provider<BranchDeepLinkService> branchDeepLinkServiceProvider;
    /**
     * Supplies the analytics object that the initializer publishes under the "deviceAnalytics"
     * key.
     */
    private final Provider<AnalyticsProxy> analyticsProxyProvider;
    private final Provider<LoggerProxy> loggerProxyProvider;
    private final Provider<AppStorageProxy> appStorageProxyProvider;
    /**
     * The DeviceInfoProxy from this provider is published under the "deviceInfo" key.
     */
    private final Provider<DeviceInfoProxy> deviceInfoProxyProvider;
    private final Provider<LaunchInfoListener> launchInfoListenerProvider;
    /**
     * Supplies the CallProxy that is published under the "call" key.
     */
    private final Provider<CallProxy> callProxyProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AuthenticationProxy> authenticationProxyProvider;
    private final Provider<ReactNativeCurrentSceneNameProxy> reactNativeCurrentSceneNameProxyProvider;
    /**
     * This is the last parameter, so get queries its provider last.
     */
    private final Provider<SetupSessionProxy> setupSessionProxyProvider;

    /**
     * Only stores the providers; none is queried until get, so building the factory creates no
     * dependencies.
     */
    public BridgeServicesInitializer_Factory(
            Provider<OnboardingProxy> onboardingProxyProvider,
            Provider<ConfigurationProxy> configurationProxyProvider,
            Provider<LocaleSupportProxy> localeSupportProxyProvider,
            Provider<FormFactorProxy> formFactorProxyProvider,
            Provider<BranchDeepLinkService> branchDeepLinkServiceProvider,
            Provider<AnalyticsProxy> analyticsProxyProvider,
            Provider<LoggerProxy> loggerProxyProvider,
            Provider<AppStorageProxy> appStorageProxyProvider,
            Provider<DeviceInfoProxy> deviceInfoProxyProvider,
            Provider<LaunchInfoListener> launchInfoListenerProvider,
            Provider<CallProxy> callProxyProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AuthenticationProxy> authenticationProxyProvider,
            Provider<ReactNativeCurrentSceneNameProxy> reactNativeCurrentSceneNameProxyProvider,
            Provider<SetupSessionProxy> setupSessionProxyProvider) {
        // Every provider must be non-null, because get calls each one directly.
        this.onboardingProxyProvider = onboardingProxyProvider;
        this.configurationProxyProvider = configurationProxyProvider;
        this.localeSupportProxyProvider = localeSupportProxyProvider;
        this.formFactorProxyProvider = formFactorProxyProvider;
        this.branchDeepLinkServiceProvider = branchDeepLinkServiceProvider;
        this.analyticsProxyProvider = analyticsProxyProvider;
        this.loggerProxyProvider = loggerProxyProvider;
        this.appStorageProxyProvider = appStorageProxyProvider;
        this.deviceInfoProxyProvider = deviceInfoProxyProvider;
        this.launchInfoListenerProvider = launchInfoListenerProvider;
        this.callProxyProvider = callProxyProvider;
        this.eventBusProvider = eventBusProvider;
        this.authenticationProxyProvider = authenticationProxyProvider;
        this.reactNativeCurrentSceneNameProxyProvider = reactNativeCurrentSceneNameProxyProvider;
        this.setupSessionProxyProvider = setupSessionProxyProvider;
    }

    /**
     * Values are passed by position in the constructor's parameter order. Because every parameter
     * has a different type, swapping two of them here fails to compile instead of wiring the wrong
     * object.
     */
    @Override
    public BridgeServicesInitializer get() {
        // Each call gives a new BridgeServicesInitializer; if, for example, the event bus provider
        // returns one shared instance, every initializer gets that same instance.
        return new BridgeServicesInitializer(
                onboardingProxyProvider.get(),
                configurationProxyProvider.get(),
                localeSupportProxyProvider.get(),
                formFactorProxyProvider.get(),
                branchDeepLinkServiceProvider.get(),
                analyticsProxyProvider.get(),
                loggerProxyProvider.get(),
                appStorageProxyProvider.get(),
                deviceInfoProxyProvider.get(),
                launchInfoListenerProvider.get(),
                callProxyProvider.get(),
                eventBusProvider.get(),
                authenticationProxyProvider.get(),
                reactNativeCurrentSceneNameProxyProvider.get(),
                setupSessionProxyProvider.get());
    }

    /**
     * Does the same as the constructor but returns the result typed as Factory, so callers depend
     * only on the interface.
     */
    public static Factory<BridgeServicesInitializer> create(
            Provider<OnboardingProxy> onboardingProxyProvider,
            Provider<ConfigurationProxy> configurationProxyProvider,
            Provider<LocaleSupportProxy> localeSupportProxyProvider,
            Provider<FormFactorProxy> formFactorProxyProvider,
            Provider<BranchDeepLinkService> branchDeepLinkServiceProvider,
            Provider<AnalyticsProxy> analyticsProxyProvider,
            Provider<LoggerProxy> loggerProxyProvider,
            Provider<AppStorageProxy> appStorageProxyProvider,
            Provider<DeviceInfoProxy> deviceInfoProxyProvider,
            Provider<LaunchInfoListener> launchInfoListenerProvider,
            Provider<CallProxy> callProxyProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AuthenticationProxy> authenticationProxyProvider,
            Provider<ReactNativeCurrentSceneNameProxy> reactNativeCurrentSceneNameProxyProvider,
            Provider<SetupSessionProxy> setupSessionProxyProvider) {
        // The providers are forwarded unchanged and in the order the constructor declares.
        return new BridgeServicesInitializer_Factory(
                onboardingProxyProvider,
                configurationProxyProvider,
                localeSupportProxyProvider,
                formFactorProxyProvider,
                branchDeepLinkServiceProvider,
                analyticsProxyProvider,
                loggerProxyProvider,
                appStorageProxyProvider,
                deviceInfoProxyProvider,
                launchInfoListenerProvider,
                callProxyProvider,
                eventBusProvider,
                authenticationProxyProvider,
                reactNativeCurrentSceneNameProxyProvider,
                setupSessionProxyProvider);
    }
}
