/*
 * Source of the user's country code, absent when it cannot tell.
 */
package com.renratro.solutohome.util.location;

import com.google.common.base.Optional;

public interface CountryDetector {

	Optional<String> getUserCountryCode();

}
