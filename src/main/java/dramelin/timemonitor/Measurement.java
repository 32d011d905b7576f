/*
 * A stopwatch in wall-clock milliseconds, where 0 in either field means that time is not set.
 */
package dramelin.timemonitor;

import java.util.Date;

class Measurement {
    private long startTime = 0;
    private long stopTime = 0;

    public Measurement start() {
        // Restarting clears the stop time, so elapsed measures from the new start.
        if (this.startTime != 0) {
            this.stopTime = 0;
        }

        this.startTime = new Date().getTime();
        return this;
    }

    public Measurement stop() {
        // A second stop keeps the first stop time.
        if (this.stopTime != 0) {
            return this;
        }

        this.stopTime = new Date().getTime();
        return this;
    }

    public long elapsed() {
        // Returns -1 if never started. While running it counts up to now: a start at 1000 read at
        // 1250 gives 250.
        if (this.startTime == 0) {
            return -1;
        }

        if (this.stopTime == 0) {
            return new Date().getTime() - this.startTime;
        }

        return this.stopTime - this.startTime;
    }
}
