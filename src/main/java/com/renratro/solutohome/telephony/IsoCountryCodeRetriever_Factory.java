/*
 * Supplies IsoCountryCodeRetriever instances through the dagger Factory interface, reading the
 * Context from the held provider on each call.
 */
package com.renratro.solutohome.telephony;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsoCountryCodeRetriever_Factory implements Factory<IsoCountryCodeRetriever> {

    private final Provider<Context> appContextProvider;

    public IsoCountryCodeRetriever_Factory(
            Provider<Context> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    @Override
    public IsoCountryCodeRetriever get() {
        // Each get builds a new retriever, so callers never share an instance through this
        // factory.
        return new IsoCountryCodeRetriever(appContextProvider.get());
    }

    public static Factory<IsoCountryCodeRetriever> create(
            Provider<Context> appContextProvider) {
        return new IsoCountryCodeRetriever_Factory(appContextProvider);
    }
}
