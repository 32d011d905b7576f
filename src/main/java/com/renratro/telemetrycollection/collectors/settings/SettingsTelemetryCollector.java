/*
 * Gathers a snapshot of device settings into one SettingsTelemetry: Bluetooth settings, GPS
 * provider state, screen brightness, mobile data, global auto-sync, the latest Wi-Fi scan results
 * and Wi-Fi settings. Four injected retrievers supply their parts, while GPS, mobile data and
 * auto-sync are read through the context's system services or ContentResolver. No step here
 * catches exceptions, so the first one thrown aborts collect and no partial record is returned.
 */
package com.renratro.telemetrycollection.collectors.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.renratro.reflection.ReflectedProxy;
import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.shared.bluetooth.bluetooth.BluetoothDataRetriever;
import com.renratro.telemetrycollection.collectors.shared.mobileData.ConnectivityManagerReflected;
import com.renratro.telemetrycollection.collectors.shared.screenBrightness.ScreenBrightnessRetriever;
import com.renratro.telemetrycollection.collectors.shared.wifi.LatestAccessPointScanRetriever;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.settings.SettingsTelemetry;

import java.util.ArrayList;

public class SettingsTelemetryCollector implements TelemetryCollector {
	private Context mContext;
	private LatestAccessPointScanRetriever mLatestAccessPointScanRetriever;
	private ScreenBrightnessRetriever mScreenBrightnessRetriever;
	private BluetoothDataRetriever mBluetoothDataRetriever;
	private WifiSettingsRetriever mWifiSettingsRetriever;

	public SettingsTelemetryCollector(Context context,
			LatestAccessPointScanRetriever latestAccessPointScanRetriever,
			ScreenBrightnessRetriever screenBrightnessRetriever,
			BluetoothDataRetriever bluetoothDataRetriever,
			WifiSettingsRetriever wifiSettingsRetriever) {
		mContext = context;
		mLatestAccessPointScanRetriever = latestAccessPointScanRetriever;
		mScreenBrightnessRetriever = screenBrightnessRetriever;
		mBluetoothDataRetriever = bluetoothDataRetriever;
		mWifiSettingsRetriever = wifiSettingsRetriever;
	}

	@Override
	public ArrayList<Telemetry> collect() throws Exception {
		ArrayList<Telemetry> telemetryList = new ArrayList<Telemetry>();
		SettingsTelemetry telemetry = new SettingsTelemetry();
		telemetry.Bluetooth = mBluetoothDataRetriever.retrieveSettings();
		telemetry.GpsEnabled = isGpsEnabled();
		telemetry.ScreenBrightness = mScreenBrightnessRetriever.retrieve();
		// The ConnectivityManager is wrapped in a ConnectivityManagerReflected proxy and
		// getMobileDataEnabled is called through that wrapper; a new wrapper is built on every
		// collect call.
		ConnectivityManagerReflected connectivityManagerReflected = 
				ReflectedProxy.wrap(ConnectivityManagerReflected.class, 
						(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE));
		telemetry.IsMobileDataEnabled = connectivityManagerReflected.getMobileDataEnabled();
		// getMasterSyncAutomatically is a static ContentResolver call, so it reads the global
		// auto-sync switch without using mContext.
		telemetry.AutoSync = ContentResolver.getMasterSyncAutomatically();
		telemetry.WifiAccessPoints = mLatestAccessPointScanRetriever.retrieve();
		telemetry.WifiSettings = mWifiSettingsRetriever.retrieve();
		telemetryList.add(telemetry);
		return telemetryList;
	}

	private boolean isGpsEnabled() {
		LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider is checked, so this stays false when GPS is off even if
		// network-based location is on.
		boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return enabled;
	}

	@Override
	public TelemetryType getKey() {
		return TelemetryType.Settings;
	}
}
