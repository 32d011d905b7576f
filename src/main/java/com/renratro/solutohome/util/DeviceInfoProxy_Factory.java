/*
 * A Dagger factory that builds a DeviceInfoProxy from six providers that match its constructor
 * parameters. It stores the providers without querying them, and each get call asks every provider
 * for a value and builds a new DeviceInfoProxy from the results in constructor order.
 */
package com.renratro.solutohome.util;

import android.content.Context;

import com.renratro.solutohome.network.MdnProvider;
import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueHandler;
import com.renratro.solutohome.telephony.IsoCountryCodeRetriever;
import com.renratro.solutohome.telephony.SimInfoProvider;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link DeviceInfoProxy}.
 */
public final class DeviceInfoProxy_Factory implements Factory<DeviceInfoProxy> {
    /**
     * Supplies the Context that the proxy uses to read system settings such as the font scale.
     */
    private final Provider<Context> reactContextProvider;
    /**
     * Supplies the MdnProvider that holds the phone number, which the proxy reads and savePhone
     * writes.
     */
    private final Provider<MdnProvider> mdnProvider;
    private final Provider<IsoCountryCodeRetriever> isoCountryCodeRetrieverProvider;
    private final Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider;
    private final Provider<SimInfoProvider> simInfoProvider;
    private final Provider<DeviceRegistrationIssueHandler> deviceRegistrationIssueHandlerProvider;

    public DeviceInfoProxy_Factory(
            Provider<Context> reactContextProvider,
            Provider<MdnProvider> mdnProvider,
            Provider<IsoCountryCodeRetriever> isoCountryCodeRetrieverProvider,
            Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider,
            Provider<SimInfoProvider> simInfoProvider,
            Provider<DeviceRegistrationIssueHandler> deviceRegistrationIssueHandlerProvider) {
        this.reactContextProvider = reactContextProvider;
        this.mdnProvider = mdnProvider;
        this.isoCountryCodeRetrieverProvider = isoCountryCodeRetrieverProvider;
        this.wifiSettingsRetrieverProvider = wifiSettingsRetrieverProvider;
        this.simInfoProvider = simInfoProvider;
        this.deviceRegistrationIssueHandlerProvider = deviceRegistrationIssueHandlerProvider;
    }

    /**
     * The providers are asked in parameter order on every call. A provider that builds new objects
     * gives each DeviceInfoProxy its own, while a provider of one shared instance makes them all
     * share it.
     */
    @Override
    public DeviceInfoProxy get() {
        return new DeviceInfoProxy(
                reactContextProvider.get(),
                mdnProvider.get(),
                isoCountryCodeRetrieverProvider.get(),
                wifiSettingsRetrieverProvider.get(),
                simInfoProvider.get(),
		        deviceRegistrationIssueHandlerProvider.get());
    }

    /**
     * Does the same as the constructor but returns the result typed as Factory, so callers depend
     * only on the interface.
     */
    public static Factory<DeviceInfoProxy> create(
            Provider<Context> reactContextProvider,
            Provider<MdnProvider> mdnProvider,
            Provider<IsoCountryCodeRetriever> isoCountryCodeRetrieverProvider,
            Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider,
            Provider<SimInfoProvider> simInfoProvider,
            Provider<DeviceRegistrationIssueHandler> deviceRegistrationIssueHandlerProvider) {
        // The providers are forwarded unchanged and in the constructor's order.
        return new DeviceInfoProxy_Factory(
                reactContextProvider,
                mdnProvider,
                isoCountryCodeRetrieverProvider,
                wifiSettingsRetrieverProvider,
                simInfoProvider,
                deviceRegistrationIssueHandlerProvider);
    }
}
