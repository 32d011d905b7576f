/*
 * Named stopwatches kept in a static map shared across the process. start creates or replaces an
 * entry; stop and elapsed read it and return -1 for unknown names.
 */
package dramelin.timemonitor;

import java.util.HashMap;

public class TimeMonitor {
    private static HashMap<String, Measurement> stopwatches = new HashMap<>();

    public static void start(String key) {
        // Starting an existing name replaces its stopwatch, which resets it.
        stopwatches.put(key, new Measurement().start());
    }

    public static long stop(String key) {
        Measurement measurement = stopwatches.get(key);

        if (measurement == null) {
            return -1;
        }

        // Because stop keeps the first stop time, repeated stops return the same value.
        measurement.stop();
        return measurement.elapsed();
    }

    public static long elapsed(String key) {
        Measurement measurement = stopwatches.get(key);

        if (measurement == null) {
            return -1;
        }

        return measurement.elapsed();
    }

    public static void remove(String key)
    {
        stopwatches.remove(key);
    }

    public static void removeAll()
    {
        // Swaps in a new map rather than clearing the old one.
        stopwatches = new HashMap<>();
    }
}
