package com.renratro.configuration.providers;

import java.util.Map;

/**
 * Returns non-observable configuration values (compiled, hard-coded etc) once
 */
public interface StaticConfigurationProvider {
	/**
	 * Read once, when a ConfigurationGetter is built; later changes are not seen.
	 */
	Map<String, String> get();
}
