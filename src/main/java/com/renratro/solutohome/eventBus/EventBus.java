/*
 * Delivers each published object to subscribers registered for its class or a supertype; nothing
 * published before subscribing is replayed.
 */
package com.renratro.solutohome.eventBus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class EventBus {

    private final Subject<Object, Object> eventBus = PublishSubject.create();

    public <T> void publish(T event) {
        eventBus.onNext(event);
    }

    public <T> Observable<T> registerTo(final Class<T> eventClass) {
        return eventBus.ofType(eventClass);
    }

}
