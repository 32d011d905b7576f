/*
 * Detects the country from the SIM's ISO country code as reported by TelephonyManager.
 */
package com.renratro.solutohome.util.location;

import android.telephony.TelephonyManager;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

public class CountryDetectorBySim implements CountryDetector {
	private final TelephonyManager mTelephonyManager;

	public CountryDetectorBySim(TelephonyManager telephonyManager) {
		mTelephonyManager = telephonyManager;
	}
	@Override
	public Optional<String> getUserCountryCode() {
		String simCountryIso = mTelephonyManager.getSimCountryIso();
		// An empty string counts as absent, so callers never get a blank code.
		if (Strings.isNullOrEmpty(simCountryIso)) {
			return Optional.absent();
		}

		return Optional.of(simCountryIso);
	}
}
