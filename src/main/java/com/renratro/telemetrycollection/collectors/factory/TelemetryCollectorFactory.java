/*
 * Looks up a telemetry collector by its TelemetryType among a set supplied at construction.
 * create() filters the set with a totallylazy predicate that compares each collector's getKey() to
 * the requested type. It returns the first match, or throws TelemetryCollectorNotFoundException
 * when nothing matches.
 */
package com.renratro.telemetrycollection.collectors.factory;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.googlecode.totallylazy.Sequence;
import com.googlecode.totallylazy.Sequences;
import com.googlecode.totallylazy.predicates.LogicalPredicate;

import java.util.Set;

public class TelemetryCollectorFactory {

    private Set<TelemetryCollector> mTelemetryCollectors;

    public TelemetryCollectorFactory(Set<TelemetryCollector> telemetryCollectors) {
        mTelemetryCollectors = telemetryCollectors;
    }

    public TelemetryCollector create(final TelemetryType reportKey) throws TelemetryCollectorNotFoundException {

        Sequence<TelemetryCollector> result = Sequences.sequence(mTelemetryCollectors)
                .filter(new LogicalPredicate<TelemetryCollector>() {
                    @Override
                    public boolean matches(TelemetryCollector other) {
                        // Compares by equals on the collector's key, so the requested type is the
                        // argument and never the receiver.
                        return other.getKey().equals(reportKey);
                    }
                });

        if (result.size() == 0) {
            throw new TelemetryCollectorNotFoundException(reportKey);
        }

        // If several collectors share a key, which one comes first depends on the set's iteration
        // order.
        return result.first();
    }
}
