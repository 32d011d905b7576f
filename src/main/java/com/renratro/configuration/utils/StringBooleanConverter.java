/*
 * Converts between strings and Booleans for the configuration stream.
 */
package com.renratro.configuration.utils;

import com.google.common.base.Converter;

public class StringBooleanConverter extends Converter<String, Boolean> {
	@Override
	protected Boolean doForward(String s) {
		if (s == null) {
			return null;
		}
		s = s.trim();
		// Trimmed "TRUE" in any case gives true, other non-empty text gives false, and blank text
		// gives null.
		return s.length() >= 1 ? Boolean.valueOf(s) : null;
	}

	@Override
	protected String doBackward(Boolean aBoolean) {
		return aBoolean == null ? "" : aBoolean.toString();
	}
}
