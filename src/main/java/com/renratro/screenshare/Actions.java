package com.renratro.screenshare;

import rx.functions.Action1;

/**
 * Ready-made rx actions.
 */
public class Actions {

    /**
     * An action that ignores what it is given, for subscribers that only care about the end of a
     * stream.
     */
    public static <T> Action1<T> noop() {
        return new Action1<T>() {
            @Override
            public void call(T t) {
            }
        };
    }
}
