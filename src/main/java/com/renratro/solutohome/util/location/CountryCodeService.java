package com.renratro.solutohome.util.location;

import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.AsyncRunner;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action2;

/**
 * Keeps the main detector's country code in storage and answers lookups from storage first.
 */
public class CountryCodeService {
	
	private static final String KEY_COUNTRY_CODE = "countryCode";
	private static final String DEFAULT_COUNTRY_CODE = "US";
	private static final Logger logger = LoggerFactory.getLogger(CountryCodeService.class);
	/**
	 * Extra attempts after the first, so at most three calls to the main detector per fetch.
	 */
	private static final int FETCH_RETRY_LIMIT = 2;

	private final AppStorage mAppStorage;
	private final CountryDetector mMainCountryDetector;
	private final CountryDetector mDefaultCountryDetector;
	private final AsyncRunner mAsyncRunner;
	
	/**
	 * Shared across fetches and not synchronized; it is reset each time a fetch is scheduled.
	 */
	private int fetchRetryCount = 0;

	public CountryCodeService(AppStorage appStorage, CountryDetector mainCountryDetector, CountryDetector defaultCountryDetector, AsyncRunner asyncRunner) {
		mAppStorage = appStorage;
		mMainCountryDetector = mainCountryDetector;
		mDefaultCountryDetector = defaultCountryDetector;
		mAsyncRunner = asyncRunner;
	}
	
	/**
	 * Never returns null: stored code, then the default detector, then "US".
	 */
	public String getUserCountryCode() {
		// First check the saved country code
		String code = mAppStorage.get(KEY_COUNTRY_CODE, null);
		// An empty stored string counts as missing, the same test hasCountryCode uses.
		if (!Strings.isNullOrEmpty(code)) {
			return code;
		}

		// The saved country code is not available, so fall back to the default detector
		Optional<String> defaultCountryCodeContainer = mDefaultCountryDetector.getUserCountryCode();
		if (defaultCountryCodeContainer.isPresent()) {
			return defaultCountryCodeContainer.get();
		}

		// Nothing is available, so fall back to US
		return DEFAULT_COUNTRY_CODE;
	}
	
	/**
	 * Ensures the country code is fetched if needed.
	 * Callback will be called at the end of the fetch task with one of those possible statuses:
	 * NotNeeded: callback is called immediately with country code absent.
	 * Failure: callback is called with country code absent
	 * Success: callback is called with country code present
	 */
	public void fetchAndSaveCountryCodeIfNeeded(final Action2<FetchCountryCodeResult, Optional<String>> callback) {
		if (!hasCountryCode()) {
			fetchRetryCount = 0;
			mAsyncRunner.runTask(new Runnable() {
				@Override
				public void run() {
					fetchAndSaveCountryCode(callback);
				}
			});
		} else {
			callback.call(FetchCountryCodeResult.NotNeeded, Optional.<String>absent());
		}
	}
	
	/**
	 * Fetch the country code from the main detector and store it
	 * Will retry if fail. FETCH_RETRY_LIMIT define the retry max count
	 */
	private void fetchAndSaveCountryCode(Action2<FetchCountryCodeResult, Optional<String>> callback) {
		try {
			Optional<String> countryCodeOptional = mMainCountryDetector.getUserCountryCode();
			// Only a present code is stored, and the callback gets Success with that same
			// Optional.
			if (countryCodeOptional.isPresent()) {
				mAppStorage.put(KEY_COUNTRY_CODE, countryCodeOptional.get());
				callback.call(FetchCountryCodeResult.Success, countryCodeOptional);
				return;
			}
		} catch (Exception e) {
			logger.error("Error fetching country code", e);
		}
		
		// retry or bail if necessary
		if (fetchRetryCount < FETCH_RETRY_LIMIT) {
			fetchRetryCount++;
			fetchAndSaveCountryCode(callback);
		} else {
			callback.call(FetchCountryCodeResult.Failure, Optional.<String>absent());
		}
	}

	private boolean hasCountryCode() {
		return !Strings.isNullOrEmpty(mAppStorage.get(KEY_COUNTRY_CODE, null));
	}	
}
