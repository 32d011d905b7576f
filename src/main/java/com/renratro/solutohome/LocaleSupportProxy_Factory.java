package com.renratro.solutohome;

import com.renratro.solutohome.telephony.IsoCountryCodeRetriever;
import com.renratro.telemetrycollection.collectors.locale.LocaleSupportService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleSupportProxy_Factory implements Factory<LocaleSupportProxy> {

    private final Provider<LocaleSupportService> localeSupportServiceProvider;
    private final Provider<IsoCountryCodeRetriever> isoCountryCodeRetrieverProvider;

    public LocaleSupportProxy_Factory(
            Provider<LocaleSupportService> localeSupportServiceProvider,
            Provider<IsoCountryCodeRetriever> isoCountryCodeRetrieverProvider) {
        this.localeSupportServiceProvider = localeSupportServiceProvider;
        this.isoCountryCodeRetrieverProvider = isoCountryCodeRetrieverProvider;
    }

    @Override
    public LocaleSupportProxy get() {
        return new LocaleSupportProxy(localeSupportServiceProvider.get(), isoCountryCodeRetrieverProvider.get());
    }

    public static Factory<LocaleSupportProxy> create(
            Provider<LocaleSupportService> localeSupportServiceProvider,
            Provider<IsoCountryCodeRetriever> isoCountryCodeRetrieverProvider) {
        return new LocaleSupportProxy_Factory(localeSupportServiceProvider, isoCountryCodeRetrieverProvider);
    }
}
