/*
 * Outcome passed, with an optional code, to the fetchAndSaveCountryCodeIfNeeded callback.
 */
package com.renratro.solutohome.util.location;

public enum FetchCountryCodeResult {
	Success,
	Failure,
	NotNeeded,
}
