// Stand-in for totallylazy (com.googlecode.totallylazy), which no registry serves: only the members the app calls.
package com.googlecode.totallylazy;

public interface Callable1<A, B> {
    B call(A a) throws Exception;
}
