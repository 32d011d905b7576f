package com.renratro.solutohome.audit.loggingApi;

/**
 * Masks personal data in text before it leaves the device.
 */
public interface PIISanitizer {
    String sanitize(String message);
}
