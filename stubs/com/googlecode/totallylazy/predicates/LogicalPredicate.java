// Stand-in for totallylazy (com.googlecode.totallylazy), which no registry serves: only the members the app calls.
package com.googlecode.totallylazy.predicates;

public abstract class LogicalPredicate<T> {
    public abstract boolean matches(T other);
}
