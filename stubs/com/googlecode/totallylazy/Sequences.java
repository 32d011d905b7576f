// Stand-in for totallylazy (com.googlecode.totallylazy), which no registry serves: only the members the app calls.
package com.googlecode.totallylazy;

import java.util.Arrays;

public final class Sequences {
    private Sequences() {
    }

    public static <T> Sequence<T> sequence(Iterable<? extends T> iterable) {
        return new Sequence<T>(iterable);
    }

    @SafeVarargs
    public static <T> Sequence<T> sequence(T... items) {
        return new Sequence<T>(Arrays.asList(items));
    }
}
