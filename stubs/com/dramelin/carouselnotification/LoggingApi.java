// Stands in for the in-house carousel notification library (com.dramelin.carouselnotification):
// the host's sink for the carousel's log lines.
package com.dramelin.carouselnotification;

public interface LoggingApi {
    void info(String message);

    void error(String message, Throwable e);
}
