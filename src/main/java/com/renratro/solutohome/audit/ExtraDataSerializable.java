package com.renratro.solutohome.audit;

import com.dramelin.exceptionEnrichment.ExtraData;

/**
 * An exception that carries its own extra data; the log appenders add it to the log line.
 */
public interface ExtraDataSerializable {
    ExtraData serialize();
}
