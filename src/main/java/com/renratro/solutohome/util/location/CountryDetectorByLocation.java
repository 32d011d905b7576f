/*
 * Detects the country by reverse-geocoding the device's last known location. It returns absent
 * when location permission is missing or no geocoder exists; otherwise it tries the network
 * provider, then GPS, and returns the country code of the first address found.
 */
package com.renratro.solutohome.util.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.renratro.permissions.DangerousPermissionGroupType;
import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.google.common.base.Optional;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CountryDetectorByLocation implements CountryDetector {

	private final Logger logger = LoggerFactory.getLogger(CountryDetectorByLocation.class);

	private final LocationManager mLocationManager;
	private final Geocoder mGeocoder;
	private final DangerousPermissionsStateGetter mDangerousPermissionsStateGetter;

	public CountryDetectorByLocation(LocationManager locationManager, Geocoder geocoder, DangerousPermissionsStateGetter dangerousPermissionsStateGetter) {
		mLocationManager = locationManager;
		mGeocoder = geocoder;
		mDangerousPermissionsStateGetter = dangerousPermissionsStateGetter;
	}
	
	@Override
	public Optional<String> getUserCountryCode() {
		// Checked first so no location API is called without the permission.
		if (!mDangerousPermissionsStateGetter.isPermissionGranted(DangerousPermissionGroupType.Location)) {
			return Optional.absent();
		}

		// Geocoder.isPresent is false when the platform has no geocoding backend.
		if (!Geocoder.isPresent()) {
			logger.info("geocoder is not present");
			return Optional.absent();
		}

		// Try the network and GPS providers in turn, using the last known location of each
		for (String providerName : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			// Uses only cached fixes; a provider with no last location is skipped rather than
			// waited on.
			Location lastLocation = mLocationManager.getLastKnownLocation(providerName);
			if (lastLocation == null) {
				continue;
			}

			List<Address> addresses;
			try {
				// Pass along the current location to the geocoder to get a list of addresses
				addresses = mGeocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
			} catch (IOException ex) {
				logger.info("IO exception", ex);

				// An IO failure ends the search at once, without trying the remaining provider.
				return Optional.absent();
			}

			// Empty lists and addresses without a country code both fall through to the next
			// provider.
			if (addresses.size() == 0) {
				continue;
			}

			// Get the country code of the first address
			String countryCode = addresses.get(0).getCountryCode();
			if (countryCode != null) {
				return Optional.of(countryCode);
			}
		}

		logger.info("no country detected for user");
		return Optional.absent();
	}

}
