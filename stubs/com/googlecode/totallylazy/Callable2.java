// Stand-in for totallylazy (com.googlecode.totallylazy), which no registry serves: only the members the app calls.
package com.googlecode.totallylazy;

public interface Callable2<A, B, C> {
    C call(A a, B b) throws Exception;
}
