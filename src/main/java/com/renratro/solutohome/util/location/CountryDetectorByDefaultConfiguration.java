/*
 * Country detector that always reports a present code: it reads default_country_code from the
 * configuration set, passing "US" as the default.
 */
package com.renratro.solutohome.util.location;

import com.renratro.configuration.ConfigurationSet;
import com.google.common.base.Optional;

public class CountryDetectorByDefaultConfiguration implements CountryDetector {

	private ConfigurationSet mConfigurationSet;
	
	public CountryDetectorByDefaultConfiguration(ConfigurationSet configurationSet) {
		mConfigurationSet = configurationSet;
	}
	
	@Override
	public Optional<String> getUserCountryCode() {
		return Optional.of(mConfigurationSet.getString("default_country_code", "US"));
	}

}
