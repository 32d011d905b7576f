/*
 * Detects the country from the CountryCodeApi response map.
 */
package com.renratro.solutohome.util.location;

import com.google.common.base.Optional;

import dagger.Lazy;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CountryDetectorByIp implements CountryDetector {

	private static final Logger logger = LoggerFactory.getLogger(CountryDetectorByIp.class);

	/**
	 * Lazy defers building the API client until the first lookup.
	 */
	private final Lazy<CountryCodeApi> mCountryCodeApi;

	public CountryDetectorByIp(Lazy<CountryCodeApi> countryCodeApi) {
		mCountryCodeApi = countryCodeApi;
	}

	@Override
	public Optional<String> getUserCountryCode() {
		Map<String, String> values = mCountryCodeApi.get().get();
		if (values == null) {
			return Optional.absent();
		}

		// A code is accepted only when status equals success and a countryCode entry exists; any
		// other response is logged and reported absent.
		if (values.containsKey("status") && values.get("status").equals("success")
				&& values.containsKey("countryCode")) {
			return Optional.of(values.get("countryCode"));
		}

		logger.warn("Failed to get country code from ip-api", values);

		return Optional.absent();
	}
}
