/*
 * Combines several country detectors into one that asks them in array order and returns the first
 * present country code, with each detector's exceptions logged and treated as absent.
 */
package com.renratro.solutohome.util.location;

import com.renratro.solutohome.util.func.GetterUtils;
import com.google.common.base.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;
import rx.functions.Func0;

public class CompositeCountryDetector implements CountryDetector {
   
	private final Func0<Optional<String>> countryDetectionFunc;
	
	public CompositeCountryDetector(CountryDetector[] countryDetectors) {
		// An empty array is rejected because the varargs or has nothing to reduce into a getter.
		if (countryDetectors == null || countryDetectors.length == 0) {
			throw new RuntimeException("null or 0 length CountryDetector array is not allowed");
		}
		this.countryDetectionFunc = GetterUtils.or(countryDetectorsToFunctions(countryDetectors));
	}
	
	@Override
	public Optional<String> getUserCountryCode() {
		return countryDetectionFunc.call();
	}

	private Func0<Optional<String>>[] countryDetectorsToFunctions(CountryDetector[] countryDetectors) {
		@SuppressWarnings("unchecked")
		Func0<Optional<String>>[] countryDetectionFunctions = new Func0[countryDetectors.length];
		for (int i = 0; i < countryDetectors.length; ++i) {
			// Index order is kept, so the caller's array order stays the priority order.
			countryDetectionFunctions[i] = toFunc(countryDetectors[i]);
		}
		return countryDetectionFunctions;
	}

	private static Func0<Optional<String>> toFunc(final CountryDetector countryDetector) {
		return GetterUtils.toSafe(new Func0<Optional<String>>() {
				@Override
				public Optional<String> call() {
					return countryDetector.getUserCountryCode();
				}
			},
			new Action1<Throwable>() {
				@Override
				public void call(Throwable e) {
					// Logs under the failing detector's own class, so warnings show which source
					// failed.
					Logger logger = LoggerFactory.getLogger(countryDetector.getClass());
	                logger.warn("failed getting country", e);
				}
			});
	}
}
