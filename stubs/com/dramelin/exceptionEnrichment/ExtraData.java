/*
 * Stand-in for the in-house exception-enrichment library (com.dramelin.exceptionEnrichment), which no
 * registry serves. It keeps key/value data for a log line, and attaches such data to an exception so that
 * whoever logs the exception later can read it with of(Throwable).
 */
package com.dramelin.exceptionEnrichment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ExtraData extends LinkedHashMap<String, Object> {
    private static final Map<Throwable, ExtraData> ENRICHED = Collections.synchronizedMap(new WeakHashMap<Throwable, ExtraData>());

    public static ExtraData create() {
        return new ExtraData();
    }

    public ExtraData with(String key, Object value) {
        put(key, value);
        return this;
    }

    public ExtraData mergeWith(Map<String, ?> other) {
        if (other != null) {
            putAll(other);
        }
        return this;
    }

    /** Attaches the data to the exception, adding to what was attached before; returns the exception. */
    public static <T extends Throwable> T enrichedException(T throwable, ExtraData extraData) {
        synchronized (ENRICHED) {
            ExtraData attached = ENRICHED.get(throwable);
            if (attached == null) {
                ENRICHED.put(throwable, attached = create());
            }
            attached.mergeWith(extraData);
        }
        return throwable;
    }

    /** The data attached to the exception, empty when none was. */
    public static ExtraData of(Throwable throwable) {
        ExtraData attached = ENRICHED.get(throwable);
        return attached == null ? create() : create().mergeWith(attached);
    }
}
