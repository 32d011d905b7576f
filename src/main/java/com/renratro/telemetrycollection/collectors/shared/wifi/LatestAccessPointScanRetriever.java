/*
 * Lists nearby Wi-Fi access points, collapsing repeated scan results per SSID to the strongest one
 * and flagging the one whose name matches the current connection. retrieve() wraps
 * GetAvailableWifiNetworks, which checks that Wi-Fi is on and reads the connection before calling
 * TryGetNearbyNetworks. That method needs location permission and non-empty scan results, then
 * runs groupBySSID, reduceByMaxSignalLevel and a mapping to WifiAccessPoint. If the scan path
 * gives null, only the connected network is returned; if Wi-Fi is off or unavailable, the list is
 * empty.
 */
package com.renratro.telemetrycollection.collectors.shared.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.renratro.permissions.DangerousPermissionGroupType;
import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimaps;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LatestAccessPointScanRetriever {
    private final static Logger logger = LoggerFactory.getLogger(LatestAccessPointScanRetriever.class);
    public Context mContext;
    private DangerousPermissionsStateGetter mDangerousPermissionsStateGetter;
    public LatestAccessPointScanRetriever(Context context, DangerousPermissionsStateGetter dangerousPermissionsStateGetter) {
        mContext = context;
        mDangerousPermissionsStateGetter = dangerousPermissionsStateGetter;
    }

    /**
     * Any exception thrown while querying the Wi-Fi service or building the list is logged and
     * turned into an empty list, so callers never receive null.
     */
    public List<WifiAccessPoint> retrieve() {
        try {
            return GetAvailableWifiNetworks();
        } catch (Exception exception) {
            logger.warn("failed to get available wifi networks", exception);
            return Lists.newArrayList();
        }
    }

    private List<WifiAccessPoint> GetAvailableWifiNetworks() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return Lists.newArrayList();
        }

        if (!wifiManager.isWifiEnabled()) {
            return Lists.newArrayList();
        }

        // Get the current connected network. This allows us to know which network has the active
        // wifi connection
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return Lists.newArrayList();
        }

        // Every double quote is removed from the SSID, the same way scan result names are treated,
        // so the two can be compared.
        String currentNetworkName = wifiInfo.getSSID().replaceAll("\"", "");
        int numSignificantSignalLevels = WifiSignalStrength.values().length;
        // calculateSignalLevel maps the RSSI into 0..N-1 with N equal to the 4 WifiSignalStrength
        // constants; WifiAccessPoint then adds 1, so a result of 3 becomes level 4, Excellent.
        int signalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numSignificantSignalLevels);
        WifiAccessPoint currentNetwork = new WifiAccessPoint(currentNetworkName, true, signalLevel, false);
        // currentNetwork is returned by itself only when the scan path fails; on success only its
        // name is used, to flag the matching scan entry, and if no entry matches, none is flagged
        // current.
        List<WifiAccessPoint> networks = TryGetNearbyNetworks(currentNetwork.Name);
        if (networks == null) {
            // failed to get nearby networks
            return Lists.newArrayList(currentNetwork);
        }

        return networks;
    }

    /**
     * Returns null, not an empty list, on each failure, so the caller can fall back to the
     * connected network alone.
     */
    private List<WifiAccessPoint> TryGetNearbyNetworks(final String currentNetworkName) {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }

        // Scan results are read only once the Location permission group is granted; without it the
        // method gives up with null.
        if (!mDangerousPermissionsStateGetter.isPermissionGranted(DangerousPermissionGroupType.Location)) {
            return null;
        }

        // Get a list of all wifi networks available. This is a list of ScanResults. These may
        // include duplicates, which are reduced to the strongest signal per network name.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults == null || scanResults.isEmpty()) {
            return null;
        }

        // The transform is lazy: the Function below runs as Lists.newArrayList iterates, giving
        // one entry per distinct SSID in the order each SSID first appears in the scan.
        return Lists.newArrayList(
            reduceByMaxSignalLevel(
                    groupBySSID(scanResults)
                )
                .transform(new Function<ScanResult, WifiAccessPoint>() {
                    public WifiAccessPoint apply(ScanResult scanResult) {
                        String name = scanResult.SSID.replaceAll("\"", "");
                        // Matching is exact and case-sensitive on the quote-stripped names.
                        boolean isCurrent = currentNetworkName != null && name.equals(currentNetworkName);
                        int numSignificantSignalLevels = WifiSignalStrength.values().length;
                        int signalLevel = WifiManager.calculateSignalLevel(scanResult.level, numSignificantSignalLevels);
                        String capabilities = scanResult.capabilities;
                        // Security carries the raw capabilities string, from which WifiAccessPoint
                        // derives IsSecure.
                        return new WifiAccessPoint(name, isCurrent, signalLevel, capabilities);
                    }
                })
        );
    }

    /**
     * Generates a map of the scan results grouped by the name of the network
     */
    private Map<String, Collection<ScanResult>> groupBySSID(List<ScanResult> scanResults) {
        // Multimaps.index builds an immutable list multimap keyed by raw SSID whose asMap view
        // keeps keys in first-seen order; a null SSID makes index throw, which retrieve turns into
        // an empty list.
        return
            Multimaps.index(
                scanResults,
                new Function<ScanResult, String>() {
                    public String apply(ScanResult scanResult) {
                        return scanResult.SSID;
                    }
                })
                .asMap();
    }

    /**
     * Reduces the scan results of each network down to the one with the highest signal level
     */
    private FluentIterable<ScanResult> reduceByMaxSignalLevel(Map<String, Collection<ScanResult>> scanResultsBySSID) {
        // For each SSID group, sorts ascending by WifiManager.compareSignalLevel and reverses, so
        // element 0 is the strongest; for example, levels -80, -50, -70 sort to -80, -70, -50 and
        // reverse to -50 first.
        return FluentIterable.from(scanResultsBySSID.entrySet())
            .transform(new Function<Map.Entry<String, Collection<ScanResult>>, ScanResult>() {
                @Override
                public ScanResult apply(Map.Entry<String, Collection<ScanResult>> stringCollectionEntry) {
                    List<ScanResult> matchingScanResults = FluentIterable.from(stringCollectionEntry.getValue()).toSortedList(new Comparator<ScanResult>() {
                        @Override
                        public int compare(ScanResult scanResult1, ScanResult scanResult2) {
                            return WifiManager.compareSignalLevel(scanResult1.level, scanResult2.level);
                        }
                    }).reverse();

                    // Each group holds at least one result because the multimap creates keys only
                    // for indexed values, so get(0) cannot hit an empty list.
                    return matchingScanResults.get(0);
                }
            });
    }
}
