/*
 * Wraps a function or action in a lazy Observable that runs it again for each subscription. A
 * result is emitted once and then completes, and a thrown exception becomes onError.
 */
package com.renratro.solutohome.util;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func0;

public class FuncObservable {

    private FuncObservable() {
    }

    public static <T> Observable<T> from(final Func0<T> func) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                try {
                    T result = func.call();
                    return Observable.just(result);
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        });
    }

    public static Observable<Void> from(final Action0 action) {
        // The ignoreElements call drops the null placeholder, so subscribers see only completion
        // or the error.
        return from(new Func0<Void>() {
            @Override
            public Void call() {
                action.call();
                return null;
            }
        }).ignoreElements();
    }
}
