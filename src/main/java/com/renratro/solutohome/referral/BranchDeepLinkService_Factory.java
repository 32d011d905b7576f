/*
 * Dagger factory: create only wraps the provider, and each get() builds a new
 * BranchDeepLinkService with the dispatcher the provider supplies at that moment.
 */
package com.renratro.solutohome.referral;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranchDeepLinkService_Factory implements Factory<BranchDeepLinkService> {
    private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

    public BranchDeepLinkService_Factory(Provider<AnalyticsDispatcher> provider) {
        this.analyticsDispatcherProvider = provider;
    }

    /**
     * A new service, with its own empty subject, is built on every call; sharing one depends on
     * scoping in the component that uses this factory.
     */
    public BranchDeepLinkService get() {
        return new BranchDeepLinkService(this.analyticsDispatcherProvider.get());
    }

    public static Factory<BranchDeepLinkService> create(Provider<AnalyticsDispatcher> provider) {
        return new BranchDeepLinkService_Factory(provider);
    }
}
